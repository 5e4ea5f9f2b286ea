/*
 * Pairs optional success info with optional filter detail data, both null by default.
 */
package jumpforward.feature.ixlevex.domain.models

import jumpforward.foundation.network.data.BaseModels

data class GetFilterDetailResponse(
    val SuccessInfo: BaseModels.SuccessInfo? = null,
    val Data: FilterDetailData? = null
)
