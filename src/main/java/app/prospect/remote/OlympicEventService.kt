/*
 * Forwards Olympic event deletes, saves and reads, and sport option reads, to OlympicEventApi one
 * call each. Every return type here is its own response class rather than a GetRecruitBaseResponse
 * wrapper, so callers unwrap them differently from the wrapped services.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.DeleteOlympicEventRequestBody
import jumpforward.feature.tortarex.data.entity.DeleteOlympicEventResponse
import jumpforward.feature.tortarex.data.entity.GetOlympicSportOptionsRequestBody
import jumpforward.feature.tortarex.data.entity.GetOlympicSportOptionsResponse
import jumpforward.feature.tortarex.data.entity.GetProspectOlympicEventsRequestBody
import jumpforward.feature.tortarex.data.entity.GetProspectOlympicEventsResponse
import jumpforward.feature.tortarex.data.entity.SaveOlympicEventRequestBody
import jumpforward.feature.tortarex.data.entity.SaveOlympicEventResponse

/**
 * Each call goes straight to OlympicEventApi; nothing is mapped, cached or caught, so
 * source exceptions propagate.
 */
class OlympicEventService(private val source: OlympicEventApi) {
    /* OlympicSport */
    suspend fun deleteOlympicEvent(body: DeleteOlympicEventRequestBody): DeleteOlympicEventResponse? =
        source.deleteOlympicEvent(body)

    /**
     * Option read takes its own request body; the result is null whenever the source returns null.
     */
    suspend fun getOlympicSportOptions(body: GetOlympicSportOptionsRequestBody): GetOlympicSportOptionsResponse? =
        source.getOlympicSportOptions(body)

    suspend fun getProspectOlympicEvents(body: GetProspectOlympicEventsRequestBody): GetProspectOlympicEventsResponse? =
        source.getProspectOlympicEvents(body)

    /**
     * Save returns SaveOlympicEventResponse, not the Boolean wrapper that other save calls in this
     * package return.
     */
    suspend fun saveOlympicEvent(body: SaveOlympicEventRequestBody): SaveOlympicEventResponse? =
        source.saveOlympicEvent(body)
}
