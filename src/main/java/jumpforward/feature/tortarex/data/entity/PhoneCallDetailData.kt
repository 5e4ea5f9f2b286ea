/*
 * Describes one phone call mostly as nullable strings, including duration, direction, both numbers
 * and user ids, while CommunicationId is the only non-nullable field, an Int.
 */
package jumpforward.feature.tortarex.data.entity

data class PhoneCallDetailData(
    val DateSent: String?,
    val CallDuration: String?,
    val CallTypeId: String?,
    val Direction: String?,
    val MyNumber: String?,
    val Note: String?,
    val OperateUserId: String?,
    val SpokeWithUserAreaId: String?,
    val SpokeWithUserId: String?,
    val TheirNumber: String?,
    val CommunicationId: Int
)
