/*
 * Gson-parsed watchlist match detail reply: a status block plus the detail payload, each left null
 * when the JSON omits it.
 */
package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels
import com.google.gson.annotations.SerializedName

data class FetchWatchlistMatchesDetailResponse(
    @SerializedName("SuccessInfo")
    var successInfo: BaseModels.SuccessInfo? = null,
    @SerializedName("Data")
    var data: WatchlistMatchesDetail? = null
)
