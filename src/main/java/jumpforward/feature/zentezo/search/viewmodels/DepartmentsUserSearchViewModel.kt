/*
 * Runs the department user search: the init block wires a compliance-provided roster adapter to
 * the given ListView, and each loadNextPage call posts the keywords and page to the network helper
 * and appends the returned users to that adapter. The adapter is the only list state, so
 * searchResult reports its current count, and results accumulate until clearList empties it.
 * setSearchUserType must be called before loadNextPage for the UserType filter to be sent. Row
 * taps open a user profile, while call, SMS and email quick actions are forwarded to the
 * compliance API with this object's context.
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
import jumpforward.feature.compliance.api.model.GetDepartmentsResponse
import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.zentezo.R
import jumpforward.feature.zentezo.search.listener.SearchStatusListener
import jumpforward.feature.zentezo.search.network.MainSearchNetworkHelper
import jumpforward.feature.zentezo.search.network.SearchParametersGenerator
import jumpforward.foundation.network.helper.CompletionHandler

class DepartmentsUserSearchViewModel(private val context: Context
        , private val networkHelper: MainSearchNetworkHelper
        , private val listener: SearchStatusListener
        , listView: ListView) : SearchViewModel, RostersListQuickActionListener {
    /**
     * Null until setSearchUserType is called, and while it is null the request omits UserType
     * entirely; nothing here resets it back to null.
     */
    private var _searchUserType: Int? = null

    /**
     * Built from the application context and shared by the list view, the quick-action hooks and
     * searchResult.
     */
    private val adapter: ArrayAdapter<RosterModel.User> = ComplianceFeatureApi
            .api
            .getRostersListViewAdapter(context.applicationContext
                    , R.layout.users_list_item)
    private val parametersGenerator: SearchParametersGenerator = SearchParametersGenerator()

    /**
     * The compliance API gets the adapter for view creation, binding and quick actions before the
     * ListView starts using it, so rows already have their delegates when first drawn.
     */
    init{
        ComplianceFeatureApi.api.setUserItemViewCreationDelegate(adapter)

        ComplianceFeatureApi.api.bindRostersListViewAdapter(adapter, listView)

        ComplianceFeatureApi.api.setRostersListQuickActionListener(adapter, this)

        with(listView)
        {
            this@with.adapter = this@DepartmentsUserSearchViewModel.adapter
            this@with.onItemClickListener = createItemClickListener()
        }
    }

    fun setSearchUserType(userType: Int)
    {
        _searchUserType = userType
    }

    /**
     * Pages are appended, never replaced, so a caller starting a new query must call clearList
     * first or old rows stay.
     */
    override fun loadNextPage(keywords: String, page: Int) {
        val requestBody = getSearchParameters(keywords, page)
        networkHelper.loadNextPage(context = context
                , searchParam = requestBody
                , searchUrl = "https://mobile.app.example/Departments/GetDepartments"
                , responseType = GetDepartmentsResponse::class.java
                , completionHandler = object : CompletionHandler<GetDepartmentsResponse>
        {
            // Only the response is checked, not e: a null response, null data or null user list
            // all end in onFailed.
            override fun onHandle(e: Exception?, response: GetDepartmentsResponse?)
            {
                if (response != null)
                {
                    val users = response.data?.users
                    if (users != null)
                    {
                        adapter.addAll(users)
                        // Passes null because this view model keeps no paging information for the
                        // listener.
                        listener.onSuccess(null)
                        return
                    }
                }

                listener.onFailed()
            }
        })
    }

    override fun clearList()
    {
        adapter.clear()
    }

    override val queryHintString: String get() = context.getString(R.string.search_query_roster_coach_hint)

    /**
     * With 3 users loaded, the result label is formatted with 3; with none, the no-results string
     * is shown instead.
     */
    override val searchResult: String get() {
        return if ( adapter.count == 0)
            context.getString(R.string.search_no_results)
        else
            String.format(context.getString(R.string.search_department_user_result_label), adapter.count)
    }

    override fun onCall(model: RosterModel.UserBase) = ComplianceFeatureApi.api.onCallToRoster(context, model)

    override fun onSms(model: RosterModel.UserBase) = ComplianceFeatureApi.api.onSmsToRoster(context, model)

    override fun onEmail(model: RosterModel.UserBase) = ComplianceFeatureApi.api.onEmailToRoster(context, model)

    private fun getSearchParameters(keywords: String, page: Int): JsonObject
    {
        // UserType is added only when a type was set, e.g. setSearchUserType(2) yields a body
        // carrying "UserType": 2 next to the generator's fields.
        return parametersGenerator.createJsonObject(keywords, page, 8).apply {
            _searchUserType?.apply {
                addProperty("UserType", this)
            }
        }
    }

    private fun createItemClickListener(): AdapterView.OnItemClickListener
    {
        // The cast assumes every adapter item is a RosterModel.User. The name is built
        // last-then-first with a space, e.g. "Smith John".
        return AdapterView.OnItemClickListener{
            parent, _, position, _ ->
                val user = parent.getItemAtPosition(position) as RosterModel.User

                val param = UserProfileParam(user.userId
                        , user.headShot
                        , String.format("%s %s", user.lastName, user.firstName)
                        , user.department
                        , user.description
                        , user.userTypeId)

                ComplianceFeatureApi.api.startUserProfileActivity(context, param)
        }
    }

}
