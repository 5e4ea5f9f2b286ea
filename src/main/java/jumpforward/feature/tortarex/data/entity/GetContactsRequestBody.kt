/*
 * Pairs a session hash key with a required Long RecruitId to request contacts.
 */
package jumpforward.feature.tortarex.data.entity

data class GetContactsRequestBody(
    val SessionHashKey: String,
    val RecruitId: Long,
)
