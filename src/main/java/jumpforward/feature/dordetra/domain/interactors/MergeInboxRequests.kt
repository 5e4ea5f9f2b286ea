package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.domain.models.InboxMainEvent
import jumpforward.feature.dordetra.domain.models.InboxMainEventWithRequestCount
import jumpforward.feature.dordetra.domain.models.InboxRequest

/**
 * This action converts the list of plain requests ([List<InboxRequest>]) into a list of valid inbox events with
 * hydrated requests ([List<InboxMainEventWithRequestCount>]).
 * So the pending requests will be installed inside the inbox event they are assigned to.
 */
class MergeInboxRequests {

    fun invoke(events: List<InboxMainEvent>, requests: List<InboxRequest>): List<InboxMainEventWithRequestCount> {
        val newEvents = events.map(::InboxMainEventWithRequestCount)
        // Requests are grouped by sportingEventId and matched against each event's eventId.
        val reqById = requests.groupBy { it.sportingEventId }
        // Requests whose sportingEventId matches no event are ignored.
        newEvents.forEach { it.requestedCount = reqById[it.eventId]?.size ?: 0 }
        // Events without requests are dropped; for example, events A and B with requests A, A give
        // only A with count 2.
        return newEvents.filter { it.requestedCount > 0 }
    }

}
