/*
 * Drives a paged club search and shows the results in a ListView. Each loadNextPage posts the
 * type-3 parameters and appends the returned clubs to an adapter, keeping the latest paging info
 * for the result label. Outcomes are reported through SearchStatusListener. Tapping a row opens
 * the club profile.
 */
package jumpforward.feature.zentezo.search.viewmodels

import android.content.Context
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView

import com.google.gson.JsonObject

import jumpforward.feature.coach.api.CoachFeatureApi
import jumpforward.feature.coach.api.model.ClubsModels
import jumpforward.feature.zentezo.R
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi
import jumpforward.feature.zentezo.api.data.MainClubProfileParam
import jumpforward.feature.zentezo.search.listener.SearchStatusListener
import jumpforward.feature.zentezo.search.network.MainSearchNetworkHelper
import jumpforward.feature.zentezo.search.network.SearchParametersGenerator
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.network.helper.CompletionHandler

import org.apache.commons.lang3.StringUtils

class ClubSearchViewModel(private val context: Context,
                          private val networkHelper: MainSearchNetworkHelper,
                          private val listener: SearchStatusListener,
                          listView: ListView) : SearchViewModel {
    private val adapter: ArrayAdapter<ClubsModels.ClubsModel>
    private val parametersGenerator: SearchParametersGenerator

    /**
     * Assigned only when a page succeeds; searchResult reads it only once the adapter holds items.
     */
    private lateinit var pagingInfo: BaseModels.PagingModel

    init {
        // The adapter is built on the application context, while strings and navigation use the
        // constructor's context.
        adapter = CoachFeatureApi.api.getClubsListAdapter(context.applicationContext, R.layout.clubs_list_item)
        parametersGenerator = SearchParametersGenerator()

        listView.adapter = adapter
        listView.onItemClickListener = createItemClickListener()
    }

    /**
     * Results are appended, not replaced, so callers clear the list before starting a new keyword
     * search.
     */
    override fun loadNextPage(keywords: String, page: Int) {
        val searchParam = getSearchParameters(keywords, page)
        networkHelper.loadNextPage(context, searchParam, "https://mobile.recruiting.example/Clubs/GetClubsPage",
                ClubsModels.Response::class.java, object : CompletionHandler<ClubsModels.Response> {
            override fun onHandle(ex: Exception?, response: ClubsModels.Response?) {
                // A null response or a missing clubs list reports onFailed; the exception argument
                // is not inspected.
                if (response != null) {
                    val clubs: List<ClubsModels.ClubsModel>? = response.data?.clubs

                    if (clubs != null) {
                        adapter.addAll(clubs)
                        pagingInfo = response.data!!.paging!!
                        // pagingInfo is stored before the listener runs, so the listener can read
                        // searchResult.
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
        return context.getString(R.string.search_query_club_hint)
    }

    override val searchResult: String get() {
        var resultLabel: String

        // With 20 clubs loaded of a server total of 143, the label is formatted with 20 and 143.
        if (adapter.count == 0) {
            resultLabel = context.getString(R.string.search_no_results)
        } else {
            val label = context.getString(R.string.search_club_result_label)
            resultLabel = String.format(label, adapter.count, pagingInfo.total)
        }

        return resultLabel
    }

    private fun getSearchParameters(keywords: String, page: Int): JsonObject {
        // Type 3 adds SportID and Page, but no CustomField, QueryHSInfo or UserType.
        return this.parametersGenerator.createJsonObject(keywords, page, 3)
    }

    private fun createItemClickListener(): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { parent, view, position, id ->
            val club = parent.getItemAtPosition(position) as ClubsModels.ClubsModel

            var address = ""
            // The address becomes "City, State" only when the city is non-empty and not all
            // whitespace; otherwise it stays empty.
            if (!StringUtils.isEmpty(club.clubCity) && !StringUtils.isWhitespace(club.clubCity)) {
                address = String.format("%s, %s", club.clubCity, club.clubState)
            }

            val clubProfileParam = MainClubProfileParam(club.clubId, club.clubName, club.clubTeamName,
                    address)

            // Uses the context given to the constructor, not the application context held by the
            // adapter.
            ZenteZoFeatureApi.api.startMainClubProfileActivity(context, clubProfileParam)
        }
    }
}
