/*
 * Holds the result of a prospect submission as optional success info and a nullable integer.
 */
package jumpforward.feature.coach.data.entity

import jumpforward.foundation.network.data.BaseModels

data class SubmitAddProspectInfoResponse(
    val SuccessInfo: BaseModels.SuccessInfo?,
    val Data: Int?
)
