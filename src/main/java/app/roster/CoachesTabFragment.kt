/*
 * Coach tab of the roster pager. onCreateView builds a RosterListController from an adapter, a row
 * renderer and the coaches endpoint, and registers the fragment as its callback. Through the
 * onRostersReset callback, the fragment fetches a CoachesResponse from the shared view model and
 * hands the result back with showRosters. onPageSelected claims the view model's single listener,
 * so session and user-info replies reach this tab; other tab changes depend on who holds it.
 * Filter, email and SMS screens open through result launchers, and their results either reload the
 * list or clear the selection.
 */
package app.roster

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.params.EmailComposeParam
import app.params.SMSComposeParam
import app.roster.contact.ContactActions
import app.roster.contact.RosterAdapter
import app.roster.contact.RosterListController
import app.roster.contact.RosterRowRenderer
import app.session2.SessionViewModel
import app.sports.SportsModels.Coach
import app.sports.SportsModels.CoachesData
import app.sports.SportsModels.CoachesResponse
import app.base.OnHeaderScrollListener
import featureapi.ZenteZoFeatureApi
import jumpforward.feature.compliance.R
import jumpforward.feature.compliance.roster.views.UserProfileActivity
import jumpforward.foundation.network.data.BaseModels
import optionsdialog.OptionsPicker
import recruit.models.MailTemplateModels
import session.SessionStore

class CoachesTabFragment : CoachListBaseFragment(), OnHeaderScrollListener, SessionViewModel.SessionListener, RosterListController.RosterListCallback<Coach>, OptionsPicker.OnChangeListener<Any?>, RosterFragment.RosterPage {
    private lateinit var noCoachFoundFrame: CoordinatorLayout
    private lateinit var coachViewController: RosterListController<Coach>
    /**
     * Holds the selected user type, read from SessionStore in onCreateView and changed by
     * onUserTypeChanged. It is sent with requestUserInfo and fetchModel.
     */
    private var userType = 0
    private lateinit var filterLauncher: ActivityResultLauncher<Intent>
    private lateinit var emailLauncher: ActivityResultLauncher<Intent>
    private lateinit var smsLauncher: ActivityResultLauncher<Intent>
    /**
     * Called from onViewCreated, which runs before onStart. AndroidX requires result launchers to
     * be registered before the fragment is started. Each launcher routes its screen's result to
     * the matching handler below.
     */
    private fun registerLaunchers() {
        filterLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onFilterResult(result) }
        emailLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onEmailResult(result) }
        smsLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onSmsResult(result) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_roster_coach_tab, container, false) as ViewGroup
        noCoachFoundFrame = view.findViewById(R.id.no_coach_found_frame)
        val context = context
        // The controller and userType are set up only when a context is present. Every other
        // method reads coachViewController, so they rely on this branch having run.
        if (context != null) {
            val adapter = RosterAdapter<Coach>(context, R.layout.users_list_item)
            adapter.setViewFactory(RosterRowRenderer())
            // The controller owns the list view, paging and selection. Its rootView is added to
            // the inflated layout next to the empty-state frame.
            coachViewController = RosterListController(context, "https://mobile.sportsapp.example/Coaches/GetCoaches", adapter, ContactActions(this.context))
            coachViewController.listener = this
            view.addView(coachViewController.rootView)

            userType = SessionStore.getSelectedTab()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // super runs first and releases the view model listener if this fragment holds it. This
        // line then detaches the fragment so the controller stops calling back into a dead view.
        coachViewController.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The frame starts hidden; setSelectAllEnabled toggles it later.
        noCoachFoundFrame.visibility = View.INVISIBLE
        registerLaunchers()
    }

    private fun onFilterResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // reload a second after the filter screen has closed
            Handler(Looper.getMainLooper()).postDelayed({ reloadCoaches() }, 1000)
        }
    }

    private fun reloadCoaches() {
        coachViewController.onRefresh()
    }

    private fun onSmsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // Only a true "MassSMS" extra clears the selection. Any other OK result keeps it.
            val expectedExtra: Boolean = data!!.getBooleanExtra("MassSMS", false)
            if (expectedExtra) {
                coachViewController.onClearAll()
            }
        }
    }

    private fun onEmailResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val expectedExtra: Boolean = data!!.getBooleanExtra("ScheduleEmail", false)
            if (expectedExtra) {
                coachViewController.onClearAll()
            }
        }
    }

    /**
     * Does nothing when the fragment is detached. A null response counts as a failure: the list is
     * emptied and an offline toast is shown.
     */
    private fun onCoachesLoaded(response: CoachesResponse?) {
        val activity: Activity? = activity
        if (activity == null) {
            return
        }
        if (response != null) {
            val container: CoachesData? = response.data
            // When data is null, both the coaches and the filter description passed on are null.
            coachViewController.showRosters(container?.coaches, response.data?.filterDescription)
        } else {
            coachViewController.showRosters(null, null)
            Toast.makeText(activity, R.string.network_is_offline, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The reply comes back through onUserInfoLoaded, which forwards it to the controller's
     * onSmsLoaded.
     */
    override fun openSmsCompose(apiUrl: String) {
        val context = context
        if (context != null) {
            viewModel.requestUserInfo(context, apiUrl, userType)
        }
    }

    override fun openEmailCompose(apiUrl: String) {
        val context = context
        if (context != null) {
            // Unlike the SMS request, this passes 0 instead of userType. The reply arrives in
            // onSessionLoaded.
            viewModel.requestSession(context, apiUrl, 0)
        }
    }

    override fun onSessionLoaded(response: MailTemplateModels.MailTemplateResponse?) {
        coachViewController.onEmailLoaded(response)
    }

    override fun onUserInfoLoaded(response: BaseModels.ErrorResponse?) {
        coachViewController.onSmsLoaded(response)
    }

    /**
     * For example, a picker value of 1 stores userType 1 and saves it. If this tab holds the view
     * model listener, the list refetches at once. Otherwise the controller's rosters are reset
     * instead.
     */
    fun onUserTypeChanged(type: Int) {
        userType = type
        if (context != null) {
            SessionStore.setSelectedTab(userType)
            SessionStore.save()
        }
        val listener = viewModel.listener
        if (listener === this) {
            coachViewController.onRefresh()
        } else {
            coachViewController.resetRosters()
        }
    }

    /**
     * The selection, including select-all and any exclusions, goes to the email compose screen.
     * Its result is handled in onEmailResult.
     */
    override fun onSelectionSent(selectAll: Boolean, selectedUserIds: ArrayList<Int>, excludedUserIds: ArrayList<Int>) {
        if (activity != null) {
            val param = EmailComposeParam(selectAll, selectedUserIds, excludedUserIds, 2)
            val intent: Intent = ZenteZoFeatureApi.api.createDetailIntent(this.requireActivity(), param)
            emailLauncher.launch(intent)
        }
    }

    /**
     * The chosen user ids go to the SMS screen; onSmsResult handles the result.
     */
    override fun onSmsRecipients(userIds: ArrayList<Int>) {
        if (activity != null) {
            val param = SMSComposeParam(userIds, 9)
            val intent: Intent = ZenteZoFeatureApi.api.createFilterIntent(this.requireActivity(), param)
            smsLauncher.launch(intent)
        }
    }

    override fun onRosterChosen(itemBoundData: Coach) {
        val intent = Intent(context, UserProfileActivity::class.java)
        intent.putExtra("UserId", itemBoundData.uid)
        intent.putExtra("UserHeadshot", itemBoundData.hs)
        // The name is built last name first: lastName "Lee" and firstName "Ana" give "Lee Ana".
        val user = String.format("%s %s", itemBoundData.lastName, itemBoundData.firstName)
        intent.putExtra("UserName", user)
        intent.putExtra("Category", itemBoundData.cat)
        intent.putExtra("Description", itemBoundData.ttl)
        intent.putExtra("UserType", 8)
        val activity = activity
        activity?.startActivity(intent)
    }

    /**
     * Makes this tab the receiver of view model replies. It fetches only when the controller has
     * no rosters yet, so switching back to a loaded tab keeps its list.
     */
    override fun onPageSelected() {
        viewModel.listener = this
        if (!coachViewController.hasRosters()) {
            coachViewController.onRefresh()
        }
    }

    override fun onFilter() {
        // The result comes back to onFilterResult, which reloads after a delay.
        val intent: Intent = ZenteZoFeatureApi.api.createRequestIntent(this.requireActivity(), 6)
        filterLauncher.launch(intent)
        requireActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom)
    }

    override fun onSearch() {
        ZenteZoFeatureApi.api.navigateTo(this.requireActivity(), 6)
    }

    override fun onValueChanged(data: Any?) {
        // data must be a Number, or the cast throws; for example, 2.0 becomes index 2.
        val index = (data as Number).toInt()
        onUserTypeChanged(index)
    }

    /**
     * Returns an empty label while detached. Otherwise the count is formatted as a string into the
     * coach-count text.
     */
    override fun getCountLabel(count: Int): String {
        val context = context
        return if (context == null)
            ""
        else
            String.format(context.getString(R.string.numbers_of_coach_format), count.toString())
    }

    /**
     * true shows the frame and false hides it. INVISIBLE keeps the frame's layout space.
     */
    override fun setSelectAllEnabled(enabled: Boolean) {
        val visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        noCoachFoundFrame.visibility = visibility
    }

    /**
     * Each call starts a fetch for the current userType and attaches a new observer to its result.
     */
    override fun onRostersReset(apiUrl: String) {
        val activity = activity
        if (activity != null) {
            // Observed against the view's lifecycle; onCoachesLoaded still checks that the
            // fragment is attached.
            viewModel.fetchModel(
                    activity, apiUrl,
                    userType, CoachesResponse::class.java)
                    .observe(viewLifecycleOwner) { response: CoachesResponse? ->
                        onCoachesLoaded(response)
                    }
        }
    }
}
