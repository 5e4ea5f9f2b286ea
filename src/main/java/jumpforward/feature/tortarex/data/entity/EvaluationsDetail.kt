/*
 * Describes one evaluation; every field, including the PersonsPresent list, is nullable with no
 * default.
 */
package jumpforward.feature.tortarex.data.entity

data class EvaluationsDetail(
    val DateStarted: String?,
    val DateEnded: String?,
    val Type: String?,
    val LocationCity: String?,
    val PersonsPresent: List<PersonPresent>?,
    val Opponent: String?,
    val RecruitEvaluationId: Int?
)
