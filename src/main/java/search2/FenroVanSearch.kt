/*
 * Presents a keyword search over student athletes in a ListView, using the student-athlete row
 * layout and FenroVan items. search posts a paged request and appends each returned page to the
 * shared adapter, which also drives the result label and the item click. Clicks take a different
 * route from the other person searches here. They open a profile through ZenteZoFeatureApi with a
 * MainSAProfileParam instead of ComplianceFeatureApi.showUserProfile. As with the others, clear
 * must come before a new query or earlier results remain.
 */
package search2

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import app.compliance3.ComplianceFeatureApi
import app.download.ResponseCallback
import app.params.MainSAProfileParam
import featureapi.ZenteZoFeatureApi
import app.sports.SportsModels
import jumpforward.feature.zentezo.R
import com.google.gson.JsonObject
import search.SearchClient
import search.SearchParams
import listener.SearchListener
import app.swipe.SwipeActionListener

class FenroVanSearch(
    private val context: Context,
    private val networkHelper: SearchClient,
    private val listener: SearchListener,
    listView: ListView
) : SearchPresenter, SwipeActionListener {

    /**
     * Uses the student-athlete list item layout rather than the users layout. Rows accumulate
     * across pages until clear.
     */
    private val adapter: ArrayAdapter<SportsModels.FenroVan> =
        ComplianceFeatureApi.getApi()
            .createPersonAdapter(context.applicationContext, R.layout.studentathletes_list_item)
    private val requestFactory: SearchParams = SearchParams()

    init {
        // loadStudentAthletes sets up the adapter in place of a coach or staff loader. The adapter
        // is attached to the list only after all three setup calls.
        ComplianceFeatureApi.getApi().loadStudentAthletes(adapter)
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
            "https://mobile.rosterapp.example/StudentAthletes/GetRosterSAs",
            SportsModels.StudentAthletesResponse::class.java,
            object : ResponseCallback<SportsModels.StudentAthletesResponse> {
                // The exception is never inspected. Any null along response, data or
                // studentAthletes falls through to onSearchFailed, and only a present list counts
                // as loaded.
                override fun onResponse(exception: Exception?, response: SportsModels.StudentAthletesResponse?) {
                    if (response != null) {
                        val data: SportsModels.StudentAthletesData? = response.data
                        if (data != null) {
                            val studentAthletes: MutableList<SportsModels.FenroVan>? = data.studentAthletes
                            if (studentAthletes != null) {
                                // Appends rather than replaces, so paging grows the list; an empty
                                // page still triggers onPagingLoaded.
                                adapter.addAll(studentAthletes)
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
     * 0 rows gives the no-results text. Otherwise the student format string is filled with the row
     * count, so 40 loaded rows yield that format with 40.
     */
    override fun getResultsLabel(): String {
        val label: String
        if (adapter.count == 0) {
            label = context.getString(R.string.search_no_results)
        } else {
            val resultFormat: String =
                context.getString(R.string.search_student_result_label)
            label = String.format(resultFormat, adapter.count)
        }
        return label
    }

    override fun getQueryHint(): String {
        // Unlike the coach, department and staff searches, this returns the athlete query hint.
        return context.getString(R.string.search_query_roster_athlete_hint)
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
        // Constant third argument for athlete searches; keywords and page pass through as given.
        return requestFactory.buildParams(keywords, page, 5)
    }

    /**
     * The cast relies on the adapter holding only FenroVan items. Any other item at the
     * clicked position throws ClassCastException.
     */
    private fun createItemClickListener(): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { parent: AdapterView<*>,
                                                 view: View,
                                                 position: Int,
                                                 id: Long ->
            val fenroVan: SportsModels.FenroVan =
                parent.getItemAtPosition(position) as SportsModels.FenroVan
            val uid: Int = fenroVan.uid
            val hs: String? = fenroVan.hs
            // First name first here, so firstName "A" and lastName "B" give "A B", the reverse
            // order of the other person searches.
            val fullName: String =
                String.format("%s %s", fenroVan.firstName, fenroVan.lastName)
            // spid and sayt are nullable and passed on exactly as read from the row.
            val spid: Int? = fenroVan.spid
            // Always false, so a profile opened from search results is marked not editable.
            val editable: Boolean = false
            val sayt: String? = fenroVan.sayt
            // This goes through ZenteZoFeatureApi with MainSAProfileParam, which carries its own
            // profile endpoint, and the last two arguments are always null.
            val param: MainSAProfileParam = MainSAProfileParam(
                uid,
                hs,
                fullName,
                spid,
                editable,
                "https://mobile.rosterapp.example/FenroVan/GetRosterSAProfile",
                sayt,
                null,
                null
            )
            ZenteZoFeatureApi.api.openFeature(context, param)
        }
    }
}
