/*
 * A nullable success status and evaluation data sit beside two JWT strings that cannot be null.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

data class GetSkillEvaluationsResponse(
    val SuccessInfo: BaseModels.SuccessInfo?,
    val Data: SkillEvaluationsEntity?,
    val WorkflowJWT: String,
    val DigitalFormJWT: String
)
