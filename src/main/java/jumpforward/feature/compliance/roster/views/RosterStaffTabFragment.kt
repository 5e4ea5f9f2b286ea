/*
 * Shows the staff tab of a roster screen: it builds a list controller that loads staff for the
 * current sport, shows an empty-state frame when nothing comes back, and opens a profile when an
 * item is tapped. When the controller asks for a refresh, refreshListView calls the shared view
 * model and passes the observed response back to onRefreshFinished. The view model holds one
 * contactInfoResponseListener at a time. onPageActive claims it for this tab, and a sport change
 * reloads the list only while this tab holds it. SMS and email compose first fetch info through
 * the view model, then launch compose screens whose results decide whether the quick actions are
 * cleared.
 */
package jumpforward.feature.compliance.roster.views

import active.jfapplicationdata.GlobalAppData

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.joanzapata.iconify.IconDrawable

import jumpforward.feature.compliance.R
import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.compliance.roster.components.RosterTabViewController
import jumpforward.feature.compliance.roster.components.RostersListQuickActionEmitter
import jumpforward.feature.compliance.roster.components.RostersListViewAdapter
import jumpforward.feature.compliance.roster.components.RostersStaffListItemConfigurationHandler
import jumpforward.feature.compliance.roster.viewmodel.RosterViewModel
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi
import jumpforward.feature.zentezo.api.data.EmailComposeParam
import jumpforward.feature.zentezo.api.data.SMSComposeParam
import jumpforward.feature.zentezo.api.model.MailUserComposeModels
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolder

class RosterStaffTabFragment : RosterBaseTabFragment(),
        ScrollTabHolder,
        RosterViewModel.ContactInfoResponseListener,
        RosterTabViewController.ListViewDelegate<RosterModel.Staff>,
        OptionsTitle.OnChangeListener<Int>,
        RostersFragment.OnPageActiveListener {

    /**
     * Sport filter sent with list and SMS compose requests. Stays 0 until the view is created with
     * a context, then follows GlobalAppData.getSportId().
     */
    private var currentSportId = 0

    /**
     * Created in onCreateView only when a context exists. Every later method uses it, so they all
     * assume the view was built with a context.
     */
    private lateinit var staffViewController: RosterTabViewController<RosterModel.Staff>

    /**
     * Wires the controller to the staff endpoint with an adapter whose item views are set up by
     * RostersStaffListItemConfigurationHandler, then adds the controller's view to the inflated
     * root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_roster_staff_tab, container, false) as ViewGroup
        if (context != null) {
            staffViewController = RosterTabViewController<RosterModel.Staff>(
                    context!!,
                    "https://mobile.roster-service.example/StaffMembers/GetStaffMembers",
                    RostersListViewAdapter<RosterModel.Staff>(context!!, R.layout.users_list_item).apply {
                        itemViewCreationDelegate = RostersStaffListItemConfigurationHandler()
                    },
                    RostersListQuickActionEmitter(context))
            // Registers this fragment as delegate so the controller can call back into its
            // overrides for loading, empty state, item taps and compose.
            staffViewController.listViewDelegate = this
            rootView.addView(staffViewController.view)


            // Read only after the controller exists, so until this line runs the sport id used by
            // requests stays 0.
            currentSportId = GlobalAppData.getSportId()
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until the controller reports through noDataWillBePresented. INVISIBLE keeps the
        // frame's layout space.
        requireView().findViewById<CoordinatorLayout>(R.id.noStaffFoundFrame).visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the delegate so the controller stops calling into a fragment whose view is
        // gone.
        staffViewController.listViewDelegate = null
    }

    /**
     * The new id is saved globally only when a context is attached, but the in-memory value is
     * used for the next request either way.
     */
    override fun onOptionsTitleChanged(value: Int) {
        currentSportId = value
        if (context != null) {
            GlobalAppData.setSportId(currentSportId)
            GlobalAppData.save()
        }

        // if the object is this object
        if (viewModel.contactInfoResponseListener === this@RosterStaffTabFragment) {
            staffViewController.onRefresh()
        }
        // another listener is active, so clear the list
        else {
            this.staffViewController.clearList()
        }
    }

    /**
     * Observes with the activity as lifecycle owner, so the observer outlives this fragment's
     * view; the null-activity check drops results after detach. A null response counts as offline:
     * the controller finishes with no data and a toast is shown. A response with null data also
     * finishes with nulls, but without the toast.
     */
    override fun refreshListView(apiUrl: String) {
        activity?.let {
            viewModel.getList(it, apiUrl, currentSportId, RosterModel.StaffResponse::class.java)
                    .observe(activity!!, androidx.lifecycle.Observer {
                        if (activity == null) {
                            return@Observer
                        }

                        it?.let { response ->
                            staffViewController.onRefreshFinished(response.data?.staffMembers, response.data?.filterDescription)
                        } ?: let {
                            staffViewController.onRefreshFinished(null, null)
                            Toast.makeText(activity, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                        }
                    })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is handled. Request 5 comes from sendEmail and 6 from sendSms; for those,
        // the flag is set only when the returned intent carries the matching boolean extra as
        // true. Any other code, such as 0 from the filter screen, schedules a reload one second
        // later instead.
        var needRefresh = false
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                5 -> {
                    if (data!!.getBooleanExtra("ScheduleEmail", false)) {
                        needRefresh = true
                    }
                }
                6 -> {
                    if (data!!.getBooleanExtra("MassSMS", false)) {
                        needRefresh = true
                    }
                }
                else -> {
                    // reload the list shortly after returning
                    Handler().postDelayed({ staffViewController.onRefresh() }, 1000)
                }
            }
        }

        if (needRefresh) {
            // refresh the quick actions
            staffViewController.onClearAll()
        }
    }

    /**
     * Filters by currentSportId, while the email counterpart passes 0.
     */
    override fun getSmsComposeInfo(apiUrl: String) {
        context?.let { viewModel.getSmsComposeInfo(it, apiUrl, currentSportId) }
    }

    override fun sendSms(userIds: ArrayList<Int>) {
        if (activity != null) {
            // The result comes back with request code 6, handled in onActivityResult.
            val param = SMSComposeParam(userIds, 9)
            val api = ZenteZoFeatureApi.api
            startActivityForResult(api.getSMSComposeIntent(activity!!, param), 6)
        }
    }

    override fun getMailComposeInfo(apiUrl: String) {
        context?.let { viewModel.getEmailComposeInfo(it, apiUrl, 0) }
    }

    /**
     * Response forwarding like this one reaches the controller only while the view model's
     * listener is this fragment, which onPageActive sets.
     */
    override fun onRosterEmailComposeInfoResponse(response: MailUserComposeModels.Response?) {
        staffViewController.handleMailComposeInfoResponse(response)
    }

    override fun sendEmail(areAllItemsSelected: Boolean, selectedUserIds: java.util.ArrayList<Int>, excludedUserIds: java.util.ArrayList<Int>) {
        if (activity != null) {
            val param = EmailComposeParam(areAllItemsSelected, selectedUserIds, excludedUserIds, 2)
            val api = ZenteZoFeatureApi.api
            // The result comes back with request code 5, handled in onActivityResult.
            startActivityForResult(api.getEmailComposeIntent(activity!!, param), 5)
        }
    }

    override fun noDataWillBePresented(isNoData: Boolean) {
        // Looked up on each call, so this must only run while the fragment has a view; requireView
        // throws otherwise.
        val view = requireView().findViewById<CoordinatorLayout>(R.id.noStaffFoundFrame)
        view.visibility = if (isNoData) View.VISIBLE else View.INVISIBLE
    }

    override fun openItemDetail(itemBoundData: RosterModel.Staff) {
        val intent = Intent(context, UserProfileActivity::class.java)
        intent.putExtra("UserId", itemBoundData.userId)
        intent.putExtra("UserHeadshot", itemBoundData.headShot)
        // Puts the last name first, e.g. lastName Smith and firstName Jane give "Smith Jane".
        val name = String.format("%s %s", itemBoundData.lastName, itemBoundData.firstName)
        intent.putExtra("UserName", name)
        intent.putExtra("Category", itemBoundData.staffDepartment)
        intent.putExtra("Description", itemBoundData.staffDescription)
        intent.putExtra("UserType", itemBoundData.userType)
        activity?.startActivity(intent)
    }

    override fun onRosterSmsComposeInfoResponse(response: BaseModels.BaseResponse?) {
        staffViewController.handleSmsComposeInfoResponse(response)
    }

    override fun onFormatFooterDescription(itemCount: Int): String {
        // Returns an empty string when detached; otherwise formats the count into the resource
        // string, e.g. 12 staff in the list.
        return if (context == null) {
            ""
        } else String.format(context!!.getString(R.string.numbers_of_staff_format), itemCount)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main_fragment, menu)
        val menuItem = menu.findItem(R.id.action_search)
        // Both menu icons are font icons, tinted white and sized for the action bar, replacing
        // whatever icons the menu resource defines.
        val searchIcon = IconDrawable(context, ActiveFontIcons.ic_search)
                .actionBarSize()
                .colorRes(android.R.color.white)
        menuItem.setIcon(searchIcon)

        val filterItem = menu.findItem(R.id.action_filter)
        val filterIcon = IconDrawable(context, ActiveFontIcons.ic_filter)
                .actionBarSize()
                .colorRes(android.R.color.white)
        filterItem.setIcon(filterIcon)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        return if (itemId == R.id.action_filter) {
            val api = ZenteZoFeatureApi.api
            // Request code 0 falls into the else branch of onActivityResult, so an OK return from
            // the filter reloads the list after a second.
            startActivityForResult(api.getMainFilterIntent(activity!!, 7), 0)
            activity!!.overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom)
            return true
        } else if (itemId == R.id.action_search) {
            val api = ZenteZoFeatureApi.api
            // Search is started without a request code here, so returning from it does not reach
            // onActivityResult.
            api.startMainSearchActivity(activity!!, 7)
            return true
        } else {
            super.onOptionsItemSelected(item)
        }

    }

    /**
     * Called when this page becomes the active tab. It takes over the view model's listener so
     * compose responses and sport-change refreshes target this tab, and it loads the list only the
     * first time.
     */
    override fun onPageActive() {
        viewModel.contactInfoResponseListener = this as RosterViewModel.ContactInfoResponseListener
        if (!staffViewController.isLoaded()) {
            staffViewController.onRefresh()
        }
    }

}
