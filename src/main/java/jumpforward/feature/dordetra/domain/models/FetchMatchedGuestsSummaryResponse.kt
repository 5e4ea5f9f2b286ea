/*
 * Gson fills the success block and a single MatchedGuestsSummary from the SuccessInfo and Data
 * keys; either stays null when its key is absent.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName
import jumpforward.foundation.network.data.BaseModels

data class FetchMatchedGuestsSummaryResponse(
        @SerializedName("SuccessInfo")
        var successInfo: BaseModels.SuccessInfo? = null,
        @SerializedName("Data")
        var data: MatchedGuestsSummary? = null
)
