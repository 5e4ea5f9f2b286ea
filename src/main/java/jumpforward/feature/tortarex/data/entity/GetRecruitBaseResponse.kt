/*
 * Wraps a response payload together with its success info.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

data class GetRecruitBaseResponse<T>(
    var SuccessInfo: BaseModels.SuccessInfo? = null,
    var Data : T? = null
){
    fun isSuccess(): Boolean{
        // Returns false when either SuccessInfo or Data is null.
        return (SuccessInfo?.success == true && Data != null)
    }
}
