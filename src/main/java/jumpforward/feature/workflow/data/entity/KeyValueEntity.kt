/*
 * Pairs an integer key with a non-null string value.
 */
package jumpforward.feature.workflow.data.entity

data class KeyValueEntity(
    val Key: Int,
    val Value: String
)
