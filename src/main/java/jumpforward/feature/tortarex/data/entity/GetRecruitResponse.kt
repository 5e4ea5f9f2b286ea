/*
 * Holds a response's success info and a list of typed data items, both nullable.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

data class GetRecruitResponse<T>(
        var SuccessInfo: BaseModels.SuccessInfoModel? = null,
        var Data: List<T>? = null
)
