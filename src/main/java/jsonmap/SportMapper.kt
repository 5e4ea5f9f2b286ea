/*
 * Reads one sport's details from a JSON object into SportOption. Strings default to empty, numbers
 * to 0 and the query flag to false. When the nested ticket-access object is present,
 * TicketAccessMapper parses it; otherwise that field is null.
 */
package jsonmap

import app.model2.SportIcon
import app.model2.SportOption
import com.google.gson.JsonObject

class SportMapper {
    companion object {
        const val SPORT_NAME_KEY = "SportName"
        const val SPORT_ID_KEY = "SportId"
        const val SPORT_GROUP_KEY = "SportGroup"
        const val QUERY_HS_INFO_KEY = "QueryHSInfo"
        const val RECRUITING_PERIOD_KEY = "RecruitingPeriod"
        const val DAYS_LEFT_KEY = "DaysLeft"
        const val COMP_TICKET_ACCESSIBLE_KEY = "CompTicketAccessible"
    }

    fun parse(json: JsonObject): SportOption {
        val sportName: String = if (json.has(SPORT_NAME_KEY)) json.get(SPORT_NAME_KEY).asString else ""
        val sportId: Int = if (json.has(SPORT_ID_KEY)) json.get(SPORT_ID_KEY).asInt else 0
        val sportGroup: Int = if (json.has(SPORT_GROUP_KEY)) json.get(SPORT_GROUP_KEY).asInt else 0
        val queryHsInfo: Boolean = if (json.has(QUERY_HS_INFO_KEY)) json.get(QUERY_HS_INFO_KEY).asBoolean else false
        val recruitingPeriod: String = if (json.has(RECRUITING_PERIOD_KEY)) json.get(RECRUITING_PERIOD_KEY).asString else ""
        // Days left is kept as a string, so a numeric JSON value such as 5 becomes "5".
        val daysLeft: String = if (json.has(DAYS_LEFT_KEY)) json.get(DAYS_LEFT_KEY).asString else ""

        // The nested value is read as an object. Unlike the scalar fields, its absence gives null
        // rather than a default.
        val compTicketAccessible: SportIcon? =
            if (json.has(COMP_TICKET_ACCESSIBLE_KEY)) TicketAccessMapper().parse(json.getAsJsonObject(COMP_TICKET_ACCESSIBLE_KEY))
            else null

        return SportOption(sportName, sportId, sportGroup, queryHsInfo, recruitingPeriod, daysLeft, compTicketAccessible)
    }
}
