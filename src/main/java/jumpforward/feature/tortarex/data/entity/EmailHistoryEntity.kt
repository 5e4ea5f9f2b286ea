/*
 * Summary of one email communication; all five fields are required and non-null.
 */
package jumpforward.feature.tortarex.data.entity

data class EmailHistoryEntity(
    val subject: String,
    val dateSent: String,
    val partyName: String,
    val direction: Int,
    val communicationId: Int
)
