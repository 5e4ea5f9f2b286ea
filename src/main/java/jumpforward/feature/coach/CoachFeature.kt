/*
 * Exposes the coach feature through CoachFeatureApi, registered under the module name
 * "CoachFeatureApi". Each getter builds a new fragment, adapter, listener or intent. Each quick
 * action builds a new manager for that one call, so the class keeps no state of its own. The bind
 * and listener-setting methods cast their adapter back to the concrete class. They therefore only
 * accept adapters made by the matching get…ListAdapter method of this class.
 */
package jumpforward.feature.coach

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.fragment.app.Fragment

import com.pelvivio.android.module.FeatureModule
import com.commonsware.cwac.wakeful.WakefulIntentService

import jumpforward.feature.coach.api.CoachFeatureApi
import jumpforward.feature.coach.api.data.AddProspectParam
import jumpforward.feature.coach.api.listener.ProspectsListQuickActionListener
import jumpforward.feature.coach.api.listener.StudentAthletesListQuickActionListener
import jumpforward.feature.coach.api.model.ClubsModels
import jumpforward.feature.coach.api.model.ProspectsModels
import jumpforward.feature.coach.api.model.SchoolsModels
import jumpforward.feature.coach.api.model.StudentAthletesModels
import jumpforward.feature.coach.clubs.ClubsFragment
import jumpforward.feature.coach.clubs.ClubsListAdapter
import jumpforward.feature.coach.contacts.AppListener
import jumpforward.feature.coach.contacts.ContactsRefreshHelper
import jumpforward.feature.coach.prospects.manager.ProspectQuickActionManager
import jumpforward.feature.coach.prospects.views.AddProspectActivity
import jumpforward.feature.coach.prospects.views.ProspectsFragment
import jumpforward.feature.coach.prospects.views.ProspectsListAdapter
import jumpforward.feature.coach.schools.views.SchoolsFragment
import jumpforward.feature.coach.schools.views.SchoolsListAdapter
import jumpforward.feature.coach.settings.views.SettingsFragment
import jumpforward.feature.coach.studentathletes.manager.FenroVanQuickActionManager
import jumpforward.feature.coach.studentathletes.views.StudentAthletesFragment
import jumpforward.feature.coach.studentathletes.views.StudentAthletesListAdapter

/**
 * CoachFeature is a Coach Featuring Class
 */
internal class CoachFeature : FeatureModule("CoachFeatureApi"), CoachFeatureApi {
    /**
     * A new fragment is returned on each call. The caller owns it and decides where it is
     * attached.
     */
    override fun getSettingsFragment(): Fragment {
        return SettingsFragment()
    }

    /**
     * A new AppListener is created per call. Nothing is cached.
     */
    override fun getAlarmListener(): WakefulIntentService.AlarmListener {
        return AppListener()
    }

    /**
     * Contact refreshing is handed entirely to ContactsRefreshHelper. stopRefreshContact below is
     * its counterpart.
     */
    override fun startRefreshContact(context: Context) {
        ContactsRefreshHelper.refreshContactData(context)
    }

    override fun stopRefreshContact() {
        ContactsRefreshHelper.stopBackgroundTask()
    }

    override fun getProspectsFragment(): Fragment {
        return ProspectsFragment()
    }

    override fun getSchoolsFragment(): Fragment {
        return SchoolsFragment()
    }

    override fun getClubsFragment(): Fragment {
        return ClubsFragment()
    }

    override fun getStudentAthletesFragment(): Fragment {
        return StudentAthletesFragment()
    }

    // region Clubs
    override fun getClubsListAdapter(context: Context, layoutResourceID: Int): ArrayAdapter<ClubsModels.ClubsModel> {
        // layoutResourceID is passed through unchanged as the row layout for the new adapter.
        return ClubsListAdapter(context, layoutResourceID)
    }

    // endregion

    // region Prospects
    override fun getProspectsListAdapter(context: Context, layoutResourceID: Int): ArrayAdapter<ProspectsModels.ProspectsModel> {
        return ProspectsListAdapter(context, layoutResourceID)
    }

    /**
     * The cast throws ClassCastException unless the adapter came from getProspectsListAdapter. The
     * ListView is then handed to that adapter.
     */
    override fun bindProspectsListAdapter(adapter: ArrayAdapter<ProspectsModels.ProspectsModel>, listView: ListView) {
        val prospectsListAdapter = adapter as ProspectsListAdapter
        prospectsListAdapter.setListView(listView)
    }

    /**
     * The same cast rule holds here: only a ProspectsListAdapter can take the quick action
     * listener.
     */
    override fun setProspectsListQuickActionListener(adapter: ArrayAdapter<ProspectsModels.ProspectsModel>, listener: ProspectsListQuickActionListener) {
        (adapter as ProspectsListAdapter).setOnQuickActionListener(listener)
    }

    /**
     * context has a non-null type, so the run block always executes. A fresh
     * ProspectQuickActionManager handles just this one call.
     */
    override fun onCallToProspect(context: Context, model: ProspectsModels.ProspectsModel) {
        context?.run {
            ProspectQuickActionManager(this).call(model)
        }
    }

    override fun onSmsToProspect(context: Context, model: ProspectsModels.ProspectsModel) {
        context?.run {
            ProspectQuickActionManager(this).sendSms(model)
        }
    }

    override fun onEmailToProspect(context: Context, model: ProspectsModels.ProspectsModel) {
        context?.run {
            ProspectQuickActionManager(this).sendEmail(model)
        }
    }

    override fun onLogToProspect(context: Context, model: ProspectsModels.ProspectsModel) {
        context?.run {
            ProspectQuickActionManager(this).showLogOptions(model)
        }
    }

    /**
     * The extras are stored under the keys RequestCode, BaseId and BaseName. The intent only
     * carries them; starting the activity is left to the caller.
     */
    override fun getAddProspectIntent(activity: Activity, param: AddProspectParam): Intent {
        val intent = Intent(activity, AddProspectActivity::class.java)
        intent.putExtra("RequestCode", param.requestCode)
        intent.putExtra("BaseId", param.baseId)
        intent.putExtra("BaseName", param.baseName)
        return intent
    }

    // endregion

    // region StudentAthletes
    override fun getStudentAthletesListAdapter(context: Context, layoutResourceID: Int): ArrayAdapter<StudentAthletesModels.StudentAthletesModel> {
        // A new adapter is built on each call, using the given row layout.
        return StudentAthletesListAdapter(context, layoutResourceID)
    }

    /**
     * The cast throws unless the adapter came from getStudentAthletesListAdapter.
     */
    override fun bindStudentAthletesListAdapter(adapter: ArrayAdapter<StudentAthletesModels.StudentAthletesModel>, listView: ListView) {
        val fenroVanAdapter = adapter as StudentAthletesListAdapter
        fenroVanAdapter.setListView(listView)
    }

    override fun setStudentAthletesListQuickActionListener(adapter: ArrayAdapter<StudentAthletesModels.StudentAthletesModel>, listener: StudentAthletesListQuickActionListener) {
        (adapter as StudentAthletesListAdapter).setOnQuickActionListener(listener)
    }

    /**
     * Unlike the prospect actions, these pass context straight through. Each call builds a new
     * FenroVanQuickActionManager.
     */
    override fun onCallToFenroVan(context: Context, model: StudentAthletesModels.StudentAthletesModel) {
        FenroVanQuickActionManager(context).call(model)
    }

    override fun onSmsToFenroVan(context: Context, model: StudentAthletesModels.StudentAthletesModel) {
        FenroVanQuickActionManager(context).sendSms(model)
    }

    override fun onEmailToFenroVan(context: Context, model: StudentAthletesModels.StudentAthletesModel) {
        FenroVanQuickActionManager(context).sendEmail(model)
    }

    // endregion

    // region Schools
    override fun getSchoolsListAdapter(context: Context, layoutResourceID: Int): ArrayAdapter<SchoolsModels.SchoolsModel> {
        // A new schools adapter is built on each call. No bind or listener method is offered for
        // it here.
        return SchoolsListAdapter(context, layoutResourceID)
    }

    // endregion
}
