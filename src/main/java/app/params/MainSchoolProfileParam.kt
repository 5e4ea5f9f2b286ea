/*
 * Holds a non-null school id with five nullable descriptive strings, and all six are mutable.
 */
package app.params

data class MainSchoolProfileParam(
        var schoolId : Int,
        var schoolName : String?,
        var schoolAddress : String?,
        var schoolCounty : String?,
        var schoolZipCode : String?,
        var schoolLocation : String?
) {
    /**
     * Any null field appears as null in the output.
     */
    override fun toString(): String {
        return "MainSchoolProfileParam(schoolId=$schoolId, schoolName=$schoolName, schoolAddress=$schoolAddress, schoolCounty=$schoolCounty, schoolZipCode=$schoolZipCode, schoolLocation=$schoolLocation)"
    }
}
