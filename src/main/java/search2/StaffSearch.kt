/*
 * Presents a keyword search over staff members in a ListView. search posts a paged request,
 * unwraps the response down to its users list, and appends it to the TeamMember adapter. That
 * adapter also feeds the result label, swipe actions and item clicks. The outcome reaches the
 * caller only through SearchListener: onPagingLoaded on success and onSearchFailed otherwise. Rows
 * build up across pages until clear is called, so a new query needs clear first. A clicked row
 * opens a user profile built from that row's own fields.
 */
package search2

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import app.compliance3.ComplianceFeatureApi
import app.download.ResponseCallback
import app.profile.UserProfileParam
import app.sports.SportsModels
import jumpforward.feature.zentezo.R
import com.google.gson.JsonObject
import search.SearchClient
import search.SearchParams
import listener.SearchListener
import app.swipe.SwipeActionListener

class StaffSearch(
    private val context: Context,
    private val networkHelper: SearchClient,
    private val listener: SearchListener,
    listView: ListView
) : SearchPresenter, SwipeActionListener {

    /**
     * Built on the application context and typed to TeamMember, which the click listener's cast
     * relies on.
     */
    private val adapter: ArrayAdapter<SportsModels.TeamMember> =
        ComplianceFeatureApi.getApi()
            .createPersonAdapter(context.applicationContext, R.layout.users_list_item)
    private val requestFactory: SearchParams = SearchParams()

    init {
        // loadTeamMembers, loadPersons and loadPersonsWithSwipe prepare the adapter before it is
        // attached, with this presenter as the swipe listener.
        ComplianceFeatureApi.getApi().loadTeamMembers(adapter)
        ComplianceFeatureApi.getApi().loadPersons(adapter, listView)
        ComplianceFeatureApi.getApi().loadPersonsWithSwipe(adapter, this)
        listView.adapter = adapter
        listView.onItemClickListener = createItemClickListener()
    }

    override fun search(keywords: String, page: Int) {
        val request = buildRequest(keywords, page)
        networkHelper.search(
            context,
            request,
            "https://mobile.rosterapp.example/StaffMembers/GetStaffMembers",
            SportsModels.UserResponse::class.java,
            object : ResponseCallback<SportsModels.UserResponse> {
                // Only a non-null response holding non-null data with a non-null users list
                // succeeds. The exception argument is ignored, so every failure reports the same
                // onSearchFailed.
                override fun onResponse(exception: Exception?, response: SportsModels.UserResponse?) {
                    if (response != null) {
                        val data: SportsModels.UserList? = response.data
                        if (data != null) {
                            val users: MutableList<SportsModels.TeamMember>? = data.users
                            if (users != null) {
                                // addAll appends this page after earlier ones; an empty list is
                                // still a successful load.
                                adapter.addAll(users)
                                listener.onPagingLoaded(null)
                                return
                            }
                        }
                    }
                    listener.onSearchFailed()
                }
            }
        )
    }

    override fun onRosterDetail(item: SportsModels.PersonBase) {
        ComplianceFeatureApi.getApi().showPerson(context, item)
    }

    /**
     * The label reflects the rows held, not a server total. 0 gives the no-results text, and 7
     * gives the staff format string filled with 7.
     */
    override fun getResultsLabel(): String {
        val label: String
        if (adapter.count == 0) {
            label = context.getString(R.string.search_no_results)
        } else {
            val resultFormat: String =
                context.getString(R.string.search_staff_result_label)
            label = String.format(resultFormat, adapter.count)
        }
        return label
    }

    override fun getQueryHint(): String {
        return context.getString(R.string.search_query_roster_coach_hint)
    }

    override fun clear() {
        adapter.clear()
    }

    override fun onRosterSelected(item: SportsModels.PersonBase) {
        ComplianceFeatureApi.getApi().showPersonDetail(context, item)
    }

    override fun onRosterAction(item: SportsModels.PersonBase) {
        ComplianceFeatureApi.getApi().showPersonOptions(context, item)
    }

    private fun buildRequest(keywords: String, page: Int): JsonObject {
        // Constant third argument for staff searches; keywords and page pass straight through.
        return requestFactory.buildParams(keywords, page, 7)
    }

    private fun createItemClickListener(): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { parent: AdapterView<*>,
                                                 view: View,
                                                 position: Int,
                                                 id: Long ->
            val teamMember: SportsModels.TeamMember = parent.getItemAtPosition(position) as SportsModels.TeamMember
            val uid: Int = teamMember.uid
            val hs: String? = teamMember.hs
            // Last name first, so lastName "B" and firstName "A" give "B A".
            val fullName: String =
                String.format("%s %s", teamMember.lastName, teamMember.firstName)
            val dpt: String? = teamMember.dpt
            val ttl: String? = teamMember.ttl
            // The profile's last argument is the row's nullable utid, passed on unchanged.
            val utid: Int? = teamMember.utid
            val param: UserProfileParam =
                UserProfileParam(uid, hs, fullName, dpt, ttl, utid)
            ComplianceFeatureApi.getApi().showUserProfile(context, param)
        }
    }
}
