/*
 * Response wrapper whose SuccessInfo and Data both default to null when absent.
 */
package jumpforward.feature.coach.data.entity

import jumpforward.foundation.network.data.BaseModels

data class GetProspectsPageResponse(
    val SuccessInfo: BaseModels.SuccessInfo? = null,
    val Data: GetProspectsPageResponseData? = null
)
