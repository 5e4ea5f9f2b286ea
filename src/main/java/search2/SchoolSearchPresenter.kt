/*
 * Searches schools by keyword, page by page, and lists them in a ListView; picking a school ends
 * the screen and hands the choice back to the activity that started it. search sends parameters
 * built by SearchParams through SearchClient, appends each returned page of schools to the adapter
 * and forwards the paging data to the SearchListener. Rows accumulate across pages until clear
 * empties the adapter.
 */
package search2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import coach.api.CoachFeatureApi
import app.model.prospect.SchoolModels
import jumpforward.foundation.network.data.BaseModels
import app.download.ResponseCallback
import com.google.gson.JsonObject
import listener.SearchListener
import search.SearchClient
import search.SearchParams

class SchoolSearchPresenter(
        private val context: Context,
        private val networkHelper: SearchClient,
        private val listener: SearchListener,
        listView: ListView
): SearchPresenter {
    /**
     * Assigned only with a successful response, which is also the only path that fills the
     * adapter, so getResultsLabel reads it only after it is set.
     */
    private lateinit var pagingInfo: BaseModels.Paging2
    private val adapter: ArrayAdapter<SchoolModels.School2>
    private val queryBuilder: SearchParams

    init {
        adapter = CoachFeatureApi.resolve().createDetailAdapter(
            context.applicationContext,
            jumpforward.feature.zentezo.R.layout.schools_list_item

        )
        queryBuilder = SearchParams()

        listView.adapter = adapter
        listView.onItemClickListener = createItemClickListener()
    }

    private fun createItemClickListener(): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { parent, view, position, id ->
            val school = parent.getItemAtPosition(position) as SchoolModels.School2
            // Example: name Oak Hill, code OH1 and state TX give "Oak Hill - OH1, TX".
            val info = String.format("%s - %s, %s",
                    school.name,
                    school.schoolCode,
                    school.state)

            val data = Intent()
            data.putExtra("selectedSchoolInfo", info)
            data.putExtra("selectedSchoolID", school.schoolId)
            // return the selected school to the calling activity
            val activity = context as Activity
            activity.setResult(2, data)
            activity.finish()
        }
    }

    private fun buildRequest(keywords: String, page: Int): JsonObject {
        return queryBuilder.buildParams(keywords, page, 2)
    }

    override fun search(keywords: String, page: Int) {
        val params = buildRequest(keywords, page)
        networkHelper.search(
                context,
                params,
                "https://mobile.app.example/Schools/GetSchoolsPage",
                SchoolModels.SchoolResponse::class.java,
                object : ResponseCallback<SchoolModels.SchoolResponse> {
                    override fun onResponse(error: Exception?, response: SchoolModels.SchoolResponse?) {
                        // The error is ignored; a missing response, data or school list all lead
                        // to onSearchFailed.
                        if (response?.data?.schools != null) {
                            adapter.addAll(response.data!!.schools)
                            pagingInfo = response.data!!.paging
                            listener.onPagingLoaded(pagingInfo)
                        } else {
                            listener.onSearchFailed()
                        }
                    }
                })
    }

    /**
     * With no rows the no-results text is returned; otherwise the label is formatted with the
     * number of rows shown and the server's total count.
     */
    override fun getResultsLabel(): String {
        if (adapter.count == 0) {
            return context.getString(jumpforward.feature.zentezo.R.string.search_no_results)
        }
        return String.format(
            context.getString(jumpforward.feature.zentezo.R.string.search_school_result_label),
                adapter.count, pagingInfo.totalCount)
    }

    override fun getQueryHint(): String {
        return context.getString(jumpforward.feature.zentezo.R.string.comp_tickets_request_info_search_school_hint)
    }

    override fun clear() {
        adapter.clear()
    }
}
