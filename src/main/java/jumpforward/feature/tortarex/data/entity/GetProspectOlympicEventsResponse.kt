/*
 * Both fields default to null, so a no-argument call yields an empty instance.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

data class GetProspectOlympicEventsResponse(
    var SuccessInfo: BaseModels.SuccessInfo? = null,
    var Data: List<ProspectOlympicEventEntity>? = null
)
