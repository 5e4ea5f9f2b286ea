/*
 * Edits a contact log entry as a scrolling list of typed form fields and submits it through a
 * contact rule check. onCreate builds a ContactFormViewModel from the remote sources, the session
 * and the recruit id, then loads the contact by its id. Once loaded, the view model's fields fill
 * a HeaderFooterRecyclerAdapter whose rows renderField binds by field type. Edits write the new
 * value into the adapter item at its position and mark the form changed, and those adapter items
 * are the state that validation, the rule check and submit all read. Choosing a spinner option or
 * a date that is not in the past runs a rule check whose outcome colors the warning banner, and
 * picking a country refreshes the states row that follows it.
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
import androidx.lifecycle.ViewModelProvider
import app.compliance.ContactFormViewModel
import app.download.ApiHelper
import app.prospect.remote.ContactService
import app.tortarex.api.AddressRemoteSource
import app.tortarex.api.ContactRemoteSource
import app.prospect.remote.ProspectAddressRepository
import app.viewmodel.TortaRexAddressFactory
import app.form.multiselect.MultiSelectDialog
import adapter.HeaderFooterRecyclerAdapter
import session.SessionStore
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import jumpforward.foundation.resources.form.view.FormEditActivity
import jumpforward.foundation.resources.widget.ActiveIconView
import tortarex.model.TortaRexParams
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlin.math.min

/**
 * Builds on FormEditActivity for formAdapter, setFormAdapter, setFormChanged, the dialogs and the
 * validate and submit hooks it overrides here.
 */
class LogContactActivity : FormEditActivity() {

    companion object {
        /**
         * Intent extra keys read by the lazy fields below; callers must put the recruit id as a
         * Long and the contact id as an Int, because getLongExtra and getIntExtra return the
         * default when the stored type differs.
         */
        const val RECRUIT_ID_KEY = "recruit_id"
        const val CONTACT_ID_KEY = "contact_id"
    }

    /**
     * Read once on first access; falls back to -1 when the extra or the intent itself is absent.
     */
    private val recruitIdLazy: Lazy<Long> = lazy { intent?.getLongExtra(RECRUIT_ID_KEY, -1L) ?: -1L }
    /**
     * Falls back to 0 when no contact id was passed, and that 0 is still sent to loadContact.
     */
    private val contactIdLazy: Lazy<Int> = lazy { intent.getIntExtra(CONTACT_ID_KEY, 0) }

    /**
     * Created in initViewModel, which onCreate calls before anything reads it.
     */
    private lateinit var viewModel: ContactFormViewModel

    /**
     * Watchers attached by bindAutoCompleteField: one slot for the field named Country and one
     * shared by every other autocomplete field. They are kept so a later bind can detach the
     * previous watcher before adding a new one.
     */
    private var countryWatcher: TextWatcher? = null
    private var otherWatcher: TextWatcher? = null

    /**
     * Runs only after the contact has loaded. The layout lambda picks each row's layout and
     * renderField binds it, so every bind of a recycled row goes through renderField.
     */
    private fun setupList() {
        setFormAdapter(HeaderFooterRecyclerAdapter(viewModel.getFormFields(), {
            getLayoutId(it)
        }, { v, data, pos ->
            renderField(v, data, pos)
        }))

        logListView.adapter = formAdapter
    }

    /**
     * A String value is replaced outright, while a Pair keeps its option list and only its first
     * part changes; this is how spinner keys are written. Any other value type, null included,
     * leaves the item unchanged, yet the form is still marked changed.
     */
    private fun updateStringValue(
        position: Int,
        value: String?,
        notifyDataSetChange: Boolean,
        isValid: Boolean
    ) {
        val item = formAdapter?.getItem(position)
        when (item?.value) {
            is String -> formAdapter?.setItem(
                position, item.copy(
                    value = value,
                    isValid = isValid
                ), notifyDataSetChange
            )
            is Pair<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                val oldValue = item.value as Pair<String?, *>
                formAdapter?.let {
                    val newValue = oldValue.copy(first = value)
                    it.setItem(position, item.copy(
                        value = newValue,
                        isValid = isValid
                    ), notifyDataSetChange)
                }
            }
        }

        setFormChanged(true)
    }

    /**
     * Only an item whose current value is a Date is replaced, so a row holding null is not updated
     * here.
     */
    private fun updateDateValue(position: Int, newValue: Date?, notifyDataSetChange: Boolean, isValid: Boolean) {
        val item = formAdapter?.getItem(position)
        when (item?.value) {
            is Date -> formAdapter?.let {
                it.setItem(position, item.copy(
                    value = newValue,
                    isValid = isValid
                ))
            }
        }

        setFormChanged(true)
    }

    /**
     * Writes the whole replacement item, as returned by the multi-select dialog, without checking
     * its value type; the cast only satisfies setItem's signature.
     */
    private fun updateFieldValue(position: Int, item: FormFieldEditData<*>, notifyDataSetChange: Boolean) {
        formAdapter?.setItem(position, item as FormFieldEditData<Any?>, notifyDataSetChange)
        setFormChanged(true)
    }

    /**
     * Replaces both parts of a Pair row, such as an autocomplete's stored Value and its option
     * list. Returns without marking the form changed when the adapter has no items; a row whose
     * value is not a Pair is left alone but still marks it changed.
     */
    fun updatePairValue(position: Int, newValue: Pair<String, List<KeyValueData>?>, notifyDataSetChange: Boolean, isValid: Boolean) {
        val items = formAdapter?.getItems()
        if (items.isNullOrEmpty()) {
            return
        }

        val item = formAdapter?.getItem(position)
        when (item?.value) {
            is Pair<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                val oldValue = item.value as Pair<String?, List<KeyValueData>?>
                formAdapter?.let {
                    val merged = oldValue
                        .copy(
                            first = newValue.first,
                            second = newValue.second
                        )
                    it.setItem(position, item.copy(
                        value = merged,
                        isValid = isValid
                    ), notifyDataSetChange)
                }
            }
        }

        setFormChanged(true)
    }

    /**
     * Same whole-pair replacement for multi-select rows, typed as selected keys plus options.
     * Validation calls it with the row's own pair just to set isValid to false.
     */
    private fun updateMultiSelection(
        position: Int,
        newValue: Pair<List<String>, List<FormFieldOptionEntity>?>,
        notifyDataSetChange: Boolean,
        isValid: Boolean
    ) {
        val item = formAdapter?.getItem(position)
        when (item?.value) {
            is Pair<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                val oldValue = item.value as Pair<List<String>, List<FormFieldOptionEntity>?>
                val merged = oldValue
                    .copy(
                        first = newValue.first,
                        second = newValue.second
                    )

                formAdapter?.setItem(position, item.copy(
                    value = merged,
                    isValid = isValid
                ), notifyDataSetChange)
            }
        }

        setFormChanged(true)
    }

    /**
     * Applies the parts common to every row layout, then hands off by field type. Lookups use safe
     * calls because not every layout has a label, spacer or required marker; types without a case
     * show only these common parts.
     */
    private fun renderField(v: View, data: FormFieldEditData<*>, pos: Int) {
        val labelTextView = v.findViewById<TextView>(R.id.edit_item_label)
        labelTextView?.visibility = if (data.label.isNotEmpty()) View.VISIBLE else View.GONE
        labelTextView?.text = data.label

        val innerSpace = v.findViewById<View>(R.id.inner_space)
        innerSpace?.visibility = if (data.label.isNotEmpty()) View.VISIBLE else View.GONE

        val isRequiredView = v.findViewById<TextView>(R.id.edit_item_required)
        isRequiredView?.visibility = if (data.isRequired) View.VISIBLE else View.GONE

        when (data.fieldType) {
            FormFieldTypesEnum.RequiredHeaderView -> bindLabelField(v, data, pos)
            FormFieldTypesEnum.SingleSelection -> bindSpinnerField(v, data, pos)
            FormFieldTypesEnum.DateTime -> bindDateFields(v, data, pos)
            FormFieldTypesEnum.InputAutoComplete -> bindAutoCompleteInput(v, data, pos)
            FormFieldTypesEnum.Input -> bindInputField(v, data, pos)
            FormFieldTypesEnum.MultiSelection -> bindMultiSelectionField(v, data, pos)
            FormFieldTypesEnum.TextArea -> bindTextAreaField(v, data, pos)
            else -> {}
        }
    }

    /**
     * Wires both remote sources into their service and repository and passes them with the session
     * and recruit id to the factory; a missing session hash key is sent as an empty string.
     * ViewModelProvider keeps this view model for the activity across configuration changes.
     */
    private fun initViewModel(recruitId: Long) {
        val remoteSource = ContactRemoteSource(this, ApiHelper())
        val contactService = ContactService(remoteSource)

        val addressRemoteSource = AddressRemoteSource(this, ApiHelper())
        val addressRepository = ProspectAddressRepository(addressRemoteSource)

        val params = TortaRexParams(SessionStore.sessionHashKey ?: "", SessionStore.sportId, recruitId)

        val factory = TortaRexAddressFactory(contactService, addressRepository, params)
        viewModel = ViewModelProvider(this, factory)[ContactFormViewModel::class.java]
    }

    private fun getRecruitId(): Long = recruitIdLazy.value
    private fun getContactId(): Int = contactIdLazy.value

    /**
     * Asks the view model to check the contact rules against the current rows; the answer arrives
     * through ruleCheckState, whose observer hides the progress bar again. Nothing happens while
     * the adapter has no items.
     */
    private fun saveEntries() {
        formAdapter?.getItems()?.let {
            showProgress()
            viewModel.checkContactRules(it)
        }
    }

    /**
     * Both observers hide progress first because loadData and saveEntries show it before their
     * calls. A successful load shows the banner and only then builds the list; a failed load shows
     * the retry view instead.
     */
    private fun observeViewModel() {
        viewModel.contactLoaded.observe(this) { loaded ->
            hideProgress()

            logView.visibility = if (loaded) View.VISIBLE else View.GONE
            loadFailedView.visibility = if (!loaded) View.VISIBLE else View.GONE

            if (loaded) {
                updateWarning(true)
                setupList()
            }
        }

        viewModel.ruleCheckState.observe(this) { shouldSave ->
            hideProgress()
            // A false or null answer leaves the banner as it is.
            if (shouldSave == true) {
                updateWarning(true)
            }
        }
    }

    /**
     * Hides the failure view and reloads; the contactLoaded observer then decides which view comes
     * back.
     */
    private fun bindRetryButton() {
        retryButton.setOnClickListener {
            loadData()
            loadFailedView.visibility = View.GONE
        }
    }

    private fun loadData() {
        showProgress()
        viewModel.loadContact(getContactId())
    }

    /**
     * Styles the banner from getRuleViolation(): a true flag means a violated rule shown in red,
     * false a passing check shown in green, both showing the pair's message, and null hides the
     * banner even when show is true. With show false the banner stays hidden, though the colors
     * are still applied.
     */
    private fun updateWarning(show: Boolean) {
        warningView.visibility = if (show) View.VISIBLE else View.GONE

        val ruleViolation = viewModel.getRuleViolation()

        when (ruleViolation?.first) {
            true -> {
                warningView.setBackgroundColor(resources.getColor(R.color.error_red_bg, null))
                warningIcon.setColor(R.color.error_red)
                warningIcon.setIcon(R.string.ic_warning)
                warningTextView.setTextColor(resources.getColor(R.color.error_red, null))
                warningTextView.text = ruleViolation.second
            }
            false -> {
                warningView.setBackgroundColor(resources.getColor(R.color.available_green_bg, null))
                warningIcon.setColor(R.color.available_green)
                warningIcon.setIcon(R.string.ic_check_r)
                warningTextView.setTextColor(resources.getColor(R.color.available_green, null))
                warningTextView.text = ruleViolation.second
            }
            null -> {
                warningView.visibility = View.GONE
            }
        }
    }

    /**
     * Only toggle the bar found in bindViews, so bindViews has to run before loadData or
     * saveEntries can call showProgress.
     */
    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Runs action at once when hasUnsavedChanges reports none for the current rows, otherwise
     * routes it through the discard dialog; a null item list is passed to the view model as is.
     */
    override fun validateThen(action: () -> Unit) {
        val items = formAdapter?.getItems()
        val hasChanges = viewModel.hasUnsavedChanges(items)

        if (hasChanges) {
            showDiscardChangesDialog(action)
        } else {
            action()
        }
    }

    /**
     * Marks each required row that is not filled as invalid, writing it back with notify off, so
     * all rows are redrawn together by the notifyDataSetChanged call at the end instead of one by
     * one. action runs only when no row failed.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun validateAndProceed(action: () -> Unit) {
        val items = formAdapter?.getItems()
        var allValid = true

        items?.forEachIndexed { index, field ->
            val item = field as FormFieldEditData<*>

            // Autocomplete rows are first rewritten with their current pair and isValid true,
            // clearing an error flag left from an earlier pass; the cast requires these rows to
            // hold a Pair.
            if (item.fieldType == FormFieldTypesEnum.InputAutoComplete) {
                @Suppress("UNCHECKED_CAST")
                val oldValue = item.value as Pair<String, List<KeyValueData>?>
                updatePairValue(index, oldValue, true, true)
            }

            // Filled means a non-empty key for single selection, any Date for date-time, a
            // non-empty first collection for multi-selection, and otherwise a non-blank String
            // value. A null from any safe cast counts as not filled, for example a
            // single-selection row whose value is not a Pair.
            val isSelected = when (item.fieldType) {
                FormFieldTypesEnum.SingleSelection -> (item.value as? Pair<*, *>)?.let {
                    !(it.first as CharSequence?).isNullOrEmpty()
                }
                FormFieldTypesEnum.DateTime -> item.value is Date
                FormFieldTypesEnum.MultiSelection -> (item.value as? Pair<*, *>)?.first
                    ?.let { it as? Collection<*> }?.isNotEmpty() == true
                else -> (item.value as? String)?.isNotBlank()
            } ?: false
            
            // Optional rows always pass: an optional Input with blank text is valid, a required
            // one is not.
            val isValid = !item.isRequired || isSelected
            if (!isValid) {
                // Multi-selection keeps its pair; other types go through updateStringValue, where
                // a Pair row gets a null key because the String cast yields null, and a row
                // holding neither a String nor a Pair stays unchanged.
                when (item.fieldType) {
                    FormFieldTypesEnum.MultiSelection -> {
                        @Suppress("UNCHECKED_CAST")
                        updateMultiSelection(index, item.value as Pair<List<String>, List<FormFieldOptionEntity>?>, false, false)
                    }
                    else -> updateStringValue(index, item.value as? String, false, false)
                }
                allValid = false
            }
        }

        if (allValid) {
            action()
        } else {
            showValidationError()
            formAdapter?.let { adapt ->
                adapt.notifyDataSetChanged()
            }
        }
    }

    /**
     * Each submit observes the LiveData returned by observeContactRuleResult. A true result closes
     * the screen with RESULT_OK, a false result with a non-blank violation message opens the rule
     * dialog, and anything else shows the generic save error. Nothing happens when the adapter has
     * no item list.
     */
    override fun onSubmit() {
        val items = formAdapter?.getItems()

        if (items != null) {
            showLoading()

            viewModel.observeContactRuleResult(items)
                .observe(this) { (result, violation) ->
                    hideLoading()

                    when {
                        result -> {
                            setResult(RESULT_OK)
                            finish()
                        }
                        !violation.isNullOrBlank() -> {
                            showRuleViolationDialog()
                        }
                        else -> {
                            showSaveError(null)
                        }
                    }
                }
        }
    }

    /**
     * Order matters: the view model must exist before the observers attach and loadData calls it,
     * and bindViews must assign the lateinit views before loadData calls showProgress, or that
     * access throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_editor)
        bindRootLayout(R.id.rootLayout)

        initViewModel(getRecruitId())
        bindViews()
        observeViewModel()
        bindRetryButton()

        loadData()
    }

    /**
     * Clears the view model's contact and the adapter rows whenever the activity is destroyed,
     * configuration changes included.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearContact()
        formAdapter?.clear()
    }

    /**
     * Assigns the lateinit views declared at the end of the class; each is later read without a
     * null check.
     */
    private fun bindViews() {
        setTitle(getString(R.string.label_log_contact))

        logView = findViewById(R.id.log_view)
        loadFailedView = findViewById(R.id.load_failed_view)
        retryButton = findViewById(R.id.retry_button)
        progressBar = findViewById(R.id.progress_bar)
        warningView = findViewById(R.id.warning_view)
        warningIcon = findViewById(R.id.warning_icon)
        warningTextView = findViewById(R.id.warning_text_view)
        logListView = findViewById(R.id.log_list_view)
    }

    /**
     * Header rows always show the required marker, overriding renderField's choice based on
     * isRequired.
     */
    private fun bindLabelField(v: View, data: FormFieldEditData<*>, pos: Int) {
        val text = v.findViewById<TextView>(R.id.edit_item_label)
        val isRequiredView = v.findViewById<TextView>(R.id.edit_item_required)

        text.text = data.label
        isRequiredView.visibility = View.VISIBLE
    }

    /**
     * Shows the row's Date split by the view model into date and time strings, and the pickers
     * rebuild the Date from those two strings. The cast requires a DateTime row to hold a non-null
     * Date when bound.
     */
    private fun bindDateFields(v: View, data: FormFieldEditData<*>, pos: Int) {
        val datePickerView = v.findViewById<FrameLayout>(R.id.edit_item_date_picker)
        val dateTextView = v.findViewById<TextView>(R.id.edit_item_date_value)

        val timePickerView = v.findViewById<FrameLayout>(R.id.edit_item_time_picker)
        val timeTextView = v.findViewById<TextView>(R.id.edit_item_time_value)

        val pairValue = viewModel.splitContactDateTime(data.value as Date)
        dateTextView.text = pairValue.first
        timeTextView.text = pairValue.second

        // The date picker starts from the adapter's current value at pos, so it reflects edits
        // made after this row was bound.
        datePickerView.setOnClickListener {
            val currentDate = Calendar.getInstance()
            currentDate.time = formAdapter?.getItem(pos)?.value as Date

            // Calendar months are zero based, so the picked month is shifted by one: monthOfYear 2
            // and dayOfMonth 5 give "3/5/" followed by the year, which is then parsed together
            // with the time text still on screen.
            val datePickerDialog = DatePickerDialog(
                this,
                { _, year, monthOfYear, dayOfMonth ->
                    val selectedDate = "${monthOfYear + 1}/${dayOfMonth}/${year}"
                    dateTextView.text = selectedDate

                    val date = viewModel.parseContactDateTime(selectedDate, timeTextView.text.toString())
                    updateDateValue(pos, date, true, true)

                    // A date that is not in the past starts a rule check; a past date hides the
                    // banner through updateWarning(false).
                    if (!viewModel.isPastDate(date)){
                        saveEntries()
                    } else {
                        updateWarning(false)
                    }
                },
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH)
            )

            datePickerDialog.show()
        }

        timePickerView.setOnClickListener {
            val currentTime = Calendar.getInstance()
            // The time picker starts from data.value, the Date captured when this row was bound,
            // and opens in 12-hour mode.
            currentTime.time = data.value as Date

            val timePickerDialog = TimePickerDialog(
                this,
                { _, hourOfDay, minute ->
                    val amPm = if (hourOfDay >= 12) "pm" else "am"
                    // Converts the 24-hour result to the 12-hour text the parser takes: 14:05
                    // becomes "2:5 pm", 12:30 stays "12:30 pm" and hour 0 stays 0, since minutes
                    // are not zero padded. The shown time is then re-derived from the parsed Date,
                    // and no rule check runs for a time change.
                    val formattedHour = if (hourOfDay > 12) hourOfDay - 12 else hourOfDay
                    val date = viewModel.parseContactDateTime(dateTextView.text.toString(), "$formattedHour:$minute $amPm")

                    updateDateValue(pos, date, true, true)
                    timeTextView.text = date?.let { viewModel.splitContactDateTime(it).second }
                },
                currentTime.get(Calendar.HOUR_OF_DAY),
                currentTime.get(Calendar.MINUTE),
                false
            )

            timePickerDialog.show()
        }
    }

    /**
     * A single-selection row holds a Pair of the selected option key and its options. The spinner
     * shows option values and the handler maps the chosen value back to its key; a stored key that
     * matches no option displays as "", which setupSpinner turns into the first entry.
     */
    private fun bindSpinnerField(v: View, data: FormFieldEditData<*>, pos: Int) {
        val frameLayout = v.findViewById<View>(R.id.edit_view)
        val errorView = v.findViewById<LinearLayout>(R.id.error_view)

        val pairData = data.value as? Pair<*, *>
        val options = (pairData?.second as? List<*>)?.map { it as FormFieldOptionEntity } ?: emptyList()
        val label = options.firstOrNull { it.key == pairData?.first?.toString() }
        val value = label?.value ?: ""

        val spinner = v.findViewById<Spinner>(R.id.edit_item_dropdown)
        val values = options.map { it.value }

        setupSpinner(spinner, value, values) {
            val option = options.find { item -> item.value == it }?.key

            // Stored with notify off so the spinner is not rebound while it is reporting a
            // selection; a key that was found also clears the error look and starts a rule check.
            updateStringValue(pos, option, false, true)

            if (option != null) {
                errorView.visibility = View.GONE
                frameLayout.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
                saveEntries()
            }
        }

         // The error look follows the isValid flag that validateAndProceed sets; a required row
         // shows the required hint with its label, any other invalid row the format hint.
         if (data.isValid) {
            errorView.visibility = View.GONE
            frameLayout.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
             errorView.visibility = View.VISIBLE

             val errorHint = v.findViewById<TextView>(R.id.error_hint)
             if (data.isRequired) {
                 errorHint.text = getString(R.string.error_hint_required_field, data.label)
             } else {
                 errorHint.text = getString( R.string.incorrect_format)
             }
             frameLayout.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
         }
    }

    private fun <T> setupSpinner(
        spinner: Spinner,
        value: T,
        values: List<T>,
        onItemSelected: (T) -> Unit
    ) {
        // Detaching the old listener first keeps a recycled row's earlier callback, bound to
        // another position, from seeing the adapter swap and the new selection.
        spinner.onItemSelectedListener = null

        spinner.adapter = ArrayAdapter(this, R.layout.edit_spinner_dropdown_item, values)

        // indexOf gives -1 for a value not in the list, so max selects 0: value "" against ["A",
        // "B"] selects "A". An empty list also ends at 0.
        spinner.setSelection(max(
            0,
            min(values.indexOf(value), values.size - 1)
        ))

        spinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A null parent or item ends the callback without calling onItemSelected.
                @Suppress("UNCHECKED_CAST")
                onItemSelected((parent?.getItemAtPosition(position) ?: return) as T)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Shows a count badge or a plus icon instead of an editor. The count is the number of option
     * keys present in the selections, so keys absent from the options and repeated keys are not
     * counted: options a, b, c with selections a, a, z count 1.
     */
    private fun bindMultiSelectionField(v: View, data: FormFieldEditData<*>, pos: Int) {
        val frameLayout = v.findViewById<View>(R.id.edit_item_layout)
        val errorView = v.findViewById<LinearLayout>(R.id.error_view)

        // This layout's edit area is hidden; the click listener below goes on the whole row.
        frameLayout.visibility = View.GONE

        val selectCountView = v.findViewById<TextView>(R.id.edit_item_count)
        val actionButton = v.findViewById<ActiveIconView>(R.id.action_button)
        actionButton.setIconAndColor(R.string.ic_plus_r, R.color.single_select)

        (data.value as? Pair<*, *>)?.let {
            val selections = (it.first as? List<*>) ?: ArrayList<Any?>()

            @Suppress("UNCHECKED_CAST")
            val options = it.second as List<FormFieldOptionEntity>
            val selectCount = options
                .map { option -> option.key }
                .intersect(selections.toSet()).size

            selectCountView.visibility =
                if (selectCount > 0) View.VISIBLE else View.GONE

            actionButton.visibility =
                if (selectCount == 0) View.VISIBLE else View.GONE

            // Counts above 99 collapse to "99+" to fit the badge.
            selectCountView.text = if (selectCount > 99) "99+" else selectCount.toString()

            selectCountView.includeFontPadding = false

            // Only rows whose value is a Pair get this listener.
            v.setOnClickListener { openMultiSelectionSheet(data, pos) }
        }

        // An invalid row that is not required shows the error view with whatever hint text it
        // already holds.
        if (data.isValid) {
            errorView.visibility = View.GONE
        } else {
            errorView.visibility = View.VISIBLE
            val errorHint = v.findViewById<TextView>(R.id.error_hint)
            if (data.isRequired) {
                errorHint.text = getString(R.string.error_hint_required_field, data.label)
            }
        }
    }

    /**
     * Multi-line free text stored as a String; edits go back through updateStringValue with notify
     * off, so typing never rebinds the row under the cursor.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindTextAreaField(v: View, data: FormFieldEditData<*>, pos: Int) {
        val actionButton = v.findViewById<ActiveIconView>(R.id.action_button)
        actionButton.visibility = View.GONE

        val editTextView = v.findViewById<EditText>(R.id.edit_item_value)
        bindPlainEditText(editTextView)

        val pxPadding = dpToPx(this, 10)

        // The callback uses the tag rather than pos, so a recycled EditText writes to the row it
        // is bound to now; -1 is only the fallback when the tag is not an Int.
        editTextView.bindTextWatcher(pos) { text, tag ->
            val position = tag as? Int ?: -1

            // save value if position is valid
            if (position != -1) {
                updateStringValue(position, text, false, true)
            }

            editTextView.setPadding(pxPadding, pxPadding, pxPadding, pxPadding)
        }

        // Setting the text after the watcher is attached runs it once, which writes the same text
        // back into the row at pos.
        editTextView.setText(data.value as? String ?: "")

        // Asks the ancestors, the list included, not to intercept this gesture so the text area
        // can scroll its own content; returning false still lets the EditText handle the touch.
        editTextView.setOnTouchListener { view, _ ->
            view.parent.requestDisallowInterceptTouchEvent(true)

            // Indicate event has not been handled.
            false
        }

        editTextView.setPadding(pxPadding, pxPadding, pxPadding, pxPadding)
    }

    /**
     * Single-line text row whose field name doubles as the hint. Any edit clears the error look
     * right away, while the look shown at bind time follows the isValid flag.
     */
    private fun bindInputField(v: View, data: FormFieldEditData<*>, pos: Int) {
        val actionButton = v.findViewById<ActiveIconView>(R.id.action_button)
        actionButton.visibility = View.GONE

        val editTextView = v.findViewById<EditText>(R.id.edit_item_value)
        bindPlainEditText(editTextView)

        val errorView = v.findViewById<LinearLayout>(R.id.error_view)

        val pxPadding = dpToPx(this, 10)

        editTextView.hint = data.name
        editTextView.setHintTextColor(resources.getColor(R.color.optionGray, null))

        editTextView.bindTextWatcher(pos) { text, tag ->
            val position = tag as? Int ?: -1

            // save value if position is valid
            if (position != -1) {
                updateStringValue(position, text, false, true)
            }

            errorView.visibility = View.GONE

            editTextView.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            editTextView.setPadding(pxPadding, pxPadding, pxPadding, pxPadding)
        }

        editTextView.setText(data.value as? String ?: "")
        // Reset on each bind, since the same EditText may have served another row.
        editTextView.isEnabled = true
        editTextView.inputType = InputType.TYPE_CLASS_TEXT

        if (data.isValid) {
            errorView.visibility = View.GONE
            editTextView.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorView.visibility = View.VISIBLE

            val errorHint = v.findViewById<TextView>(R.id.error_hint)
            if (data.isRequired) {
                errorHint.text = getString(R.string.error_hint_required_field, data.label)
            } else {
                errorHint.text = getString( R.string.incorrect_format)
            }
            editTextView.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }

        // Padding is applied last because setting a background drawable can reset it to the
        // drawable's own padding.
        editTextView.setPadding(pxPadding, pxPadding, pxPadding, pxPadding)
    }

    /**
     * An autocomplete row holds a Pair of the selected option's Value and a list of KeyValueData,
     * where Key is the text shown and typed and Value is what gets stored. The box is emptied
     * first, then refilled with the Key whose Value matches the stored one, or left empty.
     */
    private fun bindAutoCompleteInput(v: View, data: FormFieldEditData<*>, pos: Int) {
        val editTextView = v.findViewById<AutoCompleteTextView>(R.id.edit_item_value)
        val errorView = v.findViewById<LinearLayout>(R.id.error_view)
        val clearView = v.findViewById<ActiveIconView>(R.id.input_clear)

        val pxPadding = dpToPx(this, 10)
        // The wider right padding leaves room for the clear icon.
        val clearPadding = dpToPx(this, 36)

        editTextView.setText(null)
        editTextView.hint = data.name
        editTextView.setHintTextColor(resources.getColor(R.color.optionGray, null))

        val pairValue = data.value as? Pair<*, *>
        val options = (pairValue?.second as? List<*>)?.map { mapItem -> mapItem as KeyValueData } ?: emptyList()

        val selectedInfo = options.firstOrNull { it.Value == pairValue?.first?.toString() }
        val selectedValue = selectedInfo?.Key ?: ""

        clearView.setOnClickListener {
            editTextView.clearAutoComplete()
        }

        // when focus leaves the field, text that matches no option resets the selection
        editTextView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            clearView.visibility = if (hasFocus) View.VISIBLE else View.GONE

            // On focus loss the trimmed text is compared with each Key, ignoring case. For Country
            // any unmatched text, even empty, resets the country and the states row after it;
            // other fields reset only when unmatched text is non-empty. post runs the adapter
            // update after this focus callback returns.
            if (!hasFocus) {
                val text = editTextView.text.trim().toString()
                val selectedValueInfo = options.firstOrNull { it.Key?.lowercase() == text.lowercase() }
                val matchedValue = selectedValueInfo?.Value

                if (data.name == "Country") {
                    if (matchedValue == null) {
                        logListView.post {
                            onCountrySelectedAction(pos, options, text)
                        }
                    }
                } else {
                    if (matchedValue == null && text.isNotEmpty()) {
                        logListView.post {
                            onAutoCompleteSelectedAction(
                                pos,
                                options,
                                text
                            )
                        }
                    }
                }
            }
        }

        // Called for a picked suggestion or typed text equal to a Key: the matching Value is
        // stored, or "0" when none matches, the same marker the reset helpers write, and the
        // option list is kept.
        editTextView.bindAutoCompleteField(
            data.name,
            selectedValue,
            options.map { option -> option.Key }
        ) { text ->
            val value = options.find { it.Key == text }?.Value

            updatePairValue(pos, Pair((value as? String) ?: "0", options), false, true)

            if (value != null) {
                errorView.visibility = View.GONE
                editTextView.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            }

            editTextView.setPadding(pxPadding, pxPadding, clearPadding, pxPadding)

            // A country choice loads its states into the next row, also posted to run after this
            // callback.
            if (data.name == "Country") {
                logListView.post {
                    loadCountryOptions(value, pos)
                }
            }
        }

        if (data.isValid) {
            errorView.visibility = View.GONE
            editTextView.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorView.visibility = View.VISIBLE

            val errorHint = v.findViewById<TextView>(R.id.error_hint)
            val pairData = data.value as? Pair<*, *>

            // The required hint appears only when the stored first part is not a String; otherwise
            // the field's lowercased name goes into the incorrect-field hint.
            if (data.isRequired && (pairData?.first as? String) == null) {
                errorHint.text = getString(R.string.error_hint_required_field, data.name)
            } else {
                errorHint.text = getString(
                    R.string.incorrect_field,
                    data.name.lowercase())
            }
            editTextView.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }

        editTextView.setPadding(pxPadding, pxPadding, clearPadding, pxPadding)
    }

    /**
     * Turns the country's Value into an Int, or 0 if it is not a String, and asks the view model
     * for its states. A non-null list replaces the row at pos + 1 with key "0", so the states row
     * must come right after the country row. A null value does nothing.
     */
    private fun loadCountryOptions(value: Any?, pos: Int) {
        value?.let {
            viewModel.loadStates((value as? String)?.toInt() ?: 0) { states ->
                states?.let {
                    updatePairValue(pos + 1, Pair("0", it), true, true)
                }
            }
        }
    }

    /**
     * Sets the initial text, the dropdown and two selection paths: a dropdown click, and a watcher
     * that fires afterTextChangs when the trimmed text equals an option ignoring case, passing the
     * option as spelled in the list, so typing "abc " with option "Abc" passes "Abc". With no
     * options no watcher is made.
     */
    private fun AutoCompleteTextView.bindAutoCompleteField(
        name: String,
        initialValue: String?,
        options: List<String?>,
        afterTextChangs: (String?) -> Unit
    ) {
        if (!initialValue.isNullOrBlank()) {
            setText(initialValue)
        }

        @Suppress("UNCHECKED_CAST")
        setDropdownAdapter(options as List<String>)
        setOnItemClickListener { parent, _, pos, _ ->
            val item = parent.getItemAtPosition(pos) as? String
            if (item != null) {
                afterTextChangs(item)
            }
        }

        val watcher = if (options.isNotEmpty()) {
            object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                override fun afterTextChanged(s: Editable?) {
                    val value = text.trim().toString()
                    val selectedValue = options.find { (it as String).lowercase() == value.lowercase() }

                    if (selectedValue != null) {
                        afterTextChangs(selectedValue)
                    }
                }
            }
        } else null

        // One watcher per slot is remembered: the previous one is removed from this view before
        // the new one is added, so a rebound view never holds two watchers of the same slot.
        // Removing a watcher this view never had has no effect.
        if (name == "Country") {
            countryWatcher?.let {
                removeTextChangedListener(it)
            }

            countryWatcher = watcher
        } else {
            otherWatcher?.let {
                removeTextChangedListener(it)
            }

            otherWatcher = watcher
        }

        watcher?.let { addTextChangedListener(it) }
    }

    /**
     * Resets the country to "0" with its options kept, valid only when the text was empty, clears
     * the selected country id in the view model and empties the states list in the next row.
     */
    private fun onCountrySelectedAction(
        pos: Int,
        options: List<KeyValueData>,
        text: String
    ) {
        updatePairValue(pos, Pair("0", options), true, text.isEmpty())
        viewModel.resetSelectedCountryId()

        updatePairValue(pos + 1, Pair("0", mutableListOf()), true, true)
    }

    /**
     * Same reset for any other autocomplete field; typed text that matched nothing marks the row
     * invalid.
     */
    private fun onAutoCompleteSelectedAction(
        pos: Int,
        options: List<KeyValueData>,
        text: String
    ) {
        updatePairValue(pos, Pair("0", options), true, text.isEmpty())
    }

    private fun AutoCompleteTextView.clearAutoComplete() {
        setText(null)
    }

    private fun AutoCompleteTextView.setDropdownAdapter(
        options: List<String>
    ) {
        val adapter = object : ArrayAdapter<String>(this@LogContactActivity, R.layout.edit_spinner_dropdown_item, options) {}
        setAdapter(adapter)
        // Suggestions appear from the first typed character.
        threshold = 1
    }

    /**
     * The cast requires the row's value to be a Pair of mutable lists; the dialog's result
     * replaces the whole item at pos and redraws it.
     */
    private fun openMultiSelectionSheet(
        data: FormFieldEditData<*>,
        pos: Int
    ) {
        @Suppress("UNCHECKED_CAST")
        val multiSelectionSearchSheetFragment = MultiSelectDialog.newInstance(data as FormFieldEditData<Pair<MutableList<String>, MutableList<FormFieldOptionEntity>>>)
        multiSelectionSearchSheetFragment.setResultListener { result ->
            updateFieldValue(pos, result, true)
        }
        multiSelectionSearchSheetFragment.show(
            supportFragmentManager,
            "jumpforward.foundation.resources.form.view.multiselection.MultiSelectionSearchSheetFragment"
        )
    }

    /**
     * Adds the watcher only the first time a given EditText is bound, detected by a null tag, then
     * stores pos in the tag on every bind. The watcher reads the tag when text changes, so a view
     * first bound at 3 and later reused at 7 writes to row 7; the tag must hold nothing else on
     * these views.
     */
    private fun EditText.bindTextWatcher(pos: Int, afterTextChanged: (text: String, tag: Any) -> Unit) {
        if (this.tag == null) {
            addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                override fun afterTextChanged(s: Editable?) {
                    afterTextChanged(s.toString(), tag)
                }
            })
        }

        this.tag = pos
    }

    /**
     * All assigned in bindViews during onCreate.
     */
    private lateinit var logView: LinearLayout
    private lateinit var loadFailedView: LinearLayout
    private lateinit var retryButton: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var warningView: LinearLayout
    private lateinit var warningIcon: ActiveIconView
    private lateinit var warningTextView: TextView
    private lateinit var logListView: RecyclerView
}
