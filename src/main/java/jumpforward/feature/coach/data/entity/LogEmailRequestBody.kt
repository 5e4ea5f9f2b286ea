/*
 * Only the two ID lists may be null; every other field is required and has no default.
 */
package jumpforward.feature.coach.data.entity

data class LogEmailRequestBody(
    val SessionHashKey: String,
    val SportId: Int,
    val SelectedIDs: List<Int>?,
    val ExcludedIDs: List<Int>?,
    val DateSent: String,
    val Direction: Int,
    val Subject: String,
    val Message: String
)
