/*
 * Wraps an optional BaseModels.SuccessInfo, which is null unless passed at construction.
 */
package jumpforward.feature.coach.data.entity

import jumpforward.foundation.network.data.BaseModels

data class ApplyFilterResponse(
    val SuccessInfo : BaseModels.SuccessInfo? = null
)
