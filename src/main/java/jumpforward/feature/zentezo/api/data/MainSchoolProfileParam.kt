/*
 * Holds one school's id, name, address, county, zip code and location.
 */
package jumpforward.feature.zentezo.api.data

data class MainSchoolProfileParam (
    var schoolId: Int,
    var schoolName: String,
    var schoolAddress: String,
    var schoolCounty: String,
    var schoolZipCode: String,
    var schoolLocation: String
)
