/*
 * Runs paged student-athlete searches and shows the results in a ListView. Construction creates
 * the adapter through CoachFeatureApi, binds it to the list, and registers this presenter both as
 * the adapter's phone-edit listener and as the row click handler. search sends the keywords and
 * page through SearchClient. A usable response appends its students to the adapter and notifies
 * the SearchListener; any other response is reported as a failure. Rows from successive pages pile
 * up until clear() empties the adapter, and getResultsLabel reads the adapter's current count.
 */
package search2

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import app.download.ResponseCallback
import app.model.prospect.FenroVanModels
import app.params.MainSAProfileParam
import app.profile.listener.PhoneEditListener
import coach.api.CoachFeatureApi
import featureapi.ZenteZoFeatureApi
import jumpforward.feature.zentezo.R
import listener.SearchListener
import com.google.gson.JsonObject
import search.SearchClient
import search.SearchParams

class AthleteSearchPresenter constructor(
        private val context: Context, private val networkHelper: SearchClient,
        private val listener: SearchListener, listView: ListView
) : SearchPresenter, PhoneEditListener {

    /**
     * Built on the application context and held for the presenter's lifetime, this adapter is the
     * only result store, shared by search, getResultsLabel and clear.
     */
    private val adapter: ArrayAdapter<FenroVanModels.FenroVan> =
            CoachFeatureApi.resolve().createProspectAdapter(
                    context.applicationContext,
                    R.layout.studentathletes_list_item)
    private val requestBuilder: SearchParams

    init {
        requestBuilder = SearchParams()
        // Both bindings run before the adapter is set on the ListView, and passing this lets the
        // adapter's rows drive the PhoneEditListener callbacks below.
        CoachFeatureApi.resolve().bindAdapterToList(adapter, listView)
        CoachFeatureApi.resolve().bindItemAdapter(adapter, this)
        listView.adapter = adapter
        listView.onItemClickListener = createItemClickListener()
    }

    private fun createItemClickListener() =
            AdapterView.OnItemClickListener { parent, view, position, _ ->
                onItemClick(parent, view, position)
            }

    private fun onItemClick(parent: AdapterView<*>, view: View, position: Int) {
        // The cast holds because the only adapter attached to this list is typed to FenroVan
        // items.
        val model = parent.getItemAtPosition(position) as FenroVanModels.FenroVan
        // For firstName "Ana" and lastName "Ruiz" this gives "Ana Ruiz"; a null part is formatted
        // as the text "null".
        val name = String.format("%s %s", model.firstName, model.lastName)
        val profileParam = MainSAProfileParam(
                model.userId, model.highSchool,
                name, null, null, null,
                model.playerLevel, model.jerseyNumber,
                model.position)

        ZenteZoFeatureApi.api.openFeature(context, profileParam)
    }

    override fun onPhoneAdded(model: FenroVanModels.FenroVan) {
        CoachFeatureApi.resolve().showToast(context, model)
    }

    override fun onPhoneRemoved(model: FenroVanModels.FenroVan) {
        CoachFeatureApi.resolve().showAction(context, model)
    }

    override fun onPhoneDefaultChanged(model: FenroVanModels.FenroVan) {
        CoachFeatureApi.resolve().handleItemClick(context, model)
    }

    private fun buildRequest(keywords: String, page: Int): JsonObject {
        return requestBuilder.buildParams(keywords, page, 4)
    }

    override fun search(keywords: String, page: Int) {
        val request = buildRequest(keywords, page)
        networkHelper.search(context,
                request, "https://mobile.recruiting.example/StudentAthletes/GetStudentAthletes",
                FenroVanModels.FenroVanResponse::class.java,
                object : ResponseCallback<FenroVanModels.FenroVanResponse> {
                    override fun onResponse(e: Exception?, response: FenroVanModels.FenroVanResponse?) {
                        // A null response, null data or null student list, including a call that
                        // ended with an exception, goes to onSearchFailed; an empty list counts as
                        // success and adds no rows.
                        if (response != null && response.data != null
                                && response.data!!.students != null) {
                            adapter.addAll(response.data!!.students!!)
                            // No paging block is passed here, unlike the school presenter, because
                            // this response's paging is not read.
                            listener.onPagingLoaded(null)
                        } else {
                            listener.onSearchFailed()
                        }
                    }
                }
        )
    }

    override fun getResultsLabel(): String {
        // With 0 rows the no-results text is shown; with 25 rows loaded over several pages the
        // label is formatted with 25, which is a loaded count and not a server total.
        return if (adapter.count == 0)
            context.getString(R.string.search_no_results)
        else
            String.format(
                    context.getString(R.string.search_student_result_label),
                    adapter.count
            )
    }

    override fun getQueryHint(): String {
        return context.getString(R.string.search_query_student_athlete_hint)
    }

    override fun clear() {
        adapter.clear()
    }
}
