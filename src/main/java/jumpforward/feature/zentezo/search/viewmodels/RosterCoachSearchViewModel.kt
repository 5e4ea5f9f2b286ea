/*
 * Runs a paged coach search and shows the results in a ListView through an adapter from the
 * compliance API. The constructor wires that adapter into the list and registers this object for
 * row quick actions and item clicks. Each loadNextPage call sends keyword and page parameters to
 * the coach endpoint and appends the coaches it gets back, so pages pile up until clearList
 * empties the adapter. searchResult and the row callbacks all read that same adapter.
 */
package jumpforward.feature.zentezo.search.viewmodels

import android.content.Context
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.google.gson.JsonObject
import jumpforward.feature.compliance.api.ComplianceFeatureApi
import jumpforward.feature.compliance.api.data.UserProfileParam
import jumpforward.feature.compliance.api.listener.RostersListQuickActionListener
import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.zentezo.R
import jumpforward.feature.zentezo.search.listener.SearchStatusListener
import jumpforward.feature.zentezo.search.network.MainSearchNetworkHelper
import jumpforward.feature.zentezo.search.network.SearchParametersGenerator
import jumpforward.foundation.network.helper.CompletionHandler

class RosterCoachSearchViewModel(
    private val context: Context,
    private val networkHelper: MainSearchNetworkHelper,
    private val listener: SearchStatusListener,
    listView: ListView
): SearchViewModel, RostersListQuickActionListener {

    private val adapter: ArrayAdapter<RosterModel.Coach> = ComplianceFeatureApi.api.getRostersListViewAdapter(context.applicationContext, R.layout.users_list_item)
    private val parametersGenerator: SearchParametersGenerator = SearchParametersGenerator()

    init {
        // The compliance API sets up row views, list binding and the quick-action target before
        // the list view gets the adapter; passing this routes row actions to onCall, onSms and
        // onEmail.
        ComplianceFeatureApi.api.setCoachItemViewCreationDelegate(adapter)
        ComplianceFeatureApi.api.bindRostersListViewAdapter(adapter, listView)
        ComplianceFeatureApi.api.setRostersListQuickActionListener(adapter, this)

        listView.adapter = adapter
        listView.onItemClickListener = createItemClickListener()
    }


    override fun loadNextPage(keywords: String, page: Int) {
        networkHelper.loadNextPage(context,
            getSearchParameters(keywords, page),
            "https://mobile.roster-service.example/Coaches/GetCoaches",
            RosterModel.CoachResponse::class.java,
            object : CompletionHandler<RosterModel.CoachResponse> {
                override fun onHandle(e: Exception?, response: RosterModel.CoachResponse?) {
                    // Success needs response, data and coaches all non-null; if any is missing,
                    // onFailed runs, nothing is added, and e is not read.
                    if (response != null && response.data != null && response.data!!.coaches != null) {
                        // addAll appends, so a first page of 10 and a second of 10 leave 20 rows.
                        adapter.addAll(response.data!!.coaches!!)
                        listener.onSuccess(null)
                    }
                    else {
                        listener.onFailed()
                    }
                }
            })
    }

    override fun clearList() {
        adapter.clear()
    }

    override val queryHintString: String get() {
        return context.getString(R.string.search_query_roster_coach_hint)
    }

    override val searchResult: String get() {
        // Counts every accumulated row, not just the last page: loads adding 10 and 5 coaches
        // format the label with 15.
        if (adapter.count == 0) {
            return context.getString(R.string.search_no_results)
        } else {
            return String.format(context.getString(R.string.search_coach_result_label), adapter.count)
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
        // Passes the fixed 6 as the third argument; the athlete and staff view models pass 5 and 7
        // here.
        return parametersGenerator.createJsonObject(keywords, page, 6)
    }

    private fun createItemClickListener(): AdapterView.OnItemClickListener {
        // The cast needs every adapter item to be a Coach; the name puts the last name first, so
        // last name Lee and first name Ana give "Lee Ana".
        return AdapterView.OnItemClickListener { parent, _, position, _ ->
            val crs = parent.getItemAtPosition(position) as RosterModel.Coach
            val userProfileParam = UserProfileParam(
                crs.userId, crs.headShot,
                "%s %s".format(crs.lastName, crs.firstName), crs.coachCategory, crs.coachDescription, 8
            )
            // Invoke API to start profile activity
            ComplianceFeatureApi.api.startUserProfileActivity(context, userProfileParam)
        }
    }
}
