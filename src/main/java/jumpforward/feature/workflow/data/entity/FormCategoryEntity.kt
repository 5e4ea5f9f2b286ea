/*
 * Holds a category's integer id, its name and an integer total record count.
 */
package jumpforward.feature.workflow.data.entity

import androidx.annotation.Keep

@Keep
data class FormCategoryEntity(
    val CategoryId: Int,
    val CategoryName: String,
    val TotalRecords: Int,
)
