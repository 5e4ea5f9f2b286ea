/*
 * An Android screen that loads one sporting event's details and its ticket-window dates, lets the
 * user edit a general open/close pair plus one open/close pair per window type, and saves them.
 * onCreate binds the views, attaches the adapter, starts loadEventDetails and wires Save, Clear
 * and back handling. The load observer fills the header labels, sets the view model's cutoffDate
 * and builds one row per entry in viewModel.typeLabels. Every date change hides the banner error
 * and recomputes Save's state through hasUnsavedChanges, which hands buildWindowItems' list to the
 * view model. Validation lives in error conditions on each CalendarInputView, and saveEvent
 * searches the view tree for the first failing field before anything is sent.
 */
package jumpforward.feature.dordetra.views.ticketwindows

import android.graphics.Point
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dordetra.data.EventDetailsApi
import app.dordetra.network.CompTicketEventDetailsApi
import app.dialogs.ProgressDialogs
import app.download.ApiHelper
import app.util.DateUtils
import adapter.HeaderFooterRecyclerAdapter
import dordetra.viewmodel.CompTicketViewModel
import dordetra.viewmodel.CompTicketViewModelFactory
import ticketwindow.EventHistoryDialog
import ticketwindow.WindowKeyDialog
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate
import com.joanzapata.iconify.IconDrawable
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.EventItemModel
import jumpforward.foundation.resources.widget.ActiveIconView
import jumpforward.foundation.resources.widget.CalendarInputView
import jumpforward.foundation.resources.widget.JFBaseActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.dialog.IconGlyph

class EventDetailsActivity : JFBaseActivity() {

    /**
     * The three keys name the intent extras read in onCreate and loadEventDetails; the patterns
     * feed SimpleDateFormat with Locale.US, so the short pattern renders a time like "Mar 5, 7:30
     * PM".
     */
    companion object {
        const val SPORT_EVENT_ID_KEY = "sport_event_id"
        const val SPORT_ID_KEY = "sport_id"
        const val SPORT_NAME_KEY = "sport_name"

        const val SHORT_DATE_TIME_PATTERN = "MMM d, h:mm a"
        const val LONG_DATE_TIME_PATTERN = "MMM d, yyyy, h:mm a"
    }

    // View References
    private lateinit var showHide: TextView
    private lateinit var showHideIcon: ActiveIconView
    private lateinit var progressBar: ProgressBarCircularIndeterminate
    private lateinit var eventSave: Button
    private lateinit var eventClear: Button

    // Top Details
    private lateinit var eventWindowOpen: CalendarInputView
    private lateinit var eventWindowClose: CalendarInputView
    private lateinit var eventSport: TextView
    private lateinit var eventName: TextView
    private lateinit var eventStartTimeLabel: TextView
    private lateinit var eventLocationLabel: TextView
    private lateinit var eventTimezone: TextView

    // Event Details
    private lateinit var eventDetailsContent: NestedScrollView
    private lateinit var eventDetailsError: LinearLayout
    private lateinit var eventDetailsList: RecyclerView
    private lateinit var showHideToggle: LinearLayout

    // ViewModels
    private val viewModel by lazy {
        val apiHelper = ApiHelper()
        val repository = EventDetailsApi(CompTicketEventDetailsApi(this@EventDetailsActivity, apiHelper))
        val factory = CompTicketViewModelFactory(repository)

        ViewModelProvider(this@EventDetailsActivity, factory)[CompTicketViewModel::class.java]
    }

    /**
     * The display height in pixels, read once; scrollToView subtracts half of it so a failing
     * field lands near the middle of the screen.
     */
    private val screenHeight by lazy {
        Point().run {
            windowManager.defaultDisplay.getSize(this)

            y
        }
    }

    // Adapters
    private val itemsAdapter by lazy {
        // Binding runs again for each recycled row view, so the listeners are re-attached each
        // time and always write into the item currently shown.
        HeaderFooterRecyclerAdapter<EventItemModel>(
                R.layout.event_details_list_item,
                bindAction = { itemView, item, _ -> with(itemView) {
                    val eventItemLabel = findViewById<TextView>(R.id.event_label)
                    eventItemLabel.text = item.name

                    val eventItemWindowOpen = findViewById<CalendarInputView>(R.id.event_item_window_open)
                    val eventItemWindowClose = findViewById<CalendarInputView>(R.id.event_item_window_close)

                    // The error is hidden only for rows not flagged, so a row whose item.hasError
                    // is still true keeps its error visible after being scrolled away and rebound.
                    if(!item.hasError) {
                        eventItemWindowOpen.hideError()
                    }

                    eventItemWindowOpen.time = item.openTime
                    eventItemWindowOpen.setDateListener {
                        eventDetailsError.visibility = View.GONE

                        item.openTime = it
                        // Recomputed from both fields after every change, so a row counts as bad
                        // if either of its dates fails its condition.
                        item.hasError = eventItemWindowOpen.hasError || eventItemWindowClose.hasError

                        setSaveEnabled(hasUnsavedChanges())
                    }

                    // The open date fails if it is not strictly before the close date or if the
                    // view model reports it after the cutoff. The || stops at the first failure,
                    // so the ordering hint wins over the cutoff hint.
                    eventItemWindowOpen.setErrorCondition { date ->
                        checkOpenBeforeClose(eventItemWindowOpen, eventItemWindowClose, date) ||
                                checkWithinEvent(eventItemWindowOpen, date)
                    }

                    if(!item.hasError) {
                        eventItemWindowClose.hideError()
                    }

                    eventItemWindowClose.time = item.closeTime
                    eventItemWindowClose.setDateListener {
                        eventDetailsError.visibility = View.GONE

                        item.closeTime = it
                        item.hasError = eventItemWindowOpen.hasError || eventItemWindowClose.hasError

                        setSaveEnabled(hasUnsavedChanges())
                    }

                    eventItemWindowClose.setErrorCondition { date ->
                        checkCloseAfterOpen(eventItemWindowClose, eventItemWindowOpen, date) ||
                                checkWithinEvent(eventItemWindowClose, date)

                    }
                } }
        )
    }

    // Common Methods
    private fun confirmDiscardThen(onDiscard: () -> Unit) {
        // With nothing reported as open, onDiscard runs at once with no prompt; back and the home
        // button both go through this.
        if (hasUnsavedChanges()) {
            AlertDialog.Builder(this)
                    .setTitle(R.string.unsaved_alert)
                    .setPositiveButton(R.string.discard) { _, _ -> onDiscard() }
                    .setNegativeButton(R.string.stay) { dialog, _ -> dialog.dismiss() }
                    .show()
        } else {
            onDiscard()
        }
    }

    // Save Methods
    private fun setSaveListener(sportId: Int) {
        eventSave.setOnClickListener {
            saveEvent(sportId)
        }
    }

    /**
     * Runs the checks first and only calls the view model when no CalendarInputView anywhere in
     * the scroll content reports an error.
     */
    private fun saveEvent(sportId: Int) {
        // 1. Show all date errors
        showRequiredDateErrors()

        // 2. Scroll to first error if exists
        val errorView = findFirstErrorView(eventDetailsContent)
        // The banner is shown exactly when a failing field was found; every date listener hides it
        // again.
        eventDetailsError.visibility = if(errorView == null) View.GONE else View.VISIBLE

        when {
            errorView != null -> {
                // Any state other than VISIBLE is treated as collapsed, and a click on the toggle
                // runs showHideToggle's listener, which expands the list so that a failing row can
                // be seen.
                when(eventDetailsList.visibility) {
                    View.VISIBLE -> Unit
                    else -> showHideToggle.performClick()
                }

                // Posting defers the scroll until after the current click handling, giving the
                // newly expanded list a chance to be laid out before positions are measured.
                showHideToggle.post {
                    scrollToView(errorView)
                }
            }
            else -> {
                // The progress dialog is dismissed by the observer below once a result arrives.
                val progressDialog = ProgressDialogs.showTimed(this@EventDetailsActivity, getString(
                    R.string.saving), duration = ProgressDialogs.Factory.Duration.LENGTH_LONG)

                // 3. Save windows
                val items = viewModel.updateWindows(
                    windowType = sportId,
                    items = buildWindowItems()
                )

                // On failure with a blank or null message, the progress dialog is dismissed and
                // the screen stays open with no further notice.
                items.observe(this@EventDetailsActivity) { data ->
                    val (success, errorMessage) = data

                    progressDialog.dismiss()

                    if (success) {
                        // RESULT_OK tells the launching screen that the windows were saved before
                        // this screen closes.
                        setResult(RESULT_OK)
                        finish()
                    } else if (!errorMessage.isNullOrBlank()) {
                        AlertDialog.Builder(this@EventDetailsActivity)
                            .setTitle(errorMessage)
                            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                            .show()
                    }
                }
            }
        }
    }

    // Clear Methods
    private fun setClearListener() {
        eventClear.setOnClickListener {
            clearWindows()
        }
    }

    /**
     * Resets the general pair and every row to empty dates, then recomputes Save the same way a
     * date edit does.
     */
    private fun clearWindows() {
        eventWindowOpen.time = null
        eventWindowOpen.hideError()

        eventWindowClose.time = null
        eventWindowClose.hideError()

        // copy builds new row models with both times null and the error flag cleared, and setItems
        // replaces the adapter's list with them.
        val clearedItems = itemsAdapter.getItems().map {
            it.copy(openTime = null, closeTime = null, hasError = false)
        }

        itemsAdapter.setItems(clearedItems)

        eventDetailsError.visibility = View.GONE

        setSaveEnabled(hasUnsavedChanges())
    }

    /**
     * Returns the button through apply, but every caller ignores the result.
     */
    private fun setSaveEnabled(enabled: Boolean) = eventSave.apply {
        // A disabled Save button is dimmed to 70% opacity: it looks disabled and its words still read.
        alpha = if (enabled) {
            1f
        } else {
            0.7f
        }

        isEnabled = enabled
    }

    /**
     * Save's enabled state and the discard prompt both follow this single check on the general
     * pair plus all rows.
     */
    private fun hasUnsavedChanges(): Boolean = viewModel.hasOpenWindow(buildWindowItems())

    private fun showHideToggle() {
        // The label and icon are set from the visibility just applied, so they always match the
        // list's new state.
        showHideToggle.setOnClickListener {
            eventDetailsList.visibility = when (eventDetailsList.visibility) {
                View.VISIBLE -> View.GONE
                else -> View.VISIBLE
            }

            val shouldShow = eventDetailsList.visibility == View.VISIBLE

            showHide.setText(if (shouldShow) R.string.show_less else R.string.show_more)
            showHideIcon.setIcon(if (shouldShow) R.string.ic_angle_up else R.string.ic_angle_down)
        }
    }

    // Load Methods
    private fun loadEventDetails(sportId: Int, sportEventId: Long) {
        // The spinner stays visible until the observer fires; if eventDetails is null only the
        // spinner is hidden and every field stays as it was.
        progressBar.visibility = View.VISIBLE
        val details = viewModel.loadEventDetails(sportId, sportEventId)
        details.observe(this@EventDetailsActivity) { data ->
            val (success, eventDetails) = data

            progressBar.visibility = View.GONE

            eventDetails?.apply {
                // Falls back to an empty label when the launching intent has no sport name.
                eventSport.text = intent?.getStringExtra(SPORT_NAME_KEY) ?: ""
                eventName.text = homeAway
                DateUtils.parseIsoTimestamp(eventStartDate).also {
                    // The parsed event start becomes the cutoff that every checkWithinEvent call
                    // compares against.
                    viewModel.cutoffDate = it

                    // If the start date is null the label is just a space followed by the time
                    // zone.
                    eventStartTimeLabel.text = "${formatOrEmpty(it, SHORT_DATE_TIME_PATTERN)} $eventTimeZone"
                }

                // Blank parts are dropped before joining, so "Stadium" and "Field 2" give "Stadium
                // • Field 2", and a blank facility leaves just "Stadium".
                eventLocationLabel.text = listOf(
                        eventLocation,
                        eventFacility
                ).filterNot {
                    it.isNullOrBlank()
                }.joinToString(" • ")

                eventTimezone.text = eventTimeZone

                // Add Top Windows
                val openCalendar = eventWindowOpen
                val closeCalendar = eventWindowClose

                openCalendar.time = DateUtils.parseIsoTimestamp(ticketWindowStartDate)
                openCalendar.setDateListener {
                    eventDetailsError.visibility = View.GONE

                    setSaveEnabled(hasUnsavedChanges())
                }

                // The same ordering and cutoff rules as the row fields, applied to the general
                // pair.
                openCalendar.setErrorCondition { it ->
                    checkOpenBeforeClose(openCalendar, closeCalendar, it) ||
                            checkWithinEvent(openCalendar, it)
                }

                closeCalendar.time = DateUtils.parseIsoTimestamp(ticketWindowEndDate)
                closeCalendar.setDateListener {
                    eventDetailsError.visibility = View.GONE
                    setSaveEnabled(hasUnsavedChanges())
                }

                closeCalendar.setErrorCondition {
                    checkCloseAfterOpen(closeCalendar, openCalendar, it) ||
                            checkWithinEvent(closeCalendar, it)
                }

                // Maps window type id to its start and end strings; a null list gives an empty
                // map, and associate keeps the last entry when a type id repeats.
                val dordeTraMap: Map<Int, Pair<String, String>> =
                    compTicketWindowDates?.associate {
                        it.compTicketWindowTypeId to
                                Pair(it.startDate.orEmpty(), it.endDate.orEmpty())
                    } ?: emptyMap()

                // One row per typeLabels entry, in that order; a type absent from the response
                // gets empty strings for both dates.
                val list = viewModel.typeLabels.map { (id, name) ->
                    val (startText, endText) = dordeTraMap.getOrDefault(id, "" to "")

                    EventItemModel(
                            id = id,
                            name = name,
                            openTime  = DateUtils.parseIsoTimestamp(startText),
                            closeTime = DateUtils.parseIsoTimestamp(endText)
                    )
                }

                itemsAdapter.setItems(list)
            }
        }
    }

    // Utility Methods
    private fun buildWindowItems() : List<EventItemModel> {
        // The general pair always comes first with id 0, followed by the adapter's rows, whose
        // models the row listeners have already updated in place.
        return listOf(EventItemModel(
                        id = 0,
                        name = "General",
                        openTime = eventWindowOpen.time,
                        closeTime = eventWindowClose.time
                )
        ) + itemsAdapter.getItems()
    }

    /**
     * Besides checking its own date, this hides the open field's error when the open date passes
     * the cutoff check. Equal times are invalid: with open at 18:00, a close at 18:00 fails and
     * 18:01 passes.
     */
    private fun checkCloseAfterOpen(close: CalendarInputView, open: CalendarInputView, date: Date) : Boolean {
        // Clear the other field's error once its own date is valid again
        open.time?.takeIf { !checkWithinEvent(open, it) }?.also {
            open.hideError()
        }

        open.time?.let {
            val isInvalid = date.time <= it.time
            if (isInvalid) {
                close.errorHint = getString(R.string.start_end_time_error)
                return true
            }
        }

        return false
    }

    private fun checkWithinEvent(calendarView: CalendarInputView, it: Date) : Boolean {
        // Sets the hint on the field being checked only when it fails; a passing date leaves any
        // earlier hint in place.
        val isInvalid = viewModel.isAfterCutoff(it)
        if (isInvalid) {
            calendarView.errorHint = getString(R.string.event_time_error)
            return true
        }
        return false
    }

    /**
     * Flags only the general pair when a date is empty; row fields are not checked here.
     */
    private fun showRequiredDateErrors() {

        eventWindowOpen.takeIf { it.time == null }?.also {
            val msg = getString(R.string.event_time_error)
            it.errorHint = getString(R.string.date_required)
            it.showError()
        }

        eventWindowClose.takeIf { it.time == null }?.also {
            it.errorHint = getString(R.string.date_required)
            it.showError()
        }
    }

    /**
     * Mirror of checkCloseAfterOpen: with close at 18:00, an open at 18:00 fails and 17:59 passes,
     * and the close field's error is hidden when its date passes the cutoff check.
     */
    private fun checkOpenBeforeClose(open: CalendarInputView, close: CalendarInputView, date: Date) : Boolean {
        // Clear the other field's error once its own date is valid again
        close.time?.takeIf { !checkWithinEvent(close, it) }?.also {
            close.hideError()
        }

        close.time?.let {
            val isInvalid = date.time >= it.time
            if (isInvalid) {
                open.errorHint = getString(R.string.start_end_time_error)
                return true
            }
        }

        return false
    }

    /**
     * Depth-first in child order over a lazy sequence, so the search stops at the first
     * CalendarInputView reporting an error, which is the topmost one in layout order.
     */
    private fun findFirstErrorView(view: View): CalendarInputView? {
        return when (view) {
            is CalendarInputView -> if (view.hasError) view else null
            is ViewGroup -> view.children
                    .mapNotNull(::findFirstErrorView)
                    .firstOrNull()
            else -> null
        }
    }

    /**
     * Null dates render as an empty string, and a new formatter is made on each call.
     */
    private fun formatOrEmpty(date: Date?, pattern: String = LONG_DATE_TIME_PATTERN): String = date?.let {
        SimpleDateFormat(pattern, Locale.US).format(it)
    } ?: ""

    /**
     * Adds each view's top while walking up the parents and includes the scroll view's own top.
     * The view must sit inside a NestedScrollView, since the cast to View fails once the walk goes
     * past the view hierarchy.
     */
    private fun getAbsoluteTop(view: View): Int = when (view) {
        is NestedScrollView -> view.top
        else -> view.top + getAbsoluteTop(view.parent as View)
    }

    private fun bindViews() {
        eventDetailsContent = findViewById(R.id.event_details_content)
        eventDetailsError = findViewById(R.id.event_details_error)
        eventDetailsList = findViewById(R.id.event_details_list)
        showHideToggle = findViewById(R.id.show_hide_toggle)
        showHide = findViewById(R.id.show_hide)
        showHideIcon = findViewById(R.id.show_hide_icon)
        progressBar = findViewById(R.id.progress_bar)
        eventSave = findViewById(R.id.event_save)
        eventClear = findViewById(R.id.event_clear)
        eventWindowOpen = findViewById(R.id.event_window_open)
        eventWindowClose = findViewById(R.id.event_window_close)
        eventSport = findViewById(R.id.event_sport)
        eventName = findViewById(R.id.event_name)
        eventStartTimeLabel = findViewById(R.id.event_start_time)
        eventLocationLabel = findViewById(R.id.event_location)
        eventTimezone = findViewById(R.id.event_timezone)
    }

    private fun scrollToView(view: View) {
        // With the field's top at 1500 px and a screen 2000 px high, the offset is 1500 - 1000 =
        // 500.
        val offset = (view.let(::getAbsoluteTop) - screenHeight / 2)

        eventDetailsContent.smoothScrollTo(0, offset)
    }


    // Override Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The views must be bound before the adapter, toggle and listeners are set up, because
        // they read the lateinit fields.
        setContentView(R.layout.activity_event_details)
        setupEdgeToEdge(R.id.main_layout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        bindViews()

        eventDetailsList.adapter = itemsAdapter
        showHideToggle()

        // Missing extras fall back to -1, which is still passed on to the load and save calls.
        val sportId = intent?.getIntExtra(SPORT_ID_KEY, -1) ?: -1
        loadEventDetails(sportId, intent?.getLongExtra(SPORT_EVENT_ID_KEY, -1L) ?: -1L)

        setSaveListener(sportId)
        setClearListener()

        // Save starts disabled and is only re-enabled by a date listener or by clearing.
        setSaveEnabled(false)

        // Back is intercepted so that unsaved windows trigger the same discard prompt as the home
        // button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmDiscardThen {
                    finish()
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menuInflater.inflate(R.menu.menu_comp_ticket_event_details, menu)
        // Both menu icons are drawn white at action-bar size from icon glyphs instead of drawable
        // resources.
        menu?.findItem(R.id.window_key_info)?.icon = IconDrawable(this, IconGlyph.ic_info_r)
                .colorRes(android.R.color.white)
                .actionBarSize()
        menu?.findItem(R.id.window_history)?.icon =
            IconDrawable(this, IconGlyph.ic_restore).colorRes(android.R.color.white).actionBarSize()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        with(item) {
            // The three handled items fall through to return true; any other item is passed to the
            // superclass.
            when {
                (itemId == R.id.window_key_info) -> WindowKeyDialog()
                        .show(supportFragmentManager, "TicketWindowKeyDialogFragment")
                (itemId == R.id.window_history) -> EventHistoryDialog()
                        .show(supportFragmentManager, "TicketWindowHistoryDialogFragment")
                (itemId == android.R.id.home) -> confirmDiscardThen { finish() }
                else -> return super.onOptionsItemSelected(item)
            }
        }
        return true
    }
}
