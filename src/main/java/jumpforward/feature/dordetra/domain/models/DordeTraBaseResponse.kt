/*
 * Generic Gson response wrapper pairing a typed payload with its SuccessInfo.
 */
package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import com.google.gson.annotations.SerializedName

data class DordeTraBaseResponse<T>(
    @SerializedName("Data")
    val data: T? = null,

    @SerializedName("SuccessInfo")
    val successInfo: SuccessInfo? = null
) {
    val isSuccess: Boolean
        get() {
            // False if successInfo is missing or not successful, or if data is null.
            return successInfo?.isSuccess == true && data != null
        }
}
