/*
 * Holds two non-null integers, OngoingCount and FinishedCount, side by side.
 */
package jumpforward.feature.workflow.data.entity

data class CountModel(
    val OngoingCount: Int,
    val FinishedCount: Int
)
