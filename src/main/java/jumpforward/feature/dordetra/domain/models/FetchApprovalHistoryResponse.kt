/*
 * Response wrapper that Gson fills from the approval-history call, holding a success block and a
 * list of ApprovalHistoryData, either of which may stay null.
 */
package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels
import com.google.gson.annotations.SerializedName

data class FetchApprovalHistoryResponse(
    @field:SerializedName("SuccessInfo")
    var successInfo: BaseModels.SuccessInfo? = null,
    @field:SerializedName("Data")
    var data: List<ApprovalHistoryData>? = null
)
