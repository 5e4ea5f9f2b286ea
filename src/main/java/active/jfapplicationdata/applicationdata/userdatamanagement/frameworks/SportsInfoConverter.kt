/*
 * Builds SportsInfo from the login Data object. The UserSports array becomes a list of Sport via
 * SportConverter, and SelectedStartupSport becomes selectedSportId.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.frameworks

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.SportsInfo
import com.google.gson.JsonObject

class SportsInfoConverter() {

    companion object {
        const val KeyUserSports = "UserSports"
        const val KeySelectedStartupSport = "SelectedStartupSport"
    }

    /**
     * Missing UserSports gives an empty list, and missing SelectedStartupSport gives 0. The
     * selected id is not matched against the listed sports here.
     */
    fun getEntity(json: JsonObject): SportsInfo {
        return SportsInfo(
            userSports = if (json.has(KeyUserSports)) json.getAsJsonArray(KeyUserSports).map { SportConverter().getEntity(it.asJsonObject) } else listOf(),
            selectedSportId = if (json.has(KeySelectedStartupSport)) json.getAsJsonPrimitive(KeySelectedStartupSport).asInt else 0
        )
    }
}
