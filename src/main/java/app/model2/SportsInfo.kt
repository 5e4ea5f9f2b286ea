package app.model2

import app.sports.model.SportData
import rk.c_2

data class SportsInfo(

    @c_2("UserSports")
    private val userSports: List<SportOption>,

    @c_2("SelectedStartupSport")
    private var selectedSportId: Int

    ) : SportData {

    private fun findSelectedIndex(): Int? =
        userSports.firstOrNull { it.sportId == selectedSportId }?.let {
            userSports.indexOf(it)
        }

    private fun getSelectedSportName2(): String =
        userSports.firstOrNull { it.sportId == selectedSportId }?.sportName ?: ""


    override fun setPeriod(period: Int) {
        selectedSportId = period
    }

    override fun getPeriodInfo(period: Int) =
        userSports.firstOrNull { it.sportId == period }?.icon

    override fun getPlayers() =
        userSports

    override fun getLabel(period: Int) =
        userSports.firstOrNull { it.sportId == period }?.let { if (it.isEnabled) "true" else "false"} ?: ""

    override fun getPeriodCount() =
        findSelectedIndex() ?: 0

    override fun getStatus() =
        getSelectedSportName2()

    val sports: List<SportOption> get() = userSports

    override fun getSportId(): Int {
        return selectedSportId
    }

    var selectedSportId_val: Int
        get() = selectedSportId
        set(value) {
            selectedSportId = value
        }
    
    fun getSportList(): List<SportOption> = userSports
    
    fun resetSelectedSport() {
        // Keeps the current selection if it is in the list, otherwise falls back to the first sport
        val selectedIndex = userSports.indexOfFirst { it.sportId == selectedSportId }
        // Falls back to index 0 when the selection is not in the list; with an empty list the
        // current id is kept.
        val index = if (selectedIndex != -1) selectedIndex else 0
        selectedSportId = userSports.getOrNull(index)?.sportId ?: selectedSportId
    }
    
    fun getStartupSportId(): Int {
        return selectedSportId
    }
}
