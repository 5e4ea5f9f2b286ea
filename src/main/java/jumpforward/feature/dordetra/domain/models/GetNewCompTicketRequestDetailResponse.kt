/*
 * Response that wraps success info and a single RequestInfoData object; both are nullable, so
 * callers must handle missing keys.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName
import jumpforward.foundation.network.data.BaseModels

data class GetNewCompTicketRequestDetailResponse(
    @SerializedName("SuccessInfo") val successInfo: BaseModels.SuccessInfo?,
    @SerializedName("Data") val data: RequestInfoData?
)
