/*
 * Builds an add-prospect form screen that loads prospect info through AddProspectInfoViewModel
 * and, once its saveResult reports success, shows the view model's form fields in a RecyclerView.
 * bindField routes each row to a binder for its field type. Each binder writes user edits back
 * into the form adapter's items through updateStringValue, updateDateValue or updateFieldValue,
 * and each of those also sets the data-changed flag. Those adapter items hold the current form
 * values: validateRequiredAndRun checks them, checkValidThen compares them with the view model,
 * and submitProspect sends them. Addresses are edited in another activity, and the result is
 * stored in the view model by field label.
 */
package jumpforward.feature.coach.ui.prospects.views

import app.alert.setActionBarTitleAndSubtitle
import app.address.AddressValueEntity
import app.config4.TortaRexFeatureApi
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import adapter.HeaderFooterRecyclerAdapter
import jumpforward.feature.coach.R
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import jumpforward.foundation.resources.form.view.FormEditActivity
import jumpforward.foundation.resources.widget.ActiveIconView
import app.form.multiselect.MultiSelectionSheet
import app.download.ApiHelper
import prospect.AddProspectInfoViewModel
import prospect.IdsViewModelFactory
import app.prospects.remote.ProspectInfoRemoteDataSource
import app.coach.prospects.ProspectDataSource
import session.SessionStore
import app.textinput.PatternTextWatcher
import java.util.Calendar
import java.util.Date

/**
 * Form screen for adding a prospect; the base FormEditActivity holds the form adapter and the
 * progress, dialog and data-changed helpers used here.
 */
class NewAddProspectActivity : FormEditActivity() {
    
    /**
     * The intent is read on first access, not at construction, so an absent intent or a missing
     * extra both give -1, which initViewModel treats as "no id".
     */
    private val highSchoolIdLazy = lazy { intent?.getIntExtra("HighSchoolId", -1) ?: -1 }
    private val clubIdLazy = lazy { intent?.getIntExtra("ClubId", -1) ?: -1 }
    /**
     * Null when the extra is missing; an empty value is treated like null when the action bar
     * title is set.
     */
    private val organizationLazy = lazy { intent?.getStringExtra("Organization") }
    
    private val clubId get() = clubIdLazy.value
    private val organization get() = organizationLazy.value
    private val highSchoolId get() = highSchoolIdLazy.value
    
    private lateinit var viewModel: AddProspectInfoViewModel

    private lateinit var editFieldList: RecyclerView
    private lateinit var loadingProgressBar: FrameLayout

    private lateinit var homeAddressLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupMainLayout is given the root id from this layout, so it must run after
        // setContentView.
        setContentView(R.layout.activity_add_prospect_new)
        setupMainLayout(R.id.main_layout)
        
        // The view model must exist before showLoading and observeViewModel use it.
        initViewModel()
        
        // With a non-empty organization it becomes the subtitle under the add-prospect title;
        // otherwise only the plain title is set.
        organization?.takeIf { it.isNotEmpty() }?.let { org ->
            val title = getString(R.string.action_add_prospect)
            setActionBarTitleAndSubtitle(title, org)
        } ?: run { setTitle(R.string.action_add_prospect) }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Views must be bound before observing, because the saveResult observer uses
        // loadingProgressBar and editFieldList.
        bindViews()
        observeViewModel()
        // The launcher is registered during onCreate, because registerForActivityResult must be
        // called before the activity is started.
        registerAddressLauncher()
        // Starts the load; the form appears only when saveResult emits true.
        showLoading()
    }


    override fun checkValidThen(action: () -> Unit) {
        // The discard prompt appears only when the view model reports that the current items
        // differ from what it holds; otherwise the action runs at once.
        if(viewModel.hasChanges(getFormAdapter()?.getItems())) {
            showDiscardChangesDialog(action)
        } else {
            action()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun validateRequiredAndRun(action: () -> Unit) {
        var canSubmit = true
        getFormAdapter()?.getItems()?.forEachIndexed { i, item ->
            val hasValue = when (item.fieldType) {
                FormFieldTypesEnum.SingleSelection -> {
                    (item.value as? Pair<*, *>)?.let { !(it.first as CharSequence?).isNullOrEmpty() }
                }
                FormFieldTypesEnum.MultiSelection -> {
                    (item.value as? Pair<*, *>)?.let { !(it.first as Collection<*>?).isNullOrEmpty() }
                }
                FormFieldTypesEnum.Date -> {
                    (item.value as? Date)?.let { true }
                }
                else -> {
                    (item.value as? String)?.let { it.isNotEmpty() && !it.isBlank() }
                }
            } ?: false

            if (item.isRequired && !hasValue) {
                canSubmit = false
                // Passing required = false stores isValid = false, so the row shows its error when
                // rebound. Only String and Pair values are rewritten; for a Pair, the selected key
                // becomes item.value as? String, which is null.
                updateStringValue(i, item.value as? String, false, false)
            }
        }

        if (canSubmit) {
            action()
        } else {
            onRequiredFieldsMissing()
            // Every row is rebound so that all newly invalid fields show their error state at
            // once.
            getFormAdapter()?.notifyDataSetChanged()
        }

    }

    private fun <T> setupSpinner(
        spinner: Spinner,
        currentValue: T,
        options: List<T>,
        onSelected: (T) -> Unit
    ) {
        // The old listener is removed first, so that resetting the adapter and selection on a
        // recycled spinner cannot report a choice for the wrong field.
        spinner.onItemSelectedListener = null
        spinner.adapter = ArrayAdapter(
            this,
            R.layout.edit_spinner_dropdown_item,
            options
        )
        // indexOf gives -1 when currentValue is absent, and the clamp turns that into 0. Example:
        // with no stored key, currentValue is "" and the spinner starts on option 0. With an empty
        // list, min(-1, -1) is -1 and max(0, -1) is 0.
        val initialPosition = maxOf(0, minOf(options.indexOf(currentValue), options.size - 1))
        spinner.setSelection(initialPosition)
        // The first report of the preset selection is not a user choice and is skipped.
        var awaitingInitial = true
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Only the first callback is checked. It is dropped if it repeats initialPosition;
                // if it reports another position, it is treated as a real choice.
                if (awaitingInitial) {
                    awaitingInitial = false
                    if (position == initialPosition) return
                }
                @Suppress("UNCHECKED_CAST")
                (parent?.getItemAtPosition(position) as? T)?.let(onSelected)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    // The watcher is attached only once; the tag carries the current field position of a recycled view
    private fun addTextChangedCallback(text: EditText, id: Any?, callback: (String, Any) -> Unit){
        // A null tag means this EditText has never been bound. Only the first callback passed for
        // that EditText stays attached; callbacks from later binds are not added.
        if(text.tag == null) text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun afterTextChanged(p0: Editable?) {
                // The tag is read when the text changes, not when the watcher is created, so a
                // recycled view writes to the row it currently shows.
                callback(p0.toString(), text.tag)
            }
        })
        // The tag always ends up non-null here, which is what keeps a second watcher from being
        // added on rebind.
        text.tag = id
    }

    private fun bindField(view: View, data: FormFieldEditData<*>, position: Int) {
        val label = view.findViewById<TextView>(R.id.edit_item_label)
        // Rows with an empty label hide both the label and the spacer next to it.
        label?.visibility = if (data.label.isNotEmpty()) View.VISIBLE else View.GONE
        label?.text = data.label
        view.findViewById<View>(R.id.inner_space)?.visibility = if (data.label.isNotEmpty()) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.edit_item_required)?.visibility = if (data.isRequired) View.VISIBLE else View.GONE

        when(data.fieldType) {
            FormFieldTypesEnum.RequiredHeaderView -> bindRequiredHeader(view, data, position)
            FormFieldTypesEnum.SingleSelection -> bindSingleSelectionField(view, data, position)
            FormFieldTypesEnum.Input -> bindInputField(view, data, position)
            FormFieldTypesEnum.Date -> bindDateField(view, data, position)
            FormFieldTypesEnum.MultiSelection -> bindMultiSelectionField(view, data, position)
            FormFieldTypesEnum.PhoneWithCheck -> bindPhoneField(view, data, position)
            FormFieldTypesEnum.EmailWithCheck -> bindEmailField(view, data, position)
            FormFieldTypesEnum.Address -> bindAddressField(view, data, position)
            else -> Unit
        }
    }

    private fun bindRequiredHeader(view: View, data: FormFieldEditData<*>, position: Int) {
        val label = view.findViewById<TextView>(R.id.edit_item_label)
        val required = view.findViewById<TextView>(R.id.edit_item_required)
        label.text = data.label
        // The header always shows the required marker, whatever isRequired holds.
        required.visibility = View.VISIBLE
    }

    private fun bindSingleSelectionField(view: View, data: FormFieldEditData<*>, position: Int) {
        val errorEditsView = view.findViewById<View>(R.id.edit_view)
        val errorLayout = view.findViewById<LinearLayout>(R.id.error_view)
        // The value is a pair of (selected option key, list of FormFieldOptionEntity). The spinner
        // shows option values and stores option keys.
        val pair = data.value as? Pair<*, *>
        val options = (pair?.second as? List<*>)?.map { it as FormFieldOptionEntity } ?: emptyList()
        // Maps the stored key back to its display value; if no key matches, the result is "" and
        // setupSpinner starts at position 0.
        val currentValue = options.firstOrNull { it.key == pair?.first?.toString() }?.value.orEmpty()
        val dropdown = view.findViewById<Spinner>(R.id.edit_item_dropdown)
        // Maps a display value back to the first option with that value. If two options share a
        // display value, the first one's key is stored.
        val updateOption = { optionValue: String? ->
            val newKey = options.firstOrNull { it.value == optionValue }?.key
            updateStringValue(position, newKey)
            if (newKey != null) {
                errorLayout.visibility = View.GONE
                errorEditsView.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            }
        }
        setupSpinner(dropdown, currentValue, options.map { it.value }, updateOption)
        // isValid is false only after failed validation or another code path sets it; the required
        // flag chooses between the required message and the format message.
        if (data.isValid) {
            errorLayout.visibility = View.GONE
            errorEditsView.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorLayout.visibility = View.VISIBLE
            val errorText = view.findViewById<TextView>(R.id.error_hint)
            if(data.isRequired){
                errorText.text = getString(R.string.error_hint_required_field, data.label)
            } else {
                errorText.text = getString(R.string.incorrect_format)
            }
            errorEditsView.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
    }

    private fun bindEmailField(view: View, data: FormFieldEditData<*>, position: Int) {
        val actionButton = view.findViewById<ActiveIconView>(R.id.action_button)
        actionButton?.visibility = View.GONE
        val editText = view.findViewById<EditText>(R.id.edit_item_value)
        prepareEditText(editText)
        val errorLayout = view.findViewById<LinearLayout>(R.id.error_view)
        // Padding is re-applied after every background swap, because replacing a background can
        // replace the view's padding with the drawable's own.
        val padding = dpToPx(this, 10)
        // Typing writes the text into the row's field with isValid = true and clears the error
        // display at once, before the next rebind.
        val callback = { text: String, id: Any ->
            val value = id as? Int ?: -1
            if (value != -1) {
                updateStringValue(value, text)
            }
            errorLayout.visibility = View.GONE
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            editText.setPadding(padding, padding, padding, padding)
        }
        addTextChangedCallback(editText, position, callback)
        // setText fires the watcher, so the callback also runs during binding; the isValid block
        // below runs afterwards and sets the final error display from data.
        editText.setText(data.value as? String ?: "")
        editText.isEnabled = true
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        if (data.isValid) {
            errorLayout.visibility = View.GONE
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorLayout.visibility = View.VISIBLE
            val errorText = view.findViewById<TextView>(R.id.error_hint)
            // Unlike plain input, the message here depends on content: any non-blank text gives
            // the format message, and blank text gives the required message.
            if(!(data.value as? String).isNullOrBlank()) {
                errorText.text = getString(R.string.incorrect_format)
            } else {
                errorText.text = getString(R.string.error_hint_required_field, data.label)
            }
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
        editText.setPadding(padding, padding, padding, padding)
    }

    private fun bindPhoneField(view: View, data: FormFieldEditData<*>, position: Int) {
        val actionButton = view.findViewById<ActiveIconView>(R.id.action_button)
        actionButton?.visibility = View.GONE
        val editText = view.findViewById<EditText>(R.id.edit_item_value)
        prepareEditText(editText)
        val errorLayout = view.findViewById<LinearLayout>(R.id.error_view)
        val padding = dpToPx(this, 10)
        val callback = { text: String, id: Any ->
            val value = id as? Int ?: -1
            if (value != -1) {
                updateStringValue(value, text)
            }
            errorLayout.visibility = View.GONE
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            editText.setPadding(padding, padding, padding, padding)
        }
        addTextChangedCallback(editText, position, callback)
        editText.setText(data.value as? String ?: "")
        editText.isEnabled = true
        editText.inputType = InputType.TYPE_CLASS_PHONE
        (editText.getTag(R.id.edit_item_value) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        val patternWatcher = PatternTextWatcher(editText, "+# ###-###-####")
        // This keyed tag is separate from the plain tag that addTextChangedCallback uses for the
        // position.
        editText.setTag(R.id.edit_item_value, patternWatcher)
        editText.addTextChangedListener(patternWatcher)
        if (data.isValid) {
            errorLayout.visibility = View.GONE
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorLayout.visibility = View.VISIBLE
            val errorText = view.findViewById<TextView>(R.id.error_hint)
            if(!(data.value as? String).isNullOrBlank()) {
                errorText.text = getString(R.string.incorrect_format)
            } else {
                errorText.text = getString(R.string.error_hint_required_field, data.label)
            }
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
        editText.setPadding(padding, padding, padding, padding)
    }

    private fun bindInputField(view: View, data: FormFieldEditData<*>, position: Int) {
        val actionButton = view.findViewById<ActiveIconView>(R.id.action_button)
        actionButton.visibility = View.GONE
        val editText = view.findViewById<EditText>(R.id.edit_item_value)
        prepareEditText(editText)
        val errorLayout = view.findViewById<LinearLayout>(R.id.error_view)
        val padding = dpToPx(this, 10)
        val callback = { text: String, id: Any ->
            val value = id as? Int ?: -1
            if (value != -1) {
                updateStringValue(value, text)
            }
            errorLayout.visibility = View.GONE
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            editText.setPadding(padding, padding, padding, padding)
        }
        addTextChangedCallback(editText, position, callback)
        editText.setText(data.value as? String ?: "")
        editText.isEnabled = true
        editText.inputType = InputType.TYPE_CLASS_TEXT
        if (data.isValid) {
            errorLayout.visibility = View.GONE
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorLayout.visibility = View.VISIBLE
            val errorText = view.findViewById<TextView>(R.id.error_hint)
            // For plain input, the message depends only on isRequired, not on whether text was
            // entered.
            if(data.isRequired) {
                errorText.text = getString(R.string.error_hint_required_field, data.label)
            } else {
                errorText.text = getString(R.string.incorrect_format)
            }
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
        editText.setPadding(padding, padding, padding, padding)
    }

    private fun bindDateField(view: View, data: FormFieldEditData<*>, position: Int) {
        val dateView = view.findViewById<FrameLayout>(R.id.edit_item_date_picker)
        val dateTextView = view.findViewById<TextView>(R.id.edit_item_value)
        // Calendar.MONTH counts from zero, so one is added; the parts are not zero-padded.
        // Example: month index 2, day 5 shows as "3/5/" followed by the year. A null value shows
        // an empty text.
        dateTextView.text = (data.value as? Date)?.let { stored ->
            val cal = Calendar.getInstance().apply { time = stored }
            "${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.DAY_OF_MONTH)}/${cal.get(Calendar.YEAR)}"
        } ?: ""
        dateView.setOnClickListener {
            val calendar = Calendar.getInstance()
            // The dialog opens on the date stored when this row was last bound.
            calendar.time = data.value as Date
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val dialog = DatePickerDialog(this, { _, year1, month1, dayOfMonth ->
                val text = "${month1+1}/$dayOfMonth/$year1"
                dateTextView.text = text
                // The picked date is formatted the same way as the label and parsed back by the
                // view model; updateDateValue marks the field valid.
                updateDateValue(position, viewModel.parseDate(text), true)
            }, year, month, day)
            // Dates after the moment the dialog opens cannot be picked.
            dialog.datePicker.maxDate = Date().time
            dialog.show()
        }
    }

    private fun bindMultiSelectionField(view: View, data: FormFieldEditData<*>, position: Int) {
        view.findViewById<View>(R.id.edit_item_layout).visibility = View.GONE
        val counterView = view.findViewById<TextView>(R.id.edit_item_count)
        val actionButton = view.findViewById<ActiveIconView>(R.id.action_button)
        actionButton.setIconAndColor(R.string.ic_plus_o, R.color.single_select)
        // The count is the size of the selected list in the pair's first element; a missing or
        // non-list value counts as zero.
        val selectedCount = ((data.value as? Pair<*, *>)?.first as? List<*>)?.size ?: 0
        counterView.visibility = if (selectedCount > 0) View.VISIBLE else View.GONE
        // A row shows either the count or the plus button, never both.
        actionButton.visibility = if (selectedCount == 0) View.VISIBLE else View.GONE
        // Counts above 99 are capped in the display, for example 120 shows as "99+".
        counterView.text = if (selectedCount > 99) {
            "99+"
        } else {
            selectedCount.toString()
        }
        counterView.includeFontPadding = false
        view.setOnClickListener {
            val sheet = MultiSelectionSheet.newInstance(data as FormFieldEditData<out Any>, null)
            sheet.setOnSaveListener { data ->
                updateFieldValue(position, data, true)
            }
            sheet.show(supportFragmentManager, "MultiSelectionSheetFragment")
        }
    }
    
    private fun updateFieldValue(position: Int, data: FormFieldEditData<*>, isMultiSelect: Boolean) {
        // The whole item is replaced, so any value type works here, unlike the update methods that
        // check the type.
        getFormAdapter()?.setItem(position, data as FormFieldEditData<Any?>, true)
        setDataChanged(true)
    }

    private fun bindAddressField(view: View, data: FormFieldEditData<*>, position: Int) {
        val actionButton = view.findViewById<ActiveIconView>(R.id.action_button)
        val row = view.findViewById<LinearLayout>(R.id.edit_item_layout)
        val valueView = view.findViewById<TextView>(R.id.edit_item_value)
        val icon = view.findViewById<ActiveIconView>(R.id.edit_item_icon)
        // Address fields hold display text; the structured address lives in the view model under
        // the field label.
        val address = data.value as? String ?: ""

        valueView.maxLines = 1
        valueView.text = address

        // A non-blank address shows the value row with a right-arrow icon; a blank one shows only
        // the plus button.
        row.visibility = if (address.isNotBlank()) View.VISIBLE else View.GONE
        icon.visibility = if (address.isNotBlank()) View.VISIBLE else View.GONE
        actionButton?.visibility = if (address.isBlank()) View.VISIBLE else View.GONE
        if (address.isNotBlank()) {
            icon.setIconAndStyle(R.string.ic_angle_right, R.color.optionGray, 16)
        } else {
            actionButton.setIconAndStyle(R.string.ic_plus_r, R.color.JFHintBlue, 20)
        }

        view.setOnClickListener {
            launchAddressPicker(data, position)
        }

        // Clicks on the whole row and on whichever icon is visible all open the same picker.
        when(icon.visibility){
            View.VISIBLE -> icon.setOnClickListener {
                launchAddressPicker(data, position)
            }
            else -> actionButton.setOnClickListener {
                launchAddressPicker(data, position)
            }
        }
    }

    private fun launchAddressPicker(data: FormFieldEditData<*>, position: Int) {
        // Any address stored earlier for this label is passed in, so the editor can open with it.
        val model = viewModel.findAddress(data.label)
        val intent = TortaRexFeatureApi.getFeatureApi()
            .getEditIntent(this, position, data.label, model)
        homeAddressLauncher.launch(intent)
    }

    /**
     * Overridden so that the base class's loading step also starts the view model load; the
     * spinner is hidden in the saveResult observer.
     */
    override fun showLoading() {
        loadingProgressBar.visibility = View.VISIBLE
        viewModel.loadProspectInfo()
    }

    private fun setupFieldList() {
        val fields = viewModel.buildFormFields()
        // The adapter takes the field list, a per-item layout chooser and bindField as the binder
        // for each row.
        val adapter = HeaderFooterRecyclerAdapter(fields, ::getItemLayoutId, ::bindField)
        // The adapter is handed to the base class first, so the getFormAdapter call just below and
        // all later ones return it.
        setFormAdapter(adapter)
        editFieldList.adapter = getFormAdapter()
    }

    private fun bindViews() {
        editFieldList = findViewById(R.id.edit_field_list)
        loadingProgressBar = findViewById(R.id.loading_progress_bar)
    }

    private fun observeViewModel() {
        viewModel.saveResult.observe(this) { result ->
            loadingProgressBar.visibility = View.GONE
            // Success builds the form. Failure shows the offline message and closes the screen
            // with RESULT_CANCELED, so there is no retry.
            if (result) {
                setupFieldList()
            } else {
                Toast.makeText(this, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun initViewModel() {
        val repo = ProspectDataSource(
            ProspectInfoRemoteDataSource(this, ApiHelper()), 
            SessionStore.currentSessionHashKey().orEmpty(),
            SessionStore.sportId
        )
        // Only one id that is set (> -1) is passed on. Example: HighSchoolId 12 with ClubId
        // missing uses the high-school factory; if both are set, or neither, the default factory
        // is used.
        val factory = when {
            highSchoolId > -1 && clubId == -1 -> IdsViewModelFactory(repo, highSchoolId, null)
            highSchoolId == -1 && clubId > -1 -> IdsViewModelFactory(repo, null, clubId)
            else -> IdsViewModelFactory(repo)
        }
        viewModel = ViewModelProvider(this, factory)[AddProspectInfoViewModel::class.java]
    }

    private fun registerAddressLauncher() {
        homeAddressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                handleAddressResult(result.data)
            }
        }
    }

    private fun handleAddressResult(data: Intent?) {
        data ?: return
        val index = data.getIntExtra("home_address_position", -1)
        val key = data.getStringExtra("home_address_name")
        // Without a JSON entity, nothing is stored or updated.
        val json = data.getStringExtra("home_address_entity") ?: return
        val value = Gson().fromJson(json, AddressValueEntity::class.java)

        // A result without a name is dropped. With a name, the address is stored, and the row is
        // rebuilt only when a valid position came back.
        if (key != null) {
            viewModel.putAddress(key, value)
            if (index != -1) {
                updateFieldValue(index, viewModel.createAddressField(key, value), true)
            }
        }
    }

    /**
     * The required parameter is stored as isValid, so normal edits mark a field valid and
     * validateRequiredAndRun passes false to mark it invalid.
     */
    private fun updateStringValue(position: Int, value: String?, isMultiSelect: Boolean = false, required: Boolean = true) {
        val field = getFormAdapter()?.getItem(position)
        // The current value's type decides the update: a String is replaced, and a Pair keeps its
        // option list and only gets a new selected key. Null and other types are left unchanged,
        // but the data-changed flag is still set below.
        when(field?.value) {
            is String -> {
                getFormAdapter()?.setItem(position, field.copy(value = value, isValid = required), true)
            }
            is Pair<*, *> -> {
                val pair = field.value as Pair<String?, *>
                getFormAdapter()?.setItem(position, field.copy(value = pair.copy(first = value), isValid = required), true)
            }
        }
        setDataChanged(true)
    }
    
    private fun updateDateValue(position: Int, value: Date?, isMultiSelect: Boolean = false, required: Boolean = true) {
        val field = getFormAdapter()?.getItem(position)
        // Only a field whose current value is already a Date is updated; the data-changed flag is
        // set in every case.
        when(field?.value) {
            is Date -> {
                getFormAdapter()?.setItem(position, field.copy(value = value, isValid = required), true)
            }
        }
        setDataChanged(true)
    }

    override fun submitProspect() {
        // If there is no adapter or item list, nothing happens and no progress is shown.
        getFormAdapter()?.let { adapter ->
            adapter.getItems()?.let { fields ->
                showProgress()
                // The first submit passes true. A failure with a non-blank error message is shown
                // as a duplicate-prospect prompt with yes and no buttons, while a failure without
                // a message goes straight to the generic submit error.
                viewModel.submit(true, fields).observe(this) { (isSuccess, error) ->
                    hideProgress()
                    if (isSuccess) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else if (!error.isNullOrBlank()) {
                        showToast(
                            getString(R.string.duplicate_prospect), 
                            error, 
                            getString(R.string.yes), 
                            getString(R.string.no)
                        ) {
                            showProgress()
                            // Confirming resubmits the same fields with false; this second attempt
                            // reports any failure only through the generic submit error.
                            viewModel.submit(false, fields).observe(this) { (isSuccess, _) ->
                                hideProgress()
                                if (isSuccess) {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                } else {
                                    showSubmitError()
                                }
                            }
                        }
                    } else {
                        showSubmitError()
                    }
                }
            }
        }
    }
}
