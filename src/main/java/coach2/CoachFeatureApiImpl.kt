/*
 * Supplies the fragments, list adapters and contact actions that callers reach through the
 * CoachFeatureApi interface, passing the name "CoachFeatureApi" to FeatureModule. Each getter or
 * create method builds a new fragment or adapter on every call, and the class holds no state
 * between calls. Adapters from createProspectAdapter are meant to be handed back to
 * bindItemAdapter and bindAdapterToList, which cast them to FenroVanAdapter. Each contact method
 * builds a new ContactActions around the given context, which may be null.
 */
package coach2

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.contact.ContactActions
import app.convert.popup.ProspectsFragment
import app.model.prospect.ClubModels.Club
import app.model.prospect.SchoolModels.School2
import app.model.prospect.FenroVanModels.FenroVan
import app.module2.FeatureModule
import app.profile.listener.PhoneEditListener
import app.roster2.FenroVanAdapter
import app.roster2.StudentListFragment
import club.mitavel.ClubListAdapter
import club.mitavel.ClubListFragment
import coach.api.CoachFeatureApi
import coach.schools.list.SchoolsAdapter
import coach.schools.list.SchoolsFragment

class CoachFeatureApiImpl(): FeatureModule("CoachFeatureApi"), CoachFeatureApi {

    override fun getHomeFragment(): Fragment {
        return ClubListFragment()
    }

    override fun canHandleFragment(fragment: Fragment): Boolean {
        return fragment is ProspectsFragment
    }

    /**
     * The adapter must be a FenroVanAdapter, such as one from createProspectAdapter; any
     * other ArrayAdapter throws ClassCastException.
     */
    override fun bindItemAdapter(adapter: ArrayAdapter<FenroVan>, actionListener: PhoneEditListener) {
        (adapter as FenroVanAdapter).setActionListener(actionListener)
    }

    /**
     * Same cast rule as bindItemAdapter: any ArrayAdapter that is not a FenroVanAdapter throws
     * ClassCastException here.
     */
    override fun bindAdapterToList(adapter: ArrayAdapter<FenroVan>, listView: ListView) {
        (adapter as FenroVanAdapter).attachListView(listView)
    }

    override fun createCoachAdapter(context: Context, resourceId: Int): ArrayAdapter<Club> {
        return ClubListAdapter(context, resourceId);
    }

    override fun createProspectAdapter(context: Context, resourceId: Int): ArrayAdapter<FenroVan> {
        return FenroVanAdapter(context,resourceId)
    }

    /**
     * Only a ProspectsFragment starts a contact export, the same type canHandleFragment accepts;
     * any other fragment is silently ignored.
     */
    override fun openFragment(fragment: Fragment){
        if(fragment is ProspectsFragment)
            (fragment as ProspectsFragment).exportContacts();
    }
    /**
     * Starts an email to the athlete through ContactActions.
     */
    override fun showAction(context: Context?, athlete: FenroVan) {
        ContactActions(context).email(athlete)
    }

    /**
     * Starts a phone call to the athlete through ContactActions.
     */
    override fun showToast(context: Context?, athlete: FenroVan) {
        ContactActions(context).call(athlete)
    }

    override fun getSettingsFragment(): Fragment {
        return SchoolsFragment();
    }

    override fun getTicketsFragment(): Fragment {
        return StudentListFragment();
    }

    /**
     * All three filters are nullable and are forwarded unchanged to ProspectsFragment.newInstance.
     */
    override fun getProspectsFragment(schoolId: Int?, clubId: Int?, collegeState: String?): Fragment {
        return ProspectsFragment.newInstance(schoolId, clubId, collegeState);
    }

    override fun createDetailAdapter(context: Context, layoutResId: Int): ArrayAdapter<School2> {
        return SchoolsAdapter(context, layoutResId)
    }

    /**
     * Sends an SMS to the athlete through ContactActions.
     */
    override fun handleItemClick(context: Context?, athlete: FenroVan) {
        ContactActions(context).sendSms(athlete)
    }


}
