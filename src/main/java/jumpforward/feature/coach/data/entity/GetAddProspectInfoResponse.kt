/*
 * Pairs a nullable success status with a nullable AddProspectInfoModel payload.
 */
package jumpforward.feature.coach.data.entity

import jumpforward.foundation.network.data.BaseModels

data class GetAddProspectInfoResponse(
    val SuccessInfo: BaseModels.SuccessInfo?,
    val Data: AddProspectInfoModel?
)
