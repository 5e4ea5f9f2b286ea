/*
 * Declares what the coach feature module offers the rest of the app: screens as Fragments, list
 * adapters for prospects, student athletes, schools and clubs, start and stop of the contact
 * refresh, an Intent for adding a prospect, and handlers for contacting a person. Callers reach
 * the implementation through the companion's api property, which looks the module up by MODULE_ID.
 * Prospect and student-athlete lists use the same pattern: get an adapter for a context and row
 * layout, bind it to a ListView, then attach a quick-action listener to that same adapter.
 */
package jumpforward.feature.coach.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.fragment.app.Fragment

import com.pelvivio.android.module.FeatureModule
import com.pelvivio.android.module.ModuleContext
import com.commonsware.cwac.wakeful.WakefulIntentService

import jumpforward.feature.coach.api.data.AddProspectParam
import jumpforward.feature.coach.api.listener.ProspectsListQuickActionListener
import jumpforward.feature.coach.api.listener.StudentAthletesListQuickActionListener
import jumpforward.feature.coach.api.model.ClubsModels
import jumpforward.feature.coach.api.model.ProspectsModels
import jumpforward.feature.coach.api.model.SchoolsModels
import jumpforward.feature.coach.api.model.StudentAthletesModels

interface CoachFeatureApi {
    companion object {
        const val MODULE_ID = "CoachFeatureApi"

        /**
         * Intent extra key. ContactsRefreshHelper sets it to true on the result it returns when it
         * cannot open the settings menu directly.
         */
        const val SHOW_SETTINGS = "ShowSettings"
        /**
         * The module is looked up again on every access, not cached. The `!!` throws if no app
         * module is set, and the cast throws ClassCastException if the module registered under
         * MODULE_ID does not implement this interface.
         */
        val api: CoachFeatureApi
            get() = ModuleContext.appModule()!!.getFeatureModule<FeatureModule>(MODULE_ID) as CoachFeatureApi
    }

    fun getAlarmListener() : WakefulIntentService.AlarmListener

    //region List/Adapter Functions
    fun getClubsFragment() : Fragment

    fun getProspectsFragment() : Fragment
    /**
     * The adapter returned here is the one that bindProspectsListAdapter and
     * setProspectsListQuickActionListener expect as their first argument.
     */
    fun getProspectsListAdapter(context: Context, layoutResourceID: Int): ArrayAdapter<ProspectsModels.ProspectsModel>
    fun bindProspectsListAdapter(adapter: ArrayAdapter<ProspectsModels.ProspectsModel>, target: ListView)
    fun setProspectsListQuickActionListener(adapter: ArrayAdapter<ProspectsModels.ProspectsModel>, listener: ProspectsListQuickActionListener)

    fun getSchoolsFragment() : Fragment

    fun getSettingsFragment() : Fragment

    fun getStudentAthletesFragment() : Fragment
    fun getStudentAthletesListAdapter(context: Context, layoutResourceID: Int): ArrayAdapter<StudentAthletesModels.StudentAthletesModel>
    fun bindStudentAthletesListAdapter(adapter: ArrayAdapter<StudentAthletesModels.StudentAthletesModel>, target: ListView)
    fun setStudentAthletesListQuickActionListener(adapter: ArrayAdapter<StudentAthletesModels.StudentAthletesModel>, listener: StudentAthletesListQuickActionListener)

    fun getSchoolsListAdapter(context: Context, layoutResourceID: Int): ArrayAdapter<SchoolsModels.SchoolsModel>
    fun getClubsListAdapter(context: Context, layoutResourceID: Int): ArrayAdapter<ClubsModels.ClubsModel>
    //endregion

    //region API Functions
    fun startRefreshContact(context: Context)
    fun stopRefreshContact()

    fun getAddProspectIntent(activity: Activity, param: AddProspectParam): Intent
    //endregion

    //region User Interactions
    fun onEmailToProspect(context: Context, data: ProspectsModels.ProspectsModel)
    fun onSmsToProspect(context: Context, data: ProspectsModels.ProspectsModel)
    fun onCallToProspect(context: Context, data: ProspectsModels.ProspectsModel)
    fun onLogToProspect(context: Context, data: ProspectsModels.ProspectsModel)

    /**
     * The FenroVan handlers cover the three actions in StudentAthletesListQuickActionListener.
     */
    fun onEmailToFenroVan(context: Context, data: StudentAthletesModels.StudentAthletesModel)
    fun onSmsToFenroVan(context: Context, data: StudentAthletesModels.StudentAthletesModel)
    fun onCallToFenroVan(context: Context, data: StudentAthletesModels.StudentAthletesModel)

    //endregion
}
