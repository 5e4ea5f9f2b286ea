/*
 * Runs the screen where a user adds an Olympic event record, sending it to the view model and a
 * service built from session values and the recruit id in the intent. Startup binds the views,
 * starts the option load and registers the input watchers. When the options arrive, it fills the
 * dropdowns and picks a MetricType, which decides which record inputs are visible. The done action
 * checks the selections, builds an AddNewOlympicEventData from the view model plus the visible
 * inputs, saves it, and finishes with RESULT_OK on success. currentRecordType is the shared state:
 * it is set only by setRecordType, and buildRecordRequest and hasUnsavedChanges both branch on it.
 */
package jumpforward.feature.tortarex.ui.tabs.olympicevents

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.tortarex.api.OlympicEventApiImpl
import com.joanzapata.iconify.IconDrawable
import app.dialogs.ProgressDialogs
import app.download.ApiHelper
import app.dialog.IconGlyph
import java.text.SimpleDateFormat
import java.util.Locale
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.OlympicSportOptionItem
import jumpforward.foundation.resources.widget.CalendarInputView
import jumpforward.foundation.resources.widget.JFBaseActivity
import tortarex.model.TortaRexParams
import app.olympics.AddNewOlympicEventData
import app.olympics.MetricType
import app.olympics.OlympicEventViewModel
import app.olympics.MaxValueTextWatcher as OlympicsMaxValueTextWatcher
import androidx.activity.OnBackPressedCallback
import app.prospect.remote.OlympicEventService
import session.SessionStore
import app.textinput.DecimalTextWatcher
import app.textinput.MaxValueTextWatcher
import app.viewmodel.ReportRepoFactory

class AddNewOlympicEventActivity : JFBaseActivity() {

    /**
     * Shown during the option load and hidden by observeOptions whether the load succeeds or
     * fails.
     */
    private lateinit var progressBar: LinearLayout

    // Event
    private lateinit var eventLayout: LinearLayout
    /**
     * Its selected option is stored in viewModel.selectedEventType, and its Value can change the
     * record type.
     */
    private lateinit var editEventDropdown: Spinner

    // Distance
    private lateinit var distanceLayout: LinearLayout
    /**
     * Its selected option is stored in viewModel.selectedDistance, and like the event dropdown its
     * Value can change the record type.
     */
    private lateinit var editDistanceDropdown: Spinner

    // Pool
    private lateinit var poolTypeLayout: LinearLayout
    /**
     * Its selection is stored in viewModel.selectedPoolType without any disabled check.
     */
    private lateinit var editPoolTypeDropdown: Spinner

    // Season
    private lateinit var seasonLayout: LinearLayout
    private lateinit var editSeasonDropdown: Spinner

    // Record
    private lateinit var recordInputLayout: LinearLayout
    /**
     * For each of the primary and secondary sides there are four alternative input blocks (time,
     * imperial distance, score, generic record); each show*Layout method makes exactly one per
     * side visible.
     */
    private lateinit var primaryTimeLayout: LinearLayout
    private lateinit var primaryDistanceImperialLayout: LinearLayout
    private lateinit var primaryScoreLayout: LinearLayout
    private lateinit var primaryRecordLayout: LinearLayout
    private lateinit var secondaryTimeLayout: LinearLayout
    private lateinit var secondaryDistanceImperialLayout: LinearLayout
    private lateinit var secondaryScoreLayout: LinearLayout
    private lateinit var secondaryRecordLayout: LinearLayout
    /**
     * Generic decimal field, used for score entry and, for RowingDistance, for meters; the hint
     * set by showScoreLayout tells which.
     */
    private lateinit var editPrimaryRecord: EditText
    private lateinit var editSecondaryRecord: EditText

    /**
     * Time parts; formatTime joins them as minutes:seconds.hundredths, and watchTimeFields gives
     * them limits of 59, 59 and 99.
     */
    private lateinit var editPrimaryMinutes: EditText
    private lateinit var editPrimarySeconds: EditText
    private lateinit var editPrimarySecondsHundred: EditText
    private lateinit var editSecondaryMinutes: EditText
    private lateinit var editSecondarySeconds: EditText
    private lateinit var editSecondarySecondsHundred: EditText
    /**
     * Feet and inches that combineFeetInches merges into one total in inches.
     */
    private lateinit var editPrimaryFeet: EditText
    private lateinit var editPrimaryInches: EditText
    private lateinit var editSecondaryFeet: EditText
    private lateinit var editSecondaryInches: EditText
    private lateinit var editPrimaryScore: EditText
    private lateinit var editSecondaryScore: EditText

    /**
     * Their picked dates are formatted and stored as viewModel.selectedGroupKey and
     * selectedLevelKey.
     */
    private lateinit var editPrimaryDate: CalendarInputView
    private lateinit var editSecondaryDate: CalendarInputView
    private lateinit var editPrimaryDescription: EditText
    private lateinit var editSecondaryDescription: EditText

    /**
     * Null until onCreateOptionsMenu runs, and stays null if the menu passed in is null.
     */
    private var doneMenuItem: MenuItem? = null

    /**
     * Left uninitialized until the first setRecordType call after a successful option load;
     * hasUnsavedChanges checks isInitialized before reading it.
     */
    private lateinit var currentRecordType: MetricType
    private lateinit var viewModel: OlympicEventViewModel
    /**
     * Read once, on first use; it is -1 when the intent or the extra is missing, and it is the id
     * passed to saveEvent.
     */
    private val jfDataId by lazy { intent?.getLongExtra("recruit_jf_data_id", -1L) ?: -1L }
    /**
     * Goes into TortaRexParams, which the ReportRepoFactory receives; -1 when the extra is absent.
     */
    private val recruitId by lazy { intent?.getLongExtra("recruit_id", -1L) ?: -1L }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_olympic_event)
        setupEdgeToEdge(R.id.main_layout)
        // An absent session hash key becomes an empty string, so the params always get a non-null
        // value.
        val service = OlympicEventService(OlympicEventApiImpl(this, ApiHelper()))
        val params = TortaRexParams(SessionStore.sessionHashKey.orEmpty(), SessionStore.sportId, recruitId)
        val factory = ReportRepoFactory(service, params)
        // Scoped to this activity through ViewModelProvider, so the same view model instance is
        // returned to later onCreate calls after a configuration change.
        viewModel = ViewModelProvider(this, factory)[OlympicEventViewModel::class.java]
        setTitle(R.string.title_add_new)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        // Must run before every later step, because they all touch lateinit view fields.
        bindViews()
        observeOptions()
        watchTimeFields()
        watchFeetInches()
        watchScoreFields()
        setupDateFields()

        // Routes system back through the same unsaved-changes check as the up arrow; the callback
        // is enabled from the start, so back never finishes the activity directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmLeave {
                    finish()
                }
            }
        })
    }

    private fun bindViews() {
        progressBar = findViewById(R.id.progress_bar)
        eventLayout = findViewById(R.id.event_layout)
        editEventDropdown = findViewById(R.id.edit_event_dropdown)
        distanceLayout = findViewById(R.id.distance_layout)
        editDistanceDropdown = findViewById(R.id.edit_distance_dropdown)
        poolTypeLayout = findViewById(R.id.pool_type_layout)
        editPoolTypeDropdown = findViewById(R.id.edit_pool_type_dropdown)
        seasonLayout = findViewById(R.id.season_layout)
        editSeasonDropdown = findViewById(R.id.edit_season_dropdown)
        recordInputLayout = findViewById(R.id.record_input_layout)
        primaryTimeLayout = findViewById(R.id.primary_time_layout)
        primaryDistanceImperialLayout = findViewById(R.id.primary_distance_imperial_layout)
        primaryScoreLayout = findViewById(R.id.primary_score_layout)
        primaryRecordLayout = findViewById(R.id.primary_record_layout)
        secondaryTimeLayout = findViewById(R.id.secondary_time_layout)
        secondaryDistanceImperialLayout = findViewById(R.id.secondary_distance_imperial_layout)
        secondaryScoreLayout = findViewById(R.id.secondary_score_layout)
        secondaryRecordLayout = findViewById(R.id.secondary_record_layout)

        editPrimaryRecord = findViewById(R.id.edit_primary_record)
        editSecondaryRecord = findViewById(R.id.edit_secondary_record)

        editPrimaryMinutes = findViewById(R.id.edit_primary_minutes)
        editPrimarySeconds = findViewById(R.id.edit_primary_seconds)
        editPrimarySecondsHundred = findViewById(R.id.edit_primary_seconds_hundred)
        editSecondaryMinutes = findViewById(R.id.edit_secondary_minutes)
        editSecondarySeconds = findViewById(R.id.edit_secondary_seconds)
        editSecondarySecondsHundred = findViewById(R.id.edit_secondary_seconds_hundred)
        editPrimaryFeet = findViewById(R.id.edit_primary_feet)
        editPrimaryInches = findViewById(R.id.edit_primary_inches)
        editSecondaryFeet = findViewById(R.id.edit_secondary_feet)
        editSecondaryInches = findViewById(R.id.edit_secondary_inches)
        editPrimaryScore = findViewById(R.id.edit_primary_score)
        editSecondaryScore = findViewById(R.id.edit_secondary_score)

        editPrimaryDate = findViewById(R.id.edit_primary_date)
        editSecondaryDate = findViewById(R.id.edit_secondary_date)
        editPrimaryDescription = findViewById(R.id.edit_primary_description)
        editSecondaryDescription = findViewById(R.id.edit_secondary_description)
    }

    /**
     * Option input fields
     */
    private fun observeOptions() {
        // The LiveData delivers a pair; on failure the message comes from
        // error.SuccessInfo.message, and when any link in that chain is null no error is shown at
        // all.
        viewModel.loadOptions().observe(this) { (success, error) ->
            progressBar.visibility = View.GONE
            if (success) populateViews()
            else error?.SuccessInfo?.message?.let { showError(it) }
        }
    }

    /**
     * The dropdowns are filled before setRecordType, so currentRecordType is set by the time a
     * spinner listener compares against it.
     */
    private fun populateViews() {
        setupEventDropdown()
        setupDistanceDropdown()
        setupPoolTypeDropdown()
        setupSeasonDropdown()
        // Gives the initial input layout; a spinner's first selection callback can later switch it
        // if the preselected option maps to another type.
        setRecordType(viewModel.resolveDefaultSportType())
    }

    /**
     * Event fields
     */
    private fun setupEventDropdown() {
        // The row is hidden when the view model reports no event options; the listener is attached
        // only when the option list is non-null.
        eventLayout.visibility =
            if (viewModel.hasEventTypeOptions()) View.VISIBLE else View.GONE
        viewModel.eventTypeOptions?.let { options ->
            populateSpinner(editEventDropdown, options)
            editEventDropdown.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                        // Disabled entries are ignored, so the view model keeps its previous
                        // selection; this matters when setSelection lands on a disabled item
                        // marked IsSelected.
                        if (!options[position].IsDisabled) {
                            viewModel.selectedEventType = options[position]
                            // Maps the option Value to a MetricType; a null result leaves the
                            // current layout as it is.
                            val type = viewModel.findSportTypeByValue(viewModel.selectedEventType!!.Value)
                            // Switching only on a real change avoids re-running the visibility
                            // toggles for the same type.
                            if (type != null && currentRecordType != type) setRecordType(type)
                        }
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {}
                }
        }
    }

    /**
     * Distance fields
     */
    private fun setupDistanceDropdown() {
        // Same pattern as the event row, so a distance choice can also change the record type.
        distanceLayout.visibility =
            if (viewModel.hasDistanceOptions()) View.VISIBLE else View.GONE
        viewModel.distanceOptions?.let { options ->
            populateSpinner(editDistanceDropdown, options)
            editDistanceDropdown.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                        if (!options[position].IsDisabled) {
                            viewModel.selectedDistance = options[position]
                            val type = viewModel.findSportTypeByValue(viewModel.selectedDistance!!.Value)
                            if (type != null && currentRecordType != type) setRecordType(type)
                        }
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {}
                }
        }
    }

    /**
     * Besides choosing the score blocks, this hides the distance and pool rows, which
     * showTimeLayout shows again only for SwimmingTime.
     */
    private fun showDivingLayout() {
        distanceLayout.visibility = View.GONE
        poolTypeLayout.visibility = View.GONE
        primaryTimeLayout.visibility = View.GONE
        primaryDistanceImperialLayout.visibility = View.GONE
        primaryScoreLayout.visibility = View.VISIBLE
        primaryRecordLayout.visibility = View.GONE
        secondaryTimeLayout.visibility = View.GONE
        secondaryDistanceImperialLayout.visibility = View.GONE
        secondaryScoreLayout.visibility = View.VISIBLE
        secondaryRecordLayout.visibility = View.GONE
    }

    /**
     * Used both for scores and for rowing meters; the hint is the only difference between those
     * two cases.
     */
    private fun showScoreLayout(hint: String) {
        primaryTimeLayout.visibility = View.GONE
        primaryDistanceImperialLayout.visibility = View.GONE
        primaryScoreLayout.visibility = View.GONE
        primaryRecordLayout.visibility = View.VISIBLE
        editPrimaryRecord.hint = hint

        secondaryTimeLayout.visibility = View.GONE
        secondaryDistanceImperialLayout.visibility = View.GONE
        secondaryScoreLayout.visibility = View.GONE
        secondaryRecordLayout.visibility = View.VISIBLE
        editSecondaryRecord.hint = hint
    }

    /**
     * Shows the feet and inches blocks on both sides; the dropdown rows are left as they were.
     */
    private fun showTrackFieldDistanceLayout() {
        primaryTimeLayout.visibility = View.GONE
        primaryDistanceImperialLayout.visibility = View.VISIBLE
        primaryScoreLayout.visibility = View.GONE
        primaryRecordLayout.visibility = View.GONE
        secondaryTimeLayout.visibility = View.GONE
        secondaryDistanceImperialLayout.visibility = View.VISIBLE
        secondaryScoreLayout.visibility = View.GONE
        secondaryRecordLayout.visibility = View.GONE
    }

    /**
     * Limits of 10000 for feet and 12 for inches; combineFeetInches does not limit inches itself,
     * so 5 ft 12 in gives 5 * 12 + 12 = 72.
     */
    private fun watchFeetInches() {
        editPrimaryFeet.addTextChangedListener(MaxValueTextWatcher(editPrimaryFeet, 10000))
        editPrimaryInches.addTextChangedListener(MaxValueTextWatcher(editPrimaryInches, 12))
        editSecondaryFeet.addTextChangedListener(MaxValueTextWatcher(editSecondaryFeet, 10000))
        editSecondaryInches.addTextChangedListener(MaxValueTextWatcher(editSecondaryInches, 12))
    }

    /**
     * Pool type fields
     */
    private fun setupPoolTypeDropdown() {
        // Unlike the event and distance rows, a pool choice never changes the record type.
        poolTypeLayout.visibility =
            if (viewModel.hasPoolTypeOptions()) View.VISIBLE else View.GONE

        viewModel.poolTypeOptions?.let { options ->
            populateSpinner(editPoolTypeDropdown, options)
            editPoolTypeDropdown.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                        // Stored even for options marked IsDisabled; only the adapter's isEnabled
                        // keeps them from being picked in the list.
                        viewModel.selectedPoolType = options[position]
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {}
                }
        }
    }

    /**
     * Season fields
     */
    private fun setupSeasonDropdown() {
        // Season choices, like pool choices, only update the view model selection.
        seasonLayout.visibility =
            if (viewModel.hasSeasonOptions()) View.VISIBLE else View.GONE
        viewModel.seasonOptions?.let { options ->
            populateSpinner(editSeasonDropdown, options)
            editSeasonDropdown.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                        viewModel.selectedSeason = options[position]
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {}
                }
        }
    }

    /**
     * Score fields
     */
    private fun watchScoreFields() {
        // Only the numeric score and record fields get a DecimalTextWatcher; the diving
        // description fields take free text.
        editPrimaryScore.addTextChangedListener(DecimalTextWatcher(editPrimaryScore))
        editPrimaryRecord.addTextChangedListener(DecimalTextWatcher(editPrimaryRecord))
        editSecondaryScore.addTextChangedListener(DecimalTextWatcher(editSecondaryScore))
        editSecondaryRecord.addTextChangedListener(DecimalTextWatcher(editSecondaryRecord))
    }

    /**
     * Date fields
     */
    private fun setupDateFields() {
        editPrimaryDate.selectionType = CalendarInputView.SelectionType.Date
        editSecondaryDate.selectionType = CalendarInputView.SelectionType.Date
        // Each picker gets its own SimpleDateFormat instance, so the two never share the
        // formatter's mutable state; Locale.US keeps the digits ASCII.
        val formatter = SimpleDateFormat("MM/dd/yyyy",
            Locale.US)
        editPrimaryDate.format = formatter
        editSecondaryDate.format = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        // The stored key is a zero-padded month/day/four-digit-year string; a non-null value also
        // makes hasUnsavedChanges report true.
        editPrimaryDate.setDateListener {
            viewModel.selectedGroupKey = editPrimaryDate.format.format(it)
        }
        editSecondaryDate.setDateListener {
            viewModel.selectedLevelKey = editSecondaryDate.format.format(it)
        }
    }

    /**
     * Only SwimmingTime shows the distance and pool rows again; other time types leave those rows
     * as an earlier layout set them.
     */
    private fun showTimeLayout() {
        if (currentRecordType == MetricType.SwimmingTime) {
            distanceLayout.visibility = View.VISIBLE
            poolTypeLayout.visibility = View.VISIBLE
        }
        primaryTimeLayout.visibility = View.VISIBLE
        primaryDistanceImperialLayout.visibility = View.GONE
        primaryScoreLayout.visibility = View.GONE
        primaryRecordLayout.visibility = View.GONE
        secondaryTimeLayout.visibility = View.VISIBLE
        secondaryDistanceImperialLayout.visibility = View.GONE
        secondaryScoreLayout.visibility = View.GONE
        secondaryRecordLayout.visibility = View.GONE
    }

    /**
     * Upper limits are 59 for minutes and seconds and 99 for hundredths; this watcher is the
     * Olympics variant imported under an alias.
     */
    private fun watchTimeFields() {
        editPrimaryMinutes.addTextChangedListener(OlympicsMaxValueTextWatcher(editPrimaryMinutes, 59))
        editPrimarySeconds.addTextChangedListener(OlympicsMaxValueTextWatcher(editPrimarySeconds, 59))
        editPrimarySecondsHundred.addTextChangedListener(OlympicsMaxValueTextWatcher(editPrimarySecondsHundred, 99))

        editSecondaryMinutes.addTextChangedListener(OlympicsMaxValueTextWatcher(editSecondaryMinutes, 59))
        editSecondarySeconds.addTextChangedListener(OlympicsMaxValueTextWatcher(editSecondarySeconds, 59))
        editSecondarySecondsHundred.addTextChangedListener(OlympicsMaxValueTextWatcher(editSecondarySecondsHundred, 99))
    }

    /**
     * The type is stored before the layout switch, and recordInputLayout stays hidden until the
     * first call here.
     */
    private fun setRecordType(type: MetricType) {
        currentRecordType = type
        when (type) {
            MetricType.TrackFieldTime, MetricType.RowingTime, MetricType.SwimmingTime ->
                showTimeLayout()
            MetricType.TrackFieldScore, MetricType.GymnasticsScore ->
                showScoreLayout(getString(R.string.hint_score))
            MetricType.RowingDistance ->
                showScoreLayout(getString(R.string.hint_meters))
            MetricType.TrackFieldDistance ->
                showTrackFieldDistanceLayout()
            MetricType.DivingScore ->
                showDivingLayout()
        }
        recordInputLayout.visibility = View.VISIBLE
    }

    /**
     * Each spinner row shows an option's Name, and rows whose option IsDisabled cannot be picked
     * from the list.
     */
    private fun populateSpinner(spinner: Spinner, options: List<OlympicSportOptionItem>) {
        spinner.adapter = object : ArrayAdapter<String>(
            this, R.layout.edit_spinner_dropdown_item, options.map { it.Name }
        ) {
            override fun isEnabled(position: Int) = !options[position].IsDisabled
        }
        // Preselects the first option marked IsSelected. When none is marked, indexOfFirst gives
        // -1, minOf gives -1, and maxOf lifts it to 0. With three options and the third marked,
        // minOf(2, 2) gives 2.
        spinner.setSelection(
            maxOf(0, minOf(options.indexOfFirst { it.IsSelected }, options.size - 1))
        )
    }

    /**
     * The done item gets a white check icon at action bar size; the base call's result decides
     * whether the menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_filter_edit, menu)
        doneMenuItem = menu?.findItem(R.id.done)
        doneMenuItem?.icon = IconDrawable(this, IconGlyph.ic_check_r)
            .colorRes(android.R.color.white)
            .actionBarSize()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Saving is reached only through checkRequiredFields, so an incomplete selection never
            // calls submit.
            R.id.done -> {
                checkRequiredFields {
                    submit()
                }
                return true
            }
            // The up arrow uses the same confirmLeave guard as system back.
            android.R.id.home -> {
                confirmLeave {
                    finish()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Saving
     */
    private fun submit() {
        // A timed dialog that the code dismisses explicitly only on success.
        val progressDialog = ProgressDialogs.Factory
            .showTimed(
                context = this,
                message = "Saving...",
                duration = ProgressDialogs.Factory.Duration.LENGTH_LONG)

        val record = buildRecordRequest()

        // Each call to submit observes a fresh saveEvent LiveData; on failure the returned message
        // becomes the alert title.
        viewModel.saveEvent(jfDataId, record).observe(this) { (success, message) ->
            if (success) {
                setResult(RESULT_OK)
                progressDialog.dismiss()
                finish()
            } else {
                AlertDialog.Builder(this)
                    .setTitle(message)
                    .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }

    /**
     * Returns null only when all three parts are empty; otherwise empty parts become "00" and
     * typed text is used as is, so "5", "" and "3" give "5:00.3".
     */
    private fun formatTime(minutes: EditText, seconds: EditText, seconds100: EditText): String? {
        if (minutes.text.isEmpty() && seconds.text.isEmpty() && seconds100.text.isEmpty()) return null
        val min = if (minutes.text.isNotEmpty()) minutes.text else "00"
        val sec = if (seconds.text.isNotEmpty()) seconds.text else "00"
        val sec100 = if (seconds100.text.isNotEmpty()) seconds100.text else "00"
        return "$min:$sec.$sec100"
    }

    /**
     * Record data building
     */
    private fun buildRecordRequest(): AddNewOlympicEventData {
        // Starts from the view model's selection data, then fills only the record fields that
        // belong to currentRecordType.
        val data = viewModel.toEventData()
        when (currentRecordType) {
            MetricType.TrackFieldTime, MetricType.RowingTime, MetricType.SwimmingTime -> {
                // Primary time goes into eventName and secondary time into courseType; either is
                // null when all of its parts are blank.
                data.eventName = formatTime(editPrimaryMinutes, editPrimarySeconds, editPrimarySecondsHundred)
                data.courseType = formatTime(editSecondaryMinutes, editSecondarySeconds, editSecondarySecondsHundred)
            }
            MetricType.TrackFieldScore, MetricType.GymnasticsScore -> {
                // Score text is passed as a string, so a blank field sends an empty string rather
                // than null, unlike the time and feet cases.
                data.eventGroup = editPrimaryRecord.text.toString()
                data.stage = editSecondaryRecord.text.toString()
            }
            MetricType.RowingDistance -> {
                // RowingDistance reads the same generic record fields as the score types but
                // writes them to heatType and lane.
                data.heatType = editPrimaryRecord.text.toString()
                data.lane = editSecondaryRecord.text.toString()
            }
            MetricType.TrackFieldDistance -> {
                // Totals in inches, null when both parts are empty.
                data.eventLevel = combineFeetInches(editPrimaryFeet, editPrimaryInches)
                data.sequence = combineFeetInches(editSecondaryFeet, editSecondaryInches)
            }
            MetricType.DivingScore -> {
                // Diving is the only type that also sends the description texts, into eventSubtype
                // and ageGroup.
                data.eventGroup = editPrimaryScore.text.toString()
                data.eventSubtype = editPrimaryDescription.text.toString()
                data.stage = editSecondaryScore.text.toString()
                data.ageGroup = editSecondaryDescription.text.toString()
            }
        }
        return data
    }

    /**
     * Gives the total in inches: feet "6" with empty inches gives 72, and empty feet with inches
     * "9" gives 9.
     */
    private fun combineFeetInches(feet: EditText, inches: EditText): Int? {
        // An empty feet or inches field counts as zero
        if (!feet.text.isEmpty() || !inches.text.isEmpty())
            return feet.text.toString().ifEmpty { "0" }.toInt() * 12 + inches.text.toString().ifEmpty { "0" }.toInt()
        return null
    }

    private fun showError(message: String) {
        // A blank message is treated as no connection and shown as a toast; any other message gets
        // a dialog.
        if (message.isNotBlank())
            AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .show()
        else Toast.makeText(this, R.string.network_is_offline, Toast.LENGTH_LONG).show()
    }

    /**
     * State & navigation guards
     */
    private fun checkRequiredFields(function: () -> Unit) {
        // The view model decides completeness; when incomplete, an alert is shown and the action
        // is not run.
        if (viewModel.isSelectionIncomplete()) AlertDialog.Builder(this)
            .setTitle(R.string.complete_required_fields)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
        else function()
    }

    /**
     * The action runs immediately when nothing is dirty; otherwise it runs only if the user picks
     * discard.
     */
    private fun confirmLeave(function: () -> Unit) {
        val isDirty = hasUnsavedChanges()
        if (isDirty) AlertDialog.Builder(this)
            .setTitle(R.string.unsaved_alert)
            .setPositiveButton(R.string.discard) { _, _ -> function() }
            .setNegativeButton(R.string.stay) { dialog, _ -> dialog.dismiss() }
            .show()
        else function()
    }

    private fun hasUnsavedChanges(): Boolean {
        // A complete dropdown selection alone counts as unsaved work, as does any picked date.
        if (!viewModel.isSelectionIncomplete()) return true
        if (viewModel.selectedGroupKey != null || viewModel.selectedLevelKey != null) return true
        // Before the options load no record inputs are shown, so there is nothing more to check.
        if (!::currentRecordType.isInitialized) return false
        // Each branch checks the same inputs that buildRecordRequest reads for that type, so any
        // typed value counts as a change.
        return when (currentRecordType) {
            MetricType.TrackFieldTime, MetricType.RowingTime, MetricType.SwimmingTime ->
                editPrimaryMinutes.text.isNotEmpty() ||
                        editPrimarySeconds.text.isNotEmpty() ||
                        editPrimarySecondsHundred.text.isNotEmpty() ||
                        editSecondaryMinutes.text.isNotEmpty() ||
                        editSecondarySeconds.text.isNotEmpty() ||
                        editSecondarySecondsHundred.text.isNotEmpty()
            MetricType.TrackFieldScore, MetricType.GymnasticsScore ->
                editPrimaryRecord.text.isNotEmpty() ||
                        editSecondaryRecord.text.isNotEmpty()
            MetricType.RowingDistance ->
                editPrimaryRecord.text.isNotEmpty() ||
                        editSecondaryRecord.text.isNotEmpty()
            MetricType.TrackFieldDistance ->
                editPrimaryFeet.text.isNotEmpty() ||
                        editPrimaryInches.text.isNotEmpty() ||
                        editSecondaryFeet.text.isNotEmpty() ||
                        editSecondaryInches.text.isNotEmpty()
            MetricType.DivingScore ->
                editPrimaryScore.text.isNotEmpty() ||
                        editPrimaryDescription.text.isNotEmpty() ||
                        editSecondaryScore.text.isNotEmpty() ||
                        editSecondaryDescription.text.isNotEmpty()
            else -> false
        }
    }
}
