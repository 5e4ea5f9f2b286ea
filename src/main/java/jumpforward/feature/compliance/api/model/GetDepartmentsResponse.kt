/*
 * Gson maps a departments reply into this class. The "Data" key fills data and "SuccessInfo" fills
 * successInfo, and either stays null when its key is absent.
 */
package jumpforward.feature.compliance.api.model

import com.google.gson.annotations.SerializedName
import jumpforward.foundation.network.data.BaseModels

class GetDepartmentsResponse {
    @SerializedName("Data")
    var data: GetDepartmentsResponseData? = null
    @SerializedName("SuccessInfo")
    var successInfo: BaseModels.SuccessInfoModel? = null
}
