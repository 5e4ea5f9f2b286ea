package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.domain.models.InboxMainEventWithRequestCount

class SearchRequestsForSpecificSportAndEvent() {

    companion object {
        const val NoSelection = -1L
    }

    /**
     * From a list of requests(of different sports and events), this method returns
     * a filtered list of requests of one specific sport and an event from that sport.
     * @param selectedSportId if is -1 then all events in [allEvents] will get returned
     * @param selectedEventId if is -1 then all events in [allEvents] matching [selectedSportId]
     * will get returned. Otherwise the events that match both [selectedSportId] and [selectedEventId].
     */
    operator fun invoke(selectedSportId: Long, selectedEventId: Long, allEvents: List<InboxMainEventWithRequestCount>): List<InboxMainEventWithRequestCount> {
        // A sport of -1 ignores selectedEventId entirely and returns allEvents unfiltered.
        if (selectedSportId == NoSelection) {
            return allEvents
        }

        var filterTwice = allEvents.filter { it.sportId == selectedSportId }
        // The event filter applies only within the chosen sport, so an event id that belongs to
        // another sport yields an empty list.
        if (selectedEventId != NoSelection) {
            filterTwice = filterTwice.filter { it.eventId == selectedEventId }
        }

        return filterTwice
    }

}
