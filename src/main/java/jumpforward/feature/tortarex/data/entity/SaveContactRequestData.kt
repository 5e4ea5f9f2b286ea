/*
 * Contact details carried inside SaveContactRequestBody, with lower camel case names, where every
 * field is nullable and so may be sent as null.
 */
package jumpforward.feature.tortarex.data.entity

data class SaveContactRequestData(
    val institutionId: Int?,
    val academicYearId: Int?,
    val contactId: Int?,
    val contactDate: String?,
    val evalSiteCode: String?,
    val countryId: Int?,
    val stateId: Int?,
    val city: String?,
    val attendingCoaches: List<String>?,
    val notes: String?


)
