/*
 * Wraps a single non-null integer count.
 */
package jumpforward.feature.workflow.data.entity

data class CountEntity(
    val Count: Int
)
