/*
 * Sports list reply parsed by Gson: nullable key-value entries and a nullable status block.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName
import jumpforward.foundation.network.data.BaseModels

data class GetAllSportsResponse(
    @SerializedName("Data") val data: List<KeyValueData>?,
    @SerializedName("SuccessInfo") val successInfo: BaseModels.SuccessInfo?
)
