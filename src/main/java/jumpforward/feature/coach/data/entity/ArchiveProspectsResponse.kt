/*
 * Holds the result of an archive call, which is only a nullable success status.
 */
package jumpforward.feature.coach.data.entity

import jumpforward.foundation.network.data.BaseModels

data class ArchiveProspectsResponse(
    val SuccessInfo: BaseModels.SuccessInfo?
)
