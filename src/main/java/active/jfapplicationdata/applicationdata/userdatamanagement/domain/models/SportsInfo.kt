/*
 * Holds the user's list of sports and the id of the selected sport, and answers SportsInfoProvider
 * queries by looking sports up by id. The selection is stored as an id, not an index, so the name
 * and index are worked out from it on each call. Calling validateSelectedSport after loading keeps
 * the id pointing at a listed sport whenever the list has one.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.models

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.SportsInfoProvider

import com.google.gson.annotations.SerializedName

data class SportsInfo(
    @field:SerializedName("UserSports")
    val userSports: List<Sport>,

    @field:SerializedName("SelectedStartupSport")
    var selectedSportId: Int
) : SportsInfoProvider {

    /**
     * Example: with sports of ids 3 and 7, a selected id of 9 becomes 3, and a selected id of 7
     * stays 7.
     */
    fun validateSelectedSport() {
        val foundIndex = userSports.indexOfFirst { it.sportId ==  selectedSportId}

        // Falls back to the first sport when the selected one is not in the list
        selectedSportId = if (foundIndex == -1) {
            // Keeps the current id when userSports is empty.
            userSports.firstOrNull()?.sportId ?: selectedSportId
        } else {
            userSports[foundIndex].sportId
        }

    }

    /**
     * Returns an empty string when no sport has the selected id.
     */
    private fun getNameOfSelectedSport(): String {
        var name = ""
        userSports.firstOrNull { it.sportId == getSportId() }?.let { sport ->
            name = sport.sportName
        }
        return name
    }

    /**
     * Returns null when nothing matches; getSportIndex turns that into 0, the same index the first
     * sport has.
     */
    private fun getIndexOfSelectedSport(): Int? {
        return userSports.firstOrNull { it.sportId == getSportId() }?.let { sport ->
            userSports.indexOf(sport)
        }
    }

    /**
     * Gives the sport's flag as the text "true" or "false", or an empty string when the id is not
     * listed.
     */
    override fun getQueryHSInfo(sportId: Int): String =
        userSports.firstOrNull { it.sportId == sportId }?.let { sport ->
            if (sport.queryHSInfo) "true" else "false"
        } ?: ""

    override fun getSportId(): Int = selectedSportId

    /**
     * Does no check against the list; call validateSelectedSport to bring an unlisted id back to a
     * listed one.
     */
    override fun setSportId(sportId: Int) { selectedSportId = sportId }

    override fun getSportName(): String = getNameOfSelectedSport()

    override fun getSportIndex(): Int = getIndexOfSelectedSport() ?: 0

    override fun getSports(): List<Sport> = userSports

    override fun getCompTicketAccessible(sportId: Int): CompTicketAccessible? {
        userSports.firstOrNull { it.sportId == sportId }?.let { sport ->
            return sport.compTicketAccessible
        }
        return null
    }
}
