package domain

/**
 * What a request form shows of the guest limit that GuestLimitController derives: the number of
 * guests allowed, the family-status row shown or hidden, the visit option picked, and the guests
 * cleared.
 */
interface GuestCountView {
    fun onTicketCountSelectedOverride(selected: Int)
    fun onParkingSelected(parkingIndex: Int)
    fun onGuestsCleared()
    fun showStateView()
    fun hideStateView()
}
