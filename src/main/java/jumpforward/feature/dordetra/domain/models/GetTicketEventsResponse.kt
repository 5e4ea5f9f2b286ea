/*
 * Response that holds a nullable TicketEvent list and success info; Gson leaves either one null
 * when its key is absent.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName
import jumpforward.foundation.network.data.BaseModels

data class GetTicketEventsResponse(
    @SerializedName("Data") val data: List<TicketEvent>?,
    @SerializedName("SuccessInfo") val successInfo: BaseModels.SuccessInfo?
)
