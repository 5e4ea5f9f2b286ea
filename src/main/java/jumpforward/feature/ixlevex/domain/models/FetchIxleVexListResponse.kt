/*
 * Reply pairing optional success info with a mutable IxleVexListData list; both default to null.
 */
package jumpforward.feature.ixlevex.domain.models

import jumpforward.foundation.network.data.BaseModels

data class FetchIxleVexListResponse(var SuccessInfo: BaseModels.SuccessInfo? = null,
                                            var Data: MutableList<IxleVexListData>? = null)
