/*
 * Works out a request's guest cap from maxGuests and the request's visit type and family entries,
 * and reports that cap to the callback. Both limit methods write the shared allowedGuests field.
 * handleVisitChange runs applyGuestLimit without a callback first, so maxGuests must be set
 * beforehand.
 */
package domain

import jumpforward.feature.dordetra.domain.models.EntityType
import jumpforward.feature.dordetra.domain.models.RequestInfoEntity

class GuestLimitController(val callback: GuestCountView? = null) {

    /**
     * Upper bound set by the caller; every cap below only lowers this value, never raises it.
     */
    var maxGuests : Int = 0

    private var allowedGuests : Int = 0

    fun countVisibleGuests(info: RequestInfoEntity): Int {
        // Guests whose localId is 0 are left out of this count, unlike in countTicketedGuests.
        return info.guests.count { it.visible && it.localId != 0L }
    }

    fun countTicketedGuests(info: RequestInfoEntity): Int {
        var count = info.guests.count { it.visible }
        // A checked IncludeTicket entry adds one, so three visible guests plus a checked ticket
        // gives 4.
        val ticket = info.studentHostEntities.firstOrNull { it.type == EntityType.IncludeTicket }
        if (ticket != null && ticket.checked) {
            count += 1
        }
        return count
    }

    fun applyGuestLimit(requestInfo: RequestInfoEntity, skipSetMax: Boolean = false) {

        val visitItem = requestInfo.visitInfoEntities.firstOrNull { it.type == EntityType.VisitType }
        val nontrad = requestInfo.visitInfoEntities.firstOrNull { it.type == EntityType.NonTraditionalFamily }
        val isNontrad = nontrad?.value == "Yes"

        // Cap the allowed guests by visit type and family status
        allowedGuests = maxGuests

        if (allowedGuests > 6){
            allowedGuests = 6
        }

        // Example: with maxGuests 8, a nontraditional family with visit key False gives 6, then 5.
        // A traditional family whose visit key is not True is cut to 3.
        if (isNontrad && visitItem?.key == "False") {
            if (allowedGuests > 5) {
                allowedGuests = 5
            }
        }

        if (!isNontrad && visitItem?.key != "True"){
            if (allowedGuests > 3) {
                allowedGuests = 3
            }
        }

        if (!skipSetMax) {
            callback?.onTicketCountSelectedOverride(allowedGuests)
        }

    }

    fun handleVisitChange(requestInfo: RequestInfoEntity, setMax: Boolean = true) {

        val visitItem = requestInfo.visitInfoEntities.firstOrNull { it.type == EntityType.VisitType }
        val nontrad = requestInfo.visitInfoEntities.firstOrNull { it.type == EntityType.NonTraditionalFamily }

        if (visitItem?.key == "False") {
            callback?.showStateView()

            applyGuestLimit(requestInfo, true)
        }

        if (visitItem?.key != "False"){
            callback?.hideStateView()
            nontrad?.key = "False"
            callback?.onParkingSelected(2)

            applyGuestLimit(requestInfo, true)
        }

        if (visitItem?.key == "True") {

            // For visit key True, the cap from applyGuestLimit is replaced: maxGuests is capped at
            // 5 or 6, depending on isAutonomyMax5.
            allowedGuests = maxGuests

            if (requestInfo.isAutonomyMax5) {
                if (allowedGuests > 5) {
                    allowedGuests = 5
                }

            } else {

                if (allowedGuests > 6) {
                    allowedGuests = 6
                }

            }
        }

        if (setMax) {
            callback?.onTicketCountSelectedOverride(allowedGuests)
        }

    }

}
