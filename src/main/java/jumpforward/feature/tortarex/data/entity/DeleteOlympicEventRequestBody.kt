/*
 * Immutable request payload pairing a session key with one recruit Olympic event identifier.
 */
package jumpforward.feature.tortarex.data.entity

data class DeleteOlympicEventRequestBody(
    val SessionHashKey: String,
    val RecruitOlympicEventId: Long
)
