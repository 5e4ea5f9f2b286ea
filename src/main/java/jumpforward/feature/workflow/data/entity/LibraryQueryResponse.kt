/*
 * Pairs library query data with success info, and either may be null.
 */
package jumpforward.feature.workflow.data.entity

import jumpforward.foundation.network.data.BaseModels

data class LibraryQueryResponse(
    val Data: LibraryQueryResponseData?,
    val SuccessInfo: BaseModels.SuccessInfo?
)
