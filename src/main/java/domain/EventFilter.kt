/*
 * Narrows inbox events to a chosen sport and, within that sport, optionally to a chosen event;
 * ANY_ID means nothing is selected.
 */
package domain

import jumpforward.feature.dordetra.domain.models.InboxMainEventWithRequestCount

class EventFilter {
  companion object {
    // Marks that no sport or event is selected
    const val ANY_ID = -1.toLong()
  }

  fun filterEvents(
    selectedSportId: Long,
    selectedEventId: Long,
    allEvents: List<InboxMainEventWithRequestCount>,
  ): List<InboxMainEventWithRequestCount> {
    // With no sport selected, the event id is ignored, so sport ANY_ID with event 5 still returns
    // every event.
    if (selectedSportId == ANY_ID) {
      return allEvents
    }
    var filteredEvents = allEvents.filter { it.sportId == selectedSportId }
    if (selectedEventId != ANY_ID) {
      filteredEvents = filteredEvents.filter { it.eventId == selectedEventId }
    }
    return filteredEvents
  }
}
