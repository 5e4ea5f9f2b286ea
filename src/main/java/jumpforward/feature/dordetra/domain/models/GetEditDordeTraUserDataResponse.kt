/*
 * Gson response model with nullable fields that default to null, so a missing SuccessInfo or Data
 * key leaves that field null.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName
import jumpforward.foundation.network.data.BaseModels

data class GetEditDordeTraUserDataResponse(
    @SerializedName("SuccessInfo") var successInfo: BaseModels.SuccessInfo? = null,
    @SerializedName("Data") var data: List<GetEditDordeTraUserDataModel>? = null
)
