/*
 * Declares what the compliance feature offers to the rest of the app: roster and department
 * fragments, a roster list adapter with its set-up calls, and call, SMS, email and profile actions
 * on a roster user. The companion's api property finds the implementation by MODULE_ID in the app
 * module each time it is read.
 */
package jumpforward.feature.compliance.api

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.pelvivio.android.module.FeatureModule
import com.pelvivio.android.module.ModuleContext
import jumpforward.feature.compliance.api.data.UserProfileParam
import jumpforward.feature.compliance.api.listener.RostersListQuickActionListener
import jumpforward.feature.compliance.api.model.RosterModel

/**
 * Compliance Feature api protocol definition
 */
interface ComplianceFeatureApi {

    /** Static class definitions for the feature module **/
    companion object {
        const val userTypeOfCoach = 8
        /**
         * This key is both the id ComplianceFeature registers under and the lookup key used by
         * api. The api getter throws NullPointerException if no app module is present, and
         * ClassCastException if the module found under this key does not implement this interface.
         */
        const val MODULE_ID = "ComplianceFeatureApi"

        /**
         * Delegate to AppModule which will return the context's app module
         * Looks for the feature at owner index 'MODULE_ID'
         */
        val api: ComplianceFeatureApi
            get() = ModuleContext.appModule()!!.getFeatureModule<FeatureModule>(MODULE_ID) as ComplianceFeatureApi
    }

    // parameterless functions
    fun getRostersFragment(): Fragment
    fun getDepartmentsFragment(): Fragment

    /**
     * The adapter returned here is the one bindRostersListViewAdapter and the setters below expect
     * to receive.
     */
    fun <T: RosterModel.UserBase> getRostersListViewAdapter(context: Context, layoutResourceID: Int): ArrayAdapter<T>
    fun <T: RosterModel.UserBase> bindRostersListViewAdapter(adapter: ArrayAdapter<T>, listView: ListView)

    //*** Adapters Function definitions ***/
    //Listener
    fun <T: RosterModel.UserBase> setRostersListQuickActionListener(adapter: ArrayAdapter<T>, listener: RostersListQuickActionListener)
    //itemViewCreationHandlers
    fun setUserItemViewCreationDelegate(adapter: ArrayAdapter<RosterModel.User>)
    /**
     * Each setter installs the row set-up handler for one roster subtype on an adapter of that
     * element type.
     */
    fun setCoachItemViewCreationDelegate(adapter: ArrayAdapter<RosterModel.Coach>)
    fun setFenroVanItemViewCreationDelegate(adapter: ArrayAdapter<RosterModel.FenroVan>)
    fun setStaffItemViewCreationDelegate(adapter: ArrayAdapter<RosterModel.Staff>)

    //*** Roster Functions ***/
    fun onCallToRoster(context: Context, user: RosterModel.UserBase)
    fun onSmsToRoster(context: Context, user: RosterModel.UserBase)
    fun onEmailToRoster(context: Context, user: RosterModel.UserBase)
    /**
     * Each param field becomes one extra on the Intent that starts the profile screen.
     */
    fun startUserProfileActivity(context: Context, param: UserProfileParam)

}
