/*
 * Wraps an optional list of evaluation items, defaulting to null.
 */
package app.evaluation.data

data class EvaluationData(
    val workflowList: List<EvaluationListItemData>?= null
)
