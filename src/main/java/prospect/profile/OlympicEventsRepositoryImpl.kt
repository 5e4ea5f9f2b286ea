/*
 * Wraps the Olympic event service calls, taking the session key from params and the sport id where
 * a request carries one. selectSport fetches a prospect's events and, on success, turns them into
 * Event objects kept in memory for getSelectedSports, which returns null before any successful
 * selectSport. getOlympicSportOptions, removeSport and updateSport keep no state and return a
 * success flag paired with the response or its message.
 */
package prospect.profile

import app.olympics.AddNewOlympicEventData
import app.prospect.remote.OlympicEventService
import jumpforward.feature.tortarex.data.entity.DeleteOlympicEventRequestBody
import jumpforward.feature.tortarex.data.entity.GetOlympicSportOptionsRequestBody
import jumpforward.feature.tortarex.data.entity.GetOlympicSportOptionsResponse
import jumpforward.feature.tortarex.data.entity.GetProspectOlympicEventsRequestBody
import jumpforward.feature.tortarex.data.entity.ProspectOlympicEventEntity
import jumpforward.feature.tortarex.data.entity.SaveOlympicEventRequestBody
import tortarex.model.Event
import tortarex.model.TortaRexParams

class OlympicEventsRepositoryImpl(
    private val service: OlympicEventService,
    private val params: TortaRexParams,
) : OlympicSportRepository {

    /**
     * Null until selectSport succeeds. Each successful call replaces it with a new list rather
     * than appending, and getSelectedSports hands out this same mutable instance.
     */
    private var eventsList: ArrayList<Event>? = null

    /**
     * Copies each entity into an Event field by field: Distance to eventCode, SwimmingType to
     * eventDate, Season to eventType, Best1Date to organizer and Best2Date to timezone. A null
     * input leaves eventsList empty rather than null.
     */
    private fun mapData(requiredEvents: List<ProspectOlympicEventEntity>?) {
        eventsList = ArrayList()
        requiredEvents?.forEach {
            val eventData = Event()
            eventData.eventId = it.RecruitOlympicEventId
            eventData.eventName = it.OlympicEvent
            eventData.eventCode = it.Distance
            eventData.eventDate = it.SwimmingType
            eventData.eventType = it.Season
            // The first non-empty of Best1, Best1Time and Best1Score becomes description. For
            // example, an empty Best1 and a Best1Time of "1:02" give "1:02". If all three are null
            // or empty, description keeps the value Event() starts with.
            if (it.Best1.isNullOrEmpty().not())
                eventData.description = it.Best1
            else if (it.Best1Time.isNullOrEmpty().not())
                eventData.description = it.Best1Time
            else if (it.Best1Score.isNullOrEmpty().not())
                eventData.description = it.Best1Score
            eventData.organizer = it.Best1Date
            // Uses the same fallback order for the second best value, Best2 then Best2Time then
            // Best2Score, feeding venue.
            if (it.Best2.isNullOrEmpty().not()) eventData.venue = it.Best2
            else if (it.Best2Time.isNullOrEmpty().not())
                eventData.venue = it.Best2Time
            else if (it.Best2Score.isNullOrEmpty().not())
                eventData.venue = it.Best2Score
            eventData.timezone = it.Best2Date
            eventsList!!.add(eventData)
        }
    }

    override fun getSelectedSports(): ArrayList<Event>? {
        return eventsList
    }

    /**
     * The Boolean passed to callback reports success. It is false when the response or its
     * SuccessInfo is null or success is false, and in those cases eventsList is left unchanged.
     */
    override suspend fun selectSport(
        olympicSportId: Long,
        callback: (eventsCount: Boolean) -> Unit,
    ) {
        val eventsResponse = service.getProspectOlympicEvents(
            GetProspectOlympicEventsRequestBody(
                SessionHashKey = params.SessionHashKey,
                SportID = params.SportID,
                JFDataId = olympicSportId
            )
        )
        eventsResponse?.let { response ->
            response.SuccessInfo?.let { successInfo ->
                if (successInfo.success) {
                    // Mapping runs before the callback, so a getSelectedSports call made inside
                    // the callback already sees the new list.
                    mapData(response.Data)
                    callback.invoke(true)
                } else callback.invoke(false)
            } ?: callback.invoke(false)
        } ?: callback.invoke(false)
    }

    override suspend fun getOlympicSportOptions(): Pair<Boolean, GetOlympicSportOptionsResponse?> {
        val eventsResponse = service.getOlympicSportOptions(
            GetOlympicSportOptionsRequestBody(
                SessionHashKey = params.SessionHashKey,
                SportID = params.SportID
            )
        )
        // Success defaults to false when the response or SuccessInfo is null. The raw response,
        // possibly null, is returned either way, so callers can inspect it on failure.
        return (eventsResponse?.SuccessInfo?.success ?: false) to eventsResponse
    }

    override suspend fun removeSport(
        olympicSportEventId: Long,
    ): Pair<Boolean, String> {
        val eventResponse = service.deleteOlympicEvent(
            DeleteOlympicEventRequestBody(
                SessionHashKey = params.SessionHashKey,
                RecruitOlympicEventId = olympicSportEventId,
            )
        )
        // Success needs a non-null response whose SuccessInfo reports success and whose Data is
        // exactly true. The message is SuccessInfo's message, or empty when the response or
        // SuccessInfo is null.
        return (eventResponse != null && eventResponse.SuccessInfo?.success == true && eventResponse.Data == true) to
            eventResponse?.SuccessInfo?.message.orEmpty()
    }

    override suspend fun updateSport(
        olympicSportEventId: Long,
        event: AddNewOlympicEventData
    ): Pair<Boolean, String> {
        // The event's fields fill the Best1 and Best2 slots in order: for example, eventName is
        // sent as Best1Time and notes as Best2Date. olympicSportEventId goes as JFDataId.
        val eventResponse= service.saveOlympicEvent(
            SaveOlympicEventRequestBody(
                SessionHashKey = params.SessionHashKey,
                SportID = params.SportID,
                JFDataId = olympicSportEventId,
                EventType = event.eventType,
                SwimmingDistanceId = event.swimmingDistanceId,
                SwimmingTypeId = event.swimmingTypeId,
                TrackSeasonId = event.trackSeasonId,
                Best1Time = event.eventName,
                Best1Score = event.eventGroup,
                Best1DiveDescription = event.eventSubtype,
                Best1FieldDistance = event.eventLevel,
                Best1RowingDistanceMeters = event.heatType,
                Best1Date = event.stroke,
                Best2Time = event.courseType,
                Best2Score = event.stage,
                Best2DiveDescription = event.ageGroup,
                Best2FieldDistance = event.sequence,
                Best2RowingDistanceMeters = event.lane,
                Best2Date = event.notes
            )
        )
        // Uses the same rule as removeSport: Data must equal true, and being non-null alone is not
        // enough.
        return (eventResponse!=null && eventResponse.SuccessInfo?.success == true && eventResponse.Data==true) to
            eventResponse?.SuccessInfo?.message.orEmpty()
    }
}
