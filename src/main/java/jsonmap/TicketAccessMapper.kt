/*
 * Reads the inbox, window and admin ticket flags from a JSON object into SportIcon, in that order.
 * Any absent flag is false, so an empty object gives SportIcon(false, false, false). SportMapper
 * calls it for the nested ticket-access object.
 */
package jsonmap

import app.model2.SportIcon
import com.google.gson.JsonObject

class TicketAccessMapper {
    companion object {
        const val INBOX_KEY = "TicketInbox"
        const val WINDOW_KEY = "TicketWindow"
        const val ADMIN_KEY = "TicketAdmin"
    }

    fun parse(json: JsonObject): SportIcon {
        val inbox: Boolean = if (json.has(INBOX_KEY)) json.get(INBOX_KEY).asBoolean else false
        val window: Boolean = if (json.has(WINDOW_KEY)) json.get(WINDOW_KEY).asBoolean else false
        val admin: Boolean = if (json.has(ADMIN_KEY)) json.get(ADMIN_KEY).asBoolean else false

        return SportIcon(inbox, window, admin)
    }
}
