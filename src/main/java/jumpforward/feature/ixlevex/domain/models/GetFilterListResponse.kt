/*
 * Pairs optional success info with an optional list of saved filter items.
 */
package jumpforward.feature.ixlevex.domain.models

import jumpforward.foundation.network.data.BaseModels

data class GetFilterListResponse(
    val SuccessInfo: BaseModels.SuccessInfo? = null,
    val Data: List<FilterItemData>? = null
)
