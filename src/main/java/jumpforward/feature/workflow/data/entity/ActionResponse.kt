/*
 * Wraps a nullable Data flag, success info and WorkflowJWT string, any of which may be null.
 */
package jumpforward.feature.workflow.data.entity

import jumpforward.foundation.network.data.BaseModels

data class ActionResponse(
    val Data: Boolean?,
    val SuccessInfo: BaseModels.SuccessInfo?,
    val WorkflowJWT: String?
)
