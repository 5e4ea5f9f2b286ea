/*
 * Pairs a violation flag with its message; both are required and mutable.
 */
package jumpforward.feature.tortarex.data.entity

data class EvaluationRuleModel(
    var EvaluationViolation: Boolean,
    var EvaluationViolationMessage: String
    )
