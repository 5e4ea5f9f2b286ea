package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.domain.models.InboxMainEvent
import jumpforward.feature.dordetra.domain.models.InboxMainEventWithRequestCount
import jumpforward.feature.dordetra.domain.models.InboxMainSport

/**
 * The output holds exactly the input items, only reordered: grouped by sport, then by event.
 */
class SortAllPendingRequestEvents {

    operator fun invoke(
        events: List<InboxMainEventWithRequestCount>,
        accordingToSports: List<InboxMainSport>,
        accordingToEvents: List<InboxMainEvent>,
    ): List<InboxMainEventWithRequestCount> {
        val list = mutableListOf<InboxMainEventWithRequestCount>()

        // Group them by sports
        val eventsBySport = events.groupBy { it.sportId }

        // order the sport groups according to the order provided by [accordingToSports]
        val sportIds = eventsBySport.keys.toMutableList()
        // Sport ids missing from accordingToSports get index -1 and sort before every listed
        // sport. sortBy is stable, so ties keep their first-appearance order from events.
        sportIds.sortBy { sportId -> accordingToSports.indexOfFirst { it.sportId == sportId } }

        for (sportId in sportIds) {
            val sportEvents = eventsBySport[sportId] ?: continue
            when (sportEvents.size) {
                0 -> {}
                // A single item needs no event ordering.
                1 -> list.addAll(sportEvents)
                else -> {
                    // for each sport group, we further group them by events and order the event groups
                    // according to the order provided by [accordingToEvents]
                    val eventsByEvent = sportEvents.groupBy { it.eventId }
                    val eventIds = eventsByEvent.keys.toMutableList()
                    // Same rule for events: unknown event ids come first. Items inside one event
                    // group keep their input order.
                    eventIds.sortBy { eventId -> accordingToEvents.indexOfFirst { it.eventId == eventId } }
                    for (eventId in eventIds) {
                        val eventGroup = eventsByEvent[eventId] ?: continue
                        list.addAll(eventGroup)
                    }
                }
            }
        }

        return list
    }
}
