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
) : OlympicEventsRepository {

    /**
     * Stays null until the first successful selectSport, and each later success replaces the whole
     * list.
     */
    private var eventsList: ArrayList<Event>? = null

    /**
     * Always installs a fresh list, so a null or empty entity list leaves an empty list rather
     * than null.
     */
    private fun mapData(requiredEvents: List<ProspectOlympicEventEntity>?) {
        eventsList = ArrayList()
        requiredEvents?.forEach {
            val eventData = Event()
            eventData.eventId = it.recruitOlympicEventId
            eventData.eventName = it.olympicEvent
            eventData.eventCode = it.distance
            eventData.eventDate = it.swimmingType
            eventData.eventType = it.season
            // Description takes the first non-empty of best1, best1Time and best1Score; if all are
            // empty it keeps the Event() default.
            if (it.best1.isNullOrEmpty().not())
                eventData.description = it.best1
            else if (it.best1Time.isNullOrEmpty().not())
                eventData.description = it.best1Time
            else if (it.best1Score.isNullOrEmpty().not())
                eventData.description = it.best1Score
            eventData.organizer = it.best1Date
            // Venue uses the same first-non-empty order over best2, best2Time and best2Score.
            if (it.best2.isNullOrEmpty().not()) eventData.venue = it.best2
            else if (it.best2Time.isNullOrEmpty().not())
                eventData.venue = it.best2Time
            else if (it.best2Score.isNullOrEmpty().not())
                eventData.venue = it.best2Score
            eventData.timezone = it.best2Date
            eventsList!!.add(eventData)
        }
    }

    /**
     * Returns the stored list itself, or null if no selection has succeeded yet.
     */
    override fun getSelectedSports(): ArrayList<Event>? {
        return eventsList
    }

    override suspend fun selectSport(
        olympicSportId: Long,
        callback: (eventsCount: Boolean) -> Unit,
    ) {
        val eventsResponse = service.getProspectOlympicEvents(
            GetProspectOlympicEventsRequestBody(
                sessionHashKey = params.sessionHashKey,
                sportId = params.sportId,
                olympicSelectedSportId = olympicSportId
            )
        )
        // A null response, missing successInfo or a false success flag all report false and leave
        // the previous list untouched.
        eventsResponse?.let { response ->
            response.successInfo?.let { successInfo ->
                if (successInfo.success) {
                    mapData(response.data)
                    callback.invoke(true)
                } else callback.invoke(false)
            } ?: callback.invoke(false)
        } ?: callback.invoke(false)
    }

    override suspend fun getOlympicSportOptions(): Pair<Boolean, GetOlympicSportOptionsResponse?> {
        val eventsResponse = service.getOlympicSportOptions(
            GetOlympicSportOptionsRequestBody(
                sessionHashKey = params.sessionHashKey,
                sportId = params.sportId
            )
        )
        // The flag is false when the response or its successInfo is missing, but the raw response
        // is still returned.
        return (eventsResponse?.successInfo?.success ?: false) to eventsResponse
    }

    override suspend fun removeSport(
        olympicSportEventId: Long,
    ): Pair<Boolean, String> {
        val eventResponse = service.deleteOlympicEvent(
            DeleteOlympicEventRequestBody(
                sessionHashKey = params.sessionHashKey,
                recruitOlympicEventId = olympicSportEventId,
            )
        )
        // Success needs both the success flag and data == true; the message is empty when the
        // response or its successInfo is absent.
        return (eventResponse != null && eventResponse.successInfo?.success == true && eventResponse.data == true) to
            eventResponse?.successInfo?.message.orEmpty()
    }

    override suspend fun updateSport(
        olympicSportEventId: Long,
        event: AddNewOlympicEventData
    ): Pair<Boolean, String> {
        val eventResponse= service.saveOlympicEvent(
            SaveOlympicEventRequestBody(
                sessionHashKey = params.sessionHashKey,
                sportId = params.sportId,
                recruitOlympicEventId = olympicSportEventId,
                eventTypeVal = event.eventTypeValue,
                distanceVal = event.distanceValue,
                sportTypeVal = event.swimmingTypeValue,
                season = event.trackSeasonValue,
                event = event.eventName,
                groupName = event.groupName,
                subGroupName = event.eventSubtype,
                level = event.eventLevel,
                heatType = event.heatType,
                eventType = event.stroke,
                courseType = event.courseType,
                finalInd = event.stage,
                eventAgeGroup = event.ageGroup,
                headCount = event.sequence,
                laneCount = event.lane,
                comments = event.notes
            )
        )
        // Same rule as removeSport: the success flag and data == true, with an empty message when
        // none is sent.
        return (eventResponse!=null && eventResponse.successInfo?.success == true && eventResponse.data==true) to
            eventResponse?.successInfo?.message.orEmpty()
    }
}
