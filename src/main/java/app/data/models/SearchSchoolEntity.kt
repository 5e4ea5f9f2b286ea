/*
 * Holds one school search hit: numeric ids plus nullable name, three address lines, location,
 * phone and fax text.
 */
package app.data.models

data class SearchSchoolEntity(
    val schoolId: Int,
    val schoolName: String?,
    val schoolTypeId: Int,
    val address1: String?,
    val address2: String?,
    val address3: String?,
    val city: String?,
    val state: String?,
    val postalCode: String?,
    val country: String?,
    val phone: String?,
    val fax: String?
) {

    override fun toString(): String {
        // Labels each field in capitalized form; null text fields print as the word null.
        return "SearchSchoolEntity(SchoolId=$schoolId, SchoolName=$schoolName, " +
                "SchoolTypeId=$schoolTypeId, Address1=$address1, Address2=$address2, " +
                "Address3=$address3, City=$city, State=$state, PostalCode=$postalCode, " +
                "Country=$country, Phone=$phone, Fax=$fax)"
    }

}
