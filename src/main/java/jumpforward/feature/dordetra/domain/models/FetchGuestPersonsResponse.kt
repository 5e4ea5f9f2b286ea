/*
 * Gson fills this from the JSON keys SuccessInfo, Paging and Data; a key missing from the reply
 * leaves its property null.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName
import jumpforward.foundation.network.data.BaseModels

data class FetchGuestPersonsResponse(
    @SerializedName("SuccessInfo")
    var successInfo: BaseModels.SuccessInfo? = null,
    @SerializedName("Paging")
    var paging: Paging? = null,
    @SerializedName("Data")
    var data: List<GuestPerson>? = null
)
