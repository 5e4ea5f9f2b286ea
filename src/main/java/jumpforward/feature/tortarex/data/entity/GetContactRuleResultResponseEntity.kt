/*
 * Holds a contact rule result: two required flags and two optional coach messages.
 */
package jumpforward.feature.tortarex.data.entity

data class GetContactRuleResultResponseEntity(
    val CanApplyNewRules: Boolean,
    val Violation: Boolean,
    val CoachMessage: String?,
    val SchoolCoachMessage: String?,
)
