/*
 * Response wrapper holding only optional SuccessInfo from the shared network base models.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

import jumpforward.foundation.network.data.BaseModels

data class TicketsResponse(
    @SerializedName("SuccessInfo") var successInfo: BaseModels.SuccessInfo? = null
)
