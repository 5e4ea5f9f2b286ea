/*
 * Pairs a nullable list of form categories with nullable success information; neither field has a
 * default.
 */
package jumpforward.feature.workflow.data.entity

import jumpforward.foundation.network.data.BaseModels

data class GetFormCategoriesResponse(
    val Data: List<FormCategoryEntity>?,
    val SuccessInfo: BaseModels.SuccessInfo?
)
