/*
 * Saved filter response; Data is a nullable list of filter options.
 */
package jumpforward.feature.coach.data.entity

import jumpforward.foundation.network.data.BaseModels

data class GetSavedFilterResponse(
    val SuccessInfo: BaseModels.SuccessInfo? = null,
    val Data: List<BaseModels.FilterOption>? = null
)
