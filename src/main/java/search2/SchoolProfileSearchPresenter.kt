/*
 * Runs paged school searches into a ListView and opens a school profile when a row is tapped.
 * search sends the keywords and page through SearchClient. A response with a school list appends
 * those schools, stores the response's paging block and forwards it to the SearchListener;
 * anything else is reported as a failed search. getResultsLabel combines the loaded row count with
 * the stored paging total, so rows must only ever arrive through that success path. clear()
 * empties the adapter but keeps the last paging block.
 */
package search2

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import app.download.ResponseCallback
import app.model.prospect.SchoolModels
import app.params.MainSchoolProfileParam
import coach.api.CoachFeatureApi
import featureapi.ZenteZoFeatureApi
import jumpforward.feature.zentezo.R
import jumpforward.foundation.network.data.BaseModels
import listener.SearchListener
import org.apache.commons.lang3.StringUtils
import com.google.gson.JsonObject
import search.SearchClient
import search.SearchParams

class SchoolProfileSearchPresenter constructor(
        private val context: Context,
        private val networkHelper: SearchClient,
        private val listener: SearchListener,
        listView: ListView
) : SearchPresenter {

    private val adapter: ArrayAdapter<SchoolModels.School2> =
            CoachFeatureApi.resolve().createDetailAdapter(
                    context.applicationContext,
                    R.layout.schools_list_item)

    private val requestBuilder: SearchParams
    /**
     * Set only in the success branch of search and read only when the adapter has rows, which both
     * come from the same response.
     */
    private lateinit var pagingInfo: BaseModels.Paging2

    init {
        requestBuilder = SearchParams()
        listView.adapter = adapter
        listView.onItemClickListener = createItemClickListener()
    }

    private fun createItemClickListener() =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    // The qualified this is needed inside the anonymous listener, where a plain
                    // onItemClick call would resolve to this method and recurse.
                    this@SchoolProfileSearchPresenter.onItemClick(parent, view, position, id)
                }
            }

    private fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val model = parent.getItemAtPosition(position) as SchoolModels.School2
        val highSchoolState: String
        // A null, empty or blank code gives an empty string; code "X1" with state "Ohio" gives
        // "X1, Ohio".
        if (StringUtils.isEmpty(model.schoolCode) || StringUtils.isWhitespace(model.schoolCode)) {
            highSchoolState = ""
        } else {
            highSchoolState = String.format("%s, %s", model.schoolCode, model.state)
        }
        val param = MainSchoolProfileParam(
                model.schoolId, model.name, model.schoolCode,
                model.city, "", highSchoolState
        )
        ZenteZoFeatureApi.api.launchAction(context, param)
    }

    private fun buildRequest(keywords: String, page: Int): JsonObject {
        return requestBuilder.buildParams(keywords, page, 2)
    }

    override fun search(keywords: String, page: Int) {
        val request = buildRequest(keywords, page)
        networkHelper.search(context,
                request, "https://mobile.recruiting.example/Schools/GetSchoolsPage",
                SchoolModels.SchoolResponse::class.java, object : ResponseCallback<SchoolModels.SchoolResponse> {
            override fun onResponse(e: Exception?, response: SchoolModels.SchoolResponse?) {
                // Any missing level, including a failed call, is reported as a failure; an empty
                // school list still counts as success.
                if (response != null && response.data != null
                        && response.data!!.schools != null) {
                    adapter.addAll(response.data!!.schools!!)
                    // Each page overwrites the stored paging, so the label's total follows the
                    // latest response.
                    pagingInfo = response.data!!.paging
                    listener.onPagingLoaded(pagingInfo)
                } else {
                    listener.onSearchFailed()
                }
            }
        }
        )
    }

    override fun getResultsLabel(): String {
        // With 20 rows loaded and a paging totalCount of 134, the label is formatted with 20 and
        // then 134.
        return if (adapter.count == 0)
            context.getString(R.string.search_no_results)
        else
            String.format(
                    context.getString(R.string.search_school_result_label),
                    adapter.count, pagingInfo.totalCount
            )
    }

    override fun getQueryHint(): String {
        return context.getString(R.string.search_query_school_hint)
    }

    override fun clear() {
        adapter.clear()
    }
}
