/*
 * Holds one text history record, where only direction and communicationId can never be null.
 */
package jumpforward.feature.tortarex.data.entity

data class TextHistoryEntity(
    val dateSent: String?,
    val partyName: String?,
    val direction: Int,
    val communicationId: Int,
    val textBody: String?,
    val note: String?,
    val phoneNumber: String?
)
