/*
 * Shows a recruit's compliance summary: a calendar-period banner, per-channel logged counts with
 * violation icons, and a list whose adapter and items come from the view model. onViewCreated
 * looks up TortaRexViewModel, shows a progress overlay, attaches an observer to viewModel.loading
 * and starts loadCompliance. Each loading emission hides the overlay and either redraws every
 * label from view-model properties and rebuilds the list, or shows an error. Each row's buttons
 * open an activity through an ActivityResultLauncher with a recruit_id extra. On RESULT_OK from a
 * logging screen, the result handler toasts, shows the overlay and reloads, which comes back
 * through the same observer.
 */
package app.compliance

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.velviren.DordeTraFeatureApi
import androidx.activity.result.ActivityResultLauncher
import app.prospect.ui.ContactActionsFragment
import app.viewmodel.ViewModelHolder
import androidx.core.content.res.ResourcesCompat
import androidx.activity.result.contract.ActivityResultContracts
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.tabs.compliance.LogContactActivity
import jumpforward.feature.tortarex.ui.tabs.compliance.LogEvaluationActivity
import jumpforward.feature.tortarex.ui.tabs.compliance.LogPhoneCallActivity
import jumpforward.feature.tortarex.ui.tabs.compliance.LogTextActivity
import jumpforward.feature.tortarex.ui.tabs.compliance.email.LogEmailActivity
import jumpforward.feature.tortarex.ui.tabs.compliance.history.LogHistoryActivity
import jumpforward.foundation.resources.widget.ActiveIconView
import tortarex.model.ContactType
import tortarex.model.PeriodType

internal class ComplianceTabFragment : ContactActionsFragment() {

    /**
     * Assigned in initViewModel. setUpNliList, observeLoadState, refreshViewModel and every click
     * handler read it, so initViewModel must run before all of them or the lateinit access throws.
     */
    private lateinit var viewModel: TortaRexViewModel

    /**
     * Shown before every load and hidden on every loading emission, whether the load succeeded or
     * failed.
     */
    private lateinit var loadingProgressBar: FrameLayout
    /**
     * Its adapter comes from viewModel.createAdapter(), and its items are refreshed through
     * viewModel.buildNliItems() after each successful load.
     */
    private lateinit var nliListView: RecyclerView

    /**
     * Status icons show an alert in error red when the view model reports a violation, and a check
     * in available green otherwise.
     */
    private lateinit var logContactsStatus: ActiveIconView
    private lateinit var logContactsLabel: TextView
    private lateinit var logEvaluationsStatus: ActiveIconView
    private lateinit var logEvaluationsLabel: TextView
    private lateinit var logPhoneCallsLabel: TextView
    private lateinit var logEmailsLabel: TextView
    private lateinit var logTextsLabel: TextView
    private lateinit var logTicketRequestsLabel: TextView

    /**
     * The layout is made visible only by updateCalendarPeriod, so it appears on the first
     * successful load. Label text, text colour and background all follow
     * viewModel.sectionCalendarPeriod.
     */
    private lateinit var calendarPeriodLayout: LinearLayout
    private lateinit var calendarPeriodLabel: TextView
    private lateinit var calendarPeriodView: LinearLayout
    private lateinit var opportunitiesLabel: TextView
    private lateinit var contactEvaluationSummaryLabel: TextView

    /**
     * Clickable rows come in view/log (or view/add) pairs per channel, wired in the setUp*Clicks
     * methods.
     */
    private lateinit var viewContacts: LinearLayout
    private lateinit var logContacts: LinearLayout
    private lateinit var viewEvaluations: LinearLayout
    private lateinit var logEvaluations: LinearLayout
    private lateinit var viewPhoneCalls: LinearLayout
    private lateinit var addPhoneCall: LinearLayout
    private lateinit var viewEmails: LinearLayout
    private lateinit var logEmails: LinearLayout
    private lateinit var viewTexts: LinearLayout
    private lateinit var logTexts: LinearLayout
    private lateinit var viewTicketRequests: LinearLayout
    private lateinit var addTicketRequests: LinearLayout

    /**
     * Each launcher is paired with one result callback in registerLaunchers.
     * viewLogHistoryLauncher serves all five history screens: contacts, evaluations, calls, emails
     * and texts.
     */
    private lateinit var logContactLauncher: ActivityResultLauncher<Intent>
    private lateinit var viewLogHistoryLauncher: ActivityResultLauncher<Intent>
    private lateinit var logEvaluationLauncher: ActivityResultLauncher<Intent>
    private lateinit var logPhoneCallLauncher: ActivityResultLauncher<Intent>
    private lateinit var logEmailLauncher: ActivityResultLauncher<Intent>
    private lateinit var logTextLauncher: ActivityResultLauncher<Intent>
    private lateinit var viewCompTicketRequestLauncher: ActivityResultLauncher<Intent>
    private lateinit var addCompTicketRequestLauncher: ActivityResultLauncher<Intent>


    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned view.
     * Binding here fills every view field before onViewCreated uses them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_compliance, container, false).also { view ->
            bindViews(view)
        }
    }

    /**
     * Order matters: the view model must exist before the list adapter and observer are set up,
     * and the observer is attached before loadCompliance so that this load's outcome reaches it.
     * Click listeners only touch the launchers when tapped, so launchers are assigned after the
     * listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        showLoadingProgress()
        setUpNliList()
        observeLoadState()
        setUpContactsClicks()
        setUpEvaluationsClicks()
        setUpPhoneCallsClicks()
        setUpEmailsClicks()
        setUpTextsClicks()
        setUpTicketRequestListeners()
        // Starts the first load. Its outcome arrives through the observer in observeLoadState, not
        // through a return value.
        refreshViewModel()
        registerLaunchers()

    }

    private fun initViewModel() {
        // The host must be an AppCompatActivity
        val appCompatActivity = activity as AppCompatActivity
        // Every later step reads the instance that ViewModelHolder returns for this class.
        viewModel = ViewModelHolder.get(TortaRexViewModel::class.java)
    }

    /**
     * Must run before any set-up method, since all of them dereference these lateinit fields.
     * Phone-call rows use the ids phone_calls_view and phone_calls_add, unlike the view_/log_
     * pattern of the other rows.
     */
    private fun bindViews(view: View) {
        loadingProgressBar = view.findViewById(R.id.loading_progress_bar)
        nliListView = view.findViewById(R.id.nli_list_view)

        logPhoneCallsLabel = view.findViewById(R.id.log_phone_calls_label)
        logEmailsLabel = view.findViewById(R.id.log_emails_label)
        logTextsLabel = view.findViewById(R.id.log_texts_label)
        logTicketRequestsLabel = view.findViewById(R.id.log_ticket_requests_label)

        calendarPeriodLayout = view.findViewById(R.id.calendar_period_layout)
        calendarPeriodLabel = view.findViewById(R.id.calendar_period_label)
        calendarPeriodView = view.findViewById(R.id.calendar_period_view)
        opportunitiesLabel = view.findViewById(R.id.opportunities_label)
        contactEvaluationSummaryLabel =
            view.findViewById(R.id.contact_evaluation_summary_label)

        logContactsStatus = view.findViewById(R.id.log_contacts_status)
        logContactsLabel = view.findViewById(R.id.log_contacts_label)
        logEvaluationsStatus = view.findViewById(R.id.log_evaluations_status)
        logEvaluationsLabel = view.findViewById(R.id.log_evaluations_label)

        viewContacts = view.findViewById(R.id.view_contacts)
        logContacts = view.findViewById(R.id.log_contacts)
        viewEvaluations = view.findViewById(R.id.view_evaluations)
        logEvaluations = view.findViewById(R.id.log_evaluations)
        viewEmails = view.findViewById(R.id.view_emails)
        logEmails = view.findViewById(R.id.log_emails)
        viewPhoneCalls = view.findViewById(R.id.phone_calls_view)
        addPhoneCall = view.findViewById(R.id.phone_calls_add)
        viewTexts = view.findViewById(R.id.view_texts)
        logTexts = view.findViewById(R.id.log_texts)
        viewTicketRequests = view.findViewById(R.id.view_ticket_requests)
        addTicketRequests = view.findViewById(R.id.add_ticket_requests)
    }

    private fun showLoadingProgress() {
        loadingProgressBar.visibility = View.VISIBLE
    }

    /**
     * GONE also removes the overlay from layout, so it takes no space while hidden.
     */
    private fun hideLoadingProgress() {
        loadingProgressBar.visibility = View.GONE
    }

    /**
     * The result is not read here. Success or failure shows up later as a value on
     * viewModel.loading.
     */
    private fun refreshViewModel() {
        viewModel.loadCompliance()

    }

    /**
     * Every launcher uses the StartActivityForResult contract, so each callback receives the raw
     * ActivityResult and checks resultCode itself.
     */
    private fun registerLaunchers() {

        viewLogHistoryLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onViewTicketRequestResult(it) }
        logContactLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onContactLogged(it) }
        logEvaluationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onEvaluationLogged(it) }
        logPhoneCallLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPhoneCallLogged(it) }
        logEmailLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onEmailLogged(it) }
        logTextLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onTextLogged(it) }
        viewCompTicketRequestLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onViewTicketRequestsResult(it) }
        addCompTicketRequestLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onAddTicketRequestResult(it) }
    }

    /**
     * Maps the current PeriodType to a label, text colour and background drawable, then fills the
     * opportunities labels. Example: FBSDeadPeriod falls into the dead-period branch, giving the
     * dead-period string, white text and calendar_dead_period_bg. A period not listed in any
     * branch leaves the previous label and styling in place while the layout is still made
     * visible.
     */
    private fun updateCalendarPeriod() {
        calendarPeriodLayout.visibility = View.VISIBLE

        val period = viewModel.sectionCalendarPeriod
        val resources = requireActivity().resources
        if (resources != null) {
            // Several PeriodType values share a branch. For example, the contact, FCS winter, FBS
            // winter and ContactItem values all render identically.
            when (period) {
                PeriodType.ContactPeriod, PeriodType.FCSWinterContactPeriod, PeriodType.FBSWinterContactPeriod, PeriodType.ContactItem -> {
                    calendarPeriodLabel.text = getString(R.string.label_contact_period)
                    calendarPeriodLabel.setTextColor(
                        resources.getColor(
                            R.color.JFApprovedText,
                            null
                        )
                    )
                    calendarPeriodView.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.calendar_contact_period_bg,
                        null
                    )
                }

                PeriodType.EvaluationPeriod, PeriodType.SpringEvaluationPeriod, PeriodType.FallEvaluationPeriod, PeriodType.EvaluationItem -> {
                    calendarPeriodLabel.text = getString(R.string.label_evaluation_period)
                    calendarPeriodLabel.setTextColor(
                        resources.getColor(
                            R.color.JFApprovedText,
                            null
                        )
                    )
                    calendarPeriodView.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.calendar_evaluation_period_bg,
                        null
                    )
                }

                PeriodType.DeadPeriod, PeriodType.FCSDeadPeriod, PeriodType.FBSDeadPeriod -> {
                    calendarPeriodLabel.text = getString(R.string.label_dead_period)
                    calendarPeriodLabel.setTextColor(resources.getColor(R.color.white, null))
                    calendarPeriodView.background = ResourcesCompat.getDrawable(resources, R.drawable.calendar_dead_period_bg, null)
                }

                // The recruiting period reuses the contact-period background but has its own
                // label.
                PeriodType.RecruitingPeriod -> {
                    calendarPeriodLabel.text = getString(R.string.label_recruiting_period)
                    calendarPeriodLabel.setTextColor(
                        resources.getColor(
                            R.color.JFApprovedText,
                            null
                        )
                    )
                    calendarPeriodView.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.calendar_contact_period_bg, null)
                }

                PeriodType.QuietPeriod -> {
                    calendarPeriodLabel.text = getString(R.string.label_quiet_period)
                    calendarPeriodLabel.setTextColor(
                        resources.getColor(
                            R.color.JFApprovedText,
                            null
                        )
                    )
                    calendarPeriodView.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.calendar_quiet_period_bg, null)
                }

                // The recruiting shutdown and dead-period branches are the only ones that use
                // white text.
                PeriodType.RecruitShutdown -> {
                    calendarPeriodLabel.text = getString(R.string.label_recruiting_shutdown)
                    calendarPeriodLabel.setTextColor(resources.getColor(R.color.white, null))
                    calendarPeriodView.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.calendar_recruiting_shutdown_period, null)
                }

                else -> {}
            }
        }

        // opportunitiesUsage is a triple: first is the label text, second is the over-limit flag,
        // third is the summary text. When it is null, both labels get null text and the colour
        // falls back to JFApprovedText, because null == true is false. Example: a triple with
        // second = true turns the label error red.
        val opportunitiesUsage = viewModel.opportunitiesUsage
        opportunitiesLabel.text = opportunitiesUsage?.first
        val color =
            if (opportunitiesUsage?.second == true) R.color.error_red else R.color.JFApprovedText
        opportunitiesLabel.setTextColor(this.resources.getColor(color, null))
        contactEvaluationSummaryLabel.text = opportunitiesUsage?.third
    }

    /**
     * Called only from the success path of observeLoadState, so every value it reads reflects the
     * latest completed load. Count strings are shown exactly as the view model formats them.
     */
    private fun updateLogLabels() {
        updateCalendarPeriod()
        updateContactsStatus()
        updateEvaluationsStatus()
        logPhoneCallsLabel.text = viewModel.phoneCallsLogged
        logEmailsLabel.text = viewModel.emailsLogged
        logTextsLabel.text = viewModel.textsLogged
        logTicketRequestsLabel.text = viewModel.ticketRequestsLogged
    }


    /**
     * Both branches pass 16 as the third argument, as updateEvaluationsStatus does. The icon is
     * made visible only after its style is chosen.
     */
    private fun updateContactsStatus() {
        if (viewModel.isContactViolation) {
            logContactsStatus.setIconAndStyle(R.string.ic_alert, R.color.error_red, 16)
        } else {
            logContactsStatus.setIconAndStyle(R.string.ic_check_r, R.color.available_green, 16)
        }
        logContactsStatus.visibility = View.VISIBLE
        logContactsLabel.text = viewModel.contactsLogged
    }

    private fun updateEvaluationsStatus() {
        if (viewModel.isEvaluationViolation) {
            logEvaluationsStatus.setIconAndStyle(R.string.ic_alert, R.color.error_red, 16)
        } else {
            logEvaluationsStatus.setIconAndStyle(R.string.ic_check_r, R.color.available_green, 16)
        }
        logEvaluationsStatus.visibility = View.VISIBLE
        logEvaluationsLabel.text = viewModel.evaluationsLogged
    }

    /**
     * Rebuilds the items behind the adapter created in setUpNliList. It runs after the labels are
     * updated in the same success callback.
     */
    private fun reloadCompliance() {
        viewModel.buildNliItems()
    }



    //region Action: Contacts --------------------------------------------------------------------
    private fun setUpContactsClicks() {
        viewContacts.setOnClickListener { openContactHistory() }
        logContacts.setOnClickListener { openLogContact() }
    }

    /**
     * Shares the history screen with the other channels. Only the log_history_type extra, taken
     * from the ContactType label, tells the screen which log to show.
     */
    private fun openContactHistory() {
        viewLogHistoryLauncher.launch(
            Intent(context, LogHistoryActivity::class.java).apply {
                putExtra("recruit_id", viewModel.profileId)
                putExtra("log_history_type", ContactType.CONTACT.label)
            }
        )
    }

    /**
     * Unlike the phone call, email and text log screens, the contact and evaluation log screens
     * also receive an id extra, set to 0 here.
     */
    private fun openLogContact() {
        logContactLauncher.launch(
            Intent(context, LogContactActivity::class.java).apply {
                putExtra("recruit_id", viewModel.profileId)
                putExtra("contact_id", 0)
            }
        )
    }
    //endregion Action: Contacts -----------------------------------------------------------------

    //region Action: Evaluations -----------------------------------------------------------------
    private fun setUpEvaluationsClicks() {
        viewEvaluations.setOnClickListener { openEvaluationHistory() }
        logEvaluations.setOnClickListener { openLogEvaluation() }
    }

    private fun openEvaluationHistory() {
        viewLogHistoryLauncher.launch(
            Intent(context, LogHistoryActivity::class.java).apply {
                putExtra("recruit_id", viewModel.profileId)
                putExtra("log_history_type", ContactType.EVALUATION.label)
            }
        )
    }

    /**
     * Same shape as openLogContact, passing evaluation_id 0 alongside the recruit id.
     */
    private fun openLogEvaluation() {
        logEvaluationLauncher.launch(
            Intent(context, LogEvaluationActivity::class.java).apply {
                putExtra("recruit_id", viewModel.profileId)
                putExtra("evaluation_id", 0)
            }
        )
    }
    //endregion Action: Evaluations -----------------------------------------------------------------

    //region Action: Phone Calls -----------------------------------------------------------------
    private fun setUpPhoneCallsClicks() {
        viewPhoneCalls.setOnClickListener { openCallHistory() }
        addPhoneCall.setOnClickListener { openLogPhoneCall() }
    }

    private fun openCallHistory() {
        viewLogHistoryLauncher.launch(
            Intent(context, LogHistoryActivity::class.java).apply {
                putExtra("recruit_id", viewModel.profileId)
                putExtra("log_history_type", ContactType.CALL.label)
            }
        )
    }

    /**
     * Only the recruit id is passed, and the result is routed to onPhoneCallLogged.
     */
    private fun openLogPhoneCall() {
        logPhoneCallLauncher.launch(
            Intent(context, LogPhoneCallActivity::class.java).apply {
                putExtra("recruit_id", viewModel.profileId)
            }
        )
    }
    //endregion Action: Phone Calls ---------------------------------------------------------------

    //region Action: Emails -----------------------------------------------------------------
    private fun setUpEmailsClicks() {
        viewEmails.setOnClickListener { openEmailHistory() }
        logEmails.setOnClickListener { openLogEmail() }
    }

    /**
     * Uses ContactType.EMAIL's label, so the shared history screen lists email entries for this
     * recruit.
     */
    private fun openEmailHistory() {
        viewLogHistoryLauncher.launch(
            Intent(context, LogHistoryActivity::class.java).apply {
                putExtra("recruit_id", viewModel.profileId)
                putExtra("log_history_type", ContactType.EMAIL.label)
            }
        )
    }

    /**
     * The email log screen comes from its own email subpackage but is launched the same way as the
     * other log screens.
     */
    private fun openLogEmail() {
        logEmailLauncher.launch(
            Intent(context, LogEmailActivity::class.java).apply {
                putExtra("recruit_id", viewModel.profileId)
            }
        )
    }
    //endregion Action: Emails -----------------------------------------------------------------

    //region Action: Texts -----------------------------------------------------------------
    private fun setUpTextsClicks() {
        viewTexts.setOnClickListener { openTextHistory() }
        logTexts.setOnClickListener { launchLogTextActivity() }
    }

    private fun openTextHistory() {
        viewLogHistoryLauncher.launch(
            Intent(context, LogHistoryActivity::class.java).apply {
                putExtra("recruit_id", viewModel.profileId)
                // ContactType.Text is named in mixed case, unlike the other ContactType constants
                // used here.
                putExtra("log_history_type", ContactType.Text.label)
            }
        )
    }

    /**
     * Only the recruit id is passed, and the result is routed to onTextLogged.
     */
    private fun launchLogTextActivity() {
        logTextLauncher.launch(
            Intent(context, LogTextActivity::class.java).apply {
                putExtra("recruit_id", viewModel.profileId)
            }
        )
    }
    //endregion Action: Texts -----------------------------------------------------------------

    //region Action: Ticket Requests -----------------------------------------------------------------
    private fun setUpTicketRequestListeners() {
        viewTicketRequests.setOnClickListener { openViewTicketRequests() }
        addTicketRequests.setOnClickListener { openAddTicketRequest() }
    }

    /**
     * Ticket-request screens come from DordeTraFeatureApi rather than from a local activity class.
     * profileId is converted with toInt() because these intent builders take an Int.
     */
    private fun openViewTicketRequests() {
        val intent = DordeTraFeatureApi.instance.createLaunchIntent(requireContext(), viewModel.profileId.toInt())
        viewCompTicketRequestLauncher.launch(intent)
    }

    private fun openAddTicketRequest() {
        // Adding uses getLaunchIntent, while viewing uses createLaunchIntent, both on the same API
        // instance.
        val intent = DordeTraFeatureApi.instance.getLaunchIntent(requireContext(), viewModel.profileId.toInt())
        addCompTicketRequestLauncher.launch(intent)
    }

    /**
     * As with the logging screens, only RESULT_OK triggers the toast and reload. Any other code,
     * such as a cancelled screen, leaves the tab unchanged.
     */
    private fun onAddTicketRequestResult(it: ActivityResult) {
        if (it.resultCode == AppCompatActivity.RESULT_OK) {
            showToast(getString(R.string.comp_ticket_request_added))
            showLoadingProgress()
            viewModel.loadCompliance()
        }
    }

    private fun onViewTicketRequestResult(it: ActivityResult) {
    }
    //endregion Action: Ticket Requests -----------------------------------------------------------------

    private fun setUpNliList() {
        // A LinearLayoutManager built with only a context lays items out vertically.
        nliListView.layoutManager = LinearLayoutManager(activity)
        nliListView.adapter = viewModel.createAdapter()
    }

    /**
     * Bound to viewLifecycleOwner, so emissions stop once the view is destroyed and do not touch
     * stale views. The overlay is hidden first on every emission. true redraws the labels and then
     * rebuilds the list. false leaves the old labels in place and shows the load-failure message.
     */
    private fun observeLoadState() {
        viewModel.loading.observe(viewLifecycleOwner) {
            hideLoadingProgress()
            if (it!!) {
                updateLogLabels()
                reloadCompliance()
            } else {
                showError(getString(R.string.load_prospect_compliance_fail_message))
            }
        }
    }

    /**
     * After a contact is saved, the overlay is shown again and loadCompliance refetches. The
     * observer then hides the overlay and redraws the counts and violation icons.
     */
    private fun onContactLogged(it: ActivityResult) {
        if (it.resultCode == AppCompatActivity.RESULT_OK) {
            showToast(getString(R.string.contact_logged))
            showLoadingProgress()
            viewModel.loadCompliance()
        }
    }

    /**
     * Same refresh cycle as onContactLogged, with the evaluation-logged toast, so the evaluation
     * status icon reflects the new entry.
     */
    private fun onEvaluationLogged(it: ActivityResult) {
        if (it.resultCode == AppCompatActivity.RESULT_OK) {
            showToast(getString(R.string.evaluation_logged))
            showLoadingProgress()
            viewModel.loadCompliance()
        }
    }

    /**
     * A cancelled or failed phone-call screen returns a non-OK code and skips the reload, so the
     * counts stay as they were.
     */
    private fun onPhoneCallLogged(it: ActivityResult) {
        if (it.resultCode == AppCompatActivity.RESULT_OK) {
            showToast(getString(R.string.phone_call_logged))
            showLoadingProgress()
            viewModel.loadCompliance()
        }
    }

    /**
     * Same refresh cycle as the other logging handlers, with the email-logged toast.
     */
    private fun onEmailLogged(it: ActivityResult) {
        if (it.resultCode == AppCompatActivity.RESULT_OK) {
            showToast(getString(R.string.email_logged))
            showLoadingProgress()
            viewModel.loadCompliance()
        }
    }

    /**
     * Same refresh cycle as the other logging handlers, with the text-logged toast.
     */
    private fun onTextLogged(it: ActivityResult) {
        if (it.resultCode == AppCompatActivity.RESULT_OK) {
            showToast(getString(R.string.text_logged))
            showLoadingProgress()
            viewModel.loadCompliance()
        }
    }

    private fun onViewTicketRequestsResult(it: ActivityResult) {
    }
}
