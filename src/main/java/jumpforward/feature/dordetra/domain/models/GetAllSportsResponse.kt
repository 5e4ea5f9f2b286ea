package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels

/**
 * Both fields are nullable, so check Data and SuccessInfo before reading either.
 */
data class GetAllSportsResponse(
    val Data: List<KeyValueData>?,
    val SuccessInfo: BaseModels.SuccessInfo?
)
