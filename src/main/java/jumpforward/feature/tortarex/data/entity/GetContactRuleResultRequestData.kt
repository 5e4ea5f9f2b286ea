/*
 * Holds the inputs for a contact rule result request; institutionId is required and every other
 * field is nullable.
 */
package jumpforward.feature.tortarex.data.entity

data class GetContactRuleResultRequestData(
    val institutionId: Int,
    val contactId: Int?,
    val sportId: Int?,
    val contactDate: String?,
    val evalSiteCode: String?,
    val countryId: Int?,
    val stateId: Int?,
    val city: String?,
    val attendingCoaches: List<String>?,
    val notes: String?,
)
