/*
 * Loads an email-log form through a view model, shows it as an editable list, checks required
 * fields and submits the edits together with the chosen prospect ids. onCreate binds the views and
 * picks a batch or single view model from the intent. It then observes saveState and requests the
 * load with emailId. When saveState is true, a list adapter is built from the view model's form
 * fields and stored through setFormAdapter. Every edit replaces an adapter item with a copy and
 * calls onFormChanged. saveLog sends the adapter items and closes with RESULT_OK when the view
 * model reports success.
 */
package jumpforward.feature.tortarex.ui.tabs.compliance.email

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.download.ApiHelper
import app.emaillog.BatchLogEmailViewModel
import app.emaillog.LogEmailViewModel
import app.prospect.remote.EmailService
import app.prospect.remote.ProspectBatchEmailRepository
import app.tortarex.api.ComplianceEmailBatchRemoteSource
import app.tortarex.api.ComplianceEmailRemoteSource
import app.viewmodel.TortaRexAuditFactory
import app.viewmodel.SingleRepoParamsFactory
import adapter.HeaderFooterRecyclerAdapter
import session.SessionStore
import tortarex.model.TortaRexParams
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import jumpforward.foundation.resources.form.view.FormEditActivity
import jumpforward.foundation.resources.widget.ActiveIconView
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Date

class LogEmailActivity : FormEditActivity() {
    /**
     * Falls back to -1 when the extra or the intent is missing; it is only used in the params of
     * the single-email view model.
     */
    private val recruitId by lazy {
        intent?.getLongExtra(RECRUIT_ID_KEY, -1L) ?: -1L
    }
    /**
     * Defaults to 0 and is passed to viewModel.onSubmit on every load and retry.
     */
    private val emailId by lazy {
        intent.getIntExtra(EMAIL_ID_KEY, 0)
    }
    /**
     * Chooses which view model and repository initViewModel builds.
     */
    private val isBatch by lazy {
        intent.getBooleanExtra(IS_BATCH_KEY, false)
    }
    /**
     * Converted from the intent's int array to a list, or an empty list when the extra is absent;
     * sent with submit in saveLog.
     */
    private val selectedProspects by lazy {
        intent.getIntArrayExtra(SELECTED_PROSPECTS_KEY)?.toList() ?: ArrayList()
    }
    private val excludedProspects by lazy {
        intent.getIntArrayExtra(EXCLUDED_PROSPECTS_KEY)?.toList() ?: ArrayList()
    }
    /**
     * Holds either a LogEmailViewModel or a BatchLogEmailViewModel, so the batch type must be
     * assignable to this field's type.
     */
    private lateinit var viewModel: LogEmailViewModel
    private lateinit var logView: LinearLayout
    private lateinit var loadFailedView: LinearLayout
    private lateinit var retryButton: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var logListView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_editor)
        setupRootLayout(R.id.rootLayout)
        setTitle(getString(R.string.label_log_email))

        // The lateinit views and the view model must be set before the observers and the load
        // touch them, otherwise an uninitialized-property exception is thrown; the observer is
        // registered before the load request.
        bindViews()
        initViewModel()
        observeLoadState()
        setUpRetryButton()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model's email state and the adapter's items when the screen is
        // destroyed.
        viewModel.clearEmail()
        getFormAdapter()?.clear()
    }

    override fun confirmBeforeExit(action: () -> Unit) {
        // The view model compares the current adapter items with its own state, so the discard
        // dialog appears only when something was edited.
        if (viewModel.hasChanges(getFormAdapter()?.getItems())) {
            showDiscardChangesDialog(action)
        } else {
            action.invoke()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun validateRequiredFields(action: () -> Unit) {
        // Folds over every item without stopping at the first failure, so all failing required
        // fields get marked. Date fields must hold a Date, dropdowns a Pair with a non-empty
        // first, and other fields a non-blank String. Example: a required empty Input followed by
        // an optional filled TextArea gives false, which shows the validation error. A missing
        // adapter gives null, and the != false check lets the action run.
        if (getFormAdapter()?.getItems()?.withIndex()?.fold(true) { isValid, (index, item) ->
                item as FormFieldEditData<*>
                val itemIsValid = when (item.fieldType) {
                    FormFieldTypesEnum.DateTime -> item.value is Date
                    FormFieldTypesEnum.SingleSelection -> {
                        val dropdown = item.value as? Pair<*, *>
                        dropdown != null && !(dropdown.first as CharSequence?).isNullOrEmpty()
                    }
                    else -> (item.value as? String)?.isNotBlank() ?: false
                }
                if (item.isRequired && !itemIsValid) {
                    // Marks the item invalid without redrawing it; the single notifyDataSetChanged
                    // in the failure branch then shows every error at once.
                    updateStringValue(index, item.value as? String, refresh = false, isValid = false)
                }
                isValid && (!item.isRequired || itemIsValid)
            } != false) {
            action.invoke()
        } else {
            showValidationError()
            getFormAdapter()?.notifyDataSetChanged()
        }
    }

    override fun saveLog() {
        // Nothing is submitted while the adapter is absent.
        val formFields = getFormAdapter()?.getItems() ?: return
        showLoading()
        // The result pair holds the success flag first and an optional error message second.
        viewModel.submit(formFields, selectedProspects, excludedProspects).observe(this) {
            val success = it.first
            val errorMessage = it.second
            hideLoading()
            if (success) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // A blank message is passed as null, so showError receives either null or a real
                // message.
                if (errorMessage.isNullOrBlank()) {
                    showError(null)
                } else {
                    showError(errorMessage)
                }
            }
        }
    }

    private fun bindViews() {
        setTitle(getString(R.string.label_log_email))
        logView = findViewById(R.id.log_view)
        loadFailedView = findViewById(R.id.load_failed_view)
        retryButton = findViewById(R.id.retry_button)
        progressBar = findViewById(R.id.progress_bar)
        logListView = findViewById(R.id.log_list_view)
    }

    /**
     * Runs each time saveState emits true, so a new adapter replaces the previous one;
     * getItemLayout chooses the row layout and bindItem fills each row.
     */
    private fun setUpLogList() {
        setFormAdapter(HeaderFooterRecyclerAdapter(
            viewModel.getFormFields(),
            this::getItemLayout,
            ::bindItem
        ))
        logListView.adapter = getFormAdapter()
    }

    private fun setUpRetryButton() {
        // loadData shows the progress bar again, and the failure view is hidden until the next
        // saveState result.
        retryButton.setOnClickListener {
            loadData()
            loadFailedView.isVisible = false
        }
    }

    private fun loadData() {
        showProgress()
        viewModel.onSubmit(emailId)
    }

    private fun observeLoadState() {
        // saveState shows the list when true and the failure view with its retry button when
        // false; the adapter is only built on success.
        viewModel.saveState.observe(this) {
            hideProgress()
            logView.isVisible = it
            loadFailedView.isVisible = !it
            if (it) {
                setUpLogList()
            }
        }
    }

    private fun initViewModel() {
        // The batch path uses a batch email repository and needs no recruit params. The single
        // path sends the session hash key (an empty string when the session has none), the sport
        // id and recruitId.
        viewModel = if (isBatch) {
            ViewModelProvider(
                this,
                TortaRexAuditFactory(
                    ProspectBatchEmailRepository(
                        ComplianceEmailBatchRemoteSource(context = this, apiHelper = ApiHelper())
                    )
                )
            ).get(BatchLogEmailViewModel::class.java)
        } else {
            ViewModelProvider(
                this,
                SingleRepoParamsFactory(
                    EmailService(
                        ComplianceEmailRemoteSource(context = this, apiHelper = ApiHelper())
                    ),
                    TortaRexParams(
                        SessionHashKey = SessionStore.sessionHashKey ?: "",
                        SportID = SessionStore.sportId,
                        RecruitId = recruitId
                    )
                )
            ).get(LogEmailViewModel::class.java)
        }
    }

    override fun showProgress() {
        progressBar.isVisible = true
    }

    override fun hideProgress() {
        progressBar.isGone = true
    }

    /**
     * Applies the common label and required marker to every row, hiding the label and its spacing
     * when the label is empty, and then dispatches on the field type; other field types get only
     * the common part.
     */
    private fun bindItem(view: View, item: FormFieldEditData<out Any>, position: Int) {
        val itemLabel = view.findViewById<TextView>(R.id.edit_item_label)
        itemLabel?.isVisible = item.label.isNotEmpty()
        itemLabel?.text = item.label
        val itemInnerSpace = view.findViewById<View>(R.id.inner_space)
        itemInnerSpace?.isVisible = item.label.isNotEmpty()
        val itemRequire = view.findViewById<TextView>(R.id.edit_item_required)
        itemRequire?.isVisible = item.isRequired
        when (item.fieldType) {
            FormFieldTypesEnum.RequiredHeaderView -> bindHeaderItem(view, item, position)
            FormFieldTypesEnum.SingleSelection -> bindDropdownItem(view, item, position)
            FormFieldTypesEnum.Input -> bindInputItem(view, item, position)
            FormFieldTypesEnum.TextArea -> bindTextAreaItem(view, item, position)
            FormFieldTypesEnum.DateTime -> bindDateTimeItem(view, item, position)
            else -> Unit
        }
    }

    private fun bindHeaderItem(view: View, item: FormFieldEditData<out Any>, position: Int) {
        val itemLabel = view.findViewById<TextView>(R.id.edit_item_label)
        val itemRequire = view.findViewById<TextView>(R.id.edit_item_required)
        itemLabel.text = item.label
        // Header rows always show the required marker, whatever item.isRequired holds.
        itemRequire.isVisible = true
    }

    /**
     * Adds the text watcher only once to the edit text view; the current index is kept in its tag.
     * @param view - The edit text view
     * @param index index which will be used to later update the item in the adapter
     * @param callback invoked when text changes. Receives the text and the view's tag
     */
    private fun attachTextWatcher(
        view: EditText,
        index: Any?,
        callback: (String, Any) -> Unit
    ) {
        // A null tag means no watcher has been attached yet. A recycled EditText keeps its tag and
        // its single watcher, so rebinding never stacks watchers.
        if (view.tag == null) {
            view.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(input: Editable?) {
                        // The tag is read when the text changes, not when the watcher is attached,
                        // so edits go to the row the view is bound to now.
                        callback.invoke(input.toString(), view.tag)
                    }
                }
            )
        }
        // The tag is updated on every bind. Example: a view bound at position 3 and later recycled
        // for position 7 changes its tag from 3 to 7, and typing then updates item 7. The index
        // must be non-null, or the next bind would add a second watcher.
        view.tag = index
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindTextAreaItem(
        view: View,
        item: FormFieldEditData<out Any>,
        position: Int
    ) {
        val btnDelete = view.findViewById<ActiveIconView>(R.id.action_button)
        btnDelete.isGone = true
        val editText = view.findViewById<EditText>(R.id.edit_item_value)
        val errorView = view.findViewById<LinearLayout>(R.id.error_view)
        val regularPadding = dpToPx(10)

        // A tag that is not an Int becomes -1 and is skipped. Typing marks the item valid and
        // clears the error styling at once, without a redraw.
        attachTextWatcher(editText, position) { input, index ->
            val itemIndex = index as? Int ?: -1
            if (itemIndex != -1) {
                updateStringValue(itemIndex, input, refresh = false, isValid = true)
            }
            errorView.isGone = true
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            editText.setPadding(regularPadding, regularPadding, regularPadding, regularPadding)
        }

        // Setting the text here runs the watcher attached above. That writes the text back into
        // the adapter as valid, while the error styling below still follows the item passed to
        // this bind.
        editText.setText(item.value as? String ?: "")

        // Stops the parent list from taking the touch so the text area can scroll its own content;
        // returning false lets the EditText handle the event as usual.
        editText.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }

        if (item.isValid) {
            errorView.isGone = true
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            // Required fields show a message naming the label; any other invalid field shows the
            // generic format message.
            errorView.isVisible = true
            val errorLabel = view.findViewById<TextView>(R.id.error_hint)
            if (item.isRequired) {
                errorLabel.text = getString(R.string.error_hint_required_field, item.label)
            } else {
                errorLabel.text = getString(R.string.incorrect_format)
            }
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }

        // Padding is set again after the background drawable changes, because setting a background
        // can replace the view's padding.
        editText.setPadding(regularPadding, regularPadding, regularPadding, regularPadding)
    }

    private fun bindInputItem(view: View, item: FormFieldEditData<out Any>, position: Int) {
        val btnDelete = view.findViewById<ActiveIconView>(R.id.action_button)
        btnDelete.isGone = true
        val editText = view.findViewById<EditText>(R.id.edit_item_value)
        editText.setupEditText()
        val errorView = view.findViewById<LinearLayout>(R.id.error_view)
        val regularPadding = dpToPx(10)

        attachTextWatcher(editText, position) { input, index ->
            val itemIndex = index as? Int ?: -1
            if (itemIndex != -1) {
                updateStringValue(itemIndex, input, refresh = false, isValid = true)
            }
            errorView.isGone = true
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            editText.setPadding(regularPadding, regularPadding, regularPadding, regularPadding)
        }

        editText.setText(item.value as? String ?: "")
        editText.isEnabled = true
        // Plain single-line text input, enabled on every bind in case a recycled view was left in
        // another state.
        editText.inputType = InputType.TYPE_CLASS_TEXT

        if (item.isValid) {
            errorView.isGone = true
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorView.isVisible = true
            val errorLabel = view.findViewById<TextView>(R.id.error_hint)
            if (item.isRequired) {
                errorLabel.text = getString(R.string.error_hint_required_field, item.label)
            } else {
                errorLabel.text = getString(R.string.incorrect_format)
            }
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }

        editText.setPadding(regularPadding, regularPadding, regularPadding, regularPadding)
    }

    private fun bindDropdownItem(view: View, item: FormFieldEditData<out Any>, position: Int) {
        val frameLayout = view.findViewById<View>(R.id.edit_view)
        // A dropdown value is a Pair of the selected key and the option list. The shown label is
        // the option whose key equals the key's text, or empty when none matches.
        val dropdown = (item.value as? Pair<*, *>)
        val optionsList = (dropdown?.second as? List<*>)?.map { it as FormFieldOptionEntity }.orEmpty()
        val selectedItem = optionsList.firstOrNull { it.key == dropdown?.first?.toString() }?.value.orEmpty()
        val spinner = view.findViewById<Spinner>(R.id.edit_item_dropdown)
        if (!item.isEnabled) {
            frameLayout.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_disable)
        }

        setupSpinner(
            enabled = item.isEnabled,
            spinner = spinner,
            selected = selectedItem,
            items = optionsList.map { it.value }
        ) {
            // Maps the chosen label back to its key. Example: with options (key "1", "Call") and
            // (key "2", "Email") and a selected key of "2", the spinner shows "Email", and picking
            // "Call" stores "1". When labels repeat, the first match's key wins.
            val itemKey = optionsList.firstOrNull { optionItem ->
                optionItem.value == it
            }?.key
            updateStringValue(
                position = position,
                value = itemKey,
                refresh = false,
                isValid = true
            )
        }
    }

    private fun <T> setupSpinner(
        enabled: Boolean,
        spinner: Spinner,
        selected: T,
        items: List<T>,
        onSelectItem: (item: T) -> Unit
    ) {
        spinner.isEnabled = enabled
        // Removing the old listener first keeps the adapter and selection changes on a recycled
        // spinner from reaching the previous row's callback.
        spinner.onItemSelectedListener = null
        // The disabled layout gives rows of a disabled dropdown their disabled look.
        val predicate = if (enabled) {
            R.layout.edit_spinner_dropdown_item
        } else {
            R.layout.edit_spinner_dropdown_item_disable
        }
        spinner.adapter = ArrayAdapter(this, predicate, items)

        val selectedIndex = items.indexOf(selected)
        // Clamps the index into range. A selected value that is not found (indexOf gives -1) shows
        // the first entry, and an empty list gives min(-1, -1) = -1, which is then raised to 0.
        spinner.setSelection(maxOf(0, minOf(selectedIndex, items.size - 1)))
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedItem = parent?.getItemAtPosition(position)
                if (selectedItem != null) {
                    // The cast is unchecked; it holds because the adapter was built from items of
                    // type T.
                    onSelectItem.invoke(selectedItem as T)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * String items get the new value. Dropdown items keep their option list and change only the
     * selected key. Any other value, such as a Date or null, leaves the item as it was.
     * onFormChanged runs in every case.
     */
    private fun updateStringValue(
        position: Int,
        value: String?,
        refresh: Boolean = false,
        isValid: Boolean = true
    ) {
        val data = getFormAdapter()?.getItem(position)
        when (data?.value) {
            is String -> {
                getFormAdapter()?.setItem(
                    position,
                    data.copy(
                        value = value,
                        isValid = isValid
                    ),
                    refresh
                )
            }
            is Pair<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                val dropdown = data.value as Pair<String?, *>
                getFormAdapter()?.setItem(
                    position,
                    data.copy(
                        value = dropdown.copy(first = value),
                        isValid = isValid
                    ),
                    refresh
                )
            }
        }
        onFormChanged(invalidate = true)
    }

    private fun updateDateValue(
        position: Int,
        value: Date?,
        refresh: Boolean = false,
        isValid: Boolean = true
    ) {
        val data = getFormAdapter()?.getItem(position)
        // Only items that already hold a Date are replaced; onFormChanged still runs for the
        // others.
        if (data?.value is Date) {
            getFormAdapter()?.setItem(
                position,
                data.copy(
                    value = value,
                    isValid = isValid
                )
            )
        }
        onFormChanged(invalidate = true)
    }

    private fun bindDateTimeItem(view: View, item: FormFieldEditData<out Any>, position: Int) {
        val datePickerView = view.findViewById<FrameLayout>(R.id.edit_item_date_picker)
        val dateValueView = view.findViewById<TextView>(R.id.edit_item_date_value)
        val timePickerView = view.findViewById<FrameLayout>(R.id.edit_item_time_picker)
        val timeValueView = view.findViewById<TextView>(R.id.edit_item_time_value)
        // The cast requires date-time items to always hold a Date. The two strings split from it
        // fill the text views, which the pickers later read back.
        val (date, time) = viewModel.splitDateAndTime(item.value as Date)
        dateValueView.text = date
        timeValueView.text = time
        datePickerView.setOnClickListener {
            showDatePicker(
                item = item,
                dateValueView = dateValueView,
                timeValueView = timeValueView,
                position = position,
                anchorView = it
            )
        }
        timePickerView.setOnClickListener {
            showTimePicker(
                item = item,
                dateValueView = dateValueView,
                position = position,
                timeValueView = timeValueView,
                anchorView = it
            )
        }
    }

    private fun showDatePicker(
        item: FormFieldEditData<out Any>,
        dateValueView: TextView,
        timeValueView: TextView,
        position: Int,
        anchorView: View?
    ) {
        val cal = Calendar.getInstance().apply {
            // Starts the picker from the item passed to this bind, not from the latest adapter
            // copy.
            time = item.value as Date
        }
        val dpd = DatePickerDialog(
            this,
            { _, year, month, day ->
                val dateValue = "${month + 1}/$day/$year"
                dateValueView.text = dateValue
                updateDateValue(
                    position = position,
                    value = viewModel.parseDateTime(dateValue, timeValueView.text.toString()),
                    refresh = true,
                    isValid = true
                )
            },
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DATE)
        )
        // Caps the picker at the current moment, so no future day can be chosen.
        dpd.datePicker.maxDate = Date().time
        dpd.show()
    }

    private fun showTimePicker(
        item: FormFieldEditData<out Any>,
        dateValueView: TextView,
        position: Int,
        timeValueView: TextView,
        anchorView: View?
    ) {
        val cal = Calendar.getInstance().apply {
            time = item.value as Date
        }
        val tpd = TimePickerDialog(
            this,
            { _, hour, minute ->
                val amPM = if (hour >= 12) "pm" else "am"
                val slashHour = if (hour > 12) hour - 12 else hour
                val newDate = viewModel.parseDateTime(
                    dateValueView.text.toString(),
                    "$slashHour:$minute $amPM"
                )
                updateDateValue(
                    position = position,
                    value = newDate,
                    refresh = true,
                    isValid = true
                )
                // The time text is rebuilt from the parsed Date so it matches the view model's
                // format; it becomes null when parsing yields no date.
                timeValueView.text = newDate?.let {
                    viewModel.splitDateAndTime(it).second
                }
            },
            cal.get(Calendar.HOUR_OF_DAY),
            cal.get(Calendar.MINUTE),
            false
        )
        tpd.show()
    }

    companion object {
        /**
         * Intent extra keys that callers must use when starting this screen.
         */
        const val RECRUIT_ID_KEY = "recruit_id"
        const val EMAIL_ID_KEY = "email_id"
        const val IS_BATCH_KEY = "is_batch"
        const val SELECTED_PROSPECTS_KEY = "selected_prospects"
        const val EXCLUDED_PROSPECTS_KEY = "excluded_prospects"
    }
}
