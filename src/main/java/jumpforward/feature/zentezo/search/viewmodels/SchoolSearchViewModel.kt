/*
 * Backs a school search list. Result pages are fetched through MainSearchNetworkHelper and
 * appended to a coach-feature schools adapter shown in the given ListView. Each success passes
 * that page's paging info to the SearchStatusListener. The latest paging info is kept so the
 * result label can show both the loaded count and the total. Tapping a row opens the school
 * profile with a MainSchoolProfileParam built from that row.
 */
package jumpforward.feature.zentezo.search.viewmodels

import android.content.Context
import android.widget.AdapterView
import android.widget.ListView

import com.google.gson.JsonObject

import jumpforward.feature.coach.api.CoachFeatureApi
import jumpforward.feature.coach.api.model.SchoolsModels
import jumpforward.feature.zentezo.R
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi
import jumpforward.feature.zentezo.api.data.MainSchoolProfileParam
import jumpforward.feature.zentezo.search.listener.SearchStatusListener
import jumpforward.feature.zentezo.search.network.MainSearchNetworkHelper
import jumpforward.feature.zentezo.search.network.SearchParametersGenerator
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.network.helper.CompletionHandler

import org.apache.commons.lang3.StringUtils

class SchoolSearchViewModel(
    private val context: Context,
    private val networkHelper: MainSearchNetworkHelper,
    private val listener: SearchStatusListener,
    listView: ListView
) : SearchViewModel {
    private val adapter = CoachFeatureApi.api.getSchoolsListAdapter(context.applicationContext, R.layout.schools_list_item)

    private val parametersGenerator = SearchParametersGenerator()

    /**
     * Assigned only in the success branch, right after items are added. searchResult reads it only
     * when the adapter is non-empty, so by then it has been assigned. clearList leaves the last
     * value in place.
     */
    private lateinit var pagingInfo: BaseModels.PagingModel

    init {
        listView.adapter = adapter
        listView.onItemClickListener = createItemClickListener()
    }

    /**
     * A null response, data or school list counts as failure, and the exception is not passed on.
     */
    override fun loadNextPage(keywords: String, page: Int) {
        val parameters = getSearchParameters(keywords, page)
        networkHelper.loadNextPage(context, parameters, "https://mobile.example/Schools/GetSchoolsPage", SchoolsModels.Response::class.java,
            object : CompletionHandler<SchoolsModels.Response> {
                override fun onHandle(e: Exception?, response: SchoolsModels.Response?) {
                    if (response?.data?.schools != null) {
                        adapter.addAll(response.data.schools)
                        pagingInfo = response.data.paging
                        listener.onSuccess(pagingInfo)
                    } else {
                        listener.onFailed()
                    }
                }
            })
    }

    override fun clearList() {
        adapter.clear()
    }

    override val searchResult: String
        get() {
            return if (adapter.count == 0) {
                context.getString(R.string.search_no_results)
            } else {
                // For example, 20 schools loaded out of a total of 137 fills the format with 20
                // and 137.
                String.format(context.getString(R.string.search_school_result_label), adapter.count,
                    pagingInfo.total)
            }
        }

    override val queryHintString: String
        get() {
            return context.getString(R.string.search_query_school_hint)
        }

    private fun getSearchParameters(keywords: String, page: Int): JsonObject {
        // Passes 2 as the third argument, where the athlete search passes 4.
        return parametersGenerator.createJsonObject(keywords, page, 2)
    }

    private fun createItemClickListener(): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { parent, v, position, id ->
            val item = parent.getItemAtPosition(position) as SchoolsModels.SchoolsModel
            // City and state are shown only when the city has a non-whitespace character.
            // Otherwise an empty string is passed and the state is dropped even if it is set. For
            // example, "Austin" and "TX" give "Austin, TX".
            var cityState = ""
            if (StringUtils.isNotEmpty(item.hsCity) && !StringUtils.isWhitespace(item.hsCity)) {
                cityState = String.format("%s, %s", item.hsCity, item.hsState)
            }

            var param = MainSchoolProfileParam(
                item.hsId, item.hsName,
                item.hsAddress, item.hsCounty, "", cityState)

            ZenteZoFeatureApi.api.startMainSchoolProfileActivity(context, param!!)
        }
    }
}
