/*
 * Groups inbox requests by sportingEventId, stores each event's request count on its wrapper, and
 * returns only events with at least one request, in input order.
 */
package domain

import jumpforward.feature.dordetra.domain.models.InboxMainEvent
import jumpforward.feature.dordetra.domain.models.InboxMainEventWithRequestCount
import jumpforward.feature.dordetra.domain.models.InboxRequest

class InboxEventRequestMapper {

  fun groupEventsWithRequestCounts(
    inboxEvents: List<InboxMainEvent>,
    inboxRequests: List<InboxRequest>,
  ): List<InboxMainEventWithRequestCount> =
    inboxEvents
      .map { InboxMainEventWithRequestCount(it) }
      .also { eventsWithReq ->
        val requestsByEventId = inboxRequests.groupBy { it.sportingEventId }
        eventsWithReq.forEach { eventWithReq ->
          val reqSize = requestsByEventId[eventWithReq.getEventId()]?.size ?: 0
          eventWithReq.setRequestedCount(reqSize)
        }
      }
      .filter { it.getRequestedCount() > 0 }
}
