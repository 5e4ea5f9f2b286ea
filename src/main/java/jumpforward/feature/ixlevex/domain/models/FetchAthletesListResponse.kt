/*
 * Reply pairing optional success info with mutable column data; both default to null.
 */
package jumpforward.feature.ixlevex.domain.models

import jumpforward.foundation.network.data.BaseModels

data class FetchAthletesListResponse(var SuccessInfo: BaseModels.SuccessInfo? = null,
                                     var Data: MutableList<RecruitingBoardsColumnData>? = null)
