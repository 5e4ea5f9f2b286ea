/*
 * Reply pairing optional success info with one IxleVexInfo; both default to null.
 */
package jumpforward.feature.ixlevex.domain.models

import jumpforward.foundation.network.data.BaseModels

data class FetchBoardInfoResponse(var SuccessInfo: BaseModels.SuccessInfo? = null,
                                  var Data: IxleVexInfo? = null)
