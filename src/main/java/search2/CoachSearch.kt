/*
 * Presents a keyword search over coaches in a ListView. The constructor wires a person adapter
 * built by ComplianceFeatureApi into the list, and search posts a paged request and appends each
 * returned page to that adapter. Clicks, swipes and the result label all read from the same
 * adapter, which is the only shared state. So clear must be called before a new query, or old rows
 * stay above the new ones. Outcomes reach the caller only through the SearchListener callbacks.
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

class CoachSearch(
    private val context: Context,
    private val networkHelper: SearchClient,
    private val listener: SearchListener,
    listView: ListView
) : SearchPresenter, SwipeActionListener {

    /**
     * Built on the application context rather than the presenter's context. It holds every row
     * returned so far, across all pages, until clear empties it.
     */
    private val adapter: ArrayAdapter<SportsModels.Coach> =
        ComplianceFeatureApi.getApi()
            .createPersonAdapter(context.applicationContext, R.layout.users_list_item)
    private val requestFactory: SearchParams = SearchParams()

    init {
        // The adapter is prepared by these three ComplianceFeatureApi calls before it is attached
        // to the list below, and this presenter is handed over as the swipe listener.
        ComplianceFeatureApi.getApi().loadCoaches(adapter)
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
            "https://mobile.rosterapp.example/Coaches/GetCoaches",
            SportsModels.CoachesResponse::class.java,
            object : ResponseCallback<SportsModels.CoachesResponse> {
                // The exception argument is never read. A null response, null data or a null coach
                // list all end in onSearchFailed, and only a non-null list reaches onPagingLoaded.
                override fun onResponse(exception: Exception?, response: SportsModels.CoachesResponse?) {
                    if (response != null) {
                        val data: SportsModels.CoachesData? = response.data
                        if (data != null) {
                            val coaches: MutableList<SportsModels.Coach>? = data.coaches
                            if (coaches != null) {
                                // ArrayAdapter.addAll appends, so page 2 lands under page 1. An
                                // empty list still counts as success.
                                adapter.addAll(coaches)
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
     * Counts rows held in the adapter, not a server total. With 0 rows the no-results text is
     * returned. With 12 rows gathered over two pages, the coach format string is filled with 12
     * through String.format in the default locale.
     */
    override fun getResultsLabel(): String {
        val label: String
        if (adapter.count == 0) {
            label = context.getString(R.string.search_no_results)
        } else {
            val resultFormat: String =
                context.getString(R.string.search_coach_result_label)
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
        // The third argument is a constant for coach searches; keywords and page pass through
        // unchanged.
        return requestFactory.buildParams(keywords, page, 6)
    }

    private fun createItemClickListener(): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { parent: AdapterView<*>,
                                                 view: View,
                                                 position: Int,
                                                 id: Long ->
            val coach: SportsModels.Coach = parent.getItemAtPosition(position) as SportsModels.Coach
            // The cast holds as long as the adapter, typed to Coach, is the list's adapter.
            val uid: Int = coach.uid
            val hs: String? = coach.hs
            // Last name first, so lastName "B" and firstName "A" give "B A".
            val fullName: String =
                String.format("%s %s", coach.lastName, coach.firstName)
            val cat: String? = coach.cat
            val ttl: String? = coach.ttl
            // The last argument is a fixed 8 here, not a value read from the row.
            val param: UserProfileParam =
                UserProfileParam(uid, hs, fullName, cat, ttl, 8)
            ComplianceFeatureApi.getApi().showUserProfile(context, param)
        }
    }
}
