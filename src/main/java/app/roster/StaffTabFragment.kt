/*
 * Shows the staff tab of a roster screen. onCreateView builds a RosterListController with a
 * RosterAdapter and sets this fragment as its listener. Controller callbacks for filter, search,
 * email, SMS and row taps are sent to other screens through the feature API, activity-result
 * launchers or startActivity. onRostersReset fetches staff through the shared viewModel, and
 * handleStaffResponse feeds the users and filter description back to the controller. The
 * viewModel's listener field marks the visible tab, and the chosen category is kept in
 * SessionStore so it survives view re-creation.
 */
package app.roster

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.roster.contact.ContactActions
import app.roster.contact.RosterAdapter
import app.roster.contact.RosterListController
import app.roster.contact.UserAdapter
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import featureapi.ZenteZoFeatureApi
import app.base.OnHeaderScrollListener
import jumpforward.feature.compliance.R
import jumpforward.feature.compliance.roster.views.UserProfileActivity
import jumpforward.foundation.network.data.BaseModels.ErrorResponse
import androidx.activity.result.ActivityResultLauncher
import optionsdialog.OptionsPicker
import app.params.EmailComposeParam
import app.params.SMSComposeParam
import recruit.models.MailTemplateModels.MailTemplateResponse
import session.SessionStore
import app.sports.SportsModels
import app.session2.SessionViewModel

class StaffTabFragment : CoachListBaseFragment(), OnHeaderScrollListener, SessionViewModel.SessionListener, RosterListController.RosterListCallback<SportsModels.TeamMember>, OptionsPicker.OnChangeListener<Any?>, RosterFragment.RosterPage
{
    // Each launcher sends its result to one handler. These lateinit fields must be set before
    // onFilter, onSelectionSent or onSmsRecipients launch, or the access throws.
    private fun registerLaunchers() {
        filterLauncher = registerForActivityResult(StartActivityForResult()) { result -> this.onFilterResult(result) }
        emailLauncher = registerForActivityResult(StartActivityForResult()) { result -> this.onEmailResult(result) }
        smsLauncher = registerForActivityResult(StartActivityForResult()) { result -> this.onMassSmsResult(result) }
    }

    private fun onFilterResult(result: ActivityResult) {
        // -1 is Activity.RESULT_OK, so a cancelled filter screen leaves the list unchanged.
        if (result.resultCode == -1) {
            // reload the list a moment after the filter screen returns
            Handler(Looper.getMainLooper()).postDelayed({ this.refreshStaff() }, 1000)
        }
    }

    private fun refreshStaff() {
        staffViewController.onRefresh()
    }

    private fun onEmailResult(result: ActivityResult) {
        // The selection is cleared only when the screen returns OK and ScheduleEmail is true; a
        // missing extra reads as false.
        if (result.resultCode == -1 && result.data!!.getBooleanExtra("ScheduleEmail", false)) {
            staffViewController.onClearAll()
        }
    }

    private fun onMassSmsResult(result: ActivityResult) {
        // Same rule as the email result, keyed on the MassSMS extra.
        if (result.resultCode == -1 && result.data!!.getBooleanExtra("MassSMS", false)) {
            staffViewController.onClearAll()
        }
    }

    private fun handleStaffResponse(staffResponse: SportsModels.UserResponse?) {
        // With no activity the response is dropped, so a reply arriving after the fragment
        // detaches changes nothing.
        if (activity != null) {
            if (staffResponse != null) {
                val staffData = staffResponse.data
                staffViewController.showRosters(if (staffData != null) staffData.users else null, if (staffData != null) staffData.filterDescription else null)
                return
            }
            // no response: the request could not reach the server
            staffViewController.showRosters(null, null)
            Toast.makeText(activity, R.string.network_is_offline, Toast.LENGTH_LONG).show()
        }
    }

    override fun onSelectionSent(select: Boolean, selectedUserIds: ArrayList<Int>, excludedUserIds: ArrayList<Int>) {
        if (activity != null) {
            val param = EmailComposeParam(select, selectedUserIds, excludedUserIds, 2)
            val intent = ZenteZoFeatureApi.api.createDetailIntent(requireActivity(), param)
            emailLauncher.launch(intent)
        }
    }

    fun onCategorySelected(category: Int) {
        // The category is stored before refreshing, so the reload or the fetch in onRostersReset
        // uses the new id. Without a context only the saved copy is skipped.
        categoryId = category
        if (context != null) {
            val session = SessionStore
            session.setSelectedTab(categoryId)
            session.save()
        }
        // A hidden tab only clears its rows; onPageSelected reloads them when the tab is shown
        // again.
        if (viewModel.listener === this) {
            staffViewController.onRefresh()
        } else {
            staffViewController.resetRosters()
        }
    }

    override fun onRosterChosen(itemBoundData: SportsModels.TeamMember) {
        val intent = Intent(context, UserProfileActivity::class.java)
        intent.putExtra("UserId", itemBoundData.uid)
        intent.putExtra("UserHeadshot", itemBoundData.hs)
        // The name is last name first, for example lastName "Lee" and firstName "Ana" give "Lee
        // Ana".
        intent.putExtra("UserName", String.format("%s %s", itemBoundData.lastName, itemBoundData.firstName))
        intent.putExtra("Category", itemBoundData.dpt)
        intent.putExtra("Description", itemBoundData.ttl)
        intent.putExtra("UserType", itemBoundData.utid)
        val activity = getActivity()
        if (activity != null) {
            activity.startActivity(intent)
        }
    }

    override fun openEmailCompose(apiUrl: String) {
        val context = getContext()
        if (context != null) {
            // The reply comes back through onSessionLoaded, which hands the mail template to the
            // controller.
            viewModel.requestSession(context!!, apiUrl, 0)
        }
    }

    override fun onSessionLoaded(sessionResponse: MailTemplateResponse?) {
        staffViewController.onEmailLoaded(sessionResponse)
    }

    override fun onFilter() {
        var intent = ZenteZoFeatureApi.api.createRequestIntent(requireActivity(), 7)
        filterLauncher.launch(intent)
        // This runs right after launch so the filter screen animates in from the bottom.
        requireActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom)
    }

    override fun setSelectAllEnabled(enabled: Boolean) {
        // noStaffFoundFrame is shown when enabled is true. INVISIBLE hides it but keeps its layout
        // space.
        noStaffFoundFrame.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    override fun onPageSelected() {
        // Taking the shared listener routes session and user-info replies to this tab. The list is
        // fetched only when hasRosters reports none.
        viewModel.listener = this
        if (!staffViewController.hasRosters()) {
            staffViewController.onRefresh()
        }
    }

    override fun onValueChanged(value: Any?) {
        // The picker value is read as a Number and truncated, so 3.0 selects category 3.
        this.onCategorySelected((value as Number).toInt())
    }

    override fun getCountLabel(count: Int): String {
        val context = getContext()
        // The count is passed as text, so 12 fills the format as "12". With no context the label
        // is empty.
        return if (context != null) String.format(context.getString(R.string.numbers_of_staff_format), count.toString()) else ""
    }

    override fun onRostersReset(apiUrl: String) {
        val activity = getActivity()
        // categoryId goes with the request, so the list matches the last category set.
        if (activity != null) {
            // The response is observed with the view as lifecycle owner, not the activity.
            viewModel.fetchModel(activity, apiUrl, categoryId, SportsModels.UserResponse::class.java).observe(viewLifecycleOwner) { this.handleStaffResponse(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val rootView = inflater.inflate(R.layout.fragment_roster_staff_tab, container, false) as ViewGroup
        val context = context
        // Without a context the controller is never built, and later uses of the lateinit field
        // would throw.
        if (context != null)
        {
            val adapter = RosterAdapter<SportsModels.TeamMember>(context, R.layout.users_list_item)
            adapter.setViewFactory(UserAdapter())
            this.staffViewController = RosterListController<SportsModels.TeamMember>(context, "https://mobile.company.example/StaffMembers/GetStaffMembers", adapter, ContactActions(getContext()))
            this.staffViewController.listener = this
            rootView.addView(this.staffViewController.rootView)
            // Restores the category last saved by onCategorySelected.
            this.categoryId = SessionStore.getSelectedTab()
        }
        return rootView
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Clearing the listener stops the controller from calling into a fragment whose view is
        // gone.
        this.staffViewController.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        this.noStaffFoundFrame = view.findViewById(R.id.noStaffFoundFrame)
        // The frame stays hidden until setSelectAllEnabled(true).
        this.noStaffFoundFrame.visibility = View.INVISIBLE
        this.registerLaunchers()
    }

    override fun onSmsRecipients(userIds: ArrayList<Int>)
    {
        if (getActivity() != null)
        {
            val param = SMSComposeParam(userIds, 9)
            val intent = ZenteZoFeatureApi.api.createFilterIntent(requireActivity(), param)
            // The result goes to onMassSmsResult, which clears the selection on success.
            smsLauncher.launch(intent)
        }
    }

    override fun onSearch()
    {
        ZenteZoFeatureApi.api.navigateTo(requireActivity(), 7)
    }

    override fun openSmsCompose(apiUrl: String)
    {
        if (getContext() != null)
        {
            // The reply arrives in onUserInfoLoaded and is passed to the controller's onSmsLoaded.
            viewModel.requestUserInfo(getContext()!!, apiUrl, categoryId)
        }
    }

    override fun onUserInfoLoaded(infoResponse: ErrorResponse?)
    {
        staffViewController.onSmsLoaded(infoResponse)
    }



private lateinit var filterLauncher: ActivityResultLauncher<Intent>
private lateinit var emailLauncher: ActivityResultLauncher<Intent>
private lateinit var smsLauncher: ActivityResultLauncher<Intent>
// The category id sent with staff and user-info requests. It stays 0 until restored in
// onCreateView or set by onCategorySelected.
private var categoryId: Int = 0
private lateinit var noStaffFoundFrame: CoordinatorLayout
private lateinit var staffViewController: RosterListController<SportsModels.TeamMember>
}
