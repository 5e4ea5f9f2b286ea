/*
 * Runs an editable evaluation form as a list of typed field rows. onCreate builds an
 * EvaluationViewModel from remote sources and session parameters, binds the views and subscribes
 * to the view model's LiveData, then asks it to load the evaluation. When loading reports true,
 * the adapter is filled with fields from the view model. Each row is bound by its field type, and
 * edits go back through the update helpers, which copy the field into the adapter at its index and
 * mark the form as changed. The site, tournament, coach-count and day-count observers replace,
 * insert or remove rows by name and then call reloadLog. validateAllFields marks failing required
 * rows before running its action, and submit posts the rows and finishes with RESULT_OK on
 * success.
 */
package jumpforward.feature.tortarex.ui.tabs.compliance

import adapter.HeaderFooterRecyclerAdapter
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.tortarex.api.AddressRemoteSource
import app.tortarex.api.EvaluationRemoteSource
import androidx.core.content.ContextCompat
import app.viewmodel.RepoAddressParamsFactory
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import jumpforward.foundation.resources.form.view.FormEditActivity
import jumpforward.foundation.resources.widget.ActiveIconView
import app.form.multiselect.MultiSelectDialog
import app.form.multiselect.MultiSelectionSheet
import app.download.ApiHelper
import tortarex.model.TortaRexParams
import app.prospect.remote.ProspectAddressRepository
import app.prospect.remote.EvaluationService
import session.SessionStore
import app.compliance.EvaluationViewModel
import java.util.Calendar
import java.util.Date

/**
 * Each row of the form is a FormFieldEditData in the adapter's list, and the activity changes a
 * row by copying it with a new value and isValid flag and setting it back at the same index, so
 * every position used below must match the adapter's current list.
 */
class LogEvaluationActivity : FormEditActivity() {
    /**
     * Assigned in setupViewModel, which onCreate runs before any observer or bind method reads it.
     */
    internal lateinit var viewModel: EvaluationViewModel
    /**
     * Besides showing the rows, it is used to post work from autocomplete focus changes so that
     * work runs after the current callback returns.
     */
    internal lateinit var logListView: RecyclerView
    private lateinit var logView: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var warningIcon: ActiveIconView
    private lateinit var warningTextView: TextView
    private lateinit var warningView: LinearLayout
    private lateinit var loadFailedView: LinearLayout
    private lateinit var retryButton: LinearLayout

    /**
     * Hold the last watcher that bindAutoComplete attached for the Country field and for any other
     * autocomplete field; the next bind of the same kind removes it from the view being bound
     * before storing its own.
     */
    private var countryWatcher: TextWatcher? = null
    private var otherWatcher: TextWatcher? = null

    /**
     * Falls back to -1 when the intent or the extra is missing; the value only feeds
     * TortaRexParams in setupViewModel.
     */
    private val recruitId by lazy { intent?.getLongExtra(RECRUIT_ID_EXTRA, -1L) ?: -1L }
    /**
     * 0 when the extra is absent; both the first load and the retry button pass it to the view
     * model.
     */
    private val evaluationId by lazy { intent.getIntExtra(EVALUATION_ID_EXTRA, 0) }

    /**
     * Intent keys read by recruitId and evaluationId.
     */
    companion object {
        const val RECRUIT_ID_EXTRA = "recruit_id"
        const val EVALUATION_ID_EXTRA = "evaluation_id"
    }

    /**
     * Order matters: the view model must exist before the observers use it, and bindViews must run
     * before the observers, because the observers touch the views it assigns. The load is
     * requested last, after every observer is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_editor)
        initRoot(R.id.rootLayout)
        setupViewModel(recruitId)
        bindViews()
        observeLogState()
        observeEventTypeSelection()
        observeEventSelection()
        observeEvaluationFields()
        observeSelectionChanges()
        bindRetryButton()
        loadEvaluation()
    }

    /**
     * Clears the evaluation held by the view model and empties the adapter when the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearEvaluation()
        adapter?.clear()
    }

    /**
     * Runs every time loading reports true, so each load replaces the whole list with a fresh
     * adapter built from viewModel.buildAllFields(); each row is drawn through bindItem.
     */
    private fun setupLogList() {
        HeaderFooterRecyclerAdapter(viewModel.buildAllFields(), { getItemIndex(it) }) { view, item, index ->
            bindItem(view, item, index)
        }.also { this@LogEvaluationActivity.attachAdapter(it) }
        logListView.adapter = adapter
    }

    /**
     * Shared parts come first: the label and the space beside it show only for a non-empty label,
     * and the required marker shows only for required fields. The nullable lookups let row layouts
     * without these views pass. The row is then dispatched by type, and types not listed keep
     * their layout as it is.
     */
    private fun bindItem(view: View, item: FormFieldEditData<*>, position: Int) {
        view.findViewById<TextView?>(R.id.edit_item_label)?.also {
            if (item.label.isNotEmpty())
                it.visibility = View.VISIBLE
            else
                it.visibility = View.GONE
            it.text = item.label
        }
        view.findViewById<View?>(R.id.inner_space)?.also {
            if (item.label.isNotEmpty())
                it.visibility = View.VISIBLE
            else
                it.visibility = View.GONE
        }
        view.findViewById<TextView?>(R.id.edit_item_required)?.also { v ->
            if (item.isRequired) v.visibility = View.VISIBLE else v.visibility = View.GONE
        }

        when (item.fieldType) {
            FormFieldTypesEnum.DateTime -> bindDateItem(view, item, position)
            FormFieldTypesEnum.Input -> bindInput(view, item, position)
            FormFieldTypesEnum.InputAutoComplete -> bindAutoCompleteItem(view, item, position)
            FormFieldTypesEnum.ReadOnly -> bindReadOnly(view, item, position)
            FormFieldTypesEnum.SingleSelection -> bindSingleSelection(view, item, position)
            FormFieldTypesEnum.MultiSelection -> bindMultiSelection(view, item, position)
            FormFieldTypesEnum.RequiredHeaderView -> bindRequiredHeader(view, item, position)
            FormFieldTypesEnum.Toggle -> bindToggle(view, item, position)
            FormFieldTypesEnum.TextArea -> bindTextArea(view, item, position)
            else -> Unit
        }
    }

    /**
     * true shows the form, refreshes the warning banner and rebuilds the list; false shows the
     * failure view with its retry button. The !! throws if the LiveData ever carries null.
     */
    private fun observeLogState() {
        viewModel.getIsLoading().observe(this) { isLoad ->
            hideProgress()
            logView.isVisible = isLoad!!
            loadFailedView.isVisible = !isLoad
            if (isLoad) {
                updateWarning(show = true)
                setupLogList()
            }
        }

        // true only refreshes the warning banner; false and null do nothing beyond hiding the
        // progress bar.
        viewModel.getIsStateLoading().observe(this) { isStateLoading ->
            hideProgress()
            when (isStateLoading) {
                true -> updateWarning(show = true)
                false -> Unit
                else -> Unit
            }
        }
    }

    // START Handle Coach counts
    @SuppressLint("NotifyDataSetChanged")
    private fun observeSelectionChanges() {
        // Keeps the per-coach multi-selection rows in step with the selected coaches. Every
        // multi-selection row other than AttendingCoaches counts as a coach row. Coach rows whose
        // names are missing from buildSelectedFields are removed, names already present are kept,
        // and newly selected fields are inserted right after AttendingCoaches. Example: rows A and
        // B with selected B and C leave B, drop A and insert C.
        viewModel.getCoachCount().observe(this) {
            val selectedFields = viewModel.buildSelectedFields()

            val selectedFieldNames = mutableListOf<String>()
            val prevCoachFields = mutableListOf<FormFieldEditData<*>>()

            var coachFieldIndex = -1

            // Remove deselected coaches and add back selected ones
            adapter?.getItems()?.forEachIndexed { index, item ->
                val field = item as FormFieldEditData<*>
                when (field.fieldType) {
                    FormFieldTypesEnum.MultiSelection -> {
                        if (field.name != "AttendingCoaches") {
                            val selectedField = selectedFields.find { field.name == it.name }
                            if (selectedField == null) prevCoachFields.add(field)
                            if (selectedField != null) selectedFieldNames.add(selectedField.name)
                        } else {
                            // Coach fields go right after the attending coaches field
                            coachFieldIndex = index + 1
                        }
                    }

                    else -> Unit
                }
            }

            // Removal waits until the scan is finished, so the list is not changed while
            // forEachIndexed walks it.
            prevCoachFields.forEach {
                adapter?.removeItem(it as FormFieldEditData<Any?>)
            }

            // Every new field goes to the same index, so several new fields end up in the reverse
            // of their order in selectedFields.
            selectedFields.forEach {
                if (!selectedFieldNames.any { name -> it.name == name }) {
                    adapter?.addItem(coachFieldIndex, it as FormFieldEditData<Any?>)
                }
            }

            // Inserts and removals shift positions and the row count, so the whole list is
            // redrawn.
            adapter?.notifyDataSetChanged() // log item size changed
        }
    }
    // END Handle Coach counts

    private fun observeEvaluationFields() {
        // A new day count replaces each existing coach row in place with the rebuilt field of the
        // same name. Rows with no rebuilt match are left alone, and no rows are added or removed
        // here. reloadLog then requests the scheduling limit again.
        viewModel.getDayCount().observe(this) {
            val updatedCoachList = viewModel.rebuildCoachFields()
            adapter?.getItems()?.forEachIndexed { index, item ->
                val field = item as FormFieldEditData<*>
                if (field.fieldType == FormFieldTypesEnum.MultiSelection && field.name != "AttendingCoaches") {
                    val updatedValue = updatedCoachList.find { it.name == field.name }
                    updatedValue?.let { value -> adapter?.setItem(index, value as FormFieldEditData<Any?>, true) }
                }
            }
            reloadLog()
        }
    }

    // START handle calculate scholastic field
    @SuppressLint("NotifyDataSetChanged")
    private fun observeEventSelection() {
        // A new site code recomputes EventIsScholastic: updateFieldByName replaces the row,
        // inserts it after EvaluationType, or removes it when scholastic returns null. The !!
        // throws on a null site.
        viewModel.getSelectedSiteCode().observe(this) { site ->
            val scholastic = viewModel.scholastic(site!!)
            this@LogEvaluationActivity.updateFieldByName(scholastic, "EventIsScholastic", "EvaluationType")

            adapter?.notifyDataSetChanged() // Eval date changed
            reloadLog()
        }
    }

    private fun observeEventTypeSelection() {
        // A new tournament id recomputes EvaluationEventType the same way, anchored after
        // EvaluationEvent, and then refreshAllFields updates the fields derived from the
        // tournament.
        viewModel.getSelectedTournamentId().observe(this) {
            val evaluationType = viewModel.tournamentType(it!!)
            this@LogEvaluationActivity.updateFieldByName(evaluationType, "EvaluationEventType", "EvaluationEvent")

            refreshAllFields()
        }
    }
    // END handle calculate scholastic field

    private fun bindRequiredHeader(view: View, item: FormFieldEditData<*>, position: Int) {
        val textViewTitle = view.findViewById<TextView>(R.id.edit_item_label)
        val textViewRequired = view.findViewById<TextView>(R.id.edit_item_required)
        textViewTitle.text = item.label
        textViewRequired.visibility = View.VISIBLE
    }

    /**
     * The listener is cleared before isChecked is set, so restoring the row's value on a recycled
     * view is not taken as an edit. Any value other than true shows as unchecked.
     */
    private fun bindToggle(view: View, item: FormFieldEditData<*>, position: Int) {
        val switchV = view.findViewById<SwitchCompat>(R.id.edit_item_value)
        val textViewV = view.findViewById<TextView>(R.id.edit_switch_value)

        switchV.setOnCheckedChangeListener(null)
        switchV.isChecked = (item.value == true)
        switchV.setOnCheckedChangeListener { _, isChecked ->
            switchV.post {
                updateBooleanValue(position, isChecked)
            }
        }
        textViewV.isVisible = true
    }

    /**
     * Each DateTime row has its own date and time pickers. Both rebuild a Date through
     * viewModel.updateDateTime from the date and time text shown, with a flag telling whether this
     * is the start field, and pass the result to onDateTimeChanged.
     */
    private fun bindDateItem(view: View, item: FormFieldEditData<*>, position: Int) {
        val datePicker = view.findViewById<FrameLayout>(R.id.edit_item_date_picker)
        val dateText = view.findViewById<TextView>(R.id.edit_item_date_value)
        val dateIcon = view.findViewById<ActiveIconView>(R.id.edit_item_date_value_icon)
        val timePicker = view.findViewById<FrameLayout>(R.id.edit_item_time_picker)
        val timeText = view.findViewById<TextView>(R.id.edit_item_time_value)
        val timeIcon = view.findViewById<ActiveIconView>(R.id.edit_item_time_value_icon)
        val errorLayout = view.findViewById<LinearLayout>(R.id.error_view)
        val defaultPadding = dpToPx(this, 10)

        // splitDate gives the date text and the time text; a null or non-Date value leaves both
        // blank.
        val dateTime = (item.value as? Date)?.let { viewModel.splitDate(it) }
        dateText.text = dateTime?.first
        timeText.text = dateTime?.second

        datePicker.setOnClickListener {
            val calendar = Calendar.getInstance()
            // Opens on the adapter's current value for this row rather than the one captured at
            // bind time, so the cast needs a non-null Date there.
            calendar.time = adapter?.getItem(position)?.value as Date
            DatePickerDialog(this, { _, year, month, dayOfMonth ->
                val dateString = "${month + 1}/$dayOfMonth/$year"
                dateText.text = dateString
                val date = viewModel.updateDateTime(
                    dateString,
                    timeText.text.toString(),
                    item.name == "EvaluationStartDate"
                )
                onDateTimeChanged(item, position, date)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        timePicker.setOnClickListener {
            val calendar = Calendar.getInstance()
            // Unlike the date dialog, the time dialog starts from the value captured when the row
            // was bound.
            calendar.time = item.value as Date
            TimePickerDialog(this, { _, hourOfDay, minute ->
                val amPm = if (hourOfDay >= 12) "pm" else "am"
                var hour = hourOfDay
                if (hour > 12) {
                    hour -= 12
                }
                val date = viewModel.updateDateTime(
                    dateText.text.toString(),
                    "$hour:$minute $amPm",
                    item.name == "EvaluationStartDate"
                )
                // The time label is rewritten from the parsed Date, so it shows the view model's
                // formatting; a null result blanks it.
                val formatted = if (date != null) viewModel.splitDate(date) else null
                timeText.text = formatted?.second
                onDateTimeChanged(item, position, date)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
        }

        // Invalid rows pick the start or end message by field name, and the icons and borders turn
        // red.
        if (item.isValid) {
            errorLayout.visibility = View.GONE
            dateIcon.setColor(R.color.single_select)
            timeIcon.setColor(R.color.single_select)
            dateText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            timeText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorLayout.visibility = View.VISIBLE
            val errorView = view.findViewById<TextView>(R.id.error_hint)
            if (item.name == "EvaluationStartDate")
                errorView.text = getString(R.string.error_start_date_time)
            else
                errorView.text = getString(R.string.error_end_date_time)

            dateIcon.setColor(R.color.input_error_red)
            timeIcon.setColor(R.color.input_error_red)
            dateText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
            timeText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
        // Padding is set again after the backgrounds change, because setting a background drawable
        // can replace a view's padding.
        dateText.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
        timeText.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
    }

    // Stores the picked date and, when the range is valid, refreshes the paired start/end field
    private fun onDateTimeChanged(item: FormFieldEditData<*>, position: Int, date: Date?) {
        // A failed range check marks only the edited row invalid. A passing check also rewrites
        // the neighbouring row from the view model and marks it valid, clearing its earlier error.
        // This uses the end field sitting directly after the start field: a start at index 4
        // refreshes 5, and an end at 5 refreshes 4.
        val isRangeValid = viewModel.isDateRangeValid()
        updateDateValue(position, date, true, isRangeValid)
        if (isRangeValid) {
            if (item.name == "EvaluationStartDate") {
                updateDateValue(position + 1, viewModel.getEndDate(), true, true)
            } else {
                updateDateValue(position - 1, viewModel.getStartDate(), true, true)
            }
        }
    }

    /**
     * The value is the selected key paired with the options. The key is matched against option
     * keys to find the display text, and the spinner works only with display texts.
     */
    private fun bindSingleSelection(view: View, item: FormFieldEditData<*>, position: Int) {
        val editorLayout = view.findViewById<View>(R.id.edit_view)
        val errorLayout = view.findViewById<LinearLayout>(R.id.error_view)

        val value = item.value as? Pair<*, *>
        // Each element is cast to FormFieldOptionEntity, so any other element type throws
        // ClassCastException.
        val options = (value?.second as? List<*>)?.map { it as FormFieldOptionEntity }.orEmpty()

        val selection = options.firstOrNull { it.key == value?.first?.toString() }?.value.orEmpty()
        val spinnerV = view.findViewById<Spinner>(R.id.edit_item_dropdown)
        // setSelection inside bindSpinner fires onItemSelected once for the restored value, and
        // this tag, set only when a value was restored, lets that first call through without
        // writing it back as a user edit. With no restored value the shown option is stored.
        spinnerV.tag = if (selection.isEmpty()) null else "initial"

        bindSpinner(spinnerV, selection, options.map { it.value }) { newValue ->
            if (spinnerV.tag == "initial") {
                // The first callback comes from restoring the current selection
                spinnerV.tag = null
            } else {
                // Maps the chosen display text back to its key; if two options share a text, the
                // first one's key is stored.
                val option = options.firstOrNull { it.value == newValue }
                updateStringValue(position, option?.key)
                errorLayout.visibility = View.GONE
                editorLayout.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            }
        }

        if (item.isValid) {
            errorLayout.visibility = View.GONE
            editorLayout.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorLayout.visibility = View.VISIBLE
            val errorView = view.findViewById<TextView>(R.id.error_hint)

            if (item.isRequired)
                errorView.text = getString(R.string.error_hint_required_field, item.label)
            else
                errorView.text = getString(R.string.incorrect_format)

            editorLayout.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
    }

    /**
     * The listener is detached while the adapter and selection are set and attached again
     * afterwards, so only later selection events reach function.
     */
    private fun <T> bindSpinner(spinner: Spinner, selection: T, options: List<T>, function: (T) -> Unit) {
        spinner.onItemSelectedListener = null
        spinner.adapter = ArrayAdapter(this, R.layout.edit_spinner_dropdown_item, options)
        // Clamps the index: a selection missing from options gives indexOf -1 and selects 0, and
        // an empty list gives minOf(-1, -1) = -1, raised to 0.
        spinner.setSelection(maxOf(0, minOf(options.indexOf(selection), options.size - 1)))
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                @Suppress("UNCHECKED_CAST")
                function(options[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Text changes are written only while the field has focus, so the setText below does not count
     * as an edit. The touch listener stops the parent from taking the gesture so the text area can
     * scroll inside the list, and it returns false so the EditText still handles the touch.
     */
    private fun bindTextArea(view: View, item: FormFieldEditData<*>, position: Int) {
        view.findViewById<ActiveIconView>(R.id.action_button).isVisible = false
        val editText = view.findViewById<EditText>(R.id.edit_item_value)
        hideKeyboardFor(editText)
        val defaultPadding = dpToPx(this, 10)

        bindTextWatcher(editText, position) { value, tag ->
            val index = tag as? Int ?: -1
            if (index != -1) updateStringValue(index, value)
            editText.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
        }
        editText.setText(item.value as? String ?: "")
        editText.setOnTouchListener { v, _ ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }

        editText.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
    }

    private fun bindTextWatcher(editText: EditText, tag: Any, function: (String, Any) -> Unit) {
        // The watcher is added once; later binds only move the tag to the new position
        if (editText.tag == null) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Ignores changes made while the view has no focus, such as the setText during
                    // binding, and ignores views whose tag is null.
                    if (!editText.hasFocus()) return
                    val currentTag = editText.tag ?: return
                    function(s?.toString().orEmpty(), currentTag)
                }
            })
        }
        // This must come after the null check above; setting the tag first would stop the first
        // bind from ever adding the watcher.
        editText.tag = tag
    }

    /**
     * The value is the stored id text paired with KeyValueData options. Value holds the id and Key
     * the display text, and the text shown is the Key whose Value matches the stored id.
     */
    private fun bindAutoCompleteItem(view: View, item: FormFieldEditData<*>, position: Int) {
        val autoEdit = view.findViewById<AutoCompleteTextView>(R.id.edit_item_value)
        val errorLayout = view.findViewById<LinearLayout>(R.id.error_view)
        val clearIcon = view.findViewById<ActiveIconView>(R.id.input_clear)
        val defaultPadding = dpToPx(this, 10)
        val paddingClearIcon = dpToPx(this, 36)

        // Cleared first so text from a recycled row does not linger; bindAutoComplete sets it
        // again only when a selection was found.
        autoEdit.setText(null)
        autoEdit.hint = item.name
        autoEdit.setHintTextColor(resources.getColor(R.color.optionGray, null))

        val value = item.value as? Pair<*, *>
        val options = (value?.second as? List<*>)?.map { it as KeyValueData }.orEmpty()
        val selection = options.firstOrNull { it.Value == value?.first?.toString() }?.Key.orEmpty()

        clearIcon.setOnClickListener {
            autoEdit.setText(null)
        }

        // On focus loss, typed text that equals an option Key, ignoring case and outer spaces,
        // needs nothing more; for example " abc " matches Key "ABC". Otherwise Country is reset
        // through onCountrySelected even when blank, and other fields go through onOtherSelected
        // only when text was typed. Both calls are posted to run after the focus callback.
        autoEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            clearIcon.isVisible = hasFocus
            if (!hasFocus) {
                val selectedValue = autoEdit.text.trim().toString()
                val selectedObject = options.find { it.Key?.lowercase() == selectedValue.lowercase() }
                val id = selectedObject?.Value
                if (item.name == "Country") {
                    if (id == null) {
                        logListView.post {
                            onCountrySelected(position, options, selectedValue)
                        }
                    }
                } else if (id == null && selectedValue.isNotEmpty()) {
                    logListView.post {
                        onOtherSelected(position, options, selectedValue)
                    }
                }
            }
        }

        bindAutoComplete(
            item.name,
            autoEdit,
            selection,
            options.map { it.Key },
        ) { newValue ->
            val option = options.firstOrNull { it.Key == newValue }
            // Stores the option's id as text together with the options. If newValue matches no
            // option, null is stored as the id.
            updatePairValue(position, Pair(option?.Value?.toString(), options), true)
            errorLayout.visibility = View.GONE
            autoEdit.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            autoEdit.setPadding(defaultPadding, defaultPadding, paddingClearIcon, defaultPadding)
        }

        if (item.isValid) {
            errorLayout.visibility = View.GONE
            autoEdit.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorLayout.visibility = View.VISIBLE
            val errorView = view.findViewById<TextView>(R.id.error_hint)

            // The required message is used when the stored id is null; an invalid row with an id
            // gets the incorrect-field message instead.
            if (item.isRequired && (item.value as? Pair<*, *>)?.first as String? == null)
                errorView.text = getString(R.string.error_hint_required_field, item.name)
            else
                errorView.text = getString(R.string.incorrect_field, item.name.lowercase())

            autoEdit.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
        // The larger right padding leaves room for the clear icon.
        autoEdit.setPadding(defaultPadding, defaultPadding, paddingClearIcon, defaultPadding)
    }

    /**
     * Stores id "0" for the unmatched country and marks the row valid only when the text was
     * empty: blank is valid, unmatched typed text is not. It also resets the country id in the
     * view model and sets the next row to id "0" with an empty options list.
     */
    private fun onCountrySelected(position: Int, options: List<KeyValueData>, selected: String) {
        updatePairValue(position, Pair("0", options), true, selected.isEmpty())
        viewModel.resetCountryId()
        updatePairValue(position + 1, Pair("0", ArrayList()), true)
    }

    /**
     * Same marking as for Country, but no other row is touched.
     */
    private fun onOtherSelected(position: Int, options: List<KeyValueData>, selected: String) {
        updatePairValue(position, Pair("0", options), true, selected.isEmpty())
    }

    /**
     * The value is the selected keys paired with the options. The count is how many selected keys
     * appear among option keys, so keys a, b and x with options a, b and c give 2. Counts above 99
     * show 99+, and a count of zero shows the plus icon instead.
     */
    private fun bindMultiSelection(view: View, item: FormFieldEditData<*>, position: Int) {
        val editorLayout = view.findViewById<View>(R.id.edit_item_layout)
        editorLayout.isVisible = false
        val errorLayout = view.findViewById<LinearLayout>(R.id.error_view)
        val countText = view.findViewById<TextView>(R.id.edit_item_count)
        val plusIcon = view.findViewById<ActiveIconView>(R.id.action_button)
        plusIcon.setIconAndColor(R.string.ic_plus_r, R.color.single_select)

        val value = item.value as? Pair<*, *>
        // With a null value, no count or click handler is set here.
        if (value != null) {
            val values = (value.first as? List<*>).orEmpty()
            @Suppress("UNCHECKED_CAST")
            val options = (value.second as List<FormFieldOptionEntity>).map { it.key }
            val inStock = options.intersect(values.toSet()).size
            countText.isVisible = inStock > 0
            plusIcon.isVisible = inStock == 0
            countText.text = if (inStock > 99) "99+" else inStock.toString()
            countText.includeFontPadding = false

            // AttendingCoaches opens a search dialog that returns a whole field; other rows open a
            // sheet that returns the selected keys and options.
            if (item.name == "AttendingCoaches") {
                view.setOnClickListener {
                    openCoachSearchSheet(item, position)
                }
            } else {
                view.setOnClickListener {
                    openMultiSelectionSheet(item, position)
                }
            }
        }

        if (item.isValid) {
            errorLayout.visibility = View.GONE
        } else {
            errorLayout.visibility = View.VISIBLE
            // For an invalid row that is not required, the hint text is left as it was.
            view.findViewById<TextView>(R.id.error_hint).also {
                if (item.isRequired)
                    it.text = getString(R.string.error_hint_required_field, item.label)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun openCoachSearchSheet(item: FormFieldEditData<*>, position: Int) {
        // Generic types are erased at runtime, so this cast does not check the pair's element
        // types.
        val searchSheet = MultiSelectDialog.newInstance(item as FormFieldEditData<Pair<List<String>, List<FormFieldOptionEntity>>>)
        searchSheet.setResultListener { value ->
            updateValue(position, value, true)
        }

        searchSheet.show(
            supportFragmentManager,
            "jumpforward.foundation.resources.form.view.multiselection.MultiSelectionSearchSheetFragment"
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun openMultiSelectionSheet(
        item: FormFieldEditData<*>,
        position: Int
    ) {
        val multiSheet =
            MultiSelectionSheet.newInstance(item as FormFieldEditData<Pair<List<String>, List<FormFieldOptionEntity>>>, 1)

        // Only the returned pair is stored; the row's other properties stay as they were, and the
        // row is not redrawn here because notify defaults to false.
        multiSheet.setOnSaveListener { value ->
            updatePairOptions(position, value.value as Pair<List<String>, List<FormFieldOptionEntity>?>)
        }
        multiSheet.show(
            supportFragmentManager,
            "jumpforward.foundation.resources.form.view.multiselection.MultiSelectionSheetFragment"
        )
    }

    /**
     * Values that are not Strings show as empty text.
     */
    private fun bindReadOnly(view: View, item: FormFieldEditData<*>, position: Int) {
        val input = view.findViewById<TextView>(R.id.edit_item_value)
        input.text = item.value as? String ?: ""
    }

    /**
     * Works like the text area, but an edit also clears the row's error state at once. The hint is
     * the field name.
     */
    private fun bindInput(view: View, item: FormFieldEditData<*>, position: Int) {
        view.findViewById<ActiveIconView>(R.id.action_button).apply {
            visibility = View.GONE
        }
        val editText = view.findViewById<EditText>(R.id.edit_item_value)
        hideKeyboardFor(editText)
        val errorLayout = view.findViewById<LinearLayout>(R.id.error_view)
        val defaultPadding = dpToPx(this, 10)
        editText.hint = item.name
        editText.setHintTextColor(resources.getColor(R.color.optionGray, null))

        bindTextWatcher(editText, position) { value, tag ->
            val index = tag as? Int ?: -1
            if (index != -1) updateStringValue(index, value)
            errorLayout.isVisible = false
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            editText.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
        }
        editText.setText(item.value as? String ?: "")

        // Enabled state and input type are set on every bind, so the row does not keep settings
        // from an earlier bind of the same view.
        editText.isEnabled = true
        editText.inputType = InputType.TYPE_CLASS_TEXT
        if (item.isValid) {
            errorLayout.isVisible = false
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorLayout.isVisible = true
            val errorView = view.findViewById<TextView>(R.id.error_hint)
            if (item.isRequired)
                errorView.text = getString(R.string.error_hint_required_field, item.label)
            else
                errorView.text = getString(R.string.incorrect_format)

            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
        editText.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
    }

    /**
     * Hides the failure view and starts a new load; its outcome reaches observeLogState again.
     */
    private fun bindRetryButton() {
        retryButton.setOnClickListener {
            loadEvaluation()
            loadFailedView.visibility = View.GONE
        }
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    /**
     * The progress bar shown here is hidden by the loading observers in observeLogState.
     */
    private fun loadEvaluation() {
        showProgress()
        viewModel.loadEvaluation(evaluationId)
    }

    /**
     * Sends the current rows to fetchScheduledEvaluationLimit; nothing happens while there is no
     * adapter.
     */
    internal fun reloadLog() {
        adapter?.getItems()?.let {
            showProgress()
            viewModel.fetchScheduledEvaluationLimit(it)
        }
    }

    /**
     * Each call observes a new LiveData from submitEvaluation. Success returns RESULT_OK and
     * closes the screen, a non-blank message is shown as given, and any other failure shows a
     * general error.
     */
    override fun submit() {
        adapter?.getItems()?.let {
            showLoading()
            viewModel.submitEvaluation(it).observe(this) { (isSuccess, message) ->
                hideLoading()
                if (isSuccess) {
                    setResult(RESULT_OK)
                    finish()
                } else if (message.isNullOrBlank().not()) {
                    showErrorMessage(message)
                } else {
                    showError(null)
                }
            }
        }
    }

    /**
     * Two steps per row. First, autocomplete and date rows are stored again and redrawn:
     * autocomplete rows as valid, date rows as valid only when the whole range is. Then the value
     * is checked by type, and a failing required row is marked invalid. The action runs only when
     * no required row fails.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun validateAllFields(action: () -> Unit) {
        var isValid = true
        adapter?.getItems()?.forEachIndexed { index, item ->
            if (item.fieldType == FormFieldTypesEnum.InputAutoComplete) {
                @Suppress("UNCHECKED_CAST")
                val value = item.value as Pair<String?, List<KeyValueData>?>
                // Stores the same value again with isValid true, so an earlier error on the row is
                // cleared and redrawn.
                updatePairValue(index, value, true, true)
            }
            if (item.fieldType == FormFieldTypesEnum.DateTime) {
                val date = item.value as? Date
                updateDateValue(index, date, true, viewModel.isDateRangeValid())
            }

            // item is the value captured by forEachIndexed. A date needs a value and a valid
            // range, both selection kinds need a non-empty first element, autocomplete needs a
            // non-empty id text, and every other type needs non-blank text.
            val isFieldValid = when (item.fieldType) {
                FormFieldTypesEnum.DateTime -> {
                    val value = item.value as? Date
                    value != null && viewModel.isDateRangeValid()
                }

                FormFieldTypesEnum.MultiSelection -> {
                    @Suppress("UNCHECKED_CAST")
                    val value = item.value as? Pair<Collection<String>?, List<FormFieldOptionEntity>>
                    value != null && value.first.isNullOrEmpty().not()
                }

                FormFieldTypesEnum.SingleSelection -> {
                    @Suppress("UNCHECKED_CAST")
                    val value = item.value as? Pair<String?, List<FormFieldOptionEntity>>
                    value != null && value.first.isNullOrEmpty().not()
                }

                FormFieldTypesEnum.InputAutoComplete -> {
                    val value = item.value as? Pair<*, *>
                    (value?.first as? String).isNullOrEmpty().not()
                }

                else -> {
                    val value = item.value as? String
                    value != null && value.isNotEmpty() && value.isNotBlank()
                }
            }

            // A failing multi-selection row keeps its value and gets isValid false. For other rows
            // the String value goes through updateStringValue with isValid false: a Pair row gets
            // null as its first element, and a Date row is not changed there, since
            // updateDateValue has already set its validity.
            if (item.isRequired && !isFieldValid) {
                when (item.fieldType) {
                    FormFieldTypesEnum.MultiSelection -> {
                        @Suppress("UNCHECKED_CAST")
                        val value = item.value as Pair<List<String>, List<FormFieldOptionEntity>?>
                        updatePairOptions(index, value, false, false)
                    }

                    else -> {
                        val value = item.value as? String
                        updateStringValue(index, value, false, false)
                    }
                }
                isValid = false
            }
        }

        // Rows marked invalid were written without notify, so the whole list is redrawn to show
        // their errors.
        if (isValid) {
            action.invoke()
        } else {
            showValidationError()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Asks for confirmation through showAlertFromLambda only when the view model reports changes
     * in the current rows; otherwise the action runs at once.
     */
    override fun validateBeforeAction(action: () -> Unit) {
        if (viewModel.hasFieldChanges(adapter?.getItems()))
            showAlertFromLambda(action)
        else
            action.invoke()
    }

    /**
     * Every id must be present in the layout set in onCreate, since these fields are read without
     * null checks.
     */
    private fun bindViews() {
        this.setTitle(getString(R.string.label_log_evaluation))

        logListView = findViewById(R.id.log_list_view)
        logView = findViewById(R.id.log_view)
        progressBar = findViewById(R.id.progress_bar)
        warningIcon = findViewById(R.id.warning_icon)
        warningTextView = findViewById(R.id.warning_text_view)
        warningView = findViewById(R.id.warning_view)
        loadFailedView = findViewById(R.id.load_failed_view)
        retryButton = findViewById(R.id.retry_button)
    }

    /**
     * Each remote source gets its own ApiHelper, and the session key falls back to an empty string
     * when missing.
     */
    private fun setupViewModel(recruitId: Long) {
        val service = EvaluationService(
            EvaluationRemoteSource(
                this@LogEvaluationActivity,
                ApiHelper()
            )
        )

        val addrRepo = ProspectAddressRepository(AddressRemoteSource(this@LogEvaluationActivity, ApiHelper()))
        val sessionStore = SessionStore
        val params = TortaRexParams(sessionStore.sessionHashKey ?: "", sessionStore.sportId, recruitId)
        val factory = RepoAddressParamsFactory(service, addrRepo, params)

        // ViewModelProvider returns the view model already kept for this activity when there is
        // one, so the factory is only used when none exists.
        viewModel = ViewModelProvider(this@LogEvaluationActivity, factory)[EvaluationViewModel::class.java]
    }

    /**
     * getRulePermission gives a flag and a message. true shows the message in red with a warning
     * icon, false shows it in green with a check icon, and null hides the banner even when show is
     * true. The RecruitingPersonDayCount row is refreshed in every case.
     */
    private fun updateWarning(show: Boolean) {
        warningView.isVisible = show
        val ruleResult = viewModel.getRulePermission()
        when (ruleResult?.first) {
            true -> {
                warningView.setBackgroundColor(resources.getColor(R.color.error_red_bg, null))
                warningIcon.setColor(R.color.error_red)
                warningIcon.setIcon(R.string.ic_warning)
                warningTextView.setTextColor(resources.getColor(R.color.error_red, null))
                warningTextView.text = ruleResult?.second
            }

            false -> {
                warningView.setBackgroundColor(resources.getColor(R.color.available_green_bg, null))
                warningIcon.setColor(R.color.available_green)
                warningIcon.setIcon(R.string.ic_check_r)
                warningTextView.setTextColor(resources.getColor(R.color.available_green, null))
                warningTextView.text = ruleResult?.second
            }

            null -> warningView.visibility = View.GONE
        }
        // The ReadOnly branch renders the count with (value as? Int).toString(), so 3 shows as "3"
        // and a null or non-Int value shows as "null".
        updateFieldValueByName(
            "RecruitingPersonDayCount",
            FormFieldTypesEnum.ReadOnly,
            viewModel.getRecruitingPersonDayCount()
        )
    }

    // Update each field in log
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAllFields() {
        // With a null afterName, a field not already in the list goes to index 0: no row name
        // equals null, so indexOfFirst gives -1, and -1 + 1 = 0.
        val countryField = viewModel.tournamentCountry()
        updateFieldByName(countryField, countryField.name, null)
        val stateField = viewModel.tournamentState()
        updateFieldByName(stateField, stateField.name, null)
        val cityField = viewModel.tournamentCity()
        updateFieldByName(cityField, cityField.name, null)
        val startDateField = viewModel.tournamentStartDate()
        updateFieldByName(startDateField, startDateField.name, null)
        val endDateField = viewModel.tournamentEndDate()
        updateFieldByName(endDateField, endDateField.name, null)

        // Each rebuilt coach field replaces the row of the same name; a field not yet listed goes
        // to the top, as above.
        viewModel.rebuildCoachFields().forEach {
            updateFieldByName(it, it.name, null)
        }

        adapter?.notifyDataSetChanged() // log item size changed
        reloadLog()
    }

    // Replaces, removes or inserts (after the field named afterName) the field called name
    private fun updateFieldByName(newField: FormFieldEditData<*>?, name: String, afterName: String?) {
        val items = adapter?.getItems() ?: return
        val existIndex = items.indexOfFirst { it.name == name }
        // A null field removes the row called name when it exists and otherwise does nothing.
        if (newField == null) {
            if (existIndex != -1) adapter?.removeItemAt(existIndex)
            return
        }
        if (existIndex != -1) {
            adapter?.setItem(existIndex, newField as FormFieldEditData<Any?>, true)
        } else {
            // An afterName missing from the list gives -1, so the field is inserted at index 0.
            // insertAfterIndex is null only when there is no adapter.
            val insertAfterIndex = adapter?.getItems()?.indexOfFirst { it.name == afterName }
            if (insertAfterIndex != null) {
                adapter?.addItem(insertAfterIndex + 1, newField as FormFieldEditData<Any?>)
            }
        }
    }

    /**
     * Finds the row by name and stores value according to the given fieldType rather than the
     * row's own type; other types are ignored. The bounds check re-reads the list, and for an
     * index from indexOfFirst it only rules out -1.
     */
    private fun updateFieldValueByName(name: String, fieldType: FormFieldTypesEnum, value: Any?) {
        val items = adapter?.getItems() ?: return
        val index = items.indexOfFirst { it.name == name }
        if (index >= 0 && index < (adapter?.getItems()?.size ?: 0)) {
            val item = adapter?.getItems()!![index]
            when (fieldType) {
                // value is compared with the option Keys: on a match it is stored as the first
                // element, otherwise "-1" is stored, and the options are kept either way.
                FormFieldTypesEnum.InputAutoComplete -> {
                    @Suppress("UNCHECKED_CAST")
                    val options = (item.value as? Pair<*, *>)?.second as List<KeyValueData>?
                    val match = options?.firstOrNull { it.Key == value }
                    if (match != null) {
                        updatePairValue(index, Pair(value as String, options), true)
                    } else {
                        updatePairValue(index, Pair("-1", options), true)
                    }
                }

                FormFieldTypesEnum.Input -> updateStringValue(index, value as String, true)
                FormFieldTypesEnum.DateTime -> (value as? Date)?.let { updateDateValue(index, it, true) }
                // 3 becomes "3", and null or a non-Int becomes the text "null".
                FormFieldTypesEnum.ReadOnly -> updateStringValue(index, (value as? Int).toString(), true)
                else -> Unit
            }
        }
    }

    /**
     * Writes into a String row directly or into the first element of a Pair row, and leaves rows
     * of other types alone. setHasChanges(true) still runs every time, even when nothing was
     * written or the row does not exist.
     */
    internal fun updateStringValue(position: Int, value: String?, notify: Boolean = false, isValid: Boolean = true) {
        val item = adapter?.getItem(position)
        val current = item?.value
        if (item != null && current is String) {
            adapter?.setItem(position, item.copy(value = value, isValid = isValid), notify)
        } else if (item != null && current is Pair<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val pair = item.value as Pair<String?, Any?>
            adapter?.setItem(position, item.copy(value = pair.copy(first = value), isValid = isValid), notify)
        }
        setHasChanges(true)
    }

    /**
     * Only rows already holding a Date are updated, so a date row whose value is null is left
     * unchanged here.
     */
    private fun updateDateValue(position: Int, date: Date?, notify: Boolean = false, isValid: Boolean = true) {
        val item = adapter?.getItem(position)
        if (item != null && item.value is Date) {
            adapter?.setItem(position, item.copy(value = date, isValid = isValid), notify)
        }
        setHasChanges(true)
    }

    /**
     * Replaces the whole row, as with the field returned by the coach search dialog.
     */
    internal fun updateValue(position: Int, item: FormFieldEditData<*>, notify: Boolean = false) {
        adapter?.setItem(position, item as FormFieldEditData<Any?>, notify)
        setHasChanges(true)
    }

    /**
     * Copying the stored pair with both elements gives the same result as storing value itself. A
     * row whose value is not a Pair is left unchanged.
     */
    internal fun updatePairValue(
        position: Int,
        value: Pair<String?, List<KeyValueData>?>,
        notify: Boolean = false,
        isValid: Boolean = true
    ) {
        // Returns early when the list is empty or missing, so in that case the form is not marked
        // as changed.
        if (adapter?.getItems().isNullOrEmpty()) return
        val item = adapter?.getItem(position)
        if (item != null && item.value is Pair<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val pair = item.value as Pair<String?, List<KeyValueData>?>
            adapter?.setItem(
                position,
                item.copy(value = pair.copy(value.first, value.second), isValid = isValid),
                notify
            )
        }
        setHasChanges(true)
    }

    /**
     * Stores the Boolean whatever type the row held before.
     */
    private fun updateBooleanValue(position: Int, checked: Boolean, notify: Boolean = false, isValid: Boolean = true) {
        val item = adapter?.getItem(position)
        if (item != null) {
            adapter?.setItem(position, item.copy(value = checked, isValid = isValid), notify)
        }
        setHasChanges(true)
    }

    /**
     * Same pattern as updatePairValue, for pairs of selected keys and options; a null options list
     * in value is stored as null.
     */
    private fun updatePairOptions(
        position: Int,
        value: Pair<List<String>, List<FormFieldOptionEntity>?>,
        notify: Boolean = false,
        isValid: Boolean = true
    ) {
        val item = adapter?.getItem(position)
        if (item != null && item.value is Pair<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val pair = item.value as Pair<List<String>, List<FormFieldOptionEntity>?>
            adapter?.setItem(
                position,
                item.copy(value = pair.copy(value.first, value.second), isValid = isValid),
                notify
            )
        }
        setHasChanges(true)
    }

    /**
     * Only a String selection restores text. Picking from the dropdown calls function with the
     * picked option. When options exist, a watcher also calls function when the typed text equals
     * an option exactly, with case mattering, so typing a full Key counts as picking it.
     */
    private fun <T> bindAutoComplete(
        type: String,
        autoEdit: AutoCompleteTextView,
        selection: T,
        options: List<T>,
        function: (T) -> Unit
    ) {
        val text = selection as? String
        // The watcher from this view's previous bind is removed before the text is set.
        (autoEdit.tag as? TextWatcher)?.let { autoEdit.removeTextChangedListener(it) }
        if (!text.isNullOrBlank()) {
            autoEdit.setText(text)
        }

        @Suppress("UNCHECKED_CAST")
        setAutoCompleteOptions(autoEdit, options as List<String>)
        // getItemAtPosition reads from the dropdown's filtered list, so position refers to the
        // suggestions on screen.
        autoEdit.setOnItemClickListener { parent, _, position, _ ->
            @Suppress("UNCHECKED_CAST")
            (parent.getItemAtPosition(position) as? T)?.let { function(it) }
        }

        // With no options no watcher is added, and the stored reference for this kind becomes
        // null.
        val watcher = if (options.isNotEmpty()) {
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val typed = s?.toString() ?: return
                    options.firstOrNull { it == typed }?.let { function(it) }
                }
            }
        } else {
            null
        }

        // Country and the other autocomplete field each keep one watcher reference. Each view also
        // keeps its own watcher in its tag, removed on the next bind, so rebinding does not stack
        // watchers.
        if (type == "Country") {
            countryWatcher?.let { autoEdit.removeTextChangedListener(it) }
            countryWatcher = watcher
        } else {
            otherWatcher?.let { autoEdit.removeTextChangedListener(it) }
            otherWatcher = watcher
        }
        // Kept in the tag so the next bind of this view removes it before setting any text.
        autoEdit.tag = watcher
        watcher?.let { autoEdit.addTextChangedListener(it) }
    }

    /**
     * A threshold of 1 shows suggestions after the first typed character; the anonymous subclass
     * keeps ArrayAdapter's default filtering.
     */
    private fun setAutoCompleteOptions(autoEdit: AutoCompleteTextView, options: List<String>) {
        autoEdit.setAdapter(object : ArrayAdapter<String>(this, R.layout.edit_spinner_dropdown_item, options) {})
        autoEdit.threshold = 1
    }
}
