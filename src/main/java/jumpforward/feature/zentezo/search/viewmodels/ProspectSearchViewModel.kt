/*
 * Runs the prospect search: at construction it reads the current sport id and decides whether
 * queries target school or club prospects, which the hint text shows. Each loadNextPage appends
 * one page of prospects to the coach-provided adapter, keeps the latest paging data, reports it to
 * the listener, and then caches unseen prospects in the local database on a background thread.
 * Contact fields are encrypted before being stored. searchResult depends on both the adapter count
 * and the stored paging total. Row taps open the main profile screen, and call, log, email and SMS
 * quick actions are forwarded to the coach API.
 */
package jumpforward.feature.zentezo.search.viewmodels

import active.jfapplicationdata.GlobalAppData

import android.content.Context
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView

import com.google.gson.JsonObject

import jumpforward.feature.coach.api.CoachFeatureApi
import jumpforward.feature.coach.api.listener.ProspectsListQuickActionListener
import jumpforward.feature.coach.api.model.ProspectsModels
import jumpforward.feature.coach.api.model.ProspectsModels.ProspectsModel
import jumpforward.feature.zentezo.R
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi
import jumpforward.feature.zentezo.api.data.MainProfileParam
import jumpforward.feature.zentezo.search.listener.SearchStatusListener
import jumpforward.feature.zentezo.search.network.MainSearchNetworkHelper
import jumpforward.feature.zentezo.search.network.SearchParametersGenerator
import jumpforward.foundation.database.dao.Prospect
import jumpforward.foundation.database.encrypt.JFEncryptHelper
import jumpforward.foundation.database.helper.JFDBHelper
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.network.helper.CompletionHandler

import org.apache.commons.lang3.StringUtils

class ProspectSearchViewModel(private val context: Context
        , private val networkHelper: MainSearchNetworkHelper
        , private val listener: SearchStatusListener
        , listView: ListView): SearchViewModel, ProspectsListQuickActionListener
{
    // Assigned only in the success branch that also fills the adapter; searchResult reads it only
    // when the adapter is non-empty, which happens only after that branch has run.
    private lateinit var pagingInfo: BaseModels.PagingModel

    private val adapter: ArrayAdapter<ProspectsModel> = CoachFeatureApi
            .api
            .getProspectsListAdapter(context.applicationContext
                    , R.layout.prospects_list_item)

    private var parametersGenerator: SearchParametersGenerator

    // Captured once in init, it is used both for the per-sport query setting and for every cached
    // database row.
    private var sportId: Int = 0
    // Selects "SCHOOL" (true) or "CLUB" (false) in the query hint.
    private var queryHs: Boolean = false

    init{
        CoachFeatureApi.api.bindProspectsListAdapter(adapter, listView)
        CoachFeatureApi.api.setProspectsListQuickActionListener(adapter, this)

        parametersGenerator = SearchParametersGenerator()

        with(listView)
        {
            this@with.adapter = this@ProspectSearchViewModel.adapter
            this@with.onItemClickListener = createItemClickListener()
        }

        // Read before the fallback below because the per-sport setting is looked up by this id.
        sportId = GlobalAppData.getSportId()

        // Without a global setting, fall back to the sport's own setting
        if (StringUtils.isWhitespace(GlobalAppData.getQueryHS()) ||
                StringUtils.isEmpty(GlobalAppData.getQueryHS()))
        {
            // Any value other than the exact string "false" counts as true. When the global
            // setting is non-blank, it decides instead: Settings stores "True" (school) or "False".
            queryHs = GlobalAppData.getSportQueryHS(sportId) != "false"
        }
        else
        {
            // The match ignores case, so "True" or "TRUE" gives true, and any other non-blank
            // value, such as "yes", gives false.
            queryHs = GlobalAppData.getQueryHS().equals("True", ignoreCase = true)
        }
    }

    override fun loadNextPage(keywords: String, page: Int)
    {
        val requestBody = getSearchParameters(keywords, page)
        // Results are appended to the adapter, so a new query needs clearList first.
        networkHelper.loadNextPage(context = context
                , searchParam = requestBody
                , searchUrl = "https://mobile.app.example/Prospects/GetProspectsPage"
                , responseType = ProspectsModels.Response::class.java
                , completionHandler = object : CompletionHandler<ProspectsModels.Response>
        {
            override fun onHandle(e: Exception?, response: ProspectsModels.Response?)
            {
                if (response != null)
                {
                    val prospects = response.data?.prospects
                    if (prospects != null)
                    {
                        adapter.addAll(prospects)

                        // Replaced on every page, so the reported total always comes from the most
                        // recent response.
                        pagingInfo = response.data.paging!!
                        listener.onSuccess(pagingInfo)
                        // Runs after the listener is notified; the cache work happens on its own
                        // thread, so this callback returns right away.
                        updateProspect(prospects)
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

    override val queryHintString: String get() = String.format(context.getString(R.string.search_query_prospect_hint)
            , if (queryHs) "SCHOOL" else "CLUB")

    override val searchResult: String get()
    {
        return if ( adapter.count == 0 )
        {
            context.getString(R.string.search_no_results)
        }
        else
        {
            // For example, with 20 loaded prospects and a paging total of 135, the label is
            // formatted with 20 and 135.
            String.format(context.getString(R.string.search_prospect_result_label)
                            , adapter.count, pagingInfo.total)
        }
    }

    override fun onCall(model: ProspectsModel) = CoachFeatureApi.api.onCallToProspect(context, model)

    override fun onLog(model: ProspectsModel) = CoachFeatureApi.api.onLogToProspect(context, model)

    override fun onEmail(model: ProspectsModel) = CoachFeatureApi.api.onEmailToProspect(context, model)

    override fun onSms(model: ProspectsModel) = CoachFeatureApi.api.onSmsToProspect(context, model)

    private fun getSearchParameters(keywords: String, page: Int): JsonObject
    {
        // Unlike the department search, no extra filter is added, so the body holds only the
        // generator's fields.
        return parametersGenerator.createJsonObject(keywords, page, 1)
    }

    private fun createItemClickListener(): AdapterView.OnItemClickListener
    {
        return AdapterView.OnItemClickListener { parent, _, position, _ ->
            val model = parent.getItemAtPosition(position) as ProspectsModel

            val schoolCityName: String
            // A blank or whitespace-only city drops the whole location, including the state;
            // otherwise it becomes "City, State".
            schoolCityName = if ( StringUtils.isEmpty(model.highSchoolCity)
                    || StringUtils.isWhitespace(model.highSchoolCity))
            {
                ""
            }
            else
            {
                String.format("%s, %s"
                        , model.highSchoolCity
                        , model.highSchoolState)
            }

            // The name is formatted as "Last, First", with a comma.
            val param = MainProfileParam(model.recruitId
                    , model.headShot
                    , String.format("%s, %s"
                            , model.lastName
                            , model.firstName)
                    , model.projectedYear
                    , model.highSchoolName
                    , schoolCityName)

            ZenteZoFeatureApi.api.startMainProfileActivity(context, param)
        }
    }

    // Looks up each prospect by recruitId and queues only those with no local record, so existing
    // rows are left as they are. The queued rows are then written in one batch call, which also
    // runs when the list is empty.
    private fun updateProspect(prospects: List<ProspectsModel>)
    {
        Thread(Runnable {
            val list = mutableListOf<Prospect>()
            for (prospect in prospects)
            {
                val result = JFDBHelper.getProspects(context.applicationContext, prospect.recruitId)
                if (result.isNullOrEmpty())
                {
                    // Empty or null contact values are stored as empty strings; only non-empty
                    // ones go through encryption.
                    var phoneHome = ""
                    var phoneMobile = ""
                    var email = ""
                    if ( !prospect.homePhone.isNullOrEmpty())
                        phoneHome = JFEncryptHelper.encrypt(prospect.homePhone)
                    if ( !prospect.mobilePhone.isNullOrEmpty())
                        phoneMobile = JFEncryptHelper.encrypt(prospect.mobilePhone)
                    if ( !prospect.preferredEmail.isNullOrEmpty())
                        email = JFEncryptHelper.encrypt(prospect.preferredEmail)

                    // recruitId is widened to Long for the database key, and the row is tagged
                    // with the sportId read at construction.
                    val db = Prospect(prospect.recruitId.toLong(), prospect.headShot
                            , prospect.firstName, prospect.lastName, prospect.highSchoolName
                            , prospect.highSchoolCity, prospect.highSchoolState, prospect.customField
                            , email, phoneHome, phoneMobile
                            , sportId, prospect.projectedYear)

                    list.add(db)
                }
            }

            // Uses the application context, like the lookups above, for the database opened on
            // this worker thread.
            JFDBHelper.openDB(context.applicationContext).prospectDao.insertOrReplaceInTx(list)
        }).start()
    }
}
