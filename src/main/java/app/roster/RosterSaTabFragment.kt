/*
 * Shows a roster list of FenroVan entries through a RosterListController that onCreateView builds,
 * and turns the controller's callbacks into screens opened via ZenteZoFeatureApi. Rows load in a
 * loop: the controller calls onRostersReset with a url, the fragment fetches through the shared
 * viewModel using selectedTab, and onRosterLoaded hands the response back to showRosters. Email,
 * SMS and filter screens return through three activity-result launchers, and their results clear
 * the selection or refresh the list. selectedTab is stored in SessionStore and read back on each
 * view creation. viewModel.listener decides whether a tab change refreshes this list or only
 * resets it.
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
import app.params.MainSAProfileParam
import app.params.EmailComposeParam
import app.params.SMSComposeParam
import app.roster.contact.ContactActions
import app.roster.contact.RosterAdapter
import app.roster.contact.RosterListController
import app.roster.contact.FenroVanAdapter
import app.session2.SessionViewModel
import app.sports.SportsModels.FenroVan
import app.sports.SportsModels.StudentAthletesResponse
import featureapi.ZenteZoFeatureApi
import app.base.OnHeaderScrollListener
import jumpforward.feature.compliance.R
import jumpforward.foundation.network.data.BaseModels
import optionsdialog.OptionsPicker
import recruit.models.MailTemplateModels
import session.SessionStore

class RosterSaTabFragment : CoachListBaseFragment(), OnHeaderScrollListener,
    SessionViewModel.SessionListener,
    RosterListController.RosterListCallback<FenroVan>, OptionsPicker.OnChangeListener<Any>,
    RosterFragment.RosterPage {
    /**
     * Assigned only in onCreateView, and only when context is non-null, so any callback that
     * reaches it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var saViewController: RosterListController<FenroVan>
    private lateinit var smsLauncher: ActivityResultLauncher<Intent>
    private lateinit var emailLauncher: ActivityResultLauncher<Intent>
    private lateinit var filterLauncher: ActivityResultLauncher<Intent>

    /**
     * Sent with every roster fetch and user-info request, and replaced by the stored value in
     * onCreateView.
     */
    private var selectedTab = 0

    private lateinit var noStudentFoundFrame: CoordinatorLayout

    /**
     * Each result is routed to its own handler below; registerForActivityResult must run before
     * the fragment reaches STARTED, which holds when this is called from onViewCreated.
     */
    private fun registerLaunchers() {
        filterLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> onFilterResult(result) }
        emailLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> onEmailResult(result) }
        smsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> onSmsResult(result) }
    }

    private fun onFilterResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Only an OK result from the filter screen schedules a refresh, 1000 ms later on the
            // main thread; a cancelled filter leaves the list untouched.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                { refreshSaView() },
                1000L
            )
        }
    }

    private fun refreshSaView() {
        saViewController.onRefresh()
    }

    private fun onEmailResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data!!
            // A missing extra reads as false, so the selection is kept unless the email screen
            // reports it was scheduled.
            val isScheduled = data.getBooleanExtra("ScheduleEmail", false)
            if (isScheduled) saViewController.onClearAll()
        }
    }

    private fun onSmsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data!!
            // As with email, the selection is cleared only when the SMS screen sets MassSMS to
            // true.
            val boolean = data.getBooleanExtra("MassSMS", false)
            if (boolean) {
                saViewController.onClearAll()
            }
        }
    }

    private fun onRosterLoaded(response: StudentAthletesResponse?) {
        if (activity == null) return
        // A null response counts as offline: the controller still gets nulls for its empty state,
        // and a toast is shown.
        if (response == null) {
            saViewController.showRosters(null, null)
            Toast.makeText(activity, R.string.network_is_offline, Toast.LENGTH_LONG)
                .show()
        } else {
            // If data is absent, both arguments become null through the safe calls.
            saViewController.showRosters(response.data?.studentAthletes, response.data?.filterDescription)
        }
    }

    // GuestCard.StaffActionListener
    override fun onSelectionSent(
        isSelectAll: Boolean,
        selectedIds: ArrayList<Int>,
        inverseIds: ArrayList<Int>
    ) {
        if (activity == null) return
        // The selection reaches the compose screen unchanged, and its result comes back through
        // onEmailResult.
        val param = EmailComposeParam(
            isSelectAll,
            selectedIds,
            inverseIds,
            2
        )
        val intent = ZenteZoFeatureApi.api.createDetailIntent(requireActivity(), param)
        emailLauncher.launch(intent)
    }

    fun setSelectedTab(selectedTab: Int) {
        // The tab is stored only while attached, but the in-memory value always changes and is
        // used by the next fetch.
        this.selectedTab = selectedTab
        if (context != null) {
            SessionStore.setSelectedTab(selectedTab)
            SessionStore.commit()
        }
        // If another page now owns viewModel.listener, the controller is reset rather than
        // refreshed; onPageSelected later refreshes it when it holds no rosters.
        if (viewModel.listener == this) {
            // We're currently attached to this
            saViewController.onRefresh()
        } else {
            // We're now attached to another fragment
            saViewController.resetRosters()
        }
    }

    override fun onRosterChosen(data: FenroVan) {
        if (activity == null) return
        // The display name puts the last name first, so lastName "Lee" and firstName "Ann" give
        // "Lee Ann".
        val model = MainSAProfileParam (
            data.uid,
            data.hs,
            String.format("%s %s", data.lastName, data.firstName),
            data.spid,
            false,
            "https://mobile.rosterhub.example/FenroVan/GetRosterSAProfile",
            data.sayt,
            null,
            null
        )
        ZenteZoFeatureApi.api.openFeature(requireActivity(), model)
    }

    override fun openEmailCompose(url: String) {
        // Does nothing when detached; the reply arrives in onSessionLoaded and goes on to the
        // controller.
        val context = this.context ?: return
        viewModel.requestSession(context, url, 0)
    }

    override fun onUserInfoLoaded(response: BaseModels.ErrorResponse?) {
        // Reply to requestUserInfo sent by openSmsCompose.
        saViewController.onSmsLoaded(response)
    }

    override fun onSessionLoaded(response: MailTemplateModels.MailTemplateResponse?) {
        saViewController.onEmailLoaded(response)
    }

    override fun onFilter() {
        val intent = ZenteZoFeatureApi.api
            .createRequestIntent(requireActivity(), 5)
        filterLauncher.launch(intent)
        requireActivity().overridePendingTransition(
            R.anim.pull_up_from_bottom,
            R.anim.pull_out_to_bottom
        )
    }

    override fun setSelectAllEnabled(enabled: Boolean) {
        // INVISIBLE rather than GONE, so the frame keeps its layout space when hidden.
        noStudentFoundFrame.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    override fun onPageSelected() {
        // Takes back the shared listener so session replies reach this page, and refetches only
        // when nothing is loaded yet, which avoids a reload on every page switch.
        viewModel.listener = this
        if (!saViewController.hasRosters()) {
            saViewController.onRefresh()
        }
    }

    // OptionsPicker.OnChangeListener
    override fun onValueChanged(value: Any) {
        // A value that is not an Int throws ClassCastException.
        setSelectedTab((value as Int))
    }

    override fun getCountLabel(count: Int): String {
        // For count 12 the string "12" goes into the format; it returns an empty string while
        // detached.
        return if (context != null) String.format(
            context!!.getString(R.string.numbers_of_student_format), count.toString()
        ) else ""
    }

    override fun onRostersReset(url: String) {
        if (activity != null) {
            // The view's lifecycle owner is used here, so delivery follows this fragment's view
            // rather than the activity's lifecycle.
            // The controller calls this only while the view exists, from onCreateView on.
            val owner = viewLifecycleOwner
            // selectedTab is read when the call is made, so a tab change takes effect on the next
            // reset.
            viewModel.fetchModel(
                activity!!,
                url,
                selectedTab,
                StudentAthletesResponse::class.java
            ).observe(
                owner
            ) { response: StudentAthletesResponse? ->
                onRosterLoaded(response)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any page selection, so this fragment receives session callbacks from the
        // start.
        viewModel.listener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_roster_sa_tab, container, false)
        val viewGroup = view as ViewGroup
        // Found before the controller exists, so setSelectAllEnabled can reach it once the
        // controller starts calling back.
        noStudentFoundFrame = viewGroup.findViewById(R.id.no_student_found_frame)
        val context = this.context
        if (context != null) {
            val saAdapter: RosterAdapter<FenroVan> = RosterAdapter(
                context,
                R.layout.studentathletes_list_item
            )
            saAdapter.setViewFactory(FenroVanAdapter())
            saViewController = RosterListController(
                context,
                "https://mobile.rosterhub.example/StudentAthletes/GetRosterSAs",
                saAdapter,
                ContactActions(this.context)
            )
            saViewController.listener = this
            // The controller's own view is added on top of the inflated layout.
            viewGroup.addView(saViewController.rootView)

            // The stored tab is restored before the first refresh, so the first fetch uses it.
            selectedTab = SessionStore.getSelectedTab()
            saViewController.onRefresh()
        }
        return viewGroup
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches this fragment from the controller while its view is gone; the next onCreateView
        // builds a new controller and attaches again.
        saViewController.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until the controller calls setSelectAllEnabled(true).
        noStudentFoundFrame.visibility = View.INVISIBLE
        registerLaunchers()
    }

    override fun onSmsRecipients(ids: ArrayList<Int>) {
        if (activity == null) return
        // The result comes back through onSmsResult.
        val param = SMSComposeParam(ids, 9)
        val intent = ZenteZoFeatureApi.api.createFilterIntent(requireActivity(), param)
        smsLauncher.launch(intent)
    }

    override fun onSearch() {
        ZenteZoFeatureApi.api.navigateTo(
            requireActivity(), 5
        )
    }

    override fun openSmsCompose(url: String) {
        val context = this.context ?: return
        // Sends selectedTab, whereas openEmailCompose always sends 0.
        viewModel.requestUserInfo(context, url, selectedTab)
    }
}
