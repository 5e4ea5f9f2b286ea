package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels
import rk.c_2

/**
 * Both fields may be null, so callers must check each before use.
 */
data class FetchWatchlistMatchesDetailResponse(
    @c_2("SuccessInfo")
    var successInfo: BaseModels.SuccessInfo? = null,
    @c_2("Data")
    var data: WatchlistMatchesDetail? = null
)
