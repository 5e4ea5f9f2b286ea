/*
 * Shows and edits one logged text communication for a recruit as a list of form fields, then
 * submits the edits. The activity builds a ProfileLogViewModel from two remote sources and asks it
 * to load the record. The view model's success and error states then decide whether the field list
 * or a retry view is shown. Each field row is bound by its field type, and every edit writes a
 * copied FormFieldEditData back into the form adapter and marks the form as changed. Closing
 * compares the adapter items with the view model's data, and saving first checks required fields
 * before calling submitFormData.
 */
package jumpforward.feature.tortarex.ui.tabs.compliance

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
import android.widget.TimePicker
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import adapter.HeaderFooterRecyclerAdapter
import app.compliance.ProfileLogViewModel
import app.download.ApiHelper
import app.prospect.remote.PhoneLogService
import app.prospect.remote.TextService
import app.tortarex.api.ComplianceTextRemoteSource
import app.tortarex.api.PhoneNumberRemoteSource
import app.textinput.PatternTextWatcher
import app.viewmodel.RepoPhoneStepFactory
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
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class LogTextActivity : FormEditActivity() {
    private lateinit var viewModel: ProfileLogViewModel
    private lateinit var logView: LinearLayout
    private lateinit var loadFailedView: LinearLayout
    private lateinit var retryButton: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var logListView: RecyclerView

    /**
     * Falls back to -1 when the activity has no intent or the extra is missing; this id goes into
     * the request parameters built in initViewModel.
     */
    private val recruitId: Long by lazy {
        intent?.getLongExtra(RECRUIT_ID_EXTRA, -1L) ?: -1L
    }

    /**
     * Defaults to 0 when the extra is absent; loadLog passes this id to loadTextDetail.
     */
    private val communicationId: Int by lazy {
        intent.getIntExtra(COMMUNICATION_ID_EXTRA, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_editor)
        setRootLayout(R.id.rootLayout)

        // Order matters: the view model must exist before its states are observed, and the views
        // must be bound before the observers and the retry listener touch them. loadLog runs last
        // so its result reaches observers that are already attached.
        initViewModel(recruitId)
        bindViews()
        observeViewModel()
        setupRetryButton()

        loadLog()
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleClose(action: () -> Unit) {
        // The current adapter items, or null when no list has loaded yet, are what the view model
        // compares against its loaded data.
        val data = getFormAdapter()?.getItems()

        if (viewModel.hasFormChanges(data)) {
            showUnsavedChangesDialog(action)
        } else {
            action.invoke()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun validateForm(action: () -> Unit) {
        val data = getFormAdapter()?.getItems()
        var hasNoErrors = true

        // Each row is checked by its type, and a missing or wrongly typed value counts as a
        // failure through the trailing ?: false. An optional field can fail without blocking the
        // save; only required fields are flagged.
        data?.forEachIndexed { index, it ->
            val itemData = it as FormFieldEditData<Any?>
            val itemResult = when (itemData.fieldType) {
                FormFieldTypesEnum.DateTime -> itemData.value is Date
                FormFieldTypesEnum.SingleSelection -> (itemData.value as? Pair<String?, *>)?.let { pair ->
                    pair.first?.isNotEmpty() == true
                }

                // The InputAutoComplete check needs non-empty text that also matches the phone
                // number format. For example, a pair whose first element is empty fails here
                // before the pattern is ever tried.
                FormFieldTypesEnum.InputAutoComplete -> (itemData.value as? Pair<String?, *>)
                    ?.let { pair ->
                        (pair.first?.isNotEmpty() == true) && validateField(
                            itemData,
                            FormValidator.InputType.PhoneNumber
                        )
                    }

                else -> (itemData.value as? String)?.let { value ->
                    value.isNotEmpty() && value.isNotBlank()
                }
            } ?: false

            if (!itemResult && itemData.isRequired) {
                when (itemData.fieldType) {
                    FormFieldTypesEnum.SingleSelection,
                    FormFieldTypesEnum.InputAutoComplete,
                        -> {
                        // The argument order is (position, value, refresh, valid), so true, false
                        // means: redraw the row and mark it invalid, keeping its current text. The
                        // bind methods then show the error hint for that row.
                        updateStringValue(
                            index,
                            (itemData.value as? Pair<String?, *>)?.first,
                            true,
                            false
                        )
                    }

                    else -> updateStringValue(index, itemData.value as? String, true, false)
                }

                hasNoErrors = false
            }
        }

        if (hasNoErrors) {
            action.invoke()
        } else {
            // All failing required rows have been flagged by this point, so the user sees every
            // error at once rather than only the first.
            showValidationError()
        }
    }

    @Suppress("DEPRECATION")
    override fun submitForm() {
        // Nothing is sent when no list has loaded.
        val data = getFormAdapter()?.getItems() ?: return

        showLoading()
        viewModel.submitFormData(data).observe(this) { sendResult ->
            hideLoading()

            // The result is a pair: the success flag first, then an optional server message.
            val isSuccess = sendResult.first

            if (isSuccess) {
                setResult(RESULT_OK)
                finish()
            } else {
                val message = sendResult.second

                // A blank or missing message falls back to the generic submit error, while a real
                // message is shown as it is.
                if (message.isNullOrBlank()) {
                    showSubmitError(null)
                } else {
                    showErrorMessage(message)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model's loaded record and the adapter items when the activity is
        // destroyed.
        viewModel.clearDetailEntity()
        getFormAdapter()?.clear()
    }

    private fun bindViews() {
        setTitle(getString(R.string.label_log_text))
        logView = findViewById(R.id.log_view)
        loadFailedView = findViewById(R.id.load_failed_view)
        retryButton = findViewById(R.id.retry_button)
        progressBar = findViewById(R.id.progress_bar)
        logListView = findViewById(R.id.log_list_view)
    }

    private fun initViewModel(id: Long) {
        // The two remote sources each get their own ApiHelper and are wrapped in the services the
        // factory needs. One serves the text record and the other serves the phone numbers.
        val textRepository = ComplianceTextRemoteSource(
            context = this,
            apiHelper = ApiHelper()
        )
        val textService = TextService(textRepository)

        val phoneNumberRemoteSource = PhoneNumberRemoteSource(
            context = this,
            apiHelper = ApiHelper()
        )
        val phoneLogService = PhoneLogService(phoneNumberRemoteSource)

        // The session key, sport and recruit id are sent with each request the view model makes.
        val params = TortaRexParams(
            SessionHashKey = SessionStore.sessionHashKey ?: "",
            SportID = SessionStore.sportId,
            RecruitId = id
        )
        val factory = RepoPhoneStepFactory(
            repository = textService,
            phoneNumberRepository = phoneLogService,
            params = params
        )

        // ViewModelProvider uses the factory only when it creates the view model; a view model
        // that already exists for this activity is reused as it is.
        viewModel = ViewModelProvider(this, factory).get(ProfileLogViewModel::class.java)
    }

    private fun observeViewModel() {
        viewModel.getSendSuccessState().observe(this) {
            hideProgressBar()

            // Only a true state shows the list. False or null shows the load failure view instead.
            logView.visibility = if (it == true) View.VISIBLE else View.GONE
            loadFailedView.visibility = if (it == true) View.GONE else View.VISIBLE

            if (it == true) {
                // The field list is rebuilt from the view model's data on each successful load.
                refreshLogList()
            }
        }

        viewModel.getSendErrorState().observe(this) {
            hideProgressBar()

            // On error, the numbers field is replaced by one built with no numbers and no
            // selection. Nothing changes if the adapter has no field with that name.
            val updatedData = viewModel.createTheirNumbersField(null, null)
            updateFieldByName(updatedData, updatedData.name)
        }
    }

    private fun setupRetryButton() {
        // loadLog shows the progress bar again, and the failure view is hidden until the next
        // state arrives.
        retryButton.setOnClickListener {
            loadLog()
            loadFailedView.visibility = View.GONE
        }
    }

    private fun refreshLogList() {
        val data = viewModel.logTextData

        // A new adapter replaces any earlier one on each load, so edits held in the old adapter
        // are dropped. The same adapter is then used by validation, close checks and submit.
        setFormAdapter(
            HeaderFooterRecyclerAdapter(
                items = data,
                bindView = { getItemLayout(it) },
                bindAction = { view, item, position ->
                    bindItemView(view, item as FormFieldEditData<Any?>, position)
                }
            )
        )

        logListView.adapter = getFormAdapter()
    }

    private fun showProgressBar() = progressBar.run { visibility = View.VISIBLE }

    private fun hideProgressBar() = progressBar.run { visibility = View.GONE }

    private fun loadLog() {
        showProgressBar()

        // The result comes back only through the observers set up in observeViewModel, which hide
        // the progress bar again.
        viewModel.loadTextDetail(communicationId)
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateFieldByName(data: FormFieldEditData<Any?>, name: String) {
        // Rows are matched by field name. A result of -1 means no match, and the replacement is
        // skipped.
        val index = getFormAdapter()?.getItems()?.indexOfFirst { (it as FormFieldEditData<*>).name == name }
        index?.takeIf { it != -1 }?.let {
            // The row is replaced and redrawn (refresh true).
            getFormAdapter()?.setItem(it, data, true)
        }
    }

    private fun setupSpinner(
        spinner: Spinner,
        activeItem: Any,
        items: List<Any>,
        onChanged: (Any) -> Unit
    ) {
        val adapter = ArrayAdapter(this, R.layout.edit_spinner_dropdown_item, items)
        spinner.adapter = adapter
        // The clamping keeps the selection in range. With 3 items and no match, indexOf gives -1,
        // min(-1, 2) is -1 and max(0, -1) selects 0. With an empty list, min(-1, -1) is -1, which
        // also becomes 0.
        val indexFound = items.indexOf(activeItem)
        val index = min(indexFound, items.size - 1)
        spinner.setSelection(max(0, index))
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Callers get the selected adapter item itself, not its position.
                parent?.getItemAtPosition(position)?.let { selectedItem ->
                    onChanged.invoke(selectedItem)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> setupAutoComplete(
        fieldName: String,
        autoCompleteTextView: AutoCompleteTextView,
        defaultItem: T,
        suggestions: List<T>,
        onItemSelected: (T?, String) -> Unit
    ) {
        // Only a String default fills the box, and only when it has visible text; otherwise the
        // text is left as it is.
        val regex = (defaultItem as? String)
        if (regex != null && regex.isNotEmpty() && regex.isNotBlank()) {
            autoCompleteTextView.setText(regex)
        }

        setupDropdownAdapter(autoCompleteTextView, suggestions as List<String>)

        // Returning false lets the normal touch handling (focus, cursor) continue after the
        // dropdown opens.
        autoCompleteTextView.setOnTouchListener { _, _ ->
            autoCompleteTextView.showDropDown()

            return@setOnTouchListener false
        }

        // A picked suggestion is reported with empty text, because the item itself carries the
        // value.
        autoCompleteTextView.setOnItemClickListener { parent, _, position, _ ->
            parent.getItemAtPosition(position)?.let { item ->
                onItemSelected.invoke(item as T, "")
            }
        }

        autoCompleteTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Matching trims the text and ignores case using Locale.ROOT. For example, " Abc "
                // matches the suggestion "abc".
                val newValue = autoCompleteTextView.text.trim().toString()
                val matchingItem = suggestions.find {
                    (it as String).lowercase(Locale.ROOT) == newValue.lowercase(Locale.ROOT)
                }

                // Reports null when the typed text matches no suggestion
                onItemSelected.invoke(matchingItem, newValue)
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun setupDropdownAdapter(
        autoCompleteTextView: AutoCompleteTextView,
        items: List<String>
    ) {
        val adapter = object : ArrayAdapter<String>(
            this,
            R.layout.edit_spinner_dropdown_item,
            items
        ) {
        }

        autoCompleteTextView.setAdapter(adapter)
        // A threshold of 1 means suggestions start to filter after the first typed character.
        autoCompleteTextView.threshold = 1
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindItemView(
        view: View,
        item: FormFieldEditData<Any?>,
        position: Int
    ) {
        val labelHintTv = view.findViewById<TextView>(R.id.edit_item_label)
        // Rows with an empty label hide both the label and the spacer below it.
        labelHintTv?.visibility = if (item.label.isNotEmpty()) View.VISIBLE else View.GONE
        labelHintTv?.text = item.label

        val space = view.findViewById<View>(R.id.inner_space)
        space?.visibility = if (item.label.isNotEmpty()) View.VISIBLE else View.GONE

        val requiredHintTv = view.findViewById<TextView>(R.id.edit_item_required)
        requiredHintTv?.visibility = if (item.isRequired) View.VISIBLE else View.GONE

        // Types not listed here keep only the shared label and required-marker binding.
        when (item.fieldType) {
            FormFieldTypesEnum.RequiredHeaderView -> bindRequiredHeader(view, item, position)
            FormFieldTypesEnum.SingleSelection -> bindSingleSelectionField(view, item, position)
            FormFieldTypesEnum.InputAutoComplete -> bindAutoCompleteField(view, item, position)
            FormFieldTypesEnum.DateTime -> bindDateTimeField(view, item, position)
            FormFieldTypesEnum.TextArea -> bindTextAreaField(view, item, position)
            else -> Unit
        }
    }

    @Suppress("UNCHECKED_CAST")
    @SuppressLint("ClickableViewAccessibility")
    private fun bindTextAreaField(
        view: View,
        item: FormFieldEditData<Any?>,
        position: Int
    ) {
        // Text area rows do not use the action button.
        val space = view.findViewById<ActiveIconView>(R.id.action_button)
        space.visibility = View.GONE

        val textArea = view.findViewById<EditText>(R.id.edit_item_value)
        setupEditText(textArea)

        val errorView = view.findViewById<LinearLayout>(R.id.error_view)
        val padd = dpToPx(this, 10)
        // The watcher reads the row position from the view's tag, not from this bind's position.
        // Every edit stores the text as valid and clears the error styling.
        bindTextWatcher(textArea, position) { newText, tag ->
            val itemIndex = tag as? Int ?: -1
            if (itemIndex != -1) updateStringValue(itemIndex, newText, valid = true)
            errorView.visibility = View.GONE
            textArea.background = ContextCompat.getDrawable(
                this,
                R.drawable.input_round_bg
            )
            // Padding is set again after each background swap, because a new background drawable
            // can replace the view's padding.
            textArea.setPadding(padd, padd, padd, padd)
        }

        // The watcher is already attached, so this setText also runs its callback for this row.
        // The isValid block below then re-applies the error state, so a flagged row keeps its
        // error after rebinding.
        textArea.setText((item.value as? String) ?: "")
        textArea.setOnTouchListener { v, _ ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            return@setOnTouchListener false
        }

        if (item.isValid) {
            errorView.visibility = View.GONE
            textArea.background = ContextCompat.getDrawable(
                this,
                R.drawable.input_round_bg
            )
        } else {
            errorView.visibility = View.VISIBLE

            val errorHint = view.findViewById<TextView>(R.id.error_hint)

            if (item.isRequired) {
                // A required row shows the required-field message with its label; any other
                // invalid row shows the general format message.
                val text = getString(R.string.error_hint_required_field, item.label)
                errorHint.text = text
            } else {
                errorHint.text = getString(R.string.incorrect_format)
            }

            textArea.background = ContextCompat.getDrawable(
                this,
                R.drawable.input_round_bg_error
            )
        }
        textArea.setPadding(padd, padd, padd, padd)
    }

    // The tag holds the item position; the watcher is only attached once per view
    @Suppress("UNCHECKED_CAST")
    private fun bindTextWatcher(
        text: EditText,
        newTag: Any?,
        onTextChanged: (String, Any) -> Unit
    ) {
        if (text.tag == null) {
            text.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    val newText = s.toString()
                    val tag = text.tag
                    onTextChanged.invoke(newText, tag)
                }
            })
        }

        // The tag is updated on every bind, so a recycled view's single watcher reports the
        // position of the row it now shows.
        text.tag = newTag
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindDateTimeField(
        view: View,
        item: FormFieldEditData<Any?>,
        position: Int
    ) {
        val dateButton = view.findViewById<FrameLayout>(R.id.edit_item_date_picker)
        val dateTextView = view.findViewById<TextView>(R.id.edit_item_date_value)

        val timeButton = view.findViewById<FrameLayout>(R.id.edit_item_time_picker)
        val timeTextView = view.findViewById<TextView>(R.id.edit_item_time_value)

        // The row value must be a Date, or this cast throws. The view model splits it into the
        // date text and the time text.
        val dateTime = viewModel.splitContactDate(item.value as Date)
        dateTextView.text = dateTime.first
        timeTextView.text = dateTime.second

        dateButton.setOnClickListener {
            val calendar = Calendar.getInstance()
            // The dialogs open at the Date stored in the row when this row was bound.
            calendar.time = item.value as Date

            val dpd = DatePickerDialog(
                this, { view, year, monthOfYear, dayOfMonth ->
                    val date = "${monthOfYear + 1}/$dayOfMonth/$year"
                    dateTextView.text = date
                    val newDate = viewModel.parseDateTime(
                        date = date,
                        time = timeTextView.text.toString()
                    )

                    updateDateValue(
                        position = position,
                        value = newDate,
                        valid = true
                    )
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )

            // Days after today cannot be picked.
            dpd.datePicker.maxDate = Date().time
            dpd.show()
        }

        timeButton.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.time = item.value as Date

            // The 24-hour value becomes 12-hour text before parsing. 15:07 gives "3:7 pm", 12:30
            // gives "12:30 pm" and 0:05 gives "0:5 am"; minutes are not zero-padded.
            val onTimeSetListener = { _: TimePicker, hour: Int, minute: Int ->
                val amPM = if (hour >= 12) "pm" else "am"
                val adaptedHour = if (hour > 12) hour - 12 else hour

                val newDate = viewModel.parseDateTime(
                    date = dateTextView.text.toString(),
                    time = "$adaptedHour:$minute $amPM",
                )
                updateDateValue(
                    position = position,
                    value = newDate,
                    valid = true
                )

                val newDateTime = newDate?.let { viewModel.splitContactDate(newDate) }
                timeTextView.text = newDateTime?.second
            }

            val tpd = TimePickerDialog(
                this,
                onTimeSetListener,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                false
            )
            tpd.show()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateDateValue(
        position: Int,
        value: Date?,
        valid: Boolean = true,
        refresh: Boolean = false
    ) {
        (getFormAdapter()?.getItem(position) as? FormFieldEditData<*>)
            ?.takeIf { it.value is Date }
            ?.let {
                // Only a row whose current value is a Date is replaced, with a copy holding the
                // new value and validity.
                val updatedField = (it as FormFieldEditData<Date?>).copy(
                    value = value,
                    isValid = valid
                )

                (getFormAdapter() as? HeaderFooterRecyclerAdapter<FormFieldEditData<Date?>>)?.setItem(
                    position = position,
                    item = updatedField
                )
            }

        // The form is marked as changed even when no row was replaced.
        setFormChanged(true)
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateStringValue(
        position: Int,
        value: String?,
        refresh: Boolean = false,
        valid: Boolean = true
    ) {
        val stringItem =
            getFormAdapter()?.getItem(position) as? FormFieldEditData<*>
        (stringItem?.value as? String)?.let {
            val newField = (stringItem as FormFieldEditData<String?>).copy(
                value = value,
                isValid = valid
            )

            getFormAdapter()?.setItem(position, newField as FormFieldEditData<Any?>, refresh)
        } ?: run {
            (stringItem?.value as? Pair<String?, *>)?.let {
                val newPair = (it as Pair<String?, List<KeyValueData>>).copy(
                    first = value
                )
                getFormAdapter()?.setItem(
                    position,
                    (stringItem as FormFieldEditData<Any?>).copy(value = newPair, isValid = valid),
                    refresh
                )
            }
        }

        // The form is marked as changed whether or not a row was updated.
        setFormChanged(true)
    }

    // Only the text of the stored pair is replaced; its option list is kept
    @Suppress("UNCHECKED_CAST")
    private fun updatePairValue(
        position: Int,
        value: Pair<String?, List<KeyValueData>>,
        refresh: Boolean = false,
        valid: Boolean = true
    ) {
        val pairItem = getFormAdapter()
            ?.getItem(position) as? FormFieldEditData<Any?>
        val oldPair = pairItem?.value as? Pair<String?, List<KeyValueData>?>
        if (pairItem != null && oldPair != null) {
            getFormAdapter()?.setItem(
                position,
                pairItem.copy(value = oldPair.copy(first = value.first), isValid = valid),
                refresh
            )
        }

        // The form is marked as changed even if the row held no pair.
        setFormChanged(true)
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindSingleSelectionField(
        view: View,
        item: FormFieldEditData<Any?>,
        position: Int
    ) {
        val backgroundView = view.findViewById<View>(R.id.edit_view)
        val errorView = view.findViewById<LinearLayout>(R.id.error_view)

        val initialPair = (item.value as? Pair<*, *>)
        // The pair holds the selected key first and the KeyValueData options second. The spinner
        // shows the options' Value texts and is preselected by matching the key.
        val data = (initialPair?.second as? List<*>)?.map { it as KeyValueData }.orEmpty()
        val keyMatched = data.find { it.Key == initialPair?.first?.toString() }
        val initialValue = keyMatched?.Value ?: ""

        val spinner = view.findViewById<Spinner>(R.id.edit_item_dropdown)
        setupSpinner(spinner, initialValue, data.map { it.Value as Any }) { value ->
            val newKeyValue = data.find { it.Value == value }
            val newValue = newKeyValue?.Key

            updateStringValue(position, newValue, valid = true)

            if (newValue != null) {
                errorView.visibility = View.GONE
                backgroundView.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.input_round_bg
                )

                // Picking a person in the TextWith field starts a load of that user's log. The
                // result arrives through the view model's observed states.
                if (item.name == "TextWith") {
                    showProgressBar()
                    viewModel.loadLogForUser(newValue)
                }
            } else if (item.name == "TextWith" && item.isValid) {
                // When no key matches in a TextWith row, the numbers field is reset to an empty
                // list with no selection.
                val newField = viewModel.createTheirNumbersField(
                    numbers = emptyList(),
                    selected = ""
                )
                updateFieldByName(newField, newField.name)
            }

            // This changes the bound item object directly, so the next bind of this row shows no
            // error.
            item.isValid = true
        }

        if (item.isValid) {
            errorView.visibility = View.GONE
            backgroundView.background = ContextCompat.getDrawable(
                this,
                R.drawable.input_round_bg
            )
        } else {
            errorView.visibility = View.VISIBLE

            val errorHint = view.findViewById<TextView>(R.id.error_hint)

            if (item.isRequired) {
                errorHint.text =
                    (getString(R.string.error_hint_required_field, item.label))
            } else {
                errorHint.text = (getString(R.string.incorrect_format))
            }

            backgroundView.background = ContextCompat.getDrawable(
                this,
                R.drawable.input_round_bg_error
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindAutoCompleteField(
        view: View,
        item: FormFieldEditData<Any?>,
        position: Int
    ) {
        val textInputView = view.findViewById<AutoCompleteTextView>(R.id.edit_item_value)
        val errorView = view.findViewById<LinearLayout>(R.id.error_view)

        val closeButton = view.findViewById<ActiveIconView>(R.id.input_clear)
        val leftRightPadding = dpToPx(this, 10)
        val rightIconPadding = dpToPx(this, 36)

        // Clearing first stops a recycled row from keeping the previous row's text.
        textInputView.text = null
        textInputView.setHintTextColor(resources.getColor(R.color.optionGray, null))

        // Phone keyboard input is formatted by the pattern watcher as the user types.
        textInputView.inputType = InputType.TYPE_CLASS_PHONE
        textInputView.addTextChangedListener(
            PatternTextWatcher(
                textInputView,
                "+# ###-###-####"
            )
        )

        val initialPair = item.value as? Pair<*, *>
        val userDataList = (initialPair?.second as? List<*>)?.map { it as KeyValueData }.orEmpty()
        // The pair's first element holds a display Value. It is mapped to that option's Key to
        // seed the box, and the raw text is used when no option matches.
        val userKey = userDataList.find { it.Value == initialPair?.first?.toString() }
        val initialValue =
            userKey?.Key ?: initialPair?.first

        closeButton.setOnClickListener {
            // Clearing the text runs the text watcher with empty text, so the stored text becomes
            // empty.
            textInputView.text = null
        }

        setupAutoComplete(
            fieldName = item.name,
            autoCompleteTextView = textInputView,
            defaultItem = initialValue,
            suggestions = userDataList.map { it.Key }
        ) { value, text ->
            val userData = userDataList.find { it.Key == value }
            val userValue = userData?.Value
            val newValue = ((userValue as? String) ?: text) to userDataList
            updatePairValue(position, newValue, valid = true)
            // The error styling is cleared only when something was picked or typed.
            if (userValue != null || text.isNotEmpty()) {
                errorView.visibility = View.GONE
                textInputView.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.input_round_bg
                )
            }
            // A wider right padding is kept after each background change.
            textInputView.setPadding(
                leftRightPadding,
                leftRightPadding,
                rightIconPadding,
                leftRightPadding
            )
        }

        if (item.isValid) {
            errorView.visibility = View.GONE
            textInputView.background = ContextCompat.getDrawable(
                this,
                R.drawable.input_round_bg
            )
        } else {
            errorView.visibility = View.VISIBLE

            val errorHint = view.findViewById<TextView>(R.id.error_hint)

            // An empty required entry gets the required-field message, and any other failure gets
            // the incorrect-field message with the lowercased label.
            if (item.isRequired && (item.value as? Pair<String?, *>)?.first.isNullOrEmpty()) {
                errorHint.text = (getString(R.string.error_hint_required_field, item.label))
            } else {
                errorHint.text = getString(
                    R.string.incorrect_field,
                    item.label.lowercase(Locale.ROOT)
                )
            }

            textInputView.background = ContextCompat.getDrawable(
                this,
                R.drawable.input_round_bg_error
            )
        }
        textInputView.setPadding(
            leftRightPadding,
            leftRightPadding,
            rightIconPadding,
            leftRightPadding
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindRequiredHeader(
        view: View,
        item: FormFieldEditData<Any?>,
        position: Int
    ) {
        val header = view.findViewById<TextView>(R.id.edit_item_label)
        val description = view.findViewById<TextView>(R.id.edit_item_required)
        // Header rows always show their description text, whatever isRequired holds.
        header.text = item.label
        description.visibility = View.VISIBLE
    }

    // A missing value counts as valid; an empty or blank one does not
    private fun validateField(
        item: FormFieldEditData<Any?>,
        inputFormat: FormValidator.InputType
    ): Boolean {
        val value = (item.value as? Pair<String?, *>)?.first

        return value?.let {
            // The text must be non-blank and also match the given format in FormValidator.
            it.isNotEmpty() && it.isNotBlank() && FormValidator.validator.matches(it, inputFormat)
        } ?: true
    }

    companion object {
        /**
         * Intent extra keys read by the lazy recruitId and communicationId properties.
         */
        const val RECRUIT_ID_EXTRA = "recruit_id"
        const val COMMUNICATION_ID_EXTRA = "communication_id"
    }
}
