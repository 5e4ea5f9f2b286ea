/*
 * Reorders inbox events so each sport's events sit together, with sports in the order of the given
 * sports list. Within a sport, events are clustered by event id in the order of the given events
 * list. A first pass buckets events by sport id; a second pass buckets each sport's events by
 * event id before appending them. Events that share a bucket keep their input order.
 */
package domain

import jumpforward.feature.dordetra.domain.models.InboxMainEvent
import jumpforward.feature.dordetra.domain.models.InboxMainEventWithRequestCount
import jumpforward.feature.dordetra.domain.models.InboxMainSport

class InboxEventGrouper {
  fun groupEvents(
    events: List<InboxMainEventWithRequestCount>,
    accordingToSports: List<InboxMainSport>,
    accordingToEvents: List<InboxMainEvent>,
  ): List<InboxMainEventWithRequestCount> {
    // mutableMapOf keeps insertion order, so unsorted buckets come out in the order each id first
    // appears.
    val groupedMap: MutableMap<Long?, MutableList<InboxMainEventWithRequestCount>> =
      mutableMapOf()

    events.forEach { event ->
      val list = groupedMap.getOrPut(event.sportId) { mutableListOf() }
      list.add(event)
    }

    val orderedEvents = ArrayList<InboxMainEventWithRequestCount>()

    val sportIds = groupedMap.keys.toMutableList()
    if (sportIds.size > 1) {
      // Orders sport ids by their position in the given sports list
      class SportOrderComparator(private val sports: List<InboxMainSport>) : Comparator<Long?> {
        override fun compare(first: Long?, second: Long?): Int {
          // An id missing from the list gets index -1 and sorts before every listed id. For sports
          // [A, B] and events with sport ids B, A, B, A's event comes first, then both B events.
          val firstIndex = sports.indexOfFirst { it.sportId == first }
          val secondIndex = sports.indexOfFirst { it.sportId == second }

          return firstIndex.compareTo(secondIndex)
        }
      }

      sportIds.sortWith(comparator = SportOrderComparator(sports = accordingToSports))
    }
    sportIds.forEach { id ->
      val sportEvents = groupedMap[id] ?: return@forEach
      // A single event needs no inner grouping.
      if (sportEvents.size == 1) {
        orderedEvents.addAll(sportEvents)
        return@forEach
      }
      if (sportEvents.isEmpty()) return@forEach
      val groupedMapByEvent: MutableMap<Long?, MutableList<InboxMainEventWithRequestCount>> =
        mutableMapOf()

      sportEvents.forEach { event ->
        val list = groupedMapByEvent.getOrPut(event.eventId) { mutableListOf() }
        list.add(event)
      }

      val eventIds = groupedMapByEvent.keys.toMutableList()
      if (eventIds.size > 1) {
        // Orders event ids by their position in the given events list
        class EventOrderComparator(private val events: List<InboxMainEvent>) : Comparator<Long?> {
          override fun compare(first: Long?, second: Long?): Int {
            // Same rule as for sports: unlisted event ids get -1 and come first, and sortWith is
            // stable, so ties keep first-appearance order.
            val firstIndex = events.indexOfFirst { it.eventId == first }
            val secondIndex = events.indexOfFirst { it.eventId == second }

            return firstIndex.compareTo(secondIndex)
          }
        }

        eventIds.sortWith(comparator = EventOrderComparator(accordingToEvents))
      }

      eventIds.forEach { eventId ->
        val mainEvents = groupedMapByEvent[eventId] ?: return@forEach
        orderedEvents.addAll(mainEvents)
      }
    }

    return orderedEvents
  }
}
