/*
 * Searches clubs by keyword, one page per call, and shows the results in a ListView through an
 * adapter it owns. Each search builds request parameters with SearchParams and sends them through
 * SearchClient. A response that carries a club list appends those clubs and passes the paging data
 * to the SearchListener. Results from later pages pile up in the adapter until clear is called.
 * Tapping a club opens its settings screen through ZenteZoFeatureApi.
 */
package search2

import android.content.Context
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import app.params.MainClubProfileParam
import coach.api.CoachFeatureApi
import featureapi.ZenteZoFeatureApi
import app.model.prospect.ClubModels
import jumpforward.foundation.network.data.BaseModels
import app.download.ResponseCallback
import org.apache.commons.lang3.StringUtils
import com.google.gson.JsonObject
import listener.SearchListener
import search.SearchClient
import search.SearchParams

class ClubSearchPresenter(
        private val context: Context,
        private val networkHelper: SearchClient,
        private val listener: SearchListener,
        listView: ListView
): SearchPresenter {
    /**
     * Set only by a response that has clubs; getResultsLabel reads it only when the adapter is
     * non-empty, and only such a response fills the adapter.
     */
    private lateinit var pagingInfo: BaseModels.Paging2
    private val adapter: ArrayAdapter<ClubModels.Club>
    private val queryBuilder: SearchParams

    init {
        adapter = CoachFeatureApi.resolve().createCoachAdapter(
            context.applicationContext,
            jumpforward.feature.zentezo.R.layout.clubs_list_item

        )
        queryBuilder = SearchParams()

        listView.adapter = adapter
        listView.onItemClickListener = createItemClickListener()
    }

    private fun createItemClickListener(): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { parent, view, position, id ->
            val club = parent.getItemAtPosition(position) as ClubModels.Club

            var location = ""
            // Location becomes "code, state" only when clubCode is non-null, non-empty and not
            // just whitespace; a null, empty or blank code leaves it as an empty string.
            if (!StringUtils.isEmpty(club.clubCode) && !StringUtils.isWhitespace(club.clubCode)) {
                location = String.format("%s, %s", club.clubCode, club.clubState)
            }

            ZenteZoFeatureApi.api.launchSettings(
                context, MainClubProfileParam(
                    clubId = club.clubId,
                    clubName = club.clubName,
                    leagueName = club.clubTeamName,
                    clubLocation = location
                )
            )
        }
    }

    private fun buildRequest(keywords: String, page: Int): JsonObject {
        // The keywords and page are passed through to SearchParams unchanged.
        return queryBuilder.buildParams(keywords, page, 3)
    }

    override fun search(keywords: String, page: Int) {
        val params = buildRequest(keywords, page)
        networkHelper.search(
                context,
                params,
                "https://mobile.app.example/Clubs/GetClubsPage",
                ClubModels.ClubResponse::class.java,
                object : ResponseCallback<ClubModels.ClubResponse> {
                    override fun onResponse(error: Exception?, response: ClubModels.ClubResponse?) {
                        // The error argument is not read; a missing response, data or club list
                        // all count as a failure.
                        if (response?.data?.clubs != null) {
                            adapter.addAll(response.data!!.clubs)
                            pagingInfo = response.data!!.paging
                            listener.onPagingLoaded(pagingInfo)
                        } else {
                            listener.onSearchFailed()
                        }
                    }
                })
    }

    override fun getResultsLabel(): String {
        if (adapter.count == 0) {
            return context.getString(jumpforward.feature.zentezo.R.string.search_no_results)
        }
        // Example: with 20 clubs shown out of a total of 57, the label is formatted with 20 and
        // 57.
        return String.format(
            context.getString(jumpforward.feature.zentezo.R.string.search_club_result_label),
                adapter.count, pagingInfo.totalCount)
    }

    override fun getQueryHint(): String {
        return context.getString(jumpforward.feature.zentezo.R.string.search_query_club_hint)
    }

    override fun clear() {
        adapter.clear()
    }
}
