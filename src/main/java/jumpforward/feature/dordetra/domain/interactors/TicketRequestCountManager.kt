/*
 * Works out how many tickets a request may ask for, using a remote guest cap and the visit-type
 * and non-traditional-family entries of a RequestInfoEntity, and pushes the resulting limit and
 * visibility changes to the optional listener. visitHasChanged takes its interim limit from
 * nonTraditionalHasChanged, and both write it into the shared maxCountOfTickets, so
 * remoteMaxGuestsNumber must be set before either is called.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.domain.models.EntityType
import jumpforward.feature.dordetra.domain.models.RequestInfoEntity

class TicketRequestCountManager(val optionsChangeListener: RequestCountOptionsChangeListener? = null) {
    /**
     * Remote cap; it starts at 0, so until it is set every computed limit is 0.
     */
    var remoteMaxGuestsNumber: Int = 0
    private var maxCountOfTickets: Int = 0

    fun visitHasChanged(
        info: RequestInfoEntity,
        needsUpdate: Boolean = true,
    ) {
        val visitType =
            info.visitInfoEntities.firstOrNull { it.type == EntityType.VisitType }
        val nonTraditionalFamily =
            info.visitInfoEntities.firstOrNull { it.type == EntityType.NonTraditionalFamily }

        // A missing visit-type entry does not count as "False", so the second branch runs and the
        // family flag is reset.
        if (visitType?.key.equals("False")) {
            optionsChangeListener?.showNonTraditionalFamily()
            nonTraditionalHasChanged(info, true)
        }
        if (!visitType?.key.equals("False")) {
            optionsChangeListener?.hideNonTraditionalFamily()
            nonTraditionalFamily?.key = "False"
            optionsChangeListener?.changeNonTraditionalFamily(2)
            nonTraditionalHasChanged(info, true)
        }
        // Example: remote 8 with key "True" gives 6 when isAutonomyMax5 is false and 5 when it is
        // true.
        if (visitType?.key.equals("True")) {
            maxCountOfTickets = remoteMaxGuestsNumber

            if (info.isAutonomyMax5) {
                if (maxCountOfTickets > 5) {
                    maxCountOfTickets = 5
                }
            } else if (maxCountOfTickets > 6) {
                maxCountOfTickets = 6
            }
        }
        if (needsUpdate) {
            optionsChangeListener?.changeGuestCount(maxCountOfTickets)
        }
    }

    /**
     * Caps the remote number at 6, at 5 for a non-traditional family on a "False" visit, and at 3
     * when neither flag is "True"; e.g. remote 8 with both set to "False" gives 3.
     */
    fun nonTraditionalHasChanged(info: RequestInfoEntity, isLinkedWithVisit: Boolean = false) {
        val visitType =
            info.visitInfoEntities.firstOrNull { it.type == EntityType.VisitType }
        val nonTraditionalFamily =
            info.visitInfoEntities.firstOrNull { it.type == EntityType.NonTraditionalFamily }

        val nonTraditional = nonTraditionalFamily?.key.equals("True")
        maxCountOfTickets = remoteMaxGuestsNumber

        if (maxCountOfTickets > 6) {
            maxCountOfTickets = 6
        }
        if (nonTraditional && visitType?.key.equals("False")) {
            if (maxCountOfTickets > 5) {
                maxCountOfTickets = 5
            }
        }
        if (!nonTraditional && !visitType?.key.equals("True")) {
            if (maxCountOfTickets > 3) {
                maxCountOfTickets = 3
            }
        }
        // Linked calls leave the notification to visitHasChanged.
        if (!isLinkedWithVisit) {
            optionsChangeListener?.changeGuestCount(maxCountOfTickets)
        }
    }

    /**
     * Counts visible guests plus one when the IncludeTicket student switch is checked; e.g. 2
     * visible guests with the switch checked give 3.
     */
    fun calTheCountOfRequestedTickets(info: RequestInfoEntity): Int {
        val guestsCount = info.guests.count { it.visible }
        val studentSwitch =
            info.studentHostEntities.firstOrNull { it.type == EntityType.IncludeTicket }
        val studentBool = studentSwitch?.checked == true
        return if (studentBool) guestsCount + 1 else guestsCount
    }

    // Counts only visible guests that have a local id
    fun calTheCountOfRequestedGuests(info: RequestInfoEntity): Int {
        return info.guests.count { it.visible && it.localId != 0L }
    }
}
