/*
 * Holds one row's display values; only the kind is required, and every other field defaults to
 * null.
 */
package app.dordetra.adapters

data class TicketRequestDisplayData(
      val viewType: TicketRequestKind,
      val sportName: String? = null,
      val eventName: String? = null,
      val ticketCount: Int? = null,
      val status: RequestStatus? = null,
      val ticketRequestId: Int? = null,
)
