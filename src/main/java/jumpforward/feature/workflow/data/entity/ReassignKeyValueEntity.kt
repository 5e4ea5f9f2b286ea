/*
 * Pairs one string key with one string value, both non-null.
 */
package jumpforward.feature.workflow.data.entity

data class ReassignKeyValueEntity(
        val Key: String,
        val Value: String
)
