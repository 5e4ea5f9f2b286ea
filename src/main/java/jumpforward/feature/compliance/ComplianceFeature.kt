/*
 * Serves the compliance feature's screens and roster list pieces through the ComplianceFeatureApi
 * contract, registering itself under that API's MODULE_ID. A caller gets an adapter from
 * getRostersListViewAdapter, then passes that same adapter back to the bind, listener and
 * item-view methods, which cast it to RostersListViewAdapter to set its list view, quick-action
 * listener or row delegate. Call, SMS and email actions each go to a fresh
 * RostersListQuickActionEmitter. Opening a profile packs the UserProfileParam fields into Intent
 * extras and starts UserProfileActivity.
 */
package jumpforward.feature.compliance

import android.content.Context
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.pelvivio.android.module.FeatureModule
import jumpforward.feature.compliance.api.ComplianceFeatureApi
import jumpforward.feature.compliance.api.data.UserProfileParam
import jumpforward.feature.compliance.api.listener.RostersListQuickActionListener
import jumpforward.feature.compliance.api.model.RosterModel
import departments.DepartmentsFragment
import jumpforward.feature.compliance.departments.presentation.UserItemConfigurationHandler
import jumpforward.feature.compliance.roster.components.RostersCoachListItemConfigurationHandler
import jumpforward.feature.compliance.roster.components.RostersListQuickActionEmitter
import jumpforward.feature.compliance.roster.components.RostersListViewAdapter
import jumpforward.feature.compliance.roster.components.RostersSAListItemConfigurationHandler
import jumpforward.feature.compliance.roster.components.RostersStaffListItemConfigurationHandler
import jumpforward.feature.compliance.roster.views.RostersFragment
import jumpforward.feature.compliance.roster.views.UserProfileActivity

/**
 * Compliance Feature implementation
 */
class ComplianceFeature : FeatureModule(ComplianceFeatureApi.MODULE_ID), ComplianceFeatureApi {

    override fun getRostersFragment(): Fragment {
        return RostersFragment()
    }

    override fun getDepartmentsFragment(): Fragment {
        return DepartmentsFragment()
    }

    /**
     * The result is a RostersListViewAdapter seen only as an ArrayAdapter, so callers must keep
     * this instance for the later bind and set calls that cast it back.
     */
    override fun <T: RosterModel.UserBase> getRostersListViewAdapter(context: Context, layoutResourceID: Int): ArrayAdapter<T> {
        return RostersListViewAdapter<T>(context, layoutResourceID)
    }

    override fun <T: RosterModel.UserBase> bindRostersListViewAdapter(adapter: ArrayAdapter<T>, listView: ListView) {
        // Only the outer class is checked at runtime because T is erased, so any ArrayAdapter not
        // made by getRostersListViewAdapter fails here with ClassCastException.
        with(adapter as RostersListViewAdapter<T>) {
            setListView(listView)
        }
    }

    override fun <T: RosterModel.UserBase> setRostersListQuickActionListener(adapter: ArrayAdapter<T>, listener: RostersListQuickActionListener) {
        with (adapter as RostersListViewAdapter<T>) {
            setOnQuickActionListener(listener)
        }
    }

    override fun setUserItemViewCreationDelegate(adapter: ArrayAdapter<RosterModel.User>) {
        with(adapter as RostersListViewAdapter<RosterModel.User>) {
            // Assigning replaces any delegate set before, and each of the four setters pairs one
            // row subtype with its own handler, so the handler must match the adapter's element
            // type.
            itemViewCreationDelegate = UserItemConfigurationHandler()
        }
    }

    override fun setCoachItemViewCreationDelegate(adapter: ArrayAdapter<RosterModel.Coach>) {
        with(adapter as RostersListViewAdapter<RosterModel.Coach>) {
            itemViewCreationDelegate = RostersCoachListItemConfigurationHandler()
        }
    }

    override fun setFenroVanItemViewCreationDelegate(adapter: ArrayAdapter<RosterModel.FenroVan>) {
        with(adapter as RostersListViewAdapter<RosterModel.FenroVan>) {
            // FenroVan rows are configured by the SA list handler.
            itemViewCreationDelegate = RostersSAListItemConfigurationHandler()
        }
    }

    override fun setStaffItemViewCreationDelegate(adapter: ArrayAdapter<RosterModel.Staff> ) {
        with(adapter as RostersListViewAdapter<RosterModel.Staff>) {
            itemViewCreationDelegate = RostersStaffListItemConfigurationHandler()
        }
    }

    override fun onCallToRoster(context: Context, user: RosterModel.UserBase) {
        // A new emitter is built from the given context on every call, so nothing is kept between
        // quick actions; SMS and email below work the same way.
        RostersListQuickActionEmitter(context).call(user)
    }

    override fun onSmsToRoster(context: Context, user: RosterModel.UserBase) {
        RostersListQuickActionEmitter(context).sendSms(user)
    }

    override fun onEmailToRoster(context: Context, user: RosterModel.UserBase) {
        RostersListQuickActionEmitter(context).sendEmail(user)
    }

    override fun startUserProfileActivity(context: Context, param: UserProfileParam) {
        val intent = Intent(context, UserProfileActivity::class.java)
        // The extra names are plain string literals, so renaming one changes what the started
        // activity finds under that name; nullable fields are put as they are, including null.
        intent.putExtra("UserId", param.userId)
        intent.putExtra("UserHeadshot", param.userHeadShot)
        intent.putExtra("UserName", param.userName)
        intent.putExtra("Category", param.category)
        intent.putExtra("Description", param.description)
        intent.putExtra("UserType", param.userType)
        context.startActivity(intent)
    }

}
