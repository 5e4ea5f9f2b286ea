/*
 * Declares what the compliance feature offers other modules: two fragments, person-list adapters
 * and loaders, and calls that open person detail, options or profile screens. Callers reach the
 * implementation through getApi, which resolves it by API_NAME from the app module, so callers
 * never depend on the concrete class.
 */
package app.compliance3

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.fragment.app.Fragment

import app.module2.AppModuleHolder
import app.module2.FeatureModule
import app.profile.UserProfileParam
import app.sports.SportsModels.Coach
import app.sports.SportsModels.PersonBase
import app.sports.SportsModels.FenroVan
import app.sports.SportsModels.TeamMember
import app.sports.SportsModels.UserTeam
import app.swipe.SwipeActionListener

interface ComplianceFeatureApi {

    fun getFirstFragment(): Fragment

    fun getSecondFragment(): Fragment


    fun <T : PersonBase> createPersonAdapter(context: Context, type: Int): ArrayAdapter<T>

    fun <T : PersonBase> loadPersons(adapter: ArrayAdapter<T>, listView: ListView)

    /**
     * The typed loaders each fill an existing adapter for one model, while loadPersons and
     * loadPersonsWithSwipe stay generic over PersonBase.
     */
    fun loadCoaches(adapter: ArrayAdapter<Coach>)

    fun loadUserTeams(adapter: ArrayAdapter<UserTeam>)

    fun loadStudentAthletes(adapter: ArrayAdapter<FenroVan>)

    fun loadTeamMembers(adapter: ArrayAdapter<TeamMember>)

    fun <T : PersonBase> loadPersonsWithSwipe(adapter: ArrayAdapter<T>, listener: SwipeActionListener)

    fun showPersonDetail(activity: Context, person: PersonBase)

    fun showPerson(context: Context, person: PersonBase)

    fun showPersonOptions(context: Context, person: PersonBase)

    fun showUserProfile(context: Context, profileDescription: UserProfileParam)

    companion object {
        const val API_NAME = "ComplianceFeatureApi"
        const val FLAG_8 = 8
        const val FLAG_16 = 16
        // Throws NullPointerException when no app module is set, and ClassCastException when the
        // feature registered under API_NAME does not implement this interface.
        fun getApi(): ComplianceFeatureApi {
            val module = AppModuleHolder.getAppModule()!!
            return module.getFeature<FeatureModule>(API_NAME) as ComplianceFeatureApi

        }
    }
}
