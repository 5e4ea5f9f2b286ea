/*
 * Both fields default to null, so GetFilterResponse() builds an empty response; Data holds
 * RecruitFilterModels.ProfileSectionModels.
 */
package jumpforward.feature.coach.data.entity

import jumpforward.foundation.network.data.BaseModels
import recruit.models.RecruitFilterModels

data class GetFilterResponse(
    val SuccessInfo: BaseModels.SuccessInfo? = null,
    val Data: RecruitFilterModels.ProfileSectionModels? = null
)
