/*
 * Runs a paged high-school search whose chosen school is returned to the calling Activity. Each
 * loadNextPage posts the type-2 parameters and appends the returned schools to the list adapter,
 * keeping the latest paging info for the result label. Success or failure goes to
 * SearchStatusListener. Selecting a row ends the screen with the school as its result.
 */
package jumpforward.feature.zentezo.search.viewmodels

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView

import com.google.gson.JsonObject

import jumpforward.feature.coach.api.CoachFeatureApi
import jumpforward.feature.coach.api.model.SchoolsModels
import jumpforward.feature.zentezo.R
import jumpforward.feature.zentezo.search.listener.SearchStatusListener
import jumpforward.feature.zentezo.search.network.MainSearchNetworkHelper
import jumpforward.feature.zentezo.search.network.SearchParametersGenerator
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.network.helper.CompletionHandler

class DordeTraSearchSchoolViewModel(private val context: Context,
                                       private val networkHelper: MainSearchNetworkHelper,
                                       private val listener: SearchStatusListener,
                                       listView: ListView) : SearchViewModel {
    private val adapter: ArrayAdapter<SchoolsModels.SchoolsModel>
    private val parametersGenerator: SearchParametersGenerator

    /**
     * Set only on a successful page; searchResult reads it only when the adapter is non-empty.
     */
    private lateinit var pagingInfo: BaseModels.PagingModel

    init {
        adapter = CoachFeatureApi.api.getSchoolsListAdapter(context.applicationContext, R.layout.schools_list_item)
        parametersGenerator = SearchParametersGenerator()

        listView.adapter = adapter
        listView.onItemClickListener = this.createItemClickListener()
    }

    /**
     * Appends to existing rows, so a new query needs clearList first.
     */
    override fun loadNextPage(keywords: String, page: Int) {
        val searchParam = getSearchParameters(keywords, page)
        this.networkHelper.loadNextPage(this.context, searchParam, "https://mobile.recruiting.example/Schools/GetSchoolsPage",
                SchoolsModels.Response::class.java, object : CompletionHandler<SchoolsModels.Response> {
            override fun onHandle(ex: Exception?, response: SchoolsModels.Response?) {
                // A null response or a null schools list leads to onFailed; the exception is
                // ignored.
                if (response != null) {
                    val schools: List<SchoolsModels.SchoolsModel>? = response.data?.schools

                    if (schools != null) {
                        adapter.addAll(schools)
                        pagingInfo = response.data!!.paging!!
                        // pagingInfo is stored before the listener is told, so the listener may
                        // read searchResult.
                        listener.onSuccess(pagingInfo)
                        return
                    }
                }

                listener.onFailed()
            }
        })
    }

    override fun clearList() {
        adapter.clear()
    }

    override val queryHintString: String get() {
        return context.getString(R.string.comp_tickets_request_info_search_school_hint)
    }

    override val searchResult: String get() {
        var resultLabel: String

        if (adapter.count == 0) {
            resultLabel = context.getString(R.string.search_no_results)
        } else {
            val label = context.getString(R.string.search_school_result_label)
            // For example, 15 loaded of a server total of 60 formats the label with 15 and 60.
            resultLabel = String.format(label, adapter.count, pagingInfo.total)
        }

        return resultLabel
    }

    private fun getSearchParameters(keywords: String, page: Int): JsonObject {
        // Type 2 adds SportID and Page, without CustomField, QueryHSInfo or UserType.
        return this.parametersGenerator.createJsonObject(keywords, page, 2)
    }

    private fun createItemClickListener(): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { parent, view, position, id ->
            val school = parent.getItemAtPosition(position) as SchoolsModels.SchoolsModel

            val selectedSchoolIntent = Intent()
            // Produces text like "Name - City, State" for the caller to display.
            val schoolInfo = String.format("%s - %s, %s", school.hsName, school.hsCity, school.hsState)
            selectedSchoolIntent.putExtra("selectedSchoolInfo", schoolInfo)
            // The context must be an Activity. It receives result code 2 with these extras and is
            // then finished, so a non-Activity context fails with a ClassCastException on click.
            selectedSchoolIntent.putExtra("selectedSchoolID", school.hsId)
            (this.context as Activity).setResult(2, selectedSchoolIntent)
            (this.context as Activity).finish()
        }
    }
}
