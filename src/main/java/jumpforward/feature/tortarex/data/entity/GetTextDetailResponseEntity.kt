/*
 * Holds a text detail response; every property is nullable.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * Only TheirNumber is var, so it alone can change after construction.
 */
data class GetTextDetailResponseEntity(
    val CommunicationId: Int?,
    val Direction: Int?,
    val DateSent: String?,
    val PhoneNumber: String?,
    var TheirNumber: String?,
    val SenderId: Int?,
    val ReceiverId: Int?,
    val TextBody: String?,
    val TextOptions: TextOption?,
    val SenderUserAreaId: Int?,
    val ReceiverUserAreaId: Int?,
    val RecruitId: Int?,
    val ReceiverRecruitId: Int?,
)
