/*
 * Backs a student-athlete search list. It wires a coach-feature adapter into the given ListView
 * and fetches result pages through MainSearchNetworkHelper. Each page is appended to the adapter,
 * and success or failure is reported to the SearchStatusListener. Results build up across pages
 * until clearList empties the adapter, and searchResult is worked out from the current count.
 * Tapping a row opens the athlete profile, and the call, email and SMS quick actions go to
 * CoachFeatureApi.
 */
package jumpforward.feature.zentezo.search.viewmodels

import android.content.Context
import android.widget.AdapterView
import android.widget.ListView

import com.google.gson.JsonObject

import jumpforward.feature.coach.api.CoachFeatureApi
import jumpforward.feature.coach.api.listener.StudentAthletesListQuickActionListener
import jumpforward.feature.coach.api.model.StudentAthletesModels
import jumpforward.feature.zentezo.R
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi
import jumpforward.feature.zentezo.api.data.MainSAProfileParam
import jumpforward.feature.zentezo.search.listener.SearchStatusListener
import jumpforward.feature.zentezo.search.network.MainSearchNetworkHelper
import jumpforward.feature.zentezo.search.network.SearchParametersGenerator
import jumpforward.foundation.network.helper.CompletionHandler

class FenroVanSearchViewModel(
    private val context: Context,
    private val networkHelper: MainSearchNetworkHelper,
    private val listener: SearchStatusListener,
    listView: ListView
) : SearchViewModel, StudentAthletesListQuickActionListener {
    private val adapter = CoachFeatureApi.api.getStudentAthletesListAdapter(context.applicationContext,
        R.layout.studentathletes_list_item)

    private val parametersGenerator = SearchParametersGenerator()

    init {
        CoachFeatureApi.api.bindStudentAthletesListAdapter(adapter, listView)
        // Registers this object as the adapter's quick-action listener, so the onCall, onEmail and
        // onSms overrides below receive the row actions.
        CoachFeatureApi.api.setStudentAthletesListQuickActionListener(adapter, this)
        listView.adapter = adapter
        listView.onItemClickListener = createItemClickListener()
    }

    /**
     * Appends rather than replaces. A null response, data or athlete list counts as failure, and
     * the exception is not passed on. On success the listener gets null paging info, because this
     * response's paging is never read.
     */
    override fun loadNextPage(keywords: String, page: Int) {
        val parameters = getSearchParameters(keywords, page)
        networkHelper.loadNextPage(context, parameters, "https://mobile.example/StudentAthletes/GetStudentAthletes", StudentAthletesModels.Response::class.java,
            object : CompletionHandler<StudentAthletesModels.Response> {
                override fun onHandle(e: Exception?, response: StudentAthletesModels.Response?) {
                    if (response?.data?.studentAthletes != null) {
                        adapter.addAll(response.data.studentAthletes)
                        listener.onSuccess(null)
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
            // For example, with 25 athletes loaded the result label format receives 25. With none
            // loaded, the no-results string is returned instead.
            return if (adapter.count == 0) {
                context.getString(R.string.search_no_results)
            } else {
                String.format(context.getString(R.string.search_student_result_label), adapter.count)
            }
        }

    override val queryHintString: String
        get() {
            return context.getString(R.string.search_query_student_athlete_hint)
        }

    override fun onCall(model: StudentAthletesModels.StudentAthletesModel) {
        CoachFeatureApi.api.onCallToFenroVan(context, model)
    }

    override fun onEmail(model: StudentAthletesModels.StudentAthletesModel) {
        CoachFeatureApi.api.onEmailToFenroVan(context, model)
    }

    override fun onSms(model: StudentAthletesModels.StudentAthletesModel) {
        CoachFeatureApi.api.onSmsToFenroVan(context, model)
    }

    private fun getSearchParameters(keywords: String, page: Int): JsonObject {
        // The third argument is fixed at 4 here, while the school search passes 2 to the same
        // generator.
        return parametersGenerator.createJsonObject(keywords, page, 4)
    }

    private fun createItemClickListener(): AdapterView.OnItemClickListener {
        // The row is cast to the athlete model, so the adapter must hold only that type. The
        // display name is first and last name joined by a space, so "Ana" and "Lee" give "Ana
        // Lee". Three of the profile arguments are left null.
        return AdapterView.OnItemClickListener { parent, v, position, id ->
            val item = parent.getItemAtPosition(position) as StudentAthletesModels.StudentAthletesModel
            var param = MainSAProfileParam(
                item.userId, item.headShot,
                String.format("%s %s", item.firstName, item.lastName), null, null, null, item.playingStatus,
                item.jerseyNumber, item.position)

            ZenteZoFeatureApi.api.startMainSAProfileActivity(context, param!!)
        }
    }
}
