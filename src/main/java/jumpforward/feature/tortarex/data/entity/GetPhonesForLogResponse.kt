/*
 * Pairs optional success info with a string list; Data has no default.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

data class GetPhonesForLogResponse(
    var SuccessInfo: BaseModels.SuccessInfo? = null,
    var Data: List<String>?
)
