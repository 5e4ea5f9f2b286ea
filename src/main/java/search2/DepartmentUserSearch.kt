/*
 * Presents a keyword search over department users in a ListView, optionally narrowed to one user
 * type. search builds a paged request, adds a UserType property when setUserType has been called,
 * posts it, and appends the returned users to the adapter. The click, swipe and label code share
 * that adapter. userType is read only when a request is built, so setUserType must come before
 * search for the filter to apply. Once set, it stays on every later request, since nothing resets
 * it. Results accumulate across pages until clear empties the adapter.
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
import app.sports.UserFilter
import app.sports.DataResponse
import app.sports.SportsModels
import jumpforward.feature.zentezo.R
import com.google.gson.JsonObject
import search.SearchClient
import search.SearchParams
import listener.SearchListener
import app.swipe.SwipeActionListener

class DepartmentUserSearch(
    private val context: Context,
    private val networkHelper: SearchClient,
    private val listener: SearchListener,
    listView: ListView
) : SearchPresenter, SwipeActionListener {

    /**
     * Built on the application context; holds every UserTeam row fetched since the last clear.
     */
    private val adapter: ArrayAdapter<SportsModels.UserTeam> =
        ComplianceFeatureApi.getApi()
            .createPersonAdapter(context.applicationContext, R.layout.users_list_item)
    private val requestFactory: SearchParams = SearchParams()
    /**
     * Null means no filter; once a value is set, no method here returns it to null.
     */
    private var userType: Int? = null

    init {
        // Three setup calls on the adapter run before it is attached to the list, with this
        // presenter passed as the swipe listener.
        ComplianceFeatureApi.getApi().loadUserTeams(adapter)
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
            "https://mobile.rosterapp.example/Departments/GetDepartments",
            DataResponse::class.java,
            object : ResponseCallback<DataResponse> {
                // Success needs a non-null response, non-null data and a non-null users list. The
                // exception is ignored, so a network error and a body missing any of these both
                // reach onSearchFailed the same way.
                override fun onResponse(exception: Exception?, response: DataResponse?) {
                    if (response != null) {
                        val data: UserFilter? = response.data
                        if (data != null) {
                            val userTeams: MutableList<SportsModels.UserTeam>? = data.users
                            if (userTeams != null) {
                                // Appends the page below earlier ones; an empty users list is
                                // still reported through onPagingLoaded.
                                adapter.addAll(userTeams)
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
     * Counts loaded rows: 0 gives the no-results text, while 25 gives the department-user format
     * string filled with 25.
     */
    override fun getResultsLabel(): String {
        val label: String
        if (adapter.count == 0) {
            label = context.getString(R.string.search_no_results)
        } else {
            val resultFormat: String =
                context.getString(R.string.search_department_user_result_label)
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

    /**
     * Takes effect on the next search call; requests already sent keep what they were built with.
     */
    fun setUserType(userType: Int) {
        this.userType = userType
    }

    private fun buildRequest(keywords: String, page: Int): JsonObject {
        val requestParams: JsonObject =
            requestFactory.buildParams(keywords, page, 8)
        // Filter by user type only when one has been selected
        val userType: Int? = this.userType
        if (userType != null) {
            requestParams.addProperty("UserType", userType!!)
        }
        return requestParams
    }

    private fun createItemClickListener(): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { parent: AdapterView<*>,
                                                 view: View,
                                                 position: Int,
                                                 id: Long ->
            val userTeam: SportsModels.UserTeam =
                parent.getItemAtPosition(position) as SportsModels.UserTeam
            val uid: Int = userTeam.uid
            val hs: String? = userTeam.hs
            // Last name first, so lastName "B" and firstName "A" produce "B A".
            val fullName: String =
                String.format("%s %s", userTeam.lastName, userTeam.firstName)
            val dpt: String? = userTeam.dpt
            val ttl: String? = userTeam.ttl
            // The last profile argument comes from the row's own nullable utid, not a constant.
            val utid: Int? = userTeam.utid
            val param: UserProfileParam =
                UserProfileParam(uid, hs, fullName, dpt, ttl, utid)
            ComplianceFeatureApi.getApi().showUserProfile(context, param)
        }
    }
}
