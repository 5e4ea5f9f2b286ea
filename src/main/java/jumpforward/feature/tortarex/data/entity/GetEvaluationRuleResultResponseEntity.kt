/*
 * Rule check result with two non-null flags; both coach messages and the person-day count may be
 * null.
 */
package jumpforward.feature.tortarex.data.entity

data class GetEvaluationRuleResultResponseEntity (
    val CanApplyNewRules: Boolean,
    val Violation: Boolean,
    val CoachMessage: String?,
    val SchoolCoachMessage: String?,
    val RecruitingPersonDayCount: Int?
)
