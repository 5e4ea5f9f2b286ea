/*
 * Paged workflow list response; Paging is non-null, while Data and SuccessInfo may be null.
 */
package jumpforward.feature.workflow.data.entity

import jumpforward.foundation.network.data.BaseModels

data class RenreTiaListResponse(
    val Data: List<WorkflowEntity>?,
    val Paging: Paging,
    val SuccessInfo: BaseModels.SuccessInfo?
)
