/*
 * Gson envelope pairing success info with a list of transfer users; either stays null when its key
 * is missing.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

import jumpforward.foundation.network.data.BaseModels

data class GetTransferUserListResponse(
    @SerializedName("SuccessInfo") var successInfo: BaseModels.SuccessInfo? = null,
    @SerializedName("Data") var data: List<TransferUserInfo>? = null
)
