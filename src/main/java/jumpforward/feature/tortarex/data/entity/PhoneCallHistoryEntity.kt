/*
 * Summarizes one call: id, direction, send date and violation flag, none nullable.
 */
package jumpforward.feature.tortarex.data.entity

data class PhoneCallHistoryEntity(
    val CommunicationId: Int,
    val Direction: String,
    val DateSent: String,
    val Violation: Boolean
)
