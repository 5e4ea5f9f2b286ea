/*
 * Pairs a nullable success status with a nullable, mutable list of ProspectInfo entries.
 */
package jumpforward.feature.coach.data.entity

import jumpforward.foundation.network.data.BaseModels

data class ConvertProspectsResponse(
    val SuccessInfo: BaseModels.SuccessInfo?,
    val Data: MutableList<ProspectInfo>?
)
