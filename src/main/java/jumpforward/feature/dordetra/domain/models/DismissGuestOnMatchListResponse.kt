package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import com.google.gson.annotations.SerializedName

/**
 * Unlike DordeTraBaseResponse, this has no isSuccess check, and data is untyped Any.
 */
data class DismissGuestOnMatchListResponse(
    @SerializedName("SuccessInfo")
    var successInfo: SuccessInfo? = null,

    @SerializedName("Data")
    var data: Any? = null,
)
