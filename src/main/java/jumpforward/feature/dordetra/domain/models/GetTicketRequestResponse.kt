/*
 * Response that carries a nullable TicketRequestData list and success info, which Gson maps from
 * the Data and SuccessInfo keys.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName
import jumpforward.foundation.network.data.BaseModels

data class GetTicketRequestResponse(
    @SerializedName("Data") val data: List<TicketRequestData>?,
    @SerializedName("SuccessInfo") val successInfo: BaseModels.SuccessInfo?
)
