/*
 * Count response in which both the count data and the success info may be null.
 */
package jumpforward.feature.workflow.data.entity

import jumpforward.foundation.network.data.BaseModels

data class RenreTiaCountResponse(
    val Data: CountEntity?,
    val SuccessInfo: BaseModels.SuccessInfo?
)
