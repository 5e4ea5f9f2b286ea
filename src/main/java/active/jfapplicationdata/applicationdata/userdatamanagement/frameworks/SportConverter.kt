/*
 * Converts one element of the UserSports array into a Sport. Names, ids and the recruiting values
 * are read as scalars, and the nested CompTicketAccessible object is passed to
 * CompTicketAccessibleConverter.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.frameworks

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.Sport
import com.google.gson.JsonObject

class SportConverter() {
    companion object {
        const val KeySportName = "SportName"
        const val KeySportId = "SportId"
        const val KeySportGroup = "SportGroup"
        const val KeyQueryHSInfo = "QueryHSInfo"
        const val KeyRecruitingPeriod = "RecruitingPeriod"
        /**
         * DaysLeft is read as a string, not a number, so a numeric value such as 12 arrives as
         * "12".
         */
        const val KeyDaysLeft = "DaysLeft"
        const val KeyCompTicketAccessible = "CompTicketAccessible"
    }

    /**
     * SportsInfoConverter calls this once per array element, creating a new SportConverter each
     * time. The converter holds no state between calls.
     */
    fun getEntity(json: JsonObject): Sport {
        // Unlike the scalar fields, compTicketAccessible is null when its key is absent rather
        // than filled with defaults. When the key is present its value must be a JSON object, and
        // any flags missing inside it become false.
        return Sport(
            sportName = if (json.has(KeySportName)) json.getAsJsonPrimitive(
                KeySportName).asString else "",
            sportId = if (json.has(KeySportId)) json.getAsJsonPrimitive(
                KeySportId).asInt else 0,
            sportGroup = if (json.has(KeySportGroup)) json.getAsJsonPrimitive(
                KeySportGroup).asInt else 0,
            queryHSInfo = if (json.has(KeyQueryHSInfo)) json.getAsJsonPrimitive(
                KeyQueryHSInfo).asBoolean else false,
            recruitingPeriod = if (json.has(KeyRecruitingPeriod)) json.getAsJsonPrimitive(
                KeyRecruitingPeriod).asString else "",
            daysLeft = if (json.has(KeyDaysLeft)) json.getAsJsonPrimitive(
                KeyDaysLeft).asString else "",
            compTicketAccessible = if (json.has(KeyCompTicketAccessible)) CompTicketAccessibleConverter().getEntity(
                json.getAsJsonObject(KeyCompTicketAccessible)) else null
        )
    }
}
