/*
 * Pairs success info with one QaBody; both are nullable and default to null.
 */
package jumpforward.feature.coach.data.entity

import jumpforward.foundation.network.data.BaseModels.SuccessInfo

data class GetSkillFormQaResponse(
    val SuccessInfo: SuccessInfo? = null,
    val Data: QaBody? = null
)
