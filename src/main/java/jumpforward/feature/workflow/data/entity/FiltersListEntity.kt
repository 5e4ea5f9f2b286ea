/*
 * Holds two nullable KeyValueEntity lists, so readers must handle null separately from empty.
 */
package jumpforward.feature.workflow.data.entity

import androidx.annotation.Keep

@Keep
data class FiltersListEntity(
    val Sports: List<KeyValueEntity>?,
    val Workflows: List<KeyValueEntity>?
)
