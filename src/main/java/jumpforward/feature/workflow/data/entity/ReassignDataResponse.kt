/*
 * Wraps a reassignment reply: nullable data, nullable success details and a nullable workflow JWT
 * string.
 */
package jumpforward.feature.workflow.data.entity

import jumpforward.foundation.network.data.BaseModels

data class ReassignDataResponse(
        val Data: ReassignDataEntity?,
        val SuccessInfo: BaseModels.SuccessInfo?,
        val WorkflowJWT: String?
)
