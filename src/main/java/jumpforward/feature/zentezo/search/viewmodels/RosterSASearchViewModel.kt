/*
 * Runs a paged student-athlete search and shows the matches in a ListView whose adapter comes from
 * the compliance API. The init block configures the adapter through that API, attaches it to the
 * list, and makes this object the target for row quick actions and clicks. loadNextPage sends the
 * keywords and page to the athlete endpoint and appends the returned athletes, so results grow
 * page by page until clearList runs. A row tap opens the athlete profile through a different
 * feature API from the coach and staff screens.
 */
package jumpforward.feature.zentezo.search.viewmodels

import android.content.Context
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.google.gson.JsonObject
import jumpforward.feature.compliance.api.ComplianceFeatureApi
import jumpforward.feature.compliance.api.listener.RostersListQuickActionListener
import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.zentezo.R
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi
import jumpforward.feature.zentezo.api.data.MainSAProfileParam
import jumpforward.feature.zentezo.search.listener.SearchStatusListener
import jumpforward.feature.zentezo.search.network.MainSearchNetworkHelper
import jumpforward.feature.zentezo.search.network.SearchParametersGenerator
import jumpforward.foundation.network.helper.CompletionHandler

class RosterSASearchViewModel(
    private val context: Context,
    private val networkHelper: MainSearchNetworkHelper,
    private val listener: SearchStatusListener,
    listView: ListView
): SearchViewModel, RostersListQuickActionListener {

    /**
     * Uses the studentathletes_list_item layout, unlike the users_list_item layout of the coach
     * and staff screens, and keeps rows from every page loaded so far.
     */
    private val adapter: ArrayAdapter<RosterModel.FenroVan> = ComplianceFeatureApi.api.getRostersListViewAdapter(context.applicationContext, R.layout.studentathletes_list_item)
    private val parametersGenerator: SearchParametersGenerator = SearchParametersGenerator()

    init {
        // A FenroVan-specific row delegate is set here, while the binding and quick-action calls
        // match the coach and staff view models.
        ComplianceFeatureApi.api.setFenroVanItemViewCreationDelegate(adapter)
        ComplianceFeatureApi.api.bindRostersListViewAdapter(adapter, listView)
        ComplianceFeatureApi.api.setRostersListQuickActionListener(adapter, this)

        listView.adapter = adapter
        listView.onItemClickListener = createItemClickListener()
    }


    override fun loadNextPage(keywords: String, page: Int) {
        networkHelper.loadNextPage(context,
            getSearchParameters(keywords, page),
            "https://mobile.roster-service.example/StudentAthletes/GetRosterSAs",
            RosterModel.SAResponse::class.java,
            object : CompletionHandler<RosterModel.SAResponse> {
                override fun onHandle(e: Exception?, response: RosterModel.SAResponse?) {
                    // Rows are added and onSuccess is called only when response, data and
                    // studentAthletes are all non-null; otherwise onFailed runs and the list is
                    // left as it was.
                    if (response != null && response.data != null && response.data!!.studentAthletes != null) {
                        adapter.addAll(response.data!!.studentAthletes!!)
                        listener.onSuccess(null)
                    }
                    else {
                        listener.onFailed()
                    }
                }
            })
    }

    /**
     * Needed before a new keyword search starts at its first page, because loadNextPage only
     * appends.
     */
    override fun clearList() {
        adapter.clear()
    }

    override val queryHintString: String get() {
        return context.getString(R.string.search_query_roster_athlete_hint)
    }

    override val searchResult: String get() {
        // adapter.count covers all pages loaded, so two loads of 8 and 3 athletes format the label
        // with 11.
        if (adapter.count == 0) {
            return context.getString(R.string.search_no_results)
        } else {
            return String.format(context.getString(R.string.search_student_result_label), adapter.count)
        }
    }

    override fun onCall(model: RosterModel.UserBase) {
        ComplianceFeatureApi.api.onCallToRoster(context, model)
    }

    override fun onSms(model: RosterModel.UserBase) {
        ComplianceFeatureApi.api.onSmsToRoster(context, model)
    }

    override fun onEmail(model: RosterModel.UserBase) {
        ComplianceFeatureApi.api.onEmailToRoster(context, model)
    }

    private fun getSearchParameters(keywords: String, page: Int): JsonObject {
        // Sends the fixed 5 as the third argument, where the coach and staff view models send 6
        // and 7.
        return parametersGenerator.createJsonObject(keywords, page, 5)
    }

    private fun createItemClickListener(): AdapterView.OnItemClickListener {
        // The cast needs every adapter item to be a FenroVan; the display name puts the first name
        // first, the reverse of the coach and staff screens, so Ana and Lee give "Ana Lee".
        return AdapterView.OnItemClickListener { parent, _, position, _ ->
            val fenroVan = parent.getItemAtPosition(position) as RosterModel.FenroVan
            // Carries the athlete's userId, headShot, sportId and yearType along with the profile
            // endpoint, and passes the literal false as the fifth argument.
            val userProfileParam = MainSAProfileParam(
                fenroVan.userId,
                fenroVan.headShot,
                "%s %s".format(fenroVan.firstName, fenroVan.lastName),
                fenroVan.sportId,
                false,
                "https://mobile.roster-service.example/FenroVan/GetRosterSAProfile",
                fenroVan.yearType,
                null,
                null
            )
            // The profile opens through ZenteZoFeatureApi, not the compliance API. No
            // preloaded JSON and no callback are passed, only the profile URL.
            ZenteZoFeatureApi.api.startMainSAProfileActivity(context, userProfileParam)
        }
    }
}
