/*
 * Wraps a single optional BaseModels.SuccessInfo that defaults to null.
 */
package jumpforward.feature.ixlevex.domain.models

import jumpforward.foundation.network.data.BaseModels

data class ApplyFilterResponse(
    val SuccessInfo: BaseModels.SuccessInfo? = null
)
