/*
 * Loads the details of a phone call for a recruit, shows them as an editable form list, and checks
 * and submits the edited rows. onCreate builds the view model from intent extras and session
 * values, then asks for the call detail. A successful callDetailResult builds the list adapter
 * from viewModel.logPhoneCallData, and each row is bound by its fieldType to one of the bind
 * methods. Row edits go back through updateTextField, updateDateField or updatePairField, which
 * replace the adapter item and mark the form changed. Picking a SpokeWiths person loads that
 * person's numbers, and numbersResult then replaces the matching numbers row. validateForm,
 * discardData and saveData override FormEditActivity to check, abandon or submit the rows.
 */
package jumpforward.feature.tortarex.ui.tabs.compliance

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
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
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.compliance.LogPhoneCallViewModel
import app.download.ApiHelper
import app.prospect.remote.PhoneCallService
import app.prospect.remote.PhoneLogService
import app.tortarex.api.PhoneCallRemoteSource
import app.tortarex.api.PhoneNumberRemoteSource
import app.textinput.PatternTextWatcher
import adapter.HeaderFooterRecyclerAdapter
import app.viewmodel.RepoPhoneParamsFactory
import session.SessionStore
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import jumpforward.foundation.resources.form.view.FormEditActivity
import jumpforward.foundation.resources.widget.ActiveIconView
import tortarex.model.TortaRexParams
import androidx.core.content.ContextCompat
import zx.FormValidator
import zx.FormValidator.InputType as FormValidatorInputType
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlin.math.min

/**
 * Form screen on FormEditActivity whose rows are FormFieldEditData items kept in the form adapter;
 * every change replaces an item with an edited copy rather than changing views directly.
 */
class LogPhoneCallActivity : FormEditActivity() {

    private lateinit var viewModel: LogPhoneCallViewModel
    private lateinit var logView: LinearLayout
    private lateinit var loadFailedView: LinearLayout
    private lateinit var retryButton: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var logListView: RecyclerView

    /**
     * Falls back to -1 when the intent or the extra is missing. It is lazy, so it is read after
     * the intent is set, at its first use in onCreate's initViewModel.
     */
    private val recruitId by lazy { intent?.getLongExtra(EXTRA_RECRUIT_ID, -1L) ?: -1L }
    /**
     * Defaults to 0 when the extra is missing; read by loadData on the first load and again on
     * each retry.
     */
    private val communicationId by lazy { intent.getIntExtra(EXTRA_COMMUNICATION_ID, 0) }

    companion object {
        const val EXTRA_RECRUIT_ID = "recruit_id"
        const val EXTRA_COMMUNICATION_ID = "communication_id"
    }

    /**
     * The order matters: setContentView must run before initViews looks views up, initViewModel
     * must set the lateinit viewModel before observeViewModel and loadData use it, and loadData
     * needs progressBar from initViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_editor)
        setupRootLayout(R.id.rootLayout)
        initViewModel(recruitId)
        initViews()
        observeViewModel()
        setupRetryButton()
        loadData()
    }

    private fun initViews() {
        setTitle(this.getString(R.string.label_log_phone_call))

        logView = findViewById(R.id.log_view)
        loadFailedView = findViewById(R.id.load_failed_view)
        retryButton = findViewById(R.id.retry_button)
        progressBar = findViewById(R.id.progress_bar)
        logListView = findViewById(R.id.log_list_view)
    }

    /**
     * Writes newValue into a row, and how depends on the row's current value. A String value is
     * replaced outright. A Pair keeps its second element (the option list) and has only its first
     * replaced, so Pair("12", options) with newValue "15" becomes Pair("15", options). Any other
     * value type, null included, is left as it is, yet the form is still marked changed.
     */
    fun updateTextField(
        position: Int,
        newValue: String?,
        isStrictPartialValue: Boolean = false,
        isValid: Boolean = true
    ) {
        val item = getFormAdapter()?.getItem(position)
        if (item != null) {
            when (val fieldData = item.value) {
                is String ->
                    getFormAdapter()?.setItem(
                        position,
                        item.copy(value = newValue, isValid = isValid),
                        isStrictPartialValue
                    )

                is Pair<*, *> -> {
                    // The second element's type is unknown here, so it is carried over untouched
                    // as a star type.
                    @Suppress("UNCHECKED_CAST")
                    val oldValue = fieldData as Pair<String?, *>
                    getFormAdapter()?.setItem(
                        position,
                        item.copy(
                            value = oldValue.copy(first = newValue),
                            isValid = isValid
                        ),
                        isStrictPartialValue
                    )
                }
            }
        }

        setFormChanged(true)
    }

    /**
     * Only rows whose current value is a Date are replaced. After a null has been written, the row
     * no longer holds a Date, so later calls for that row match nothing and change only the
     * changed flag.
     */
    private fun updateDateField(
        position: Int,
        newValue: Date?,
        isStrictPartialValue: Boolean = false,
        isValid: Boolean = true
    ) {
        val item = getFormAdapter()?.getItem(position)
        if (item != null) {
            when (item.value) {
                is Date ->
                    getFormAdapter()?.setItem(
                        position,
                        item.copy(value = newValue, isValid = isValid)
                    )
            }
        }

        setFormChanged(true)
    }

    /**
     * Only newValue.first is used. The list inside newValue is dropped, and the row keeps its own
     * option list as the second element. Rows whose value isn't a Pair are left alone.
     */
    fun updatePairField(
        position: Int,
        newValue: Pair<String, List<KeyValueData>>,
        isStrictPartialValue: Boolean = false,
        isValid: Boolean = true
    ) {
        val item = getFormAdapter()?.getItem(position)
        if (item != null) {
            when (val fieldData = item.value) {
                is Pair<*, *> -> {
                    @Suppress("UNCHECKED_CAST")
                    val oldValue = fieldData as Pair<String?, List<KeyValueData>?>
                    getFormAdapter()?.setItem(
                        position,
                        item.copy(
                            value = oldValue.copy(first = newValue.first),
                            isValid = isValid
                        ),
                        isStrictPartialValue
                    )
                }
            }
        }

        setFormChanged(true)
    }

    /**
     * threshold 1 makes suggestions appear after a single typed character.
     */
    private fun setupDropdownAdapter(view: AutoCompleteTextView, list: List<String>) {
        val adapter = ArrayAdapter(
            this,
            R.layout.edit_spinner_dropdown_item,
            list
        )
        view.setAdapter(adapter)
        view.threshold = 1
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Replaces the first row whose name equals the email argument with data, passing true as the
     * third setItem argument. Callers pass the created field's own name, so the row with that name
     * is swapped for the new field. An empty list or no match changes nothing.
     */
    private fun updateFieldByName(
        data: FormFieldEditData<*>,
        email: String?
    ) {
        val list = getFormAdapter()?.getItems()

        if (list.isNullOrEmpty()) return

        val index = list.indexOfFirst { it.name == email }
        if (index != -1) {
            getFormAdapter()?.setItem(index, data as FormFieldEditData<Any?>, true)
        }
    }

    /**
     * Wires a suggestion field so that the callback gets the matched list entry, or null, together
     * with the typed text. The list is given to the adapter as strings, and afterTextChanged casts
     * each entry to String, so callers pass string lists. The initial text is set only when data
     * is a non-blank String.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun <T> bindAutoComplete(
        inputName: String,
        autoCompleteView: AutoCompleteTextView,
        data: T,
        list: List<T>,
        updateCallback: (value: T?, inputValue: String) -> Unit
    ) {
        (data as? String)?.let { initialValue ->
            if (initialValue.isNotEmpty() && initialValue.isNotBlank()) {
                autoCompleteView.setText(initialValue)
            }
        }
        @Suppress("UNCHECKED_CAST")
        setupDropdownAdapter(autoCompleteView, list as List<String>)

        // Show dropdown on tap
        autoCompleteView.setOnTouchListener { v, event ->
            autoCompleteView.showDropDown()
            // Returning false lets the default touch handling, such as focus and cursor placement,
            // still run after the dropdown opens.
            false
        }

        // Handle item selection
        autoCompleteView.setOnItemClickListener { parent, _, position, _ ->
            @Suppress("UNCHECKED_CAST")
            val selected = parent.getItemAtPosition(position) as? T
            // Picking an item also replaces the view's text, so afterTextChanged runs the callback
            // again with that text.
            selected?.let {
                updateCallback(it, "")
            }
        }

        // Handle manual input
        autoCompleteView.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // no-op
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // no-op
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the view's text instead of s and trims it. The match ignores case, so
                // typing " abc " against an entry "ABC" calls back with ("ABC", "abc"), and text
                // with no match calls back with (null, typed text).
                val inputText = autoCompleteView.text.trim().toString()

                val matchedId = list.find {
                    (it as String).lowercase() == inputText.lowercase()
                }

                updateCallback(matchedId, inputText)
            }
        })
    }

    /**
     * Shows a Date row as separate date and time texts and rebuilds the Date from both texts
     * whenever either picker changes one of them.
     */
    private fun bindDateTimeField(view: View, data: FormFieldEditData<*>, position: Int) {
        val datePickerContainer = view.findViewById<FrameLayout>(R.id.edit_item_date_picker)
        val dateTextView = view.findViewById<TextView>(R.id.edit_item_date_value)
        val timePickerContainer = view.findViewById<FrameLayout>(R.id.edit_item_time_picker)
        val timeTextView = view.findViewById<TextView>(R.id.edit_item_time_value)

        // Throws if the row's value isn't a Date, so this binder is used only for DateTime rows.
        val date = data.value as Date
        val (formattedDate, formattedTime) = viewModel.splitDateTime(date)

        dateTextView.text = formattedDate
        timeTextView.text = formattedTime

        // Open date picker
        datePickerContainer.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.time = data.value as Date
            // Builds the date text as month/day/year. The picker's month is zero-based, so
            // monthOfYear 2 and dayOfMonth 5 give "3/5/" followed by the year. That text and the
            // current time text are then parsed together.
            DatePickerDialog(
                this,
                { _, year, monthOfYear, dayOfMonth ->
                    val newDate = "${monthOfYear + 1}/$dayOfMonth/$year"
                    dateTextView.text = newDate
                    updateDateField(
                        position,
                        viewModel.parseDateTime(newDate, timeTextView.text.toString()),
                        true
                    )
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).apply {
                // Caps the picker at the current moment, so future days can't be chosen.
                datePicker.maxDate = Date().time
            }.show()
        }

        // Open time picker
        timePickerContainer.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.time = data.value as Date
            // Opens in 12-hour mode (false), starting from the row's current hour and minute.
            TimePickerDialog(
                this,
                { _, hour, minute ->
                    val amPm = if (hour >= 12) "pm" else "am"
                    // Turns the picker's 24-hour value into 12-hour text: hour 13 and minute 5
                    // become "1:5 pm", and hour 12 stays "12" with "pm".
                    val hour = if (hour > 12) hour - 12 else hour
                    val newTime = "$hour:$minute $amPm"
                    // The parsed Date is stored first, and then the time text is rewritten through
                    // splitDateTime so it shows in the view model's format. A null parse empties
                    // the time text.
                    viewModel.parseDateTime(dateTextView.text.toString(), newTime).also {
                        updateDateField(position, it, true, true)
                        timeTextView.text = if (it != null) viewModel.splitDateTime(it).second else null
                    }
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                false
            ).show()
        }
    }

    /**
     * Binds a Pair(key, List<KeyValueData>) row to a spinner that shows each entry's Value while
     * the row stores the chosen entry's Key. A SpokeWiths row also drives the numbers row.
     */
    private fun bindSingleSelection(
        view: View,
        data: FormFieldEditData<*>,
        position: Int
    ) {
        val spinnerContainer = view.findViewById<View>(R.id.edit_view)
        val errorView = view.findViewById<LinearLayout>(R.id.error_view)
        val valuePair = data.value as? Pair<*, *>
        val listData = (valuePair?.second as? List<*>)?.map { it as KeyValueData } ?: emptyList()
        // When no entry's Key equals the stored key, "" is used, which setupSpinner clamps to the
        // first item.
        val selectedValue = listData.find { it.Key == valuePair?.first?.toString() }?.Value ?: ""

        val spinner: Spinner = view.findViewById(R.id.edit_item_dropdown)
        val listValues = listData.map { it.Value }
        // Maps the shown Value back to a Key; when two entries share a Value, the first one wins.
        setupSpinner(spinner, selectedValue, listValues) { value ->
            val selectedKey = listData.find { it.Value == value }?.Key
            // A rebound row reports its selection again: it is a new pick only when the person
            // differs from the one the field holds or their numbers aren't loaded yet.
            val isNewPick = selectedKey != (getFormAdapter()?.getItem(position)?.value as? Pair<*, *>)?.first ||
                getFormAdapter()?.getItems()?.any { it.name == "TheirNumbers" && (it.value as? Pair<*, *>)?.second == null } == true
            // Stores the key as the Pair's first element even when it is null, keeping the option
            // list.
            updateTextField(position, selectedKey)
            if (selectedKey != null) {
                errorView.visibility = View.GONE
                spinnerContainer.background =
                    ContextCompat.getDrawable(
                        this@LogPhoneCallActivity,
                        R.drawable.input_round_bg
                    )
                // The progress bar shown here stays up until the numbersResult observer hides it.
                if (data.name == "SpokeWiths" && isNewPick) {
                    showProgressBar()
                    viewModel.loadNumbersForUser(selectedKey)
                }
            } else if (data.name == "SpokeWiths" && data.isValid && isNewPick) {
                // With no key picked, the numbers row is swapped for a field created with an empty
                // list, found by the created field's name.
                viewModel.createTheirNumbersField(emptyList(), "").let { field ->
                    updateFieldByName(field, field.name)
                }
            }
            // Clears the error flag on the bound object after any selection, so later binds of
            // this object draw it as valid.
            data.isValid = true
        }

        // Validity styling at bind time: a required field gets the required hint with its label,
        // and any other invalid field gets the format hint.
        if (data.isValid) {
            errorView.visibility = View.GONE
            spinnerContainer.background =
                ContextCompat.getDrawable(
                    this@LogPhoneCallActivity,
                    R.drawable.input_round_bg
                )
        } else {
            errorView.visibility = View.VISIBLE
            val errorHintTextView: TextView = view.findViewById(R.id.error_hint)
            errorHintTextView.text = if (data.isRequired) getString(
                R.string.error_hint_required_field,
                data.label
            ) else getString(R.string.incorrect_format)
            spinnerContainer.background =
                ContextCompat.getDrawable(
                    this@LogPhoneCallActivity,
                    R.drawable.input_round_bg_error
                )
        }
    }

    /**
     * Shows listValues in the spinner and reports each non-null selected item to the callback.
     */
    private fun setupSpinner(
        spinner: Spinner,
        selectedValue: Any,
        listValues: List<Any?>,
        onItemSelectedListenerEvent: (value: Any) -> Unit
    ) {
        val adapter = ArrayAdapter(this, R.layout.edit_spinner_dropdown_item, listValues)
        spinner.adapter = adapter

        val selectedIndex = listValues.indexOf(selectedValue)
        // Clamps the start index. A missing value (indexOf -1) becomes 0; with 3 items an index of
        // 5 would become 2; an empty list gives min(-1, -1) = -1, raised to 0.
        val safeIndex = max(0, min(selectedIndex, listValues.size - 1))
        spinner.setSelection(safeIndex)

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selection = parent?.getItemAtPosition(position)
                selection?.let {
                    onItemSelectedListenerEvent(it)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // No action needed
            }
        }
    }

    /**
     * Binds a numeric entry with a unit label. Typed text is stored through updateTextField, which
     * changes only String or Pair values.
     */
    private fun bindDurationField(view: View, data: FormFieldEditData<*>, position: Int) {
        val durationTextView = view.findViewById<TextView>(R.id.unit_text_view)
        val durationEditText = view.findViewById<EditText>(R.id.edit_item_value)
        setupEditText(durationEditText)
        val errorView = view.findViewById<LinearLayout>(R.id.error_view)

        val editTextPadding = dp(10)
        // Attach TextWatcher only once
        attachTextWatcher(durationEditText, position) { newValue, tag ->

            (tag as? Int)?.let { pos ->
                if (pos != -1) {
                    updateTextField(pos, newValue, false, true)
                }
            }

            errorView.visibility = View.GONE
            durationEditText.background = ContextCompat.getDrawable(
                this@LogPhoneCallActivity,
                R.drawable.input_round_bg
            )
        }

        // Set initial values
        durationEditText.setText(data.value.toString())
        durationEditText.isEnabled = true
        // TYPE_CLASS_NUMBER brings up the numeric keyboard.
        durationEditText.inputType = InputType.TYPE_CLASS_NUMBER
        durationTextView.visibility = View.VISIBLE
        durationTextView.text = getText(R.string.duration_unit)

        // Add layout listener to dynamically calculate padding
        durationTextView.viewTreeObserver.addOnGlobalLayoutListener {
            updatePaddingAfterUnit(durationEditText, editTextPadding, durationTextView)
        }

        // Handle validity
        if (data.isValid) {
            errorView.visibility = View.GONE
            durationEditText.background = ContextCompat.getDrawable(
                this@LogPhoneCallActivity,
                R.drawable.input_round_bg
            )
        } else {
            errorView.visibility = View.VISIBLE
            val errorHintTextView = view.findViewById<TextView>(R.id.error_hint)
            errorHintTextView.text = if (data.isRequired) {
                getString(R.string.error_hint_required_field, data.label)
            } else {
                getString(R.string.incorrect_format)
            }
            durationEditText.background = ContextCompat.getDrawable(
                this@LogPhoneCallActivity,
                R.drawable.input_round_bg_error
            )
        }
    }

    /**
     * Widens the right padding to leave room for the unit label: padding 10 and a label 40 wide
     * give 10, 10, 60, 10.
     */
    private fun updatePaddingAfterUnit(editText: EditText, padding: Int, unitTextView: TextView) {
        val unitTextWidth = unitTextView.measuredWidth
        editText.setPadding(padding, padding, padding * 2 + unitTextWidth, padding)
    }

    /**
     * Always shows the label and the required marker; position isn't used.
     */
    private fun bindRequiredHeader(
        view: View,
        data: FormFieldEditData<*>,
        position: Int
    ) {
        val textView = view.findViewById<TextView>(R.id.edit_item_label)
        val imageView = view.findViewById<TextView>(R.id.edit_item_required)

        textView.text = data.label
        imageView.visibility = View.VISIBLE
    }



    /**
     * Binds a phone entry with suggestions. The Pair's first element holds an entry's Value, while
     * suggestions and the shown text use Keys. For an entry with Key "k1" and Value "v1", picking
     * "k1" stores "v1", and a rebind shows "k1" again.
     */
    private fun bindAutoCompleteField(
        view: View,
        data: FormFieldEditData<*>,
        position: Int,
    ) {
        val autoCompleteView: AutoCompleteTextView = view.findViewById(R.id.edit_item_value)
        val inputHeaderErrorValidator =
            view.findViewById<LinearLayout>(R.id.error_view)
        val inputHeaderActionClear =
            view.findViewById<ActiveIconView>(R.id.input_clear)

        val paddingEdge = dp(10)
        val extraPadding = dp(36)

        // Clears text left from an earlier row before the new value is set, because
        // bindAutoComplete sets text only for a non-blank value.
        autoCompleteView.setText(null)

        autoCompleteView.setHintTextColor(
            resources.getColor(
                R.color.optionGray,
                null
            )
        )

        autoCompleteView.inputType = InputType.TYPE_CLASS_PHONE
        (autoCompleteView.getTag(R.id.edit_item_value) as? TextWatcher)?.let { autoCompleteView.removeTextChangedListener(it) }
        val patternWatcher = PatternTextWatcher(autoCompleteView, "+# ###-###-####")
        autoCompleteView.setTag(R.id.edit_item_value, patternWatcher)
        autoCompleteView.addTextChangedListener(patternWatcher)

        val valuePair = data.value as? Pair<*, *>

        val listData =
            (valuePair?.second as? List<*>)?.map { it as KeyValueData }
                ?: emptyList()

        // Maps the stored Value back to its Key for display; a value not in the list, such as
        // typed text, is shown as is.
        val selectedValue =
            listData.find { it.Value == valuePair?.first?.toString() }?.Key
                ?: valuePair?.first

        // Clear button
        inputHeaderActionClear.setOnClickListener {
            autoCompleteView.setText(null)
        }

        // Bind AutoComplete
        bindAutoComplete(
            data.name,
            autoCompleteView,
            selectedValue,
            listData.map { it.Key },
            updateCallback = { data, inputValue ->
                val itemData = listData.find { it.Key == data }


                updatePairField(
                    position,
                    Pair(itemData?.Value as? String ?: inputValue, listData)
                )

                if (itemData?.Value != null || inputValue.isNotEmpty()) {
                    inputHeaderErrorValidator.visibility = View.GONE
                    autoCompleteView.background =
                        ContextCompat.getDrawable(
                            this@LogPhoneCallActivity,
                            R.drawable.input_round_bg
                        )
                }

                autoCompleteView.setPadding(paddingEdge, paddingEdge, extraPadding, paddingEdge)
            }
        )

        if (data.isValid) {
            inputHeaderErrorValidator.visibility = View.GONE
            autoCompleteView.background =
                ContextCompat.getDrawable(
                    this@LogPhoneCallActivity,
                    R.drawable.input_round_bg
                )
        } else {
            inputHeaderErrorValidator.visibility = View.VISIBLE
            val errorHintTextView = view.findViewById<TextView>(R.id.error_hint)
            errorHintTextView.text =
                if (data.isRequired && ((data.value as? Pair<*, *>)?.first as String?).isNullOrEmpty()) {
                    getString(
                        R.string.error_hint_required_field,
                        data.label
                    )
                } else
                    getString(
                        R.string.incorrect_field,
                        data.label.lowercase()
                    )

            autoCompleteView.background =
                ContextCompat.getDrawable(
                    this@LogPhoneCallActivity,
                    R.drawable.input_round_bg_error
                )
        }

        // Applied after the validity background so that the inset holds whatever drawable was set.
        autoCompleteView.setPadding(paddingEdge, paddingEdge, extraPadding, paddingEdge)
    }

    /**
     * Adds one watcher per EditText, only while its tag is still null, and then sets the tag to
     * position on every call. Later calls only move the tag, so the callback from the first call
     * is the one that keeps running, and it gets the current tag each time.
     */
    private fun attachTextWatcher(
        editText: EditText,
        position: Any?,
        onTextChanged: (newValue: String, tag: Any) -> Unit
    ) {
        if (editText.tag == null) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // no-op
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // no-op
                }

                override fun afterTextChanged(s: Editable?) {
                    val newValue = s.toString()
                    onTextChanged(newValue, editText.tag)
                }
            })
        }
        editText.tag = position
    }


    /**
     * Binds a multi-line free-text row whose typed text is stored as the row's value.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindTextArea(view: View, data: FormFieldEditData<*>, position: Int) {
        val actionButton = view.findViewById<ActiveIconView>(R.id.action_button)
        actionButton.visibility = View.GONE

        val editEditText = view.findViewById<EditText>(R.id.edit_item_value)
        setupEditText(editEditText)
        val errorView = view.findViewById<LinearLayout>(R.id.error_view)

        // Default padding for the boundaries of the view
        val editTextPadding = dp(10)

        // Attach TextWatcher only once
        attachTextWatcher(editEditText, position) { newValue, tag ->
            (tag as? Int)?.let { pos ->
                if (pos != -1) {
                    updateTextField(pos, newValue, isValid = true)
                }
            }

            errorView.visibility = View.GONE
            editEditText.background = ContextCompat.getDrawable(
                this@LogPhoneCallActivity,
                R.drawable.input_round_bg
            )

            // Reset padding
            editEditText.setPadding(
                editTextPadding,
                editTextPadding,
                editTextPadding,
                editTextPadding
            )
        }

        // Set initial values
        val textValue = data.value as? String
        editEditText.setText(textValue ?: "")
        // Asks the parent not to intercept touches, so the text area can scroll its own content
        // inside the list; returning false keeps default handling.
        editEditText.setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            false
        }

        // Handle validity
        if (data.isValid) {
            errorView.visibility = View.GONE
            editEditText.background = ContextCompat.getDrawable(
                this@LogPhoneCallActivity,
                R.drawable.input_round_bg
            )
        } else {
            errorView.visibility = View.VISIBLE
            val errorHintTextView = view.findViewById<TextView>(R.id.error_hint)
            errorHintTextView.text = if (data.isRequired) {
                getString(R.string.error_hint_required_field, data.label)
            } else {
                getString(R.string.incorrect_format)
            }
            editEditText.background = ContextCompat.getDrawable(
                this@LogPhoneCallActivity,
                R.drawable.input_round_bg_error
            )
        }

        // Reapplied after the background change, which can reset padding.
        editEditText.setPadding(
            editTextPadding,
            editTextPadding,
            editTextPadding,
            editTextPadding
        )
    }

    /**
     * Sets the label, spacer and required marker, and then hands off by field type; other types
     * get only these shared parts. The lookups are null-safe because the row layouts differ.
     */
    private fun bindFieldView(view: View, data: FormFieldEditData<*>, position: Int) {
        view.findViewById<TextView>(R.id.edit_item_label)?.let {
            it.visibility = if (data.label.isNotEmpty()) View.VISIBLE else View.GONE
            it.text = data.label
        }
        view.findViewById<View>(R.id.inner_space)?.let {
            it.visibility = if (data.label.isNotEmpty()) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView>(R.id.edit_item_required)?.let {
            it.visibility = if (data.isRequired) View.VISIBLE else View.GONE
        }

        when (data.fieldType) {
            FormFieldTypesEnum.RequiredHeaderView -> bindRequiredHeader(view, data, position)
            FormFieldTypesEnum.SingleSelection -> bindSingleSelection(view, data, position)
            FormFieldTypesEnum.DateTime -> bindDateTimeField(view, data, position)
            FormFieldTypesEnum.Duration -> bindDurationField(view, data, position)
            FormFieldTypesEnum.TextArea -> bindTextArea(view, data, position)
            FormFieldTypesEnum.InputAutoComplete ->
                bindAutoCompleteField(view, data, position)
            else -> {}
        }
    }

    /**
     * A missing value (null first element) counts as valid, leaving presence to the required
     * check. Otherwise the text must be non-blank and match the given FormValidator format, so " "
     * fails.
     */
    private fun isValidWithRule(data: FormFieldEditData<*>, format: FormValidatorInputType): Boolean {
        val value = (data.value as? Pair<*, *>)?.first as String?
        return if (value == null) true else value.isNotEmpty() && value.isNotBlank() && FormValidator.validator.matches(
            value,
            format
        )
    }

    /**
     * Works out each row's validity by type. A selection or phone row must hold a Pair with a
     * non-empty first element, and the phone must also match the phone format. A value of the
     * wrong shape makes the let give null, which becomes false.
     */
    override fun validateForm(onValid: () -> Unit) {
        var isFormValid = true
        getFormAdapter()?.getItems()?.forEachIndexed { index, any ->
            val data = any as FormFieldEditData<Any?>
            val isValid = when (data.fieldType) {
                FormFieldTypesEnum.SingleSelection ->
                    (data.value as? Pair<*, *>)?.let { !(it.first as CharSequence?).isNullOrEmpty() }
                FormFieldTypesEnum.DateTime -> data.value is Date
                FormFieldTypesEnum.Duration -> data.value.toString().isNotEmpty()
                FormFieldTypesEnum.InputAutoComplete -> (data.value as? Pair<*, *>)?.let {
                    !(it.first as CharSequence?).isNullOrEmpty() &&
                        isValidWithRule(data, FormValidatorInputType.PhoneNumber)
                }

                else -> (data.value as? String)?.let { it.isNotEmpty() && it.isNotBlank() }
            } ?: false

            // Only required rows can fail the form. A failing row is re-set with its own value and
            // isValid false so it redraws with its error, which also marks the form changed. For
            // example, a required selection holding Pair("", list) fails this way.
            if (data.isRequired && !isValid) {
                isFormValid = false
                when (data.fieldType) {
                    FormFieldTypesEnum.SingleSelection, FormFieldTypesEnum.InputAutoComplete ->
                        updateTextField(index, (data.value as? Pair<*, *>)?.first as String?, true, false)

                    else ->
                        updateTextField(index, data.value as? String, true, false)
                }
            }
        }

        // onValid runs only when every required row passed.
        if (isFormValid)
            onValid.invoke()
        else
            showValidationError()
    }

    /**
     * Asks before leaving only when the view model reports unsaved changes for the current rows;
     * with no adapter, null is passed.
     */
    override fun discardData(onDiscard: () -> Unit) {
        if (viewModel.hasUnsavedChanges(getFormAdapter()?.getItems()))
            showDiscardDialog(onDiscard)
        else
            onDiscard.invoke()
    }

    /**
     * Does nothing without an adapter. On success it returns RESULT_OK and closes. On failure a
     * blank message gives the generic error, and any other message is shown as is.
     */
    override fun saveData() {
        val list = getFormAdapter()?.getItems() ?: return
        showLoading()
        // A new LiveData is observed on every save, tied to this activity's lifecycle.
        viewModel
            .submitLogPhoneCall(list)
            .observe(this) { result ->
                val (success, message) = result
                hideLoading()
                if (success) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else
                    if (message.isNullOrBlank())
                        showError(null)
                    else
                        showSaveError(message)
            }
    }

    /**
     * callDetailResult swaps between the list and the failure view, and each success rebuilds the
     * list adapter. The numbersResult payload isn't read: the field built by
     * createTheirNumbersField with null arguments replaces the row that has the same name.
     */
    private fun observeViewModel() {
        viewModel.callDetailResult.observe(this) { isSuccess ->
            hideProgressBar()
            logView.visibility = if (isSuccess) View.VISIBLE else View.GONE
            loadFailedView.visibility = if (!isSuccess) View.VISIBLE else View.GONE

            if (isSuccess)
                setupListAdapter()
        }

        viewModel.numbersResult.observe(this) {
            hideProgressBar()
            viewModel.createTheirNumbersField(null, null).let { data ->
                updateFieldByName(data, data.name)
            }
        }
    }

    private fun setupRetryButton() {
        // loadData shows the progress bar and requests again, and the failure view is hidden at
        // once rather than waiting for the result.
        retryButton.setOnClickListener {
            loadData()
            loadFailedView.visibility = View.GONE
        }
    }

    /**
     * Builds a new adapter over logPhoneCallData and registers it with the base before attaching
     * it, so the update helpers find it through getFormAdapter. Until then those helpers change no
     * rows.
     */
    private fun setupListAdapter() {
        val listRecyclerAdapter = HeaderFooterRecyclerAdapter(
            viewModel.logPhoneCallData,
            { item -> getViewType(item) },
            { view, item, position -> bindFieldView(view, item, position) }
        )
        setFormAdapter(listRecyclerAdapter)
        logListView.adapter = getFormAdapter()
    }

    /**
     * A missing session key becomes ""; id is the recruit id, or -1 when the extra was absent.
     * ViewModelProvider returns the view model already held for this activity if there is one, so
     * the factory is used only when it creates one.
     */
    private fun initViewModel(id: Long) {
        val callService = PhoneCallService(
            PhoneCallRemoteSource(
                this,
                ApiHelper()
            )
        )
        val numbersService = PhoneLogService(
            PhoneNumberRemoteSource(
                this,
                ApiHelper()
            )
        )
        val params = TortaRexParams(
            SessionStore.sessionHashKey ?: "",
            SessionStore.sportId,
            id
        )

        val viewModelFactory = RepoPhoneParamsFactory(
            callService,
            numbersService,
            params
        )

        val vm = ViewModelProvider(
            this,
            viewModelFactory
        )
        viewModel = vm.get(LogPhoneCallViewModel::class.java)
    }

    private fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    /**
     * Shows progress first; the callDetailResult observer hides it.
     */
    private fun loadData() {
        showProgressBar()
        viewModel.loadCallDetail(communicationId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model's call detail and the form rows when the activity is destroyed.
        viewModel.clearCallDetail()
        getFormAdapter()?.clear()
    }
}
