/*
 * Lets the user create or edit one calendar activity and send it to the server. onCreate binds the
 * views, seeds the start from an optional launch date in the intent and wires the pickers and
 * switches. It then either parses an ActivityDetail passed as JSON in the intent or, when none is
 * given, fetches a blank one with loadActivityDetail. The form state lives in activityDetail, the
 * three Calendar fields, selectedLabel and othersUserIds; setActivityDetail copies a detail into
 * them and refreshUi pushes them into the views. On save, validateAndSubmit checks the form with
 * validateForm, writes the view values back into activityDetail and hands it to submitActivity,
 * which posts it as JSON and finishes with a reload result on success. The companion's static
 * savingFlag blocks a second save while one is running and is reset on each failure path, and the
 * changed flag decides whether leaving asks for confirmation.
 */
package jumpforward.feature.calendar.views

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonNull
import com.google.gson.JsonObject

import app.alert.showLayoutDialog
import app.api2.CalendarUrls
import app.dialogs.OptionsBottomSheetDialog
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.ApiRequestWithHeaders
import app.download.ResponseCallback
import app.notice.InadequateNoticeDialog
import session.SessionStore
import app.util.DateUtils
import app.util.KeyboardUtils

import jumpforward.feature.calendar.R
import jumpforward.feature.calendar.data.CalendarModels
import jumpforward.foundation.resources.widget.JFBaseActivity

import org.apache.commons.collections4.IterableUtils

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class ActivityEditActivity : JFBaseActivity() {
    /**
     * Picks which of the three label widgets setLabelState shows: the "no labels" indicator, the
     * add button, or the label value presenter holding the chosen label.
     */
    private enum class LabelState {
        NoLabels,
        AddALabel,
        HasALabel,
    }

    /**
     * Set by most user interactions; when true, the Up button asks for confirmation before
     * leaving. setActivityDetail saves and restores it around its own view updates, so switch
     * listeners fired while filling the form do not count as edits.
     */
    private var changed: Boolean = false
    /**
     * Label chosen in the form; it is written into calendarActivityLabelId only when the form
     * passes validation.
     */
    private var selectedLabel: CalendarModels.ActivityLabelModel? = null
    /**
     * Kept in step with the description field by setNote; submission reads the field's text, not
     * this value.
     */
    private var note: String? = null
    private lateinit var labelValuePresenter: LinearLayout
    private lateinit var activityTypeButton: ConstraintLayout
    private lateinit var repeatComponentsLayout: LinearLayout
    private lateinit var notificationCheckSection: LinearLayout
    private lateinit var othersResultsButton: LinearLayout
    private lateinit var fromTimeButton: ConstraintLayout
    private lateinit var toTimeButton: ConstraintLayout
    private lateinit var facilityOptionButton: ConstraintLayout
    private lateinit var fromDateButton: ConstraintLayout
    private lateinit var toDateButton: ConstraintLayout
    private lateinit var repeatsEveryButton: ConstraintLayout
    private lateinit var repeatsEndOnButton: ConstraintLayout
    private lateinit var allDaySwitch: CheckBox
    private lateinit var repeatsSwitch: CheckBox
    private lateinit var selectAllAthletesSwitch: CheckBox
    private lateinit var notificationSwitch: CheckBox
    private lateinit var notificationStudentsCheckbox: CheckBox
    private lateinit var notificationCoachesCheckbox: CheckBox
    private lateinit var notificationAdminsCheckbox: CheckBox
    private lateinit var notificationOthersCheckbox: CheckBox
    private lateinit var repeatWeekdaysControl: SegmentedControl<Any>
    private lateinit var labelTitle: TextView
    private lateinit var labelRemoveButton: TextView
    private lateinit var labelAddButton: TextView
    private lateinit var labelNoLabelsIndicator: TextView
    private lateinit var fromDateTitle: TextView
    private lateinit var fromTimeTitle: TextView
    private lateinit var toDateTitle: TextView
    private lateinit var toTimeTitle: TextView
    private lateinit var activityTypeTitle: TextView
    private lateinit var repeatsEveryTitle: TextView
    private lateinit var repeatEndOnDateTitle: TextView
    private lateinit var facilityTitle: TextView
    private lateinit var activityTypeIcon: TextView
    private lateinit var labelTipsButton: TextView
    private lateinit var fromDateIcon: TextView
    private lateinit var fromTimeIcon: TextView
    private lateinit var toTimeIcon: TextView
    private lateinit var repeatsEveryIcon: TextView
    private lateinit var facilityIcon: TextView
    private lateinit var toDateIcon: TextView
    private lateinit var repeatEndOnDateIcon: TextView
    private lateinit var othersResultsIndicator: TextView
    private lateinit var othersResultsTitle: TextView
    private lateinit var othersResultsDescription: TextView
    private lateinit var descriptionField: EditText
    private lateinit var nameField: EditText
    private lateinit var groupsList: RecyclerView
    private lateinit var athletesList: RecyclerView
    private lateinit var scrollView: NestedScrollView
    private lateinit var deleteButton: Button
    private lateinit var savingProgress: ProgressBarCircularIndeterminate
    /**
     * Assigned by registerLauncher at the end of onCreate; opens the Others picker and receives
     * its chosen IDs and names.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * The subset of studentAthletes whose isEligible is set, built in setActivityDetail; null when
     * the detail has no athletes. The select-all switch and its all-selected check act only on
     * these, while the athlete list shows every athlete.
     */
    private var eligibleAthletes: List<CalendarModels.FenroVan>? = null
    private var activityDetail: CalendarModels.ActivityDetail? = null
    /**
     * Position last picked in the activity type sheet; while null, the sheet opens on position 0.
     */
    private var selectedActivityTypeIndex: Int? = null
    /**
     * Length kept between start and end when the start moves: syncEndFromStart adds it to the
     * start, and updateDuration recomputes it after the end is edited. Begins at 30 minutes.
     */
    private var durationMinutes: Int = 30
    private var startCalendar: Calendar = Calendar.getInstance()
    private var endCalendar: Calendar = Calendar.getInstance()
    /**
     * End of the repeating series; stays null until the repeat switch is first turned on or a
     * loaded detail carries both recurrenceID and recurrenceEndDate.
     */
    private var recurrenceEndCalendar: Calendar? = null
    /**
     * IDs of the chosen "Others" recipients, at first the activity's saved ones. The picker result
     * replaces them, and they are cleared when Others or notifications are turned off.
     */
    private var othersUserIds: ArrayList<Int> = ArrayList()

    /**
     * Applies the icon font to the text views that show glyphs; it reads lateinit views, so it has
     * to run after bindViews.
     */
    private fun setupIcons() {
        val iconTypeface = ResourcesCompat.getFont(this, R.font.active_icon)
        activityTypeIcon.typeface = iconTypeface
        labelTipsButton.typeface = iconTypeface
        labelRemoveButton.typeface = iconTypeface
        fromDateIcon.typeface = iconTypeface
        fromTimeIcon.typeface = iconTypeface
        toDateIcon.typeface = iconTypeface
        toTimeIcon.typeface = iconTypeface
        repeatsEveryIcon.typeface = iconTypeface
        repeatEndOnDateIcon.typeface = iconTypeface
        facilityIcon.typeface = iconTypeface
        othersResultsIndicator.typeface = iconTypeface
    }

    /**
     * Listener for the select-all switch: sets isSelected on each eligible athlete to the switch's
     * state and redraws the athlete list. Ineligible athletes are left as they are.
     * updateAthleteSelection swaps it out for one change so that its own switch update does not
     * select or clear everyone.
     */
    private var athleteCheckListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            changed = true
            eligibleAthletes?.let { athletes ->
                athletes.forEach { it.isSelected = isChecked }
                athletesList.adapter?.notifyDataSetChanged()
            }
        }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_edit_activity)
        setupEdgeToEdge(R.id.main_layout)
        // bindViews must run before anything that touches the lateinit views, including setupIcons
        // and syncEndFromStart below.
        bindViews()
        setupIcons()
        val today = Calendar.getInstance()
        // Month in the extras is 1-based and is turned into Calendar's 0-based month, so Month 3
        // becomes MONTH 2, which is March. Any extra left at -1 keeps today's value for that
        // field.
        if (intent.getBooleanExtra("hasLaunchDate", false)) {
            val launchYear = intent.getIntExtra("Year", -1)
            if (launchYear != -1) today.set(Calendar.YEAR, launchYear)
            val launchMonth = intent.getIntExtra("Month", -1)
            if (launchMonth != -1) today.set(Calendar.MONTH, launchMonth - 1)
            val launchDay = intent.getIntExtra("Day", -1)
            if (launchDay != -1) today.set(Calendar.DAY_OF_MONTH, launchDay)
        }
        // The start takes today's (or the launch date's) current time of day, and the end becomes
        // the start plus the 30-minute default.
        startCalendar.time = today.time
        syncEndFromStart()
        // Opens a bottom sheet listing activityTypes; a pick stores both the row index and that
        // type's activityTypeId, and validateForm rejects an id of 0.
        activityTypeButton.setOnClickListener {
            changed = true
            val dialog = OptionsBottomSheetDialog()
            dialog.setHint(getString(R.string.edit_activity_type_option))
            dialog.setItemCount(this.activityDetail?.activityTypes?.size ?: 0)
            // Fills the row view with the description of the type at that position, or an empty
            // text when there are no types.
            dialog.setItemClickListener { item, position ->
                (item.findViewById(R.id.options_item) as TextView).text =
                    activityDetail?.activityTypes?.get(position)?.description ?: ""
            }
            dialog.setSelectionListener { position ->
                selectedActivityTypeIndex = position
                this.activityDetail?.activityTypeId = activityDetail?.activityTypes?.get(position)?.activityTypeId ?: 0
                activityTypeTitle.text = activityDetail?.activityTypes?.get(position)?.description ?: ""
            }
            // Preselects the last picked row, or the first row before any pick.
            dialog.setSelectedValue(selectedActivityTypeIndex ?: 0)
            dialog.show(this.supportFragmentManager, "ActivityTypeOptionDialogFragment")
        }
        // Shows the add button or the "no labels" indicator before any label is chosen.
        setLabel(null)
        // Opens the label sheet over SharedActivityLabelTypes; the filter callback below applies
        // the choice.
        labelAddButton.setOnClickListener {
            changed = true
            LabelOptionDialogFragment().also { dialog ->
                dialog.setItemLayoutRes(R.layout.calendar_activity_label_option_item)
                CalendarModels.SharedActivityLabelTypes.also { labelType ->
                    dialog.setItemCount(labelType.existingLabelsCount())
                    // Each row shows the label's description and tints its check box with the
                    // label color type's primaryColor, which is stored without the leading # and
                    // is prefixed here before parsing.
                    dialog.setOnItemSelectedListener { itemView, position ->
                        val checkBox = itemView.findViewById(R.id.label_color_check_box) as CheckBox
                        val title = itemView.findViewById(R.id.calendarActivityLabelOptionItemTitle) as TextView
                        val label = labelType.labelAt(position)
                        if (label != null) {
                            title.text = label.description
                            labelType.getLabelColorType(label.colorTypeId)?.also {
                                checkBox.buttonTintList = ColorStateList.valueOf(Color.parseColor("#${it.primaryColor}"))
                            }
                        }
                    }
                    // Picking the label that is already selected, or a position outside the label
                    // range, clears the label; any other row selects that label. The callback
                    // returns whether a label remains selected, so with label 2 chosen, tapping
                    // row 2 sets null and returns false.
                    dialog.setFilter { position ->
                        val newLabel: CalendarModels.ActivityLabelModel? =
                            if (labelType.indexOf(this.selectedLabel) == position ||
                                position < 0 ||
                                position >= labelType.existingLabelsCount()
                            ) {
                                null
                            } else {
                                labelType.labelAt(position)
                            }
                        this.setLabel(newLabel)
                        return@setFilter this.selectedLabel != null
                    }
                    // Marks the row of the current label when the sheet opens.
                    dialog.setSelectedIndex(labelType.indexOf(this.selectedLabel))
                    dialog.show(this.supportFragmentManager, "ActivityLabelOptionDialogFragment")
                }
            }
        }
        // Shows the label tips dialog and, when its close view exists, gives it the icon font and
        // makes it dismiss the dialog.
        labelTipsButton.setOnClickListener {
            val dialog = showLayoutDialog(R.layout.calendar_label_tip_dialog_content)
            val closeButton = dialog.findViewById<TextView>(R.id.calendarActivityLabelTipDialogCloseButton)
            if (closeButton != null) {
                val typeface = ResourcesCompat.getFont(dialog.context, R.font.active_icon)
                closeButton.typeface = typeface
                closeButton.setOnClickListener { dialog.dismiss() }
            }
        }
        // On the keyboard's Done action, marks the form changed, hides the keyboard and drops
        // focus. Returning true reports every editor action as handled, Done or not.
        nameField.setOnEditorActionListener {
            view,
            actionId,
            _,
            ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                changed = true
                KeyboardUtils.hideKeyboard(this)
                view.clearFocus()
            }
            true
        }
        // Starts with an empty description field.
        setNote(null)
        setupDateTimeButtons()
        setupFacilityButton()
        setupRepeatControls()
        setupNotificationControls()
        setupAthletesList()
        setupGroupsList()
        // Toggling all day snaps the times to midnight when turned on and enables or disables the
        // time buttons.
        allDaySwitch.setOnCheckedChangeListener { _, _ ->
            changed = true
            updateAllDayState()
        }
        // The flag lives in the companion object, so it keeps its value across instances of this
        // screen; clearing it here lets a fresh screen save even if an earlier instance left it
        // set.
        ActivityEditActivity.savingFlag = false
        // Gson returns null for a null JSON string, so a missing ActivityDetail extra leads to the
        // new-activity path below.
        val activityDetailJson = intent.getStringExtra("ActivityDetail")
        this.setActivityDetail(
            activityDetail =
                Gson()
                    .fromJson(activityDetailJson, CalendarModels.ActivityDetail::class.java),
        )
        // Without a detail, a blank one is fetched and the screen is titled for adding; with one,
        // the activity already exists, so the delete button is shown and wired.
        if (activityDetail == null) {
            loadActivityDetail()
            title = getString(R.string.calendar_add_activity_title)
        } else {
            deleteButton.visibility = View.VISIBLE
            deleteButton.setOnClickListener {
                confirmDelete()
            }
            title = getString(R.string.calendar_edit_activity_title)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Registration happens during onCreate, before the activity is started, as
        // registerForActivityResult requires.
        registerLauncher()
    }

    /**
     * Inflates the save action for the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.edit_activity, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Up leaves at once when nothing changed, otherwise asks first. Save runs validation only when
     * savingFlag is clear and sets the flag before starting, so repeated taps while a request is
     * pending do nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (changed) {
                    AlertDialog
                        .Builder(this)
                        .setTitle("Are you sure?")
                        .setCancelable(true)
                        .setMessage("Are you sure you want to cancel?")
                        .setPositiveButton("Yes") { _, _ -> finish() }
                        .setNegativeButton("Cancel") { _, _ -> }
                        .show()
                    // The activity is finished only if the user confirms with "Yes"; "Cancel"
                    // stays on the form.
                    return false
                } else {
                    finish()
                    return true
                }
            }
            R.id.actionSaveActivity -> {
                if (!ActivityEditActivity.savingFlag) {
                    ActivityEditActivity.savingFlag = true
                    validateAndSubmit()
                }
            }
        }
        // The save action also falls through to the default handling after starting validation.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Holds the save-in-progress flag as a static shared by all instances of this screen, plus the
     * extra keys exchanged with NotificationUserActivity.
     */
    companion object {
        private var savingFlag = false

        fun isSavingFlag(): Boolean {
            return savingFlag
        }

        fun setSavingFlag(value: Boolean) {
            savingFlag = value
        }

        /**
         * The title and user ID keys go out with the picker intent; the ID and name keys are read
         * back from its result in registerLauncher.
         */
        const val OTHERS_TITLE_EXTRA = "Others title"
        const val OTHERS_USER_ID_EXTRA = "Others user ID"
        const val OTHERS_USER_NAME_EXTRA = "Others user name"
    }

    /**
     * Row holder shared by the athletes and groups lists. boundPosition records the adapter
     * position of the latest bind, so the check box click handler updates the model entry the row
     * shows now, even after recycling.
     */
    class MemberViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.activityMemberName)
        val checkBox: CheckBox = view.findViewById(R.id.activityMemberCheckbox)
        var boundPosition: Int? = null
    }

    /**
     * Looks up each lateinit view by id; an id that is missing from the layout or points at
     * another view type makes the cast throw.
     */
    private fun bindViews() {
        activityTypeButton = findViewById(R.id.activityTypeOptionButton) as ConstraintLayout
        labelValuePresenter = findViewById(R.id.activityLabelValuePresenter) as LinearLayout
        repeatComponentsLayout = findViewById(R.id.editActivityRepeatComponentsLayout) as LinearLayout
        notificationCheckSection = findViewById(R.id.activityNotificationCheckSection) as LinearLayout
        othersResultsButton = findViewById(R.id.calendarNotificationOthersResultsButton) as LinearLayout
        fromTimeButton = findViewById(R.id.activityFromTimeButton) as ConstraintLayout
        toTimeButton = findViewById(R.id.activityToTimeButton) as ConstraintLayout
        facilityOptionButton = findViewById(R.id.activityFacilityOptionButton) as ConstraintLayout
        fromDateButton = findViewById(R.id.activityFromDayButton) as ConstraintLayout
        toDateButton = findViewById(R.id.activityToDateButton) as ConstraintLayout
        repeatsEveryButton = findViewById(R.id.activityRepeatsEveryOptionButton) as ConstraintLayout
        repeatsEndOnButton = findViewById(R.id.activityRepeatsEndOnButton) as ConstraintLayout
        allDaySwitch = findViewById(R.id.allDaySwitch) as CheckBox
        repeatsSwitch = findViewById(R.id.activityRepeatsSwitch) as CheckBox
        selectAllAthletesSwitch = findViewById(R.id.selectAllEligibleAthletesSwitch) as CheckBox
        notificationSwitch = findViewById(R.id.activityNotificationSwitch) as CheckBox
        notificationStudentsCheckbox = findViewById(R.id.activityNotificationStudentsCheckbox) as CheckBox
        notificationCoachesCheckbox = findViewById(R.id.activityNotificationCoachesCheckbox) as CheckBox
        notificationAdminsCheckbox = findViewById(R.id.activityNotificationAdminsCheckbox) as CheckBox
        notificationOthersCheckbox = findViewById(R.id.activityNotificationOthersCheckbox) as CheckBox
        repeatWeekdaysControl = findViewById(R.id.repeatWeekdaysToggleButtonLayout) as SegmentedControl<Any>
        labelTitle = findViewById(R.id.activityLabelTitle) as TextView
        labelRemoveButton = findViewById(R.id.activityLabelRemoveButton) as TextView
        labelAddButton = findViewById(R.id.activityLabelAddLabelButton) as TextView
        labelNoLabelsIndicator = findViewById(R.id.activityLabelNoLabelsIndicator) as TextView
        fromDateTitle = findViewById(R.id.activityFromDateTitle) as TextView
        fromTimeTitle = findViewById(R.id.activityFromTimeTitle) as TextView
        toDateTitle = findViewById(R.id.activityToDateTitle) as TextView
        toTimeTitle = findViewById(R.id.activityToTimeTitle) as TextView
        activityTypeTitle = findViewById(R.id.activityTypeOptionButtonTitle) as TextView
        repeatsEveryTitle = findViewById(R.id.activityRepeatsEveryTitle) as TextView
        repeatEndOnDateTitle = findViewById(R.id.activityRepeatEndOnDateTitle) as TextView
        facilityTitle = findViewById(R.id.activityFacilityOptionButtonTitle) as TextView
        activityTypeIcon = findViewById(R.id.activityTypeOptionButtonIcon) as TextView
        labelTipsButton = findViewById(R.id.activityLabelTipsButton) as TextView
        fromDateIcon = findViewById(R.id.activityFromDateIcon) as TextView
        fromTimeIcon = findViewById(R.id.activityFromTimeIcon) as TextView
        toTimeIcon = findViewById(R.id.activityToTimeIcon) as TextView
        repeatsEveryIcon = findViewById(R.id.activityRepeatsEveryIcon) as TextView
        facilityIcon = findViewById(R.id.activityFacilityOptionButtonIcon) as TextView
        toDateIcon = findViewById(R.id.activityToDateIcon) as TextView
        repeatEndOnDateIcon = findViewById(R.id.activityRepeatEndOnDateIcon) as TextView
        othersResultsIndicator = findViewById(R.id.calendarNotificationOthersResultsIndicator) as TextView
        othersResultsTitle = findViewById(R.id.calendarNotificationOthersResultsTitle) as TextView
        othersResultsDescription =
            findViewById(R.id.calendarNotificationOthersResultsTitleMultiUserDescription) as TextView
        descriptionField = findViewById(R.id.activityDescriptionInputField) as EditText
        nameField = findViewById(R.id.activityNameEditField) as EditText
        groupsList = findViewById(R.id.activityGroupsList) as RecyclerView
        athletesList = findViewById(R.id.activityAthletesList) as RecyclerView
        scrollView = findViewById(R.id.editActivityScrollView) as NestedScrollView
        deleteButton = findViewById(R.id.deleteActivityButton) as Button
        savingProgress = findViewById(R.id.savingActivityProgress) as ProgressBarCircularIndeterminate
    }

    /**
     * Changing the start date or time moves the end with it and keeps durationMinutes. Changing
     * the end recomputes durationMinutes and, if the end is not at least a minute after the start,
     * pulls the start back.
     */
    private fun setupDateTimeButtons() {
        fromDateButton.setOnClickListener {
            changed = true
            DatePickerDialog(
                this,
                { _, year, month, dayOfMonth ->
                    startCalendar.set(Calendar.YEAR, year)
                    startCalendar.set(Calendar.MONTH, month)
                    startCalendar.set(
                        Calendar.DAY_OF_MONTH,
                        dayOfMonth,
                    )
                    // Moves the end to the start plus durationMinutes (unless all day) and
                    // refreshes all four date and time titles.
                    syncEndFromStart()
                    fromDateTitle.text = DateUtils.formatUsDate(startCalendar.time)
                },
                startCalendar.get(Calendar.YEAR),
                startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH),
            ).show()
        }
        fromTimeButton.setOnClickListener {
            changed = true
            // The trailing false makes the picker use a 12-hour clock, matching format12HourTime.
            TimePickerDialog(
                this,
                { _, hour, minute ->
                    startCalendar.set(Calendar.HOUR_OF_DAY, hour)
                    startCalendar.set(Calendar.MINUTE, minute)
                    syncEndFromStart()
                    fromTimeTitle.text = DateUtils.format12HourTime(startCalendar.time)
                },
                startCalendar.get(Calendar.HOUR_OF_DAY),
                startCalendar.get(Calendar.MINUTE),
                false,
            ).show()
        }
        toDateButton.setOnClickListener {
            changed = true
            DatePickerDialog(
                this,
                { _, year, month, dayOfMonth ->
                    endCalendar.set(Calendar.YEAR, year)
                    endCalendar.set(Calendar.MONTH, month)
                    endCalendar.set(
                        Calendar.DAY_OF_MONTH,
                        dayOfMonth,
                    )
                    // Recomputes the duration from the new end, or pulls the start back when the
                    // end is no longer after it.
                    updateDuration()
                    toDateTitle.text = DateUtils.formatUsDate(endCalendar.time)
                },
                endCalendar.get(Calendar.YEAR),
                endCalendar.get(Calendar.MONTH),
                endCalendar.get(Calendar.DAY_OF_MONTH),
            ).show()
        }
        toTimeButton.setOnClickListener {
            changed = true
            TimePickerDialog(
                this,
                { _, hour, minute ->
                    endCalendar.set(Calendar.HOUR_OF_DAY, hour)
                    endCalendar.set(Calendar.MINUTE, minute)
                    updateDuration()
                    toTimeTitle.text = DateUtils.format12HourTime(endCalendar.time)
                },
                endCalendar.get(Calendar.HOUR_OF_DAY),
                endCalendar.get(Calendar.MINUTE),
                false,
            ).show()
        }
    }

    /**
     * Row 0 of the facility sheet means no facility, and row n above 0 maps to
     * institutionFacilities[n-1], so three facilities give a sheet of four rows.
     */
    private fun setupFacilityButton() {
        facilityOptionButton.setOnClickListener {
            changed = true
            val dialog = OptionsBottomSheetDialog()
            // The first option stands for "no facility"
            val count = 1 + (activityDetail?.institutionFacilities?.size ?: 0)
            dialog.setItemCount(count)
            dialog.setItemClickListener { item, position ->
                val titleView = item.findViewById(R.id.options_item) as TextView
                val label =
                    if (position > 0) {
                        activityDetail?.institutionFacilities?.get(position - 1)?.value ?: ""
                    } else {
                        getString(R.string.edit_activity_facility_default)
                    }
                titleView.text = label
            }
            dialog.setSelectionListener { position ->
                if (position > 0) {
                    // The facility's key becomes facilityId and its value becomes facilityName.
                    activityDetail?.facilityId = activityDetail?.institutionFacilities?.get(position - 1)?.key
                    activityDetail?.facilityName =
                        activityDetail
                            ?.institutionFacilities
                            ?.get(position - 1)
                            ?.value
                } else {
                    // Choosing the first row clears both the id and the name.
                    this.activityDetail?.facilityId = null
                    this.activityDetail?.facilityName = null
                }
                this.updateFacilityTitle()
            }
            // Maps the current facilityId back to a row: a facility found at index 2 opens the
            // sheet on row 3, while no facilityId, or one not in the list, opens it on row 0.
            val selectedIndex =
                this.activityDetail?.facilityId?.let { facilityId ->
                    val index =
                        activityDetail?.institutionFacilities?.indexOfFirst { facility ->
                            facility.key == facilityId
                        } ?: -1
                    if (index < 0) 0 else 1 + index
                } ?: 0
            dialog.setSelectedValue(selectedIndex)
            dialog.show(this.supportFragmentManager, "ActivityFacilityOptionDialogFragment")
        }
    }

    /**
     * Records the label and switches the label area. A label whose color type is found shows its
     * title in that type's font and background colors, with a remove button that clears it.
     * Otherwise the add button shows when a label is set or any labels exist, and the "no labels"
     * indicator only when neither holds.
     */
    private fun setLabel(label: CalendarModels.ActivityLabelModel?) {
        selectedLabel = label
        var applied = false
        if (label != null) {
            val state = LabelState.HasALabel
            setLabelState(state)
            labelTitle.text = label.description
            labelRemoveButton.setOnClickListener {
                setLabel(null)
            }
            val labelType = CalendarModels.SharedActivityLabelTypes
            // Colors are hex strings stored without the leading # and are prefixed before parsing.
            labelType.getLabelColorType(selectedLabel?.colorTypeId)?.also {
                labelTitle.setTextColor(Color.parseColor("#${it.primaryFontColor}"))
                labelTitle.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#${it.primaryColor}"))
                applied = true
            }
        }
        // Past here no color was applied, either because there is no label or because its color
        // type was not found.
        if (applied) return
        if (selectedLabel != null ||
            CalendarModels.SharedActivityLabelTypes.existingLabelsCount() != 0
        ) {
            setLabelState(LabelState.AddALabel)
        } else {
            setLabelState(LabelState.NoLabels)
        }
    }

    /**
     * Exactly one of the three views ends up VISIBLE; the others are set INVISIBLE, so they still
     * take their layout space.
     */
    private fun setLabelState(state: LabelState) {
        val addVisibility = if (state == LabelState.AddALabel) View.VISIBLE else View.INVISIBLE
        labelAddButton.visibility = addVisibility
        val valueVisibility = if (state == LabelState.HasALabel) View.VISIBLE else View.INVISIBLE
        labelValuePresenter.visibility = valueVisibility
        val noLabelsVisibility = if (state == LabelState.NoLabels) View.VISIBLE else View.INVISIBLE
        labelNoLabelsIndicator.visibility = noLabelsVisibility
    }

    /**
     * Wires the repeat switch, the "repeats every" sheet, the series end date picker and the
     * weekday control's font.
     */
    private fun setupRepeatControls() {
        repeatsSwitch.setOnCheckedChangeListener { _, isChecked ->
            changed = true
            if (isChecked) {
                repeatComponentsLayout.visibility = View.VISIBLE
                // An existing series end is kept, so turning repeat off and on again does not
                // reset a chosen end date.
                if (recurrenceEndCalendar == null) {
                    // Default series end: two weeks after the start, at the end of that day
                    recurrenceEndCalendar =
                        Calendar.getInstance().apply {
                            // For example, a start on the 3rd at 10:00 gives a series end on the
                            // 17th at 23:59:59.
                            time = startCalendar.time
                            add(Calendar.WEEK_OF_YEAR, 2)
                            set(Calendar.HOUR_OF_DAY, 23)
                            set(Calendar.MINUTE, 59)
                            set(Calendar.SECOND, 59)
                        }
                }
                repeatEndOnDateTitle.text = DateUtils.formatUsDate(recurrenceEndCalendar?.time)
            } else {
                repeatComponentsLayout.visibility = View.GONE
            }
        }
        // Shows 1 when the detail has no repeatsEvery value or no detail is loaded.
        repeatsEveryTitle.text = String.format("%s", activityDetail?.repeatsEvery ?: 1)
        repeatsEveryButton.setOnClickListener {
            val dialog = OptionsBottomSheetDialog()
            // Four rows showing 1 to 4; row p stores repeatsEvery p+1, and the sheet reopens on
            // repeatsEvery-1.
            val maxWeeks = 4
            dialog.setItemCount(maxWeeks)
            dialog.setItemClickListener { item, position ->
                val titleView = item.findViewById(R.id.options_item) as TextView
                titleView.text = (1 + position).toString()
            }
            dialog.setSelectionListener { position ->
                this.activityDetail?.repeatsEvery = position + 1
                this.repeatsEveryTitle.text = String.format("%s", activityDetail?.repeatsEvery ?: 1)
            }
            dialog.setSelectedValue((activityDetail?.repeatsEvery ?: 1) - 1)
            dialog.show(this.supportFragmentManager, "ActivityRepeatEveryDialogFragment")
        }
        repeatsEndOnButton.setOnClickListener {
            // Does nothing until recurrenceEndCalendar exists, that is until repeat was turned on
            // or a loaded series supplied an end date. The picked day is forced to 23:59:59 so
            // that the whole last day is inside the series.
            recurrenceEndCalendar?.also { calendar ->
                DatePickerDialog(
                    this,
                    { _, year, month, dayOfMonth ->
                        calendar.set(Calendar.YEAR, year)
                        calendar.set(Calendar.MONTH, month)
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        calendar.set(Calendar.HOUR_OF_DAY, 23)
                        calendar.set(Calendar.MINUTE, 59)
                        calendar.set(Calendar.SECOND, 59)
                        repeatEndOnDateTitle.text = DateUtils.formatUsDate(calendar.time)
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                ).show()
            }
        }
        // Sets the weekday segments' font.
        repeatWeekdaysControl.setTypeFace(
            ResourcesCompat.getFont(this, R.font.poppins_regular),
        )
    }

    /**
     * Wires the notification switch, the Others check box and the Others picker button.
     */
    private fun setupNotificationControls() {
        notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            changed = true
            // The model is written first because updateNotificationSection reads isShow back and
            // sets the switch and section from it. With no notification section in the model, the
            // call below changes nothing.
            activityDetail?.notificationSection?.isShow = isChecked
            updateNotificationSection()
        }
        // A click listener, unlike a checked-change listener, does not fire when
        // updateNotificationSection sets the box in code, so only a user tap shows, hides or
        // clears the Others selection.
        notificationOthersCheckbox.setOnClickListener { view ->
            val isChecked = (view as CheckBox).isChecked
            setOthersEnabled(isChecked)
        }
        // Opens the Others picker with the current IDs; its result comes back through the launcher
        // set up in registerLauncher.
        othersResultsButton.setOnClickListener {
            val intent = Intent(this@ActivityEditActivity, NotificationUserActivity::class.java)
            intent.putExtra(ActivityEditActivity.OTHERS_TITLE_EXTRA, "Others")
            intent.putIntegerArrayListExtra(ActivityEditActivity.OTHERS_USER_ID_EXTRA, this.othersUserIds)
            this@ActivityEditActivity.launcher.launch(intent)
        }
    }

    /**
     * Wires the select-all switch and the athlete list, whose rows come from
     * activityDetail.studentAthletes.
     */
    private fun setupAthletesList() {
        selectAllAthletesSwitch.setOnCheckedChangeListener(athleteCheckListener)
        val space = resources.getDimension(R.dimen.list_item_space).toInt()
        athletesList.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // Adds the list item space below each row.
                    outRect.bottom = space
                }
            },
        )
        athletesList.layoutManager = LinearLayoutManager(this)
        athletesList.adapter =
            object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int,
                ): RecyclerView.ViewHolder {
                    val adapterView = LayoutInflater.from(parent.context).inflate(R.layout.activity_member_item, parent, false)
                    return MemberViewHolder(adapterView)
                }

                // Counts all athletes, eligible or not, and none while no detail is loaded.
                override fun getItemCount(): Int = activityDetail?.studentAthletes?.size ?: 0

                override fun onBindViewHolder(
                    item: RecyclerView.ViewHolder,
                    position: Int,
                ) {
                    val element = activityDetail?.studentAthletes?.get(position)
                    element?.apply {
                        // Ineligible athletes get their participation status after the name, or
                        // "Ineligible" when it is null, for example "first last (Ineligible)".
                        val nameText =
                            "${element.firstName} ${element.lastName}" +
                                if (element.isEligible) {
                                    ""
                                } else {
                                    " (${element.participationStatusCode ?: "Ineligible"})"
                                }
                        (item as MemberViewHolder).nameView.text = nameText
                        (item as MemberViewHolder).checkBox.isChecked = element.isSelected
                    }
                    (item as MemberViewHolder).boundPosition = position
                    // Reads boundPosition at click time instead of capturing position, so a
                    // recycled row updates the athlete it currently shows.
                    item.checkBox.setOnClickListener {
                        changed = true
                        val pos = (item as MemberViewHolder).boundPosition
                        if (pos != null) {
                            activityDetail?.studentAthletes?.get(pos)?.isSelected = (it as CheckBox).isChecked
                            // Brings the select-all switch in line with the eligible athletes and
                            // redraws the list.
                            updateAthleteSelection()
                        }
                    }
                }
            }
    }

    /**
     * Wires the group list, whose rows come from activityDetail.groups and share the athlete row
     * layout.
     */
    private fun setupGroupsList() {
        val groupsItemDecoration = DividerItemDecoration(this, 1)
        val divider = ResourcesCompat.getDrawable(resources, R.drawable.divider, theme)
        if (divider != null) {
            groupsItemDecoration.setDrawable(divider)
        }
        // Adds the list item space below each row.
        val space = resources.getDimension(R.dimen.list_item_space).toInt()
        groupsList.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    outRect.bottom = space
                }
            },
        )
        groupsList.layoutManager = LinearLayoutManager(this)
        groupsList.adapter =
            object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int,
                ): RecyclerView.ViewHolder {
                    val adapterView = LayoutInflater.from(parent.context).inflate(R.layout.activity_member_item, parent, false)
                    return MemberViewHolder(adapterView)
                }

                // No rows while no detail is loaded.
                override fun getItemCount(): Int = activityDetail?.groups?.size ?: 0

                override fun onBindViewHolder(
                    item: RecyclerView.ViewHolder,
                    position: Int,
                ) {
                    val element = activityDetail?.groups?.get(position)
                    element?.apply {
                        (item as MemberViewHolder).nameView.text = element.groupName
                        (item as MemberViewHolder).checkBox.isChecked = element.isSelected
                    }
                    (item as MemberViewHolder).boundPosition = position
                    item.checkBox.setOnClickListener {
                        changed = true
                        val pos = (item as MemberViewHolder).boundPosition
                        if (pos != null) {
                            // Every athlete whose associatedGroups contains the toggled group's
                            // groupId takes the group's new isSelected, whether eligible or not.
                            // For example, checking group 7 selects each athlete listed in group 7
                            // and leaves athletes of other groups unchanged.
                            activityDetail?.groups?.get(pos)?.isSelected = (it as CheckBox).isChecked
                            // Athletes belonging to the toggled group follow its selection
                            activityDetail?.studentAthletes?.also { athletes ->
                                athletes.forEachIndexed { index, athlete ->
                                    athlete.associatedGroups?.filter { groupId ->
                                        groupId == activityDetail?.groups?.get(pos)?.groupId
                                    }?.let { associatedGroups ->
                                        if (associatedGroups.isNotEmpty()) {
                                            activityDetail?.studentAthletes?.get(index)?.isSelected =
                                                activityDetail?.groups?.get(pos)?.isSelected ?: false
                                        }
                                    }
                                }
                                // Runs once per group click, and only when the detail has an
                                // athlete list.
                                updateAthleteSelection()
                            }
                        }
                    }
                }
            }
    }

    /**
     * When all day is on, the start is set to 00:00:00 of its day and the end to 00:00:00 of its
     * own day; syncEndFromStart leaves the end in place while all day is on. For example, 3rd
     * 10:00 to 3rd 10:30 becomes 3rd 00:00 to 3rd 00:00. Turning all day off does not restore the
     * old times, and the time buttons are enabled only while it is off.
     */
    private fun updateAllDayState() {
        if (allDaySwitch.isChecked) {
            startCalendar.set(Calendar.HOUR_OF_DAY, 0)
            startCalendar.set(Calendar.MINUTE, 0)
            startCalendar.set(Calendar.SECOND, 0)
            syncEndFromStart()
            endCalendar.set(Calendar.HOUR_OF_DAY, 0)
            endCalendar.set(Calendar.MINUTE, 0)
            endCalendar.set(Calendar.SECOND, 0)
            // With all day on, updateDuration only refreshes the titles and leaves durationMinutes
            // unchanged.
            updateDuration()
        }
        fromTimeButton.isEnabled = !allDaySwitch.isChecked
        toTimeButton.isEnabled = !allDaySwitch.isChecked
    }

    /**
     * For example, a start at 09:15 with durationMinutes 45 gives an end at 10:00. With all day
     * on, the end stays where it is and only the titles refresh.
     */
    private fun syncEndFromStart() {
        if (!allDaySwitch.isChecked) {
            endCalendar.time = startCalendar.time
            endCalendar.add(Calendar.MINUTE, durationMinutes)
        }
        updateDateTimeTitles()
    }

    private fun updateDateTimeTitles() {
        fromDateTitle.text = DateUtils.formatUsDate(startCalendar.time)
        fromTimeTitle.text = DateUtils.format12HourTime(startCalendar.time)
        toDateTitle.text = DateUtils.formatUsDate(endCalendar.time)
        toTimeTitle.text = DateUtils.format12HourTime(endCalendar.time)
    }

    /**
     * With all day off, an end less than 60 s after the start sets durationMinutes to 1 and pulls
     * the start to one minute before the end: start 10:00 and end 09:30 gives start 09:29.
     * Otherwise the minutes are truncated, so start 10:00 and end 11:15 gives 75.
     */
    private fun updateDuration() {
        if (allDaySwitch.isChecked) {
            updateDateTimeTitles()
        } else {
            // Keep the end at least one minute after the start
            if ((endCalendar.time.time - startCalendar.time.time) / 1000 < 60) {
                durationMinutes = 1
                startCalendar.time = endCalendar.time
                startCalendar.add(Calendar.MINUTE, -durationMinutes)
                updateDateTimeTitles()
            } else {
                durationMinutes = ((endCalendar.time.time - startCalendar.time.time) / 1000 / 60).toInt()
            }
        }
    }

    /**
     * Shows the name of the facility whose key matches facilityId, falling back to the default
     * text when there is no facilityId or no match.
     */
    private fun updateFacilityTitle() {
        val title =
            this.activityDetail?.facilityId?.let { facilityId ->
                activityDetail?.institutionFacilities?.firstOrNull { item ->
                    item.key == facilityId
                }?.value
            }
                ?: getString(R.string.edit_activity_facility_default)
        facilityTitle.text = title
    }

    /**
     * Reads the model's notification section into the views and does nothing when the section is
     * null. Setting the switch from isShow can fire its listener, which writes the same value back
     * and re-enters this method once; the second pass finds the switch already matching. With
     * isShow on, the four boxes and the Others IDs are restored (the current IDs stay when the
     * model has none). With it off, the section is hidden and the Others IDs and summary are
     * cleared.
     */
    private fun updateNotificationSection() {
        this.activityDetail?.notificationSection?.also { section ->
            notificationSwitch.isChecked = section.isShow
            if (notificationSwitch.isChecked) {
                notificationCheckSection.visibility = View.VISIBLE
                othersResultsButton.visibility = View.VISIBLE
                notificationStudentsCheckbox.isChecked = section.isCheckedStudents
                notificationCoachesCheckbox.isChecked = section.isCheckedCoaches
                notificationAdminsCheckbox.isChecked = section.isCheckedAdmins
                notificationOthersCheckbox.isChecked = section.isCheckedOthers
                section.others?.let { othersUserIds = ArrayList(it) }
                // Shows the Others button only when the Others box is checked, and clears the IDs
                // and summary otherwise.
                setOthersEnabled(notificationOthersCheckbox.isChecked)
                return
            }
            notificationCheckSection.visibility = View.GONE
            othersResultsButton.visibility = View.GONE
            othersUserIds.clear()
            setOthersSummary(null)
        }
    }

    /**
     * Repeat is shown when the detail has a recurrenceID. Setting the switch can fire its
     * listener, which creates the default series end when none was loaded.
     */
    private fun updateRepeatSection() {
        this.activityDetail?.recurrenceID.also { recurrenceId ->
            repeatsSwitch.isChecked = recurrenceId != null
            val visibility = if (repeatsSwitch.isChecked) View.VISIBLE else View.GONE
            repeatComponentsLayout.visibility = visibility
            if (repeatComponentsLayout.visibility == View.VISIBLE) {
                repeatsEveryTitle.text = String.format("%s", activityDetail?.repeatsEvery ?: 1)
                // Each stored weekday number selects the segment at that position after a 10 ms
                // post delay; submission reads the same numbers back from absolutePosition.
                activityDetail?.recurrenceWeekDays?.forEach { weekDay ->
                    repeatWeekdaysControl.postDelayed(
                        {
                            repeatWeekdaysControl.setSelectedSegment(weekDay)
                        },
                        10L,
                    )
                }
                repeatEndOnDateTitle.text = DateUtils.formatUsDate(recurrenceEndCalendar?.time)
            }
        }
    }

    /**
     * When the select-all switch disagrees with whether every eligible athlete is selected, its
     * listener is replaced by one that only reinstalls athleteCheckListener, and the switch is
     * then set in a later post. That change fires the temporary listener, so no athlete's
     * selection is touched. An empty eligible list counts as all selected, and the athlete list is
     * redrawn in every case.
     */
    private fun updateAthleteSelection() {
        eligibleAthletes?.also { athletes ->
            val allSelected = athletes.all { athlete -> athlete.isSelected }
            val selectAllSwitch = selectAllAthletesSwitch
            if (selectAllSwitch.isChecked != allSelected) {
                // Update the switch without triggering the select-all listener, then restore it
                selectAllAthletesSwitch.setOnCheckedChangeListener { switch, _ ->
                    switch.setOnCheckedChangeListener(athleteCheckListener)
                }
                selectAllAthletesSwitch.post {
                    selectAllAthletesSwitch.isChecked = allSelected
                }
            }
        }
        athletesList.adapter?.notifyDataSetChanged()
    }

    /**
     * Shows and enables the Others picker button when enabled; otherwise hides it and clears the
     * chosen IDs and their summary.
     */
    private fun setOthersEnabled(enabled: Boolean) {
        othersResultsButton.isEnabled = enabled
        othersResultsButton.visibility = if (enabled) View.VISIBLE else View.GONE
        if (!enabled) {
            othersUserIds.clear()
            setOthersSummary(null)
        }
    }

    /**
     * Writes the two summary texts under the Others button.
     */
    private fun setOthersResults(
        title: String,
        description: String,
    ) {
        othersResultsTitle.text = title
        othersResultsDescription.text = description
    }

    /**
     * A null or empty list blanks both texts; one name gives that name alone. Three names give the
     * first name as the title and " and 2 others" as the description, and two names give " and 1
     * other".
     */
    private fun setOthersSummary(names: List<String>?) {
        if (names != null) {
            if (names.isEmpty()) {
                setOthersResults("", "")
            } else {
                val title = names.firstOrNull()
                if (title != null) {
                    val description =
                        if (names.size > 1) {
                            " and ${names.size - 1} other${if (names.size - 1 > 1) "s" else ""}"
                        } else {
                            ""
                        }
                    setOthersResults(title, description)
                }
            }
        } else {
            setOthersResults("", "")
        }
    }

    /**
     * Current Others title and description texts, in that order.
     */
    private fun getOthersResultTexts(): List<String> {
        return listOf(othersResultsTitle.text.toString(), othersResultsDescription.text.toString())
    }

    /**
     * Top of the view in the scroll view's coordinates: the view's drawing rect is offset through
     * its ancestors, and the view has to be a descendant of scrollView for that call to succeed.
     */
    private fun getViewTop(view: View): Int {
        val rect = Rect()
        view.getDrawingRect(rect)
        scrollView.offsetDescendantRectToMyCoords(view, rect)
        return rect.top
    }

    /**
     * Keeps the field and the stored note in step; a null note leaves the field empty.
     */
    private fun setNote(note: String?) {
        this.note = note
        descriptionField.setText(note, TextView.BufferType.EDITABLE)
    }

    /**
     * Copies a detail into the form state and views, then restores changed to its earlier value. A
     * null detail is stored without touching the views.
     */
    private fun setActivityDetail(activityDetail: CalendarModels.ActivityDetail?) {
        this.activityDetail = activityDetail
        val wasChanged = changed
        activityDetail?.apply {
            // Set first, so its listener's midnight snapping works on the current times, which the
            // parsed times below then replace.
            allDaySwitch.isChecked = this.isAllDay
            // Runs only when both times are present. The duration is the absolute difference, and
            // syncEndFromStart rebuilds the end from it: a start of 10:00 and end of 09:00 gives
            // 60 minutes and an end of 11:00.
            startDateTime?.let { start ->
                endDateTime?.let { end ->
                    startCalendar.time = DateUtils.parseDateTime(start)
                    endCalendar.time = DateUtils.parseDateTime(end)
                    durationMinutes =
                        (
                            Math.abs(
                                endCalendar.time.time - startCalendar.time.time,
                            ) / 1000 / 60
                        ).toInt()
                    syncEndFromStart()
                    updateDuration()
                }
            }
            // Looks up the stored label id among SharedActivityLabelTypes; setLabel clears the
            // label when the lookup gives null.
            calendarActivityLabelId?.let { labelId ->
                setLabel(
                    CalendarModels.SharedActivityLabelTypes.labelWithId(
                        labelId,
                    ),
                )
            }
            // Null when the detail has no athlete list.
            this@ActivityEditActivity.eligibleAthletes = studentAthletes?.let { athletes ->
                return@let athletes.filter { it.isEligible }
            }
            // Inside apply, this.note is the detail's note, which is copied into the description
            // field.
            this@ActivityEditActivity.setNote(this.note)
            // The series end is loaded only for a series that has an end date; it reuses an
            // existing Calendar or creates one.
            recurrenceID?.let {
                this.recurrenceEndDate?.also { date ->
                    if (recurrenceEndCalendar == null) {
                        recurrenceEndCalendar = Calendar.getInstance()
                    }
                    recurrenceEndCalendar?.time = DateUtils.parseDateTime(date)
                }
            }
            // refreshUi sets switches whose listeners mark the form changed, so changed is
            // restored right after it.
            refreshUi()
            this@ActivityEditActivity.changed = wasChanged
        }
    }

    /**
     * Pushes activityDetail into the views, then refreshes the all-day, facility, notification,
     * repeat and athlete parts and redraws the groups. An activityTypeId of 0 leaves the type
     * title as it is; any other id shows the matching type's description, or an empty text when
     * none matches.
     */
    private fun refreshUi() {
        nameField.setText(activityDetail?.activityName ?: "")
        if (activityDetail == null || activityDetail?.activityTypeId != 0) {
            activityTypeTitle.text =
                IterableUtils
                    .find(activityDetail?.activityTypes) { activityType ->
                        activityDetail?.let { detail ->
                            activityType.activityTypeId == detail.activityTypeId
                        } ?: false
                    }?.description ?: ""
        }
        updateAllDayState()
        updateFacilityTitle()
        updateNotificationSection()
        updateRepeatSection()
        updateAthleteSelection()
        groupsList.adapter?.notifyDataSetChanged()
    }

    /**
     * Outcome of validateForm; Integrated is returned when every check passes, and each other
     * value names the first failed check.
     */
    enum class ValidationResult {
        ActivityName,
        ActivityType,
        EndDateBeforeStartDate,
        RepeatWithOutWeekdays,
        RecurringActivitiesSpanMultipleCalendarDays,
        Integrated,
    }

    /**
     * Checks run in order and the first failure wins: type, name, end after start (skipped when
     * all day), then for repeating activities at least one weekday and a span under 24 hours. A
     * null detail or a null type id reports ActivityType. Equal start and end count as a failure
     * like an end before the start.
     */
    private fun validateForm(): ValidationResult {
        (activityDetail?.activityTypeId)?.also { value ->
            if (value == 0) {
                return ValidationResult.ActivityType
            } else {
                if (nameField.getText().toString().isEmpty()) {
                    return ValidationResult.ActivityName
                } else {
                    if (startCalendar.after(endCalendar) || startCalendar == endCalendar) {
                        if (!allDaySwitch.isChecked) {
                            return ValidationResult.EndDateBeforeStartDate
                        }
                    }
                    if (repeatsSwitch.isChecked) {
                        var weekDayCount = 0
                        repeatWeekdaysControl.forEachSegmentItem { button ->
                            if (button.isSelected) {
                                weekDayCount += 1
                            }
                        }
                        if (weekDayCount == 0) {
                            return ValidationResult.RepeatWithOutWeekdays
                        }
                        // The span is counted in seconds: 23 h 59 min passes, while exactly 24 h
                        // (86400 s) or more fails.
                        val diff = (endCalendar.timeInMillis - startCalendar.timeInMillis) / 1000
                        val oneDayInSeconds = 60L * 60L * 24L
                        if (oneDayInSeconds <= diff) {
                            return ValidationResult.RecurringActivitiesSpanMultipleCalendarDays
                        }
                    }
                    return ValidationResult.Integrated
                }
            }
        }
        return ValidationResult.ActivityType
    }

    /**
     * On success the form is copied into activityDetail and submitted, and the branch yields null
     * so no dialog appears. On failure savingFlag is cleared and the message is shown. delete only
     * passes through to submitActivity, so deleting also needs a valid form.
     */
    private fun validateAndSubmit(delete: Boolean = false) {
        KeyboardUtils.hideKeyboard(this)
        val errorKey: String? =
            when (this.validateForm()) {
                ValidationResult.ActivityType -> {
                    "Please select an \"Activity Type\"."
                }
                ValidationResult.ActivityName -> {
                    "Please fill the \"Activity Name\" field."
                }
                ValidationResult.EndDateBeforeStartDate -> {
                    getString(R.string.FailureMsgForRecurrenceDateCheck)
                }
                ValidationResult.RecurringActivitiesSpanMultipleCalendarDays -> {
                    getString(R.string.FailureMsgOfRecurrenceError)
                }
                ValidationResult.RepeatWithOutWeekdays -> {
                    "Please select weekdays in \"Repeat On\" option."
                }
                ValidationResult.Integrated -> {
                    activityDetail?.activityName = nameField.text.toString()
                    // The chosen label's id is stored, or null when no label is chosen.
                    selectedLabel?.also { label ->
                        activityDetail?.calendarActivityLabelId = label.labelId
                    } ?: run {
                        activityDetail?.calendarActivityLabelId = null
                    }
                    val textValue = descriptionField.text.toString()
                    // An empty description is stored as null, while whitespace-only text is kept.
                    if (textValue.length > 0) {
                        activityDetail?.note = textValue
                    } else {
                        activityDetail?.note = null
                    }
                    activityDetail?.startDateTime =
                        DateUtils.formatIsoDateTime(startCalendar.time)
                    activityDetail?.endDateTime = DateUtils.formatIsoDateTime(endCalendar.time)
                    activityDetail?.isAllDay = allDaySwitch.isChecked
                    activityDetail?.isRecurrence = repeatsSwitch.isChecked
                    if (repeatsSwitch.isChecked) {
                        val weekDays = mutableListOf<Int>()
                        // Stores the absolutePosition of each selected segment, the same numbers
                        // updateRepeatSection selects when loading.
                        repeatWeekdaysControl.forEachSegmentItem { button ->
                            if (button.isSelected) {
                                weekDays.add(button.absolutePosition)
                            }
                        }
                        activityDetail?.recurrenceWeekDays = weekDays
                        // Without a series end, formatIsoDateTime receives null.
                        activityDetail?.recurrenceEndDate =
                            DateUtils.formatIsoDateTime(recurrenceEndCalendar?.time)
                    } else {
                        activityDetail?.recurrenceWeekDays = null
                        activityDetail?.recurrenceEndDate = null
                    }
                    // Mirrors the select-all switch, which tracks only eligible athletes.
                    activityDetail?.allAthletesSelected = selectAllAthletesSwitch.isChecked
                    // With the notification switch off, all four audience flags are sent as false
                    // whatever their boxes show.
                    activityDetail?.notificationSection?.also {
                        it.isShow = notificationSwitch.isChecked
                        it.isCheckedStudents = notificationSwitch.isChecked && notificationStudentsCheckbox.isChecked
                        it.isCheckedCoaches = notificationSwitch.isChecked && notificationCoachesCheckbox.isChecked
                        it.isCheckedAdmins = notificationSwitch.isChecked && notificationAdminsCheckbox.isChecked
                        it.isCheckedOthers = notificationSwitch.isChecked && notificationOthersCheckbox.isChecked
                        // The model's others now refers to the same list object as othersUserIds.
                        it.others = othersUserIds
                    }
                    submitActivity(delete)
                    null
                }
            }
        if (!errorKey.isNullOrEmpty()) {
            ActivityEditActivity.savingFlag = false
            AlertDialog
                .Builder(this)
                .setTitle("Incorrect form")
                .setCancelable(true)
                .setMessage(errorKey)
                .show()
        }
    }

    private fun submitActivity(delete: Boolean = false) {
        activityDetail?.also { detail ->
            setProgressVisible(true)
            val hashKey = SessionStore.getSessionHashKey()
            val currentSportId = SessionStore.getSportId()
            val postData = CalendarModels.EditActivityPost(currentSportId, detail, hashKey)
            val builder = GsonBuilder()
            val jsonData =
                builder
                    .excludeFieldsWithoutExposeAnnotation()
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create()
                    .toJson(postData)
            val desc = (
                if (delete) {
                    CalendarUrls.Routes.CalendarEndpoint.DeleteActivityData
                } else {
                    CalendarUrls.Routes.CalendarEndpoint.PostActivityData
                }
            ).toString()
            val request =
                ApiRequestWithHeaders(
                    desc,
                    mapOf(
                        Pair("Content-Type", "application/json; charset=utf-8"),
                    ),
                    jsonData,
                    CalendarModels.SaveActivityResponse::class.java,
                )
            ApiHelper().execute(
                this,
                request,
                object : ResponseCallback<CalendarModels.SaveActivityResponse> {
                    // A network error shows a toast and clears savingFlag. A success flag finishes
                    // with the reload result and leaves the flag set as the screen closes. isLate
                    // shows the notice dialog, whose confirm closes without a result. Any other
                    // failure shows an error dialog and clears the flag.
                    override fun onResponse(
                        error: Exception?,
                        saveActivityResponse: CalendarModels.SaveActivityResponse?,
                    ) {
                        setProgressVisible(false)
                        if (error != null) {
                            Toast
                                .makeText(
                                    this@ActivityEditActivity,
                                    this@ActivityEditActivity.getText(R.string.network_is_offline),
                                    Toast.LENGTH_LONG,
                                ).show()
                            ActivityEditActivity.Companion
                                .setSavingFlag(false)
                        } else {
                            var success = false
                            if (saveActivityResponse != null && saveActivityResponse.successInfo?.isSuccess == true) {
                                this@ActivityEditActivity.finishWithResult()
                                success = true
                            }
                            if (!success) {
                                if (saveActivityResponse?.isLate == true) {
                                    // showNow adds the dialog at once instead of queuing the
                                    // fragment transaction.
                                    InadequateNoticeDialog()
                                        .setOnConfirm { this@ActivityEditActivity.finish() }
                                        .showNow(
                                            this@ActivityEditActivity.supportFragmentManager,
                                            "InadequateNotice",
                                        )
                                    ActivityEditActivity.Companion
                                        .setSavingFlag(false)
                                } else {
                                    // The first entry of errors takes precedence over the success
                                    // message; when both are missing, a generic title and retry
                                    // text are used.
                                    var errorString =
                                        saveActivityResponse?.successInfo?.message
                                    var title = "Failed"
                                    saveActivityResponse?.errors?.also { errors ->
                                        if (errors.isNotEmpty()) {
                                            errorString = errors.first()
                                        }
                                    }
                                    if (errorString == null) {
                                        errorString =
                                            getString(R.string.try_again_later)
                                        title = getString(R.string.unknown_error)
                                    }
                                    AlertDialog
                                        .Builder(this@ActivityEditActivity)
                                        .setTitle(title)
                                        .setCancelable(true)
                                        .setMessage(errorString)
                                        .show()
                                    ActivityEditActivity.Companion
                                        .setSavingFlag(false)
                                }
                            }
                        }
                    }
                },
            )
        } ?: run {
            // No detail means nothing to send, so the flag is cleared at once.
            ActivityEditActivity.savingFlag = false
        }
    }

    /**
     * Asks before deleting, with the button reading "Delete Series" when the activity belongs to a
     * series. Confirming runs the full validation and then posts to the delete endpoint.
     */
    private fun confirmDelete() {
        AlertDialog
            .Builder(this)
            .setTitle("Are you sure you want to delete this activity?")
            .setCancelable(true)
            .setMessage("This action cannot be undone.")
            .setPositiveButton(if (this.activityDetail?.recurrenceID != null) "Delete Series" else "Delete") {
                _,
                _,
                ->
                validateAndSubmit(delete = true)
            }
            .setNegativeButton("Cancel") { _, _ ->
            }
            .show()
    }

    /**
     * Requests a detail for activityId, 0 by default as onCreate calls it, for the day of
     * startCalendar. A successful response fills the form and moves the start to noon of that day,
     * with the end following.
     */
    private fun loadActivityDetail(activityId: Int = 0) {
        setProgressVisible(visible = true)
        val hashKey = SessionStore.getSessionHashKey()
        val sportId = SessionStore.getSportId()
        val timeZone = GregorianCalendar().timeZone
        val offset = GregorianCalendar().timeZone.rawOffset
        // Current UTC offset in minutes, daylight saving included
        var timeOffset: Int
        // The offset includes the daylight saving amount while it is in effect and is then turned
        // from milliseconds to minutes: a rawOffset of -18000000 with 3600000 of savings gives
        // -14400000 ms, -14400 s, then -240.
        timeOffset =
            if (timeZone.inDaylightTime(Date())) {
                offset + timeZone.dstSavings
            } else {
                offset
            }
        timeOffset /= 1000
        timeOffset /= 60
        val dateFormat = "yyyy-MM-dd"
        // Locale.US keeps the date digits ASCII whatever the device locale is.
        val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.US)
        val startTimeString = simpleDateFormat.format(startCalendar.time)
        val params = JsonObject()
        params.addProperty("SessionHashKey", hashKey)
        params.addProperty("SportID", sportId)
        params.addProperty("CaraPracticeLogItemId", activityId)
        params.add("RecurrenceId", JsonNull.INSTANCE)
        params.addProperty("IsCaraWeekView", false)
        params.addProperty("StartDate", startTimeString)
        params.addProperty("TimeOffset", timeOffset)
        ApiHelper().execute(
            this,
            JsonBodyRequest(
                CalendarUrls.Routes.CalendarEndpoint.GetActivityDetail.toString(),
                params,
                CalendarModels.ActivityDetailResponse::class.java,
            ),
            object : ResponseCallback<CalendarModels.ActivityDetailResponse> {
                override fun onResponse(
                    error: Exception?,
                    response: CalendarModels.ActivityDetailResponse?,
                ) {
                    setProgressVisible(visible = false)
                    if (error != null) {
                        Toast
                            .makeText(
                                this@ActivityEditActivity,
                                this@ActivityEditActivity.getString(R.string.network_is_offline),
                                Toast.LENGTH_LONG,
                            ).show()
                    } else {
                        var success = false
                        // Expects successInfo to be present whenever a response arrives.
                        if (response != null && response.successInfo!!.isSuccess) {
                            val detail = response.data
                            setActivityDetail(detail)
                            // Keeps the date and sets the time to 12:00:00; syncEndFromStart then
                            // places the end at noon plus durationMinutes, so the default 30 gives
                            // 12:00 to 12:30, unless all day is on.
                            startCalendar.apply {
                                set(Calendar.HOUR_OF_DAY, 12)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.SECOND, 0)
                            }
                            syncEndFromStart()
                            // The progress view is hidden again here after a successful load.
                            setProgressVisible(visible = false)
                            success = true
                        }
                        // A response without success uses the same offline text as a network
                        // error.
                        if (!success) {
                            Toast
                                .makeText(
                                    this@ActivityEditActivity,
                                    R.string.network_is_offline,
                                    Toast.LENGTH_LONG,
                                ).show()
                        }
                    }
                }
            },
        )
    }

    /**
     * Swaps the spinner and the form, so that the form cannot be touched while a load or save is
     * pending.
     */
    private fun setProgressVisible(visible: Boolean) {
        if (visible) {
            savingProgress.visibility = View.VISIBLE
            scrollView.visibility = View.GONE
        } else {
            savingProgress.visibility = View.GONE
            scrollView.visibility = View.VISIBLE
        }
    }

    /**
     * Returns RESULT_OK with a Need2Reload extra set to true, then closes with the pull-out
     * animation, which applies because it is set right after finish.
     */
    private fun finishWithResult() {
        val resultIntent = Intent()
        resultIntent.putExtra("Need2Reload", true)
        setResult(RESULT_OK, resultIntent)
        finish()
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom)
    }

    /**
     * A RESULT_OK from the picker replaces the Others IDs when the ID extra is present and
     * rebuilds the summary from the names extra; a missing names extra blanks the summary. Any
     * other result leaves both unchanged.
     */
    private fun registerLauncher() {
        launcher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    result.data?.apply {
                        this.getIntegerArrayListExtra(ActivityEditActivity.OTHERS_USER_ID_EXTRA)
                            ?.also { ids ->
                                othersUserIds.clear()
                                othersUserIds.addAll(ids)
                            }
                        setOthersSummary(this.getStringArrayListExtra(ActivityEditActivity.OTHERS_USER_NAME_EXTRA))
                    }
                }
            }
    }
}
