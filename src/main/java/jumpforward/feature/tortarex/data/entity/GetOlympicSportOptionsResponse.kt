/*
 * Response holder whose mutable SuccessInfo and Data are nullable and both default to null.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

data class GetOlympicSportOptionsResponse(
    var SuccessInfo: BaseModels.SuccessInfo? = null,
    var Data: OlympicSportOptionsResponseData? = null
)
