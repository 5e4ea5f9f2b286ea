/*
 * Pairs an overall validity flag with per-item results; Items may be null.
 */
package jumpforward.feature.workflow.data.entity

data class StartWorkflowsValidationData(
    val IsValid: Boolean,
    val Items: List<StartWorkflowsValidationItem>?,
)
