/*
 * Response model with nullable success info and a required, mutable Boolean Data flag.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

data class DeleteOlympicEventResponse(
    var SuccessInfo: BaseModels.SuccessInfo? = null,
    var Data: Boolean
)
