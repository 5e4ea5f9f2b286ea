/*
 * Mutable pair of a nullable string key and an untyped nullable value.
 */
package jumpforward.feature.tortarex.data.entity

data class KeyValueData(
    var Key: String?,
    var Value: Any?
)
