/*
 * Runs a screen where the user hands out an event's comp tickets to guests or transfers them to
 * other users, then submits the assignment. onCreate binds the views, registers LiveData observers
 * on the shared view model, and only then starts loading tickets, so every result lands in a
 * registered observer. Whether submit is enabled depends on the assignment's assigned count, plus
 * either the acknowledgement checkbox or every custom question being fulfilled, chosen by the
 * session user type. A successful save returns RESULT_ASSIGNED to the caller and closes the
 * screen; any other save result shows a dialog and keeps the screen open.
 */
package jumpforward.feature.dordetra.views.assigntickets

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.dialogs.DialogHelper
import app.util.AnalyticsTracker

import session.SessionStore

import dordetra.viewmodel.DordeTraViewModel
import dordetra.viewmodel.DordeTraViewModelProvider

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import jumpforward.feature.dordetra.views.assignguests.AssignGuestsTicketActivity
import jumpforward.feature.dordetra.views.transftertickets.TransferUserTicketActivity
import jumpforward.foundation.resources.widget.JFBaseActivity

import androidx.core.content.res.ResourcesCompat

import jumpforward.feature.dordetra.views.assigntickets.AssignTicketsCustomQuestionItem

class AssignTicketsActivity : JFBaseActivity() {

    companion object {
        /**
         * Passed to setResult only after a successful save, so the calling screen can tell that
         * tickets were assigned.
         */
        const val RESULT_ASSIGNED = 10000
        const val MAX_QUANTITY = 100
        // Session mode in which custom questions replace the acknowledgement checkbox.
        const val MODE_CUSTOM_QUESTIONS = 16
    }

    private lateinit var itemIndicator: TextView
    private lateinit var itemIndicatorTransfer: TextView
    private lateinit var acknowledgeCheckBox: CheckBox
    private lateinit var submitButton: Button
    private lateinit var assignItemContent: TextView
    private lateinit var transferItemContent: TextView
    private lateinit var contentScrollView: ScrollView
    private lateinit var progressBar: FrameLayout
    private lateinit var assignGuestItem: ConstraintLayout
    private lateinit var assignTransferItem: ConstraintLayout
    private lateinit var loadFailedPage: ConstraintLayout
    private lateinit var pageLoadFailedRetryButton: Button
    private lateinit var acknowledgeArea: LinearLayout
    private lateinit var customQuestionsContainer: LinearLayout
    /**
     * Rebuilt on each customQuestions emission and read by updateSubmitForQuestions; it must hold
     * exactly the items currently inside customQuestionsContainer.
     */
    private var questionItems: MutableList<AssignTicketsCustomQuestionItem> = mutableListOf()
    /**
     * Created on first access, which is the availableTickets call in bindViews.
     */
    private val viewModel: DordeTraViewModel by lazy { DordeTraViewModelProvider.provideViewModel() }

    /**
     * The order matters: observers and click handlers touch lateinit views, so bindViews runs
     * first, and loadTickets runs last so that load and save results reach observers that are
     * already registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assign_tickets)
        setupEdgeToEdge(R.id.main_layout)
        bindViews()
        observeViewModel()
        loadTickets()
    }

    private fun bindViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Assign Tickets"

        itemIndicator = findViewById(R.id.item_indicator)
        itemIndicatorTransfer = findViewById(R.id.item_indicator_transfer)
        assignItemContent = findViewById(R.id.assignItemContent)
        transferItemContent = findViewById(R.id.transferItemContent)
        contentScrollView = findViewById(R.id.contentScrollView)
        acknowledgeArea = findViewById(R.id.acknowledgeArea)
        customQuestionsContainer = findViewById(R.id.customQuestionsContainer)
        acknowledgeCheckBox = findViewById(R.id.acknowledgeCheckBox)
        progressBar = findViewById(R.id.progressBar)
        assignGuestItem = findViewById(R.id.assignGuestItem)
        assignTransferItem = findViewById(R.id.assignTransferItem)
        loadFailedPage = findViewById(R.id.loadFailedPage)
        pageLoadFailedRetryButton = findViewById(R.id.pageLoadFailedRetryButton)
        submitButton = findViewById(R.id.submitButton)

        viewModel.availableTickets.postValue(0)

        bindItemClicks()
        bindSubmitButton()
        bindScrollListener()
        applyIconTypeface()
        bindRetryButton()
        // Sets the initial checkbox visibility before any custom questions arrive, so the right
        // control shows from the first frame.
        updateAcknowledgeVisibility()
        bindAcknowledgeCheckBox()
    }

    /**
     * Every observer is tied to this activity's lifecycle, so callbacks stop once the screen is
     * destroyed.
     */
    private fun observeViewModel() {
        // Both dordeTra observers run on each emission, one updating the counts and one the
        // submit state.
        viewModel.dordeTra.observe(this) { tickets -> updateTicketCountsText(tickets) }
        viewModel.customQuestions.observe(this) { questions -> renderCustomQuestions(questions) }
        // Re-evaluate the submit button whenever the tickets change.
        viewModel.dordeTra.observe(this) { refreshSubmitState() }
        observeAssignResult()
        observeLoadState()
    }

    private fun bindRetryButton() {
        // Hides the failure page before reloading; if an assignment already exists, loadTickets
        // returns at once and the page simply stays hidden.
        pageLoadFailedRetryButton.setOnClickListener {
            setLoadFailedVisible(false)
            loadTickets()
        }
    }

    private fun bindScrollListener() {
        contentScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            viewModel.availableTickets.postValue(scrollY)
        }
    }

    private fun bindSubmitButton() {
        submitButton.setOnClickListener {
            // The progress overlay appears only when saveAssignment returns true; the saveResult
            // observer hides it again.
            if (viewModel.saveAssignment(this)) {
                setProgressVisible(true)
            }
        }
    }

    private fun bindItemClicks() {
        assignGuestItem.setOnClickListener {
            startActivity(Intent(this, AssignGuestsTicketActivity::class.java))
        }
        assignTransferItem.setOnClickListener {
            startActivity(Intent(this, TransferUserTicketActivity::class.java))
        }
    }

    private fun isCustomQuestionsMode(): Boolean =
        SessionStore.getUserType() == MODE_CUSTOM_QUESTIONS

    private fun renderCustomQuestions(questions: List<DordeTraModels.CustomQuestion>?) {
        // In checkbox mode this returns early, so any question views already present are left
        // untouched.
        if (!isCustomQuestionsMode()) {
            // Custom questions are off: show the acknowledgement checkbox instead.
            acknowledgeArea.visibility = View.VISIBLE
            return
        }
        // Clearing the list and the container together keeps them aligned and prevents duplicate
        // items when the questions are emitted again.
        questionItems.clear()
        customQuestionsContainer.removeAllViews()
        // Archived questions are skipped.
        questions?.filter { it.archived == false }?.forEach { q ->
            val item = AssignTicketsCustomQuestionItem(
                context = this,
                title = q.questionText,
                listener = { refreshSubmitState() }
            )
            addFullWidthView(item.view, customQuestionsContainer)
            questionItems.add(item)
        }
        // If every question is archived or the list is null, questionItems stays empty and the
        // container is hidden. The fold in updateSubmitForQuestions then yields true, so submit
        // depends only on the assigned count.
        customQuestionsContainer.visibility =
            if (questionItems.isEmpty()) View.GONE else View.VISIBLE
        // Recomputed here because the set of questions that must be fulfilled has just changed.
        refreshSubmitState()
    }

    // Routes to the right validity check based on the current mode.
    private fun refreshSubmitState() {
        // Each mode uses a different requirement next to the assigned count: the checkbox state or
        // the questions' isFulfilled flags.
        if (isCustomQuestionsMode()) updateSubmitForQuestions() else updateSubmitEnabled(acknowledgeCheckBox.isChecked)
    }

    // Adds the view to the parent with MATCH_PARENT width and WRAP_CONTENT height.
    private fun addFullWidthView(view: View, parent: ViewGroup) {
        // addView gives the view default layout params when it has none, so layoutParams is
        // non-null by the time it is adjusted below.
        parent.addView(view)
        view.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    // Submit is enabled when at least one ticket is assigned and every custom
    // question is valid.
    private fun updateSubmitForQuestions() {
        // Every item is checked, also after an invalid one.
        val allValid = questionItems.fold(true) { valid, item -> item.isFulfilled && valid }
        // With no assignment loaded the count is 0, which keeps submit disabled whatever the
        // questions say.
        val totalAssigned = viewModel.assignment?.countAssigned() ?: 0
        // For example, 2 assigned tickets with one unfulfilled question gives false; 0 assigned
        // tickets with all questions fulfilled also gives false.
        setSubmitEnabled(totalAssigned > 0 && allValid)
    }

    private fun updateSubmitEnabled(checked: Boolean) {
        val totalAssigned = viewModel.assignment?.countAssigned() ?: 0
        setSubmitEnabled(totalAssigned > 0 && checked)
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        submitButton.isEnabled = enabled
        // Besides disabling clicks, the button is dimmed to half opacity so the state is visible.
        submitButton.alpha = if (enabled) 1.0f else 0.5f
    }

    // The acknowledgement checkbox is only shown outside custom-questions mode.
    private fun updateAcknowledgeVisibility() {
        acknowledgeArea.visibility =
            if (isCustomQuestionsMode()) View.GONE else View.VISIBLE
    }

    private fun bindAcknowledgeCheckBox() {
        acknowledgeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            // updateSubmitEnabled checks the current assigned count itself.
            updateSubmitEnabled(isChecked)
        }
    }

    private fun applyIconTypeface() {
        // The same font resource is applied to both indicator views, so the two icons render the
        // same way.
        itemIndicator.typeface = ResourcesCompat.getFont(this, R.font.active_icon)
        itemIndicatorTransfer.typeface = ResourcesCompat.getFont(this, R.font.active_icon)
    }

    /**
     * Loads the event's comp tickets unless an assignment is already present.
     */
    private fun loadTickets() {
        // Because of this guard, an assignment that already exists in the view model is reused and
        // no new request is made.
        if (viewModel.assignment != null) return // assignment already present
        setProgressVisible(true)
        // Each missing intent extra falls back to -1.
        viewModel.assignDordeTra(
            context = this,
            sportId  = intent.getIntExtra("SportId", -1),
            userId   = intent.getIntExtra("EventId", -1),
            orderId  = intent.getIntExtra("AvailableTickets", -1)
        )
    }

    private fun observeLoadState() {
        // Any load result ends the progress overlay, whether it succeeded or not.
        viewModel.assignResult.observe(this) { result ->
            setProgressVisible(false)
            // A null result shows the error page, like an unsuccessful one.
            setLoadFailedVisible(result == null || !result.isSuccess)
        }
    }

    private fun observeAssignResult() {
        viewModel.saveResult.observe(this) { result ->
            setProgressVisible(false)
            // A non-null result is either a success that closes the screen or a failure that shows
            // its own message in a dialog.
            if (result != null) {
                if (result.isSuccess) {
                    AnalyticsTracker.AnalyticsEvents.AssignComplimentaryTicket.track()
                    // setResult is called before finish so the result is delivered to the calling
                    // activity.
                    setResult(RESULT_ASSIGNED)
                    finish()
                } else {
                    DialogHelper.showDialog(
                        context = this,
                        message = result.message,
                        title = getString(R.string.failed),
                        pos = Pair("Ok", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    )
                }
            } else {
                // With no result at all there is no message from the server, so a generic
                // try-again string is shown instead.
                DialogHelper.showDialog(
                    context = this,
                    message = getString(R.string.try_again_later),
                    title = getString(R.string.failed),
                    pos = Pair("Ok", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                )
            }
        }
    }

    private fun updateTicketCountsText(tickets: List<DordeTraModels.CompTicket>?) {
        var guestTickets = 0
        var transferTickets = 0
        // The when takes the first matching branch: a ticket with both a person ID and a transfer
        // user ID counts only as a guest ticket, and a ticket with neither is not counted.
        tickets?.forEach {
            when {
                it.compTicketPersonID != null -> guestTickets++
                it.transferUserID != null -> transferTickets++
            }
        }
        // Zero leaves the row text empty, and the plural is added only above one: 1 gives "1
        // ticket" and 3 gives "3 tickets".
        assignItemContent.text = if (guestTickets == 0) "" else "$guestTickets ticket${(if (guestTickets > 1) "s" else "")}"
        transferItemContent.text = if (transferTickets == 0) "" else "$transferTickets ticket${(if (transferTickets > 1) "s" else "")}"
    }

    private fun setLoadFailedVisible(visible: Boolean) {
        loadFailedPage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setProgressVisible(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The up arrow closes the screen without calling setResult, so the caller does not receive
     * RESULT_ASSIGNED.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
