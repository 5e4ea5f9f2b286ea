/*
 * Gson envelope pairing success info with a list of history records; null, not empty, when the
 * Data key is missing.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

import jumpforward.foundation.network.data.BaseModels

data class GetUserDordeTraHistoryResponse(
    @SerializedName("SuccessInfo") var successInfo: BaseModels.SuccessInfo? = null,
    @SerializedName("Data") var data: List<UserDordeTraHistoryDataModel>? = null
)
