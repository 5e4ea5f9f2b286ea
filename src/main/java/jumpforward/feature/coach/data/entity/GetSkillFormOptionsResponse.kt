/*
 * Holds success info and a list of filter options; both are nullable and default to null.
 */
package jumpforward.feature.coach.data.entity

import jumpforward.foundation.network.data.BaseModels.FilterOption
import jumpforward.foundation.network.data.BaseModels.SuccessInfo

data class GetSkillFormOptionsResponse(
    val SuccessInfo: SuccessInfo? = null,
    val Data: List<FilterOption>? = null
)
