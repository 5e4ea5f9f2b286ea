/*
 * Implements the compliance feature contract under the module id "ComplianceFeatureApi". It hands
 * out the roster and departments fragments, opens the profile screen and sends person actions to
 * ContactActions. Every adapter method casts the given ArrayAdapter to RosterAdapter, so callers
 * should get adapters from createPersonAdapter first. They then set them up with a row renderer, a
 * swipe listener or a list view. Any other adapter type makes the cast throw ClassCastException.
 */
package app.compliance2

import android.content.Context
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.compliance3.ComplianceFeatureApi
import app.module2.FeatureModule
import app.profile.UserProfileParam
import app.roster.RosterFragment
import app.roster.contact.ContactActions
import app.roster.contact.RosterAdapter
import app.roster.contact.RosterRowRenderer
import app.roster.contact.FenroVanAdapter
import departments.UserItemBinder
import app.sports.SportsModels.Coach
import app.sports.SportsModels.PersonBase
import app.sports.SportsModels.FenroVan
import app.sports.SportsModels.TeamMember
import app.sports.SportsModels.UserTeam
import departments.DepartmentsFragment
import app.roster.contact.UserAdapter
import jumpforward.feature.compliance.roster.views.UserProfileActivity
import app.swipe.SwipeActionListener

class ComplianceFeatureApiImpl : FeatureModule(
    moduleId = "ComplianceFeatureApi"
), ComplianceFeatureApi {
    override fun getFirstFragment(): Fragment =
        RosterFragment()

    override fun getSecondFragment(): Fragment =
        DepartmentsFragment()

    /**
     * Each profile field travels as an Intent extra under the fixed key shown, so renaming a key
     * changes what the started profile activity receives.
     */
    override fun showUserProfile(context: Context, param: UserProfileParam) {
        Intent(context, UserProfileActivity::class.java).apply {
            putExtra("UserId", param.userId)
            putExtra("UserHeadshot", param.userHeadShot)
            putExtra("UserName", param.userName)
            putExtra("Category", param.category)
            putExtra("Description", param.description)
            putExtra("UserType", param.userType)
            context.startActivity(this)
        }
    }

    /**
     * Each person action builds a fresh ContactActions for the context: detail texts the person,
     * show calls and options emails.
     */
    override fun showPersonDetail(context: Context, user: PersonBase) {
        ContactActions(context).textAthlete(user)
    }

    override fun showPerson(context: Context, user: PersonBase) {
        ContactActions(context).callAthlete(user)
    }

    override fun showPersonOptions(context: Context, user: PersonBase) {
        ContactActions(context).emailAthlete(user)
    }

    /**
     * Unchecked cast: the listener is stored on the RosterAdapter, so this only works for adapters
     * made by createPersonAdapter.
     */
    override fun <T : PersonBase> loadPersonsWithSwipe(
        adapter: ArrayAdapter<T>,
        listener: SwipeActionListener
    ) {
        (adapter as RosterAdapter<T>).setSwipeActionListener(listener)
    }

    override fun <T : PersonBase> loadPersons(adapter: ArrayAdapter<T>, listView: ListView) {
        (adapter as RosterAdapter<T>).attachToListView(listView)
    }

    /**
     * Each person type gets its own row renderer: Coach uses RosterRowRenderer, FenroVan
     * uses FenroVanAdapter, TeamMember uses UserAdapter and UserTeam uses UserItemBinder.
     */
    override fun loadCoaches(adapter: ArrayAdapter<Coach>) {
        (adapter as RosterAdapter<Coach>).setViewFactory(RosterRowRenderer())
    }

    override fun loadStudentAthletes(adapter: ArrayAdapter<FenroVan>) {
        (adapter as RosterAdapter<FenroVan>).setViewFactory(FenroVanAdapter())
    }

    override fun loadTeamMembers(adapter: ArrayAdapter<TeamMember>) {
        (adapter as RosterAdapter<TeamMember>).setViewFactory(UserAdapter())
    }

    override fun loadUserTeams(adapter: ArrayAdapter<UserTeam>) {
        (adapter as RosterAdapter<UserTeam>).setViewFactory(UserItemBinder())
    }

    /**
     * Builds the RosterAdapter that every load method above casts back to, bound to the given row
     * layout resource.
     */
    override fun <T : PersonBase> createPersonAdapter(context: Context, layoutRes: Int): ArrayAdapter<T> =
        RosterAdapter<T>(context, layoutRes)
}
