/*
 * Holds one request to save a text-message record for a recruit.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * Only SessionHashKey, RecruitId and Direction must be supplied; every other field, including the
 * message text and CommunicationId, may be null.
 */
data class SaveTextRequestBody(val SessionHashKey: String,
                               val RecruitId: Long,
                               val DateSent: String?,
                               val Direction: Int,
                               val Message: String?,
                               val TextWithUserAreaId: String?,
                               val TextWithUserId: String?,
                               val TheirNumber: String?,
                               val CommunicationId: Int?)
