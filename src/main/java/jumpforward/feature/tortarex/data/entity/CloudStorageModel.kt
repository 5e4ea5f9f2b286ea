/*
 * Describes one storage entry by name, path and type; only isSelected is mutable, and it defaults
 * to null.
 */
package jumpforward.feature.tortarex.data.entity

data class CloudStorageModel(
    val Name: String,
    val ParentPath: String?,
    val Path: String,
    val StorageType: Int,
    val LastModified: String?,
    val IsLocked: Boolean = false,
    var isSelected: Boolean? = null
)
