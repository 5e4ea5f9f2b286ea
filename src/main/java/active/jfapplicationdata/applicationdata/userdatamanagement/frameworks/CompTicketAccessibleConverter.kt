/*
 * Maps a JSON object of three boolean flags to a CompTicketAccessible, and any flag that is absent
 * becomes false.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.frameworks

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.CompTicketAccessible
import com.google.gson.JsonObject

class CompTicketAccessibleConverter() {
    /**
     * These are the JSON member names that getEntity reads. has() is case-sensitive, so each name
     * must match the incoming key exactly.
     */
    companion object {
        const val KeyTicketInbox = "TicketInbox"
        const val KeyTicketWindow = "TicketWindow"
        const val KeyTicketAdmin = "TicketAdmin"
    }

    /**
     * SportConverter calls this for a sport's nested object. A present value is read with
     * getAsBoolean, so the string "true" gives true, while "yes" or 1 gives false.
     */
    fun getEntity(json: JsonObject): CompTicketAccessible {
        return CompTicketAccessible(
            ticketInbox = if (json.has(KeyTicketInbox)) json.getAsJsonPrimitive(
                KeyTicketInbox).asBoolean else false,
            ticketWindow = if (json.has(KeyTicketWindow)) json.getAsJsonPrimitive(
                KeyTicketWindow).asBoolean else false,
            ticketAdmin = if (json.has(KeyTicketAdmin)) json.getAsJsonPrimitive(
                KeyTicketAdmin).asBoolean else false,
        )
    }
}
