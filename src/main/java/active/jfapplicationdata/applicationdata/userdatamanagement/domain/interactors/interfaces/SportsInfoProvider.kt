/*
 * Contract for reading sports data and the selected sport id, which setSportId changes. Ticket
 * access and query info are looked up by sport id, and ticket access may come back null.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.CompTicketAccessible
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.Sport

interface SportsInfoProvider {
    fun getSportId(): Int
    fun setSportId(sportId: Int)
    fun getSportIndex(): Int
    fun getSportName(): String
    fun getSports(): List<Sport>
    fun getCompTicketAccessible(sportId: Int): CompTicketAccessible?
    fun getQueryHSInfo(sportId: Int): String
}
