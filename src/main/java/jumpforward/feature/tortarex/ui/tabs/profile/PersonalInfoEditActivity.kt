/*
 * Edits a recruit's personal information as a scrolling form and keeps the current answers in the
 * form adapter's items. The fields arrive as JSON in the launching intent and are handed to the
 * ProfileFormEditor ViewModel. The ViewModel's edit fields feed a HeaderFooterRecyclerAdapter
 * whose binder sets up each row by field type. Spinner picks, text edits, date picks and
 * multi-select results go through updateFieldText or saveFieldItem, which replace the adapter item
 * and mark the form as changed. The required-field check, submit and leave check then read those
 * adapter items as the form state, so the ViewModel must exist before the list is built in
 * onCreate.
 */
package jumpforward.feature.tortarex.ui.tabs.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.base.ValueObserver
import app.download.ApiHelper
import app.form.multiselect.MultiSelectClearDialog
import app.prospect.remote.ProspectPersonalInfoService
import app.tortarex.api.RecruitProfileApiImpl
import app.util.DateUtils
import app.viewmodel.ContactRepoFactory
import adapter.HeaderFooterRecyclerAdapter
import session.SessionStore
import profile.ProfileFormEditor
import tortarex.model.TortaRexParams
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.RecruitFieldsEntity
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import jumpforward.foundation.resources.form.view.FormEditActivity
import jumpforward.foundation.resources.widget.ActiveIconView
import com.google.gson.Gson
import androidx.core.content.ContextCompat

import java.util.Calendar

class PersonalInfoEditActivity: FormEditActivity() {
    /**
     * Assigned in initViewModel during onCreate; every binder and callback below reads it, so none
     * may run before that.
     */
    private lateinit var viewModel: ProfileFormEditor
    private lateinit var editFieldList: RecyclerView

    /**
     * Parsed once, on first access, from the intent's JSON extra; it is null when the extra is
     * absent.
     */
    private val recruitFields: RecruitFieldsEntity? by lazy {
        val fieldsJson = intent?.getStringExtra(PERSONAL_INFO_EXTRA)
        fieldsJson?.let { Gson().fromJson(it, RecruitFieldsEntity::class.java) }
    }

    /**
     * Falls back to -1 when the launching intent carries no recruit id.
     */
    private val recruitId: Long by lazy {
        intent?.getLongExtra(RECRUIT_ID_EXTRA, -1L) ?: -1L
    }

    /**
     * Every row gets its label and required marker here; any field type not matched below is bound
     * as a plain text field.
     */
    private fun bindField(view: View, fieldItem: FormFieldEditData<*>, position: Int) {
        view.findViewById<TextView?>(R.id.edit_item_label)?.text = fieldItem.label

        view.findViewById<TextView?>(R.id.edit_item_required)?.visibility =
            if (fieldItem.isRequired) View.VISIBLE else View.GONE

        when(fieldItem.fieldType) {
            FormFieldTypesEnum.SingleSelection -> {
                bindSingleSelectField(view, fieldItem, position)
            }
            FormFieldTypesEnum.Date -> bindDateField(view, fieldItem, position)
            FormFieldTypesEnum.MultiSelection, FormFieldTypesEnum.MultiSelectionWithTag -> {
                bindMultiSelectField(view, fieldItem, position)
            }
            FormFieldTypesEnum.Age -> {
                bindAgeField(view, fieldItem, position)
            }
            else -> bindTextField(view, fieldItem, position)
        }
    }

    private fun bindSingleSelectField(
        view: View,
        fieldItem: FormFieldEditData<*>,
        position: Int
    ) {
        val editView = view.findViewById<View>(R.id.edit_view)
        val errorHintView = view.findViewById<LinearLayout>(R.id.error_view)

        // A single-select value is a Pair of the selected option key and the option list. For
        // example, Pair("2", [1→Male, 2→Female]) makes selectedValue "Female", and an unknown key
        // gives "".
        val selectedPair = fieldItem.value as? Pair<*, *>
        val options = (selectedPair?.second as? List<*>).orEmpty().map { it as FormFieldOptionEntity }
        val selectedId = selectedPair?.first?.toString()
        val selectedValue = options
            .find { it.key == selectedId }
            ?.value ?: ""

        // The spinner shows the options' display values, and the callback maps the picked value
        // back to its key before storing it.
        view.findViewById<Spinner>(R.id.edit_item_dropdown).setupSpinner(
            selectedValue,
            options.map { it.value }
        ) { selected ->
            val newId = options
                .find { it.value == selected }
                ?.key
            // Stored as valid with updateUi = false, so the adapter is not asked to redraw the row
            // that already shows the pick; updateFieldText puts the key into the Pair's first
            // slot.
            updateFieldText(position, newId, updateUi = false, isValid = true)
            // The error styling is cleared only when the picked value matches an option key.
            if (newId != null) {
                errorHintView.visibility = View.GONE
                editView.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.input_round_bg
                )
            }
        }

        // isValid turns false when checkRequiredFields flags this row, and that pass then redraws
        // the whole list.
        if (fieldItem.isValid) {
            errorHintView.visibility = View.GONE
            editView.background = ContextCompat.getDrawable(
                this,
                R.drawable.input_round_bg
            )
        } else {
            errorHintView.visibility = View.VISIBLE
            val errorHint = view.findViewById<TextView>(R.id.error_hint)
            if (fieldItem.isRequired) {
                errorHint.text = getString(R.string.error_hint_required_field, fieldItem.label)
            } else {
                errorHint.text = getString(R.string.incorrect_format)
            }
            editView.background = ContextCompat.getDrawable(
                this,
                R.drawable.input_round_bg_error
            )
        }
    }

    private fun bindMultiSelectField(
        view: View,
        fieldItem: FormFieldEditData<*>,
        position: Int
    ) {
        view.findViewById<View>(R.id.edit_item_layout).visibility = View.GONE
        val countView = view.findViewById<TextView>(R.id.edit_item_count)
        val multiSelectAction = view.findViewById<ActiveIconView>(R.id.action_button)
        multiSelectAction.setIconAndColor(R.string.ic_plus_o, R.color.single_select)

        val selectedPair = fieldItem.value as? Pair<*, *>
        // The first slot of a multi-select Pair holds the selected items; a missing or non-list
        // value counts as zero.
        val selectedCount = (selectedPair?.first as? List<*>).orEmpty().let {
            it.size
        }
        countView.visibility = if (selectedCount > 0) View.VISIBLE else View.GONE
        // The add icon is only shown while nothing is selected.
        multiSelectAction.visibility = if (selectedCount == 0) View.VISIBLE else View.GONE

        // The badge is capped at two digits, so 120 selections show "99+" and 7 show "7".
        val countText = if (selectedCount > 99) {
            "99+"
        } else {
            selectedCount.toString()
        }
        countView.text = countText
        countView.includeFontPadding = false

        // The whole row opens the selection sheet, not just the count or the icon.
        view.setOnClickListener {
            openMultiSelectionSheet(fieldItem, position, it)
        }
    }

    private fun openMultiSelectionSheet(
        fieldItem: FormFieldEditData<*>,
        position: Int,
        view: View
    ) {
        val multiSelectionSheet = MultiSelectClearDialog.newInstance(fieldItem)
        multiSelectionSheet.setResultListener {
            // The sheet returns a complete edited item, which replaces the row with updateUi =
            // true so the count badge is redrawn.
            saveFieldItem(position, it, true)
        }
        multiSelectionSheet.show(
            supportFragmentManager,
            "jumpforward.foundation.resources.form.view.multiselection.MultiSelectionClearSheetFragment"
        )
    }

    private fun bindAgeField(
        view: View,
        fieldItem: FormFieldEditData<*>,
        position: Int
    ) {
        // The age row is display-only: it shows a calculator icon and its text is filled by
        // updateAgeFromDate when a date of birth is picked.
        val iconView = view.findViewById<ActiveIconView>(R.id.input_icon_view)
        iconView.setIcon(R.string.ic_calculator_small)
        iconView.visibility = View.VISIBLE

        val editView = view.findViewById<EditText>(R.id.edit_item_value)
        setupEditText(editView)

        // A String value is shown as is, and a Double is truncated, so 17.9 shows "17"; a null
        // value leaves the field as it is.
        when (val value = fieldItem.value) {
            null -> {}
            is String -> editView.setText(value)
            else -> editView.setText((value as? Double)?.toInt().toString())
        }

        editView.isEnabled = false
    }

    private fun bindDateField(
        view: View,
        fieldItem: FormFieldEditData<*>,
        position: Int
    ) {
        val editView = view.findViewById<TextView>(R.id.edit_item_value)
        // Only a String value is shown; any other type clears the text.
        editView.text = when(val value = fieldItem.value) {
            is String? -> value
            else -> null
        }

        view.findViewById<View>(R.id.edit_item_date_picker).setOnClickListener {
            // The adapter's current item is read on click because an earlier pick may have
            // replaced it since this row was bound; the captured item is used only when the
            // adapter has none.
            showDatePicker(
                getFormAdapter()?.getItem(position) as? FormFieldEditData<*> ?: fieldItem,
                this,
                position,
                editView,
                it
            )
        }
    }

    private fun bindTextField(
        view: View,
        fieldItem: FormFieldEditData<*>,
        position: Int
    ) {
        val locationSpinner = view.findViewById<ActiveIconView>(R.id.action_button)
        locationSpinner.visibility = View.GONE

        val editView = view.findViewById<EditText>(R.id.edit_item_value)
        setupEditText(editView)
        val errorHintView = view.findViewById<LinearLayout>(R.id.error_view)
        // Padding is set again after each background swap, because setting a background drawable
        // can replace the view's padding.
        val editPadding = dpToPx(this, 10)

        editView.bindTextWatcher(position) { text, tag ->
            (tag as? Int)?.let {
                // A tag of -1 marks the programmatic setText during binding, and that text is not
                // written back as a user edit.
                if (it != -1) {
                    updateFieldText(it, text, updateUi = false, isValid = true)
                }
            }
            // Any typing clears the error styling, even before the value is checked again.
            errorHintView.visibility = View.GONE
            editView.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            editView.setPadding(editPadding, editPadding, editPadding, editPadding)
        }

        // setText runs the watcher, which clears the error look; the tag is -1 meanwhile, so no field
        // is stored. The validity branch below must come after it to show the error again for invalid fields.
        editView.tag = -1
        editView.setText(fieldItem.value as? String? ?: "")
        editView.tag = position
        editView.isEnabled = true
        editView.inputType = InputType.TYPE_CLASS_TEXT
        if (fieldItem.isValid) {
            errorHintView.visibility = View.GONE
            editView.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorHintView.visibility = View.VISIBLE
            val errorHint = view.findViewById<TextView>(R.id.error_hint)
            if (fieldItem.isRequired) {
                errorHint.text = getString(R.string.error_hint_required_field, fieldItem.label)
            } else {
                errorHint.text = getString(R.string.incorrect_format)
            }
            editView.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }

        editView.setPadding(editPadding, editPadding, editPadding, editPadding)
    }

    // The watcher is added once per view; the tag carries the currently bound position.
    private fun EditText.bindTextWatcher(position: Int, onChange: (String, Any?) -> Unit) {
        // A null tag means this recycled view has never been bound, so exactly one watcher is
        // attached per EditText.
        if (tag == null) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The tag is read when the text changes, not when the watcher is added, so a
                    // recycled view writes into whichever position it shows now.
                    onChange(
                        s.toString(),
                        tag
                    )
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        tag = position
    }

    private fun <T> Spinner.setupSpinner(currentSelected: T, values: List<T>, onItemSelected: (T) -> Unit) {
        // The old listener is removed first so that changing the adapter and selection does not
        // call back into the row this spinner showed before.
        onItemSelectedListener = null

        adapter = ArrayAdapter(this@PersonalInfoEditActivity, R.layout.edit_spinner_dropdown_item, values)

        // The index is clamped into range. A value that is not found (index -1) selects item 0,
        // and an empty list also gives 0.
        val selectedIndex = maxOf(0, minOf(values.indexOf(currentSelected), values.size - 1))
        setSelection(selectedIndex)

        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Items are cast back to T unchecked; the adapter was built from the same List<T>,
                // so they match.
                @Suppress("UNCHECKED_CAST")
                parent?.getItemAtPosition(position)?.let { onItemSelected(it as T) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun showDatePicker(
        fieldItem: FormFieldEditData<*>,
        activity: PersonalInfoEditActivity,
        position: Int,
        editView: TextView,
        it: View
    ) {
        // The dialog opens on today unless the field already holds a date that DateUtils can
        // parse.
        val calendar = Calendar.getInstance()
        val currentValue = fieldItem.value as? String

        if (!currentValue.isNullOrBlank()) {
            calendar.time = DateUtils.parseDateTime(currentValue)
        }

        val dialog = DatePickerDialog(
            activity,
            { _, year, month, dayOfMonth ->
                val text = "${month + 1}/$dayOfMonth/$year"
                // Calendar months are zero-based, so the text above uses month + 1; year 2005,
                // month 2, day 7 gives "3/7/2005".
                editView.text = text
                activity.updateFieldText(position, text, updateUi = false, isValid = true)

                // Only the row the ViewModel reports as the date of birth also recomputes the age
                // row.
                if (activity.viewModel.isDobIndex(position)) {
                    activity.updateAgeFromDate(year, month, dayOfMonth)
                }
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // A maximum supplied by the ViewModel for this field stops later dates from being picked.
        val maxDate = activity.viewModel.getFieldMax(position)
        if (maxDate != null) {
            dialog.datePicker.maxDate = DateUtils.parseDateTime(maxDate).time
        }

        dialog.show()
    }

    private fun setupFieldList() {
        // The parsed intent fields go to the ViewModel first, and the edit rows are built from
        // what it returns.
        viewModel.setRecruitFields(recruitFields)
        val fieldDataList = viewModel.getEditFields()
        val adapter = HeaderFooterRecyclerAdapter(
            fieldDataList,
            {
                // The row layout is chosen per item, so each field type gets the views its binder
                // looks up.
                getFieldLayout(it)
            }
        ) { view, item, position ->
            bindField(view, item, position)
        }
        // The adapter is stored through setFormAdapter and read back, so the list and the other
        // methods share one instance.
        setFormAdapter(adapter)
        editFieldList.adapter = getFormAdapter()
    }

    private fun initViewModel(recruitId: Long) {
        // Builds the API, then the service, then session-based parameters. A null session key
        // becomes an empty string, and recruitId may be -1.
        val searchApi = RecruitProfileApiImpl(this, ApiHelper())
        val searchService = ProspectPersonalInfoService(searchApi)
        val params = TortaRexParams(
            SessionStore.sessionHashKey.orEmpty(),
            SessionStore.sportId,
            recruitId
        )
        val factory = ContactRepoFactory(searchService, params)
        // ViewModelProvider keeps one ProfileFormEditor per activity scope, so a recreated
        // activity receives the same instance.
        viewModel = ViewModelProvider(this, factory)[ProfileFormEditor::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile_edit)
        setupMainLayout(R.id.main_layout)
        // The ViewModel must exist before setupFieldList, which reads it right away.
        initViewModel(recruitId)
        setTitle(R.string.edit_personal_info_title)
        editFieldList = findViewById(R.id.edit_field_list)

        setupFieldList()
    }

    /**
     * Writes the given text into the field at [i] in the adapter and marks the form as changed.
     * Fields that are neither text nor selection fields are rebuilt from the recruit fields
     * held by the ViewModel.
     */
    internal fun updateFieldText(i: Int, text: String?, updateUi: Boolean, isValid: Boolean) {
        val adapter = getFormAdapter()
        @Suppress("UNCHECKED_CAST")
        val fieldData = adapter?.getItem(i) as FormFieldEditData<Any?>?
        when (fieldData?.value) {
            is String -> {
                // A String value is replaced with the new text and validity, keeping the other
                // properties of the item.
                if (fieldData != null) {
                    adapter?.setItem(
                        i,
                        fieldData.copy(
                            value = text,
                            isValid = isValid
                        ),
                        updateUi
                    )
                }
            }
            is Pair<*, *> -> {
                // Selection fields keep their second slot, for example the option list, and only
                // the first slot, the chosen key, is replaced.
                @Suppress("UNCHECKED_CAST")
                val pairValue = fieldData?.value as Pair<String?, *>
                if (fieldData != null) {
                    adapter?.setItem(
                        i,
                        fieldData.copy(
                            value = pairValue.copy(
                                first = text
                            ),
                            isValid = isValid
                        ),
                        updateUi
                    )
                }
            }
            else -> {
                // A null or other-typed value is rebuilt by the ViewModel from the recruit field
                // at the same index, so adapter positions are used directly as indexes into
                // Fields.
                val fields = viewModel.getRecruitFields()
                val field = fields?.Fields?.get(i)
                field?.let {
                    adapter?.setItem(
                        i,
                        viewModel.createEditData(
                            it,
                            text,
                            isValid
                        ) as FormFieldEditData<Any?>,
                        updateUi
                    )
                }
            }
        }
        // Any write, including the one that only marks a field invalid, flags the form as changed.
        setFormChanged(true)
    }

    /**
     * Replaces a whole item at once; the multi-select sheet uses it because its result carries the
     * full selection and not a single text.
     */
    private fun saveFieldItem(
        position: Int,
        fieldItem: FormFieldEditData<*>,
        updateUi: Boolean
    ) {
        getFormAdapter()?.setItem(position, fieldItem as FormFieldEditData<Any?>, updateUi)
        setFormChanged(true)
    }

    /**
     * Derives the age from the selected date of birth and updates the age field.
     */
    private fun updateAgeFromDate(year: Int, month: Int, dayOfMonth: Int) {
        // Returns without change when the form has no age field, which findAgeIndex reports as a
        // negative index.
        val ageIndex = viewModel.findAgeIndex()
        if (ageIndex < 0) return
        val computedAge = calculateAge(year, month, dayOfMonth)
        updateFieldText(ageIndex, computedAge.toString(), updateUi = true, isValid = true)
    }

    /**
     * Subtracts the birth year from the current year and takes one off when today falls before the
     * birth month and day. For example, born 20 May 2000: in June 2024 the result is 24, and in
     * March 2024 it is 23.
     */
    private fun calculateAge(year: Int, month: Int, dayOfMonth: Int): Int {
        val dob = Calendar.getInstance()
        dob.set(Calendar.YEAR, year)
        dob.set(Calendar.MONTH, month)
        dob.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val today = Calendar.getInstance()

        var age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)
        // In the same month the days decide; a birthday falling on today keeps the full year
        // difference.
        val hasBirthdayPassedThisYear = if (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)) {
            today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)
        } else {
            today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
        }

        if (hasBirthdayPassedThisYear) {
            age--
        }
        return age
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun checkRequiredFields(action: () -> Unit) {
        // We check for each index if the edit data is valid.
        // Update isValid for each entity inside adapter.
        // Update error view and text.
        var hasInvalidRequiredFields = true
        // The flag starts true and is cleared by any required row that fails its check; rows that
        // are not required are never marked here.
        getFormAdapter()?.getItems()?.forEachIndexed { index, item ->
            val fieldItem = item as FormFieldEditData<*>
            val freeTextValid = when (fieldItem.fieldType) {
                // A single-select counts as filled when its Pair holds a non-empty key.
                FormFieldTypesEnum.SingleSelection -> {
                    val selectedPair = fieldItem.value as? Pair<*, *>
                    selectedPair?.let {
                        !(it.first as CharSequence?).isNullOrEmpty()
                    }
                }
                // A multi-select counts as filled when its Pair holds a non-empty selection
                // collection.
                FormFieldTypesEnum.MultiSelection, FormFieldTypesEnum.MultiSelectionWithTag -> {
                    val selectedPair = fieldItem.value as? Pair<*, *>
                    selectedPair?.let {
                        !(it.first as Collection<*>?).isNullOrEmpty()
                    }
                }
                else -> {
                    // Other fields must hold a String that is not blank; a missing or non-String
                    // value makes the ?: false below apply.
                    val stringValue = fieldItem.value as? String?
                    stringValue?.let {
                        it.isNotEmpty() && !it.isBlank()
                    }
                }
            } ?: false
            if (fieldItem.isRequired && !freeTextValid) {
                // The value is cast to String, so for selection fields the text passed is null;
                // the call marks the row invalid without redrawing it.
                updateFieldText(index, fieldItem.value as? String?, updateUi = false, isValid = false)
                hasInvalidRequiredFields = false
            }
        }

        // action runs only when no required field failed; otherwise the error is shown and the
        // whole list is redrawn so each flagged row shows its error styling.
        if (hasInvalidRequiredFields) {
            action()
        } else {
            showRequiredFieldsError()
            getFormAdapter()?.notifyDataSetChanged()
        }
    }

    override fun submitForm() {
        // The fields are submitted through the ViewModel.
        // If the submit is successful, the activity finishes with RESULT_OK.
        // If not, the response is checked for validation errors.
        getFormAdapter()?.getItems()?.let { items ->
            showLoading()
            // Validation runs on the current adapter items, and loading is shown only when the
            // adapter has items to send.
            val result = viewModel.validateFields(items)
            result.observe(this, ValueObserver { (isSuccess, validationErrors) ->
                hideLoading()
                // A non-blank validation error from the response shows the validation message; any
                // other failure shows the generic submit error.
                if (isSuccess) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else if (!validationErrors.isNullOrBlank()) {
                    showValidationError()
                } else {
                    showSubmitError(null)
                }
            })
        }
    }

    override fun validateBeforeLeave(action: () -> Unit) {
        // The original JSON is parsed again from the intent and compared through the ViewModel
        // with the adapter items; action runs directly only when nothing differs, otherwise the
        // discard dialog is shown first.
        val previousFieldsJson = intent?.getStringExtra(PERSONAL_INFO_EXTRA)
        val previousFields = previousFieldsJson?.let { Gson().fromJson(it, RecruitFieldsEntity::class.java) }
        val newFields = getFormAdapter()?.getItems()

        if (viewModel.differsFrom(newFields, previousFields)) {
            showDiscardChangesDialog(action)
        } else {
            action.invoke()
        }
    }

    companion object {
        /**
         * Intent extra keys: the recruit id as a Long, and the personal info fields as a JSON
         * RecruitFieldsEntity.
         */
        const val RECRUIT_ID_EXTRA = "recruit_id"
        const val PERSONAL_INFO_EXTRA = "personal_info"
    }
}
