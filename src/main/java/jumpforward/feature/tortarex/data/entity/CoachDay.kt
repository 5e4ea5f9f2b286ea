/*
 * Pairs an optional user id with an optional list of nullable day strings.
 */
package jumpforward.feature.tortarex.data.entity

data class CoachDay (
    val UserId: Int?,
    val Days: List<String?>?
)
