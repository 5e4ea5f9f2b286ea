/*
 * Gson envelope pairing success info with one detail record; either field stays null when its key
 * is missing.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

import jumpforward.foundation.network.data.BaseModels

data class GetUserDordeTraDetailResponse(
    @SerializedName("SuccessInfo") var successInfo: BaseModels.SuccessInfo? = null,
    @SerializedName("Data") var data: UserDordeTraDetailData? = null
)
