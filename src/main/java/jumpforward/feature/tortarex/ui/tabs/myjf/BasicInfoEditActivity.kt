/*
 * Lets a user edit a recruit's basic info as a scrolling list of form rows. The detail entity
 * arrives as JSON in the launching intent. onCreate builds a ProfileFormViewModel from the session
 * and recruit id, hands it the entity, and fills a RecyclerView adapter with the fields it
 * produces. Each row is bound by its field type. Typed rows write back through updateFieldValue on
 * every text change. Height, weight and address rows open other screens, and the results rebuild
 * the row through setFieldData. validateAndSave checks required, phone and e-mail rows before
 * running its action, and save submits the adapter items and finishes with RESULT_OK on success.
 */
package jumpforward.feature.tortarex.ui.tabs.myjf

import android.annotation.SuppressLint
import android.content.Intent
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

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.address.AddressValueEntity
import app.base.ValueObserver
import app.download.ApiHelper
import androidx.activity.result.ActivityResultLauncher
import app.profile.list.ProfileFormViewModel
import app.prospect.remote.ProspectMyJFRepository
import app.prospect.ui.WebLinkUrlBuilder
import app.tortarex.api.MyJFApiImpl
import app.textinput.DecimalTextWatcher
import app.textinput.PatternTextWatcher
import app.viewmodel.SettingsRepoFactory

import session.SessionStore

import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.HeightValueEntity
import jumpforward.feature.tortarex.data.entity.OptionEntity
import jumpforward.feature.tortarex.data.entity.RecruitMyJFDetailEntity
import jumpforward.feature.tortarex.data.entity.WeightValueEntity
import jumpforward.feature.tortarex.ui.tabs.common.address.HomeAddressActivity
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import jumpforward.foundation.resources.form.view.FormEditActivity
import jumpforward.foundation.resources.widget.ActiveIconView

import tortarex.model.TortaRexParams

import com.google.gson.Gson

import androidx.activity.result.contract.ActivityResultContracts

import androidx.core.content.ContextCompat

import adapter.HeaderFooterRecyclerAdapter

import zx.FormValidator

/**
 * Activity for editing a recruit's basic info using a dynamic form list.
 */
class BasicInfoEditActivity : FormEditActivity() {
    companion object {
        /**
         * Intent keys for the launching intent; EXTRA_JF_DATA_ID and EXTRA_RECRUIT_ID are also
         * forwarded under the same names to HomeAddressActivity.
         */
        const val EXTRA_RECRUIT_ID = "recruit_id"
        const val EXTRA_BASIC_INFO = "basic_info"
        const val EXTRA_JF_DATA_ID = "jf_data_id"

        const val REQUEST_CODE_HEIGHT = 101
        const val REQUEST_CODE_WEIGHT = 102
        const val REQUEST_CODE_ADDRESS = 103
    }

    /**
     * Assigned in initViewModel; every binder and handler reads it, so it must be set before
     * setupFieldList runs.
     */
    private lateinit var viewModel: ProfileFormViewModel
    private lateinit var editFieldList: RecyclerView

    /**
     * Assigned in registerResultLaunchers; each callback applies a result only when it is
     * RESULT_OK and carries data, so a cancelled screen leaves its row untouched.
     */
    private lateinit var heightLauncher: ActivityResultLauncher<Intent>
    private lateinit var weightLauncher: ActivityResultLauncher<Intent>
    private lateinit var addressLauncher: ActivityResultLauncher<Intent>

    /**
     * Parsed once on first access; null when the launching intent has no EXTRA_BASIC_INFO string.
     */
    private val recruitEntity: RecruitMyJFDetailEntity? by lazy {
        intent?.getStringExtra(EXTRA_BASIC_INFO)?.let { json ->
            Gson().fromJson(json, RecruitMyJFDetailEntity::class.java)
        }
    }

    private val recruitId: Long by lazy {
        // Falls back to -1 when the intent or the extra is missing, and that -1 is still passed
        // into the request params and the address picker.
        intent?.getLongExtra(EXTRA_RECRUIT_ID, -1L) ?: -1L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_edit)
        setupEdgeToEdge(R.id.main_layout)
        // Must come before setupFieldList, which assigns viewModel.recruitDetail and asks the
        // ViewModel for the form fields.
        initViewModel(recruitId)
        setTitle(R.string.edit_basic_info_title)

        editFieldList = findViewById(R.id.edit_field_list)
        setupFieldList()
        // Called during onCreate because the Activity Result API requires launchers to be
        // registered before the activity reaches the STARTED state.
        registerResultLaunchers()
    }

    /**
     * Handles navigation back with unsaved-changes confirmation.
     */
    override fun confirmDiscard(action: () -> Unit) {
        // A fresh copy is parsed from the launching JSON on every call, independent of the
        // instance handed to the ViewModel, and the current adapter items are compared against it.
        val basicInfo = intent?.getStringExtra(EXTRA_BASIC_INFO)?.let { json ->
            Gson().fromJson(json, RecruitMyJFDetailEntity::class.java)
        }
        // Changed fields show the discard dialog with the action passed through; with no changes
        // the action runs at once.
        if (viewModel.isFieldsChanged(
                formAdapter?.getItems(),
                basicInfo
            )
        ) showDiscardDialog(action) else action()
    }

    /**
     * Validates required fields and phone/e-mail formats, then runs [action].
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun validateAndSave(action: () -> Unit) {
        // Tracks only format failures. A missing required value returns straight out of the method
        // instead of clearing this flag.
        var isValid = true
        formAdapter?.getItems()?.let { items ->
            for ((gridItemIndex, gridItem) in items.withIndex()) {
                // Height, weight and address rows are judged by the values the ViewModel holds,
                // not by the row's display text. Every other row's own value must be a String with
                // at least one non-whitespace character.
                val requirementsMetValue = when (gridItem.fieldType) {
                    FormFieldTypesEnum.HeightWithVerify -> {
                        viewModel.findHeightValue()?.height != null

                    }

                    FormFieldTypesEnum.WeightWithVerify -> {
                        viewModel.findWeightValue()?.weight != null
                    }

                    FormFieldTypesEnum.Address -> {
                        viewModel.findAddressValue() != null
                    }

                    else -> {
                        val requiredValue = gridItem.value as? String
                        // isNotBlank decides the outcome; a value of three spaces is not empty but
                        // is blank, so it counts as unmet.
                        requiredValue?.isNotEmpty() == true && requiredValue.isNotBlank()
                    }
                }

                // The first unmet required row stops validation. Rows checked earlier in this loop
                // may already have had their isValid flag rewritten without notify, and no redraw
                // happens on this path.
                if (gridItem.isRequired && !requirementsMetValue) {
                    showRequiredError()
                    return
                }
                // Only non-blank phone values are format-checked, so an empty optional phone
                // passes.
                if (gridItem.fieldType == FormFieldTypesEnum.PhoneWithCheck) {
                    val phoneValue = gridItem.value as? String
                    if (phoneValue?.isNotEmpty() == true && phoneValue.isNotBlank()) {
                        val isValidCheck = FormValidator
                            .validator
                            .matches(phoneValue, FormValidator.InputType.PhoneNumber)
                        // Writes the trimmed value back with the check result and without notify;
                        // bindPhoneField reads isValid to draw the error state when the list is
                        // redrawn below.
                        updateFieldValue(gridItemIndex, phoneValue, doNotify = false, isValid = isValidCheck)
                        if (!isValidCheck) {
                            // The loop keeps going after a bad format so every invalid phone and
                            // e-mail row is flagged in a single pass.
                            isValid = false
                        }
                    }
                } else if (gridItem.fieldType == FormFieldTypesEnum.Email ||
                    gridItem.fieldType == FormFieldTypesEnum.EmailWithCheck) {
                    // Plain Email and EmailWithCheck rows get the same format check against the
                    // e-mail pattern.
                    val emailValue = gridItem.value as? String
                    if (emailValue?.isNotEmpty() == true && emailValue.isNotBlank()) {
                        val isValidCheck = FormValidator
                            .validator
                            .matches(emailValue, FormValidator.InputType.EmailAddress)
                        updateFieldValue(gridItemIndex, emailValue, doNotify = false, isValid = isValidCheck)
                        if (!isValidCheck) {
                            isValid = false
                        }
                    }
                }
            }
        }
        // The whole list is redrawn only on the invalid path, so error states written with
        // doNotify = false become visible; on success the action runs without a redraw.
        if (isValid) {
            action()
        } else {
            showInvalidFields()
            formAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Submits the form and closes the screen if successful.
     */
    override fun save() {
        // With no adapter nothing happens at all, so the loading indicator is never shown.
        formAdapter?.getItems()?.let { items ->
            showLoading()
            // The result is destructured into a success flag and an error text, and loading is
            // hidden before either branch runs.
            viewModel.submitForm(items).observe(this, ValueObserver { result ->
                val (success, error) = result
                hideLoading()
                // Success closes the screen with RESULT_OK. A failure shows the server's error
                // text when it is non-blank, otherwise a generic message.
                if (success) {
                    setResult(RESULT_OK)
                    finish()
                } else if (error?.isNotBlank() == true) {
                    showGenericError(error)
                } else {
                    showErrorMessage(null)
                }
            })
        }
    }

    /**
     * Builds ApiHelper, then MyJFApiImpl, then ProspectMyJFRepository, and wraps the repository
     * with the request params in SettingsRepoFactory. A missing session hash key becomes an empty
     * string.
     */
    private fun initViewModel(recruitId: Long) {
        val httpClient = ApiHelper()
        val apiService = MyJFApiImpl(this, httpClient)
        val repository = ProspectMyJFRepository(apiService)
        val sessionStore = SessionStore.instance
        val params = TortaRexParams(
            SessionHashKey = sessionStore.sessionHashKey.orEmpty(),
            SportID = sessionStore.sportId,
            RecruitId = recruitId
        )
        val repoFactory = SettingsRepoFactory(repository, params)
        // ViewModelProvider returns the existing instance for this activity across configuration
        // changes; the factory is used only when none exists yet.
        viewModel = ViewModelProvider(this, repoFactory)
            .get(ProfileFormViewModel::class.java)
    }

    private fun setupFieldList() {
        // recruitDetail must be set before getFormFields. updateFieldValue and the result handlers
        // later index recruitDetail.fields by adapter position, so the rows built here have to
        // keep the same order as those fields.
        viewModel.recruitDetail = recruitEntity
        val formFields = viewModel.getFormFields()
        // bindView chooses each row's layout through getItemType, and bindAction fills the row
        // through bindFieldByType with the row's adapter index.
        setFormAdapter(
            HeaderFooterRecyclerAdapter(
                items = formFields,
                bindView = { item -> getItemType(item) },
                bindAction = { view, item, index ->  bindFieldByType(view, item, index) }
            )
        )
        // formAdapter is the adapter just passed to setFormAdapter, and the list shows it from
        // here on.
        editFieldList.adapter = formAdapter
    }

    private fun registerResultLaunchers() {
        heightLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val intent = result.data
            if (intent != null && result.resultCode == RESULT_OK) applyHeightResult(intent)
        }
        weightLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val intent = result.data
            if (intent != null && result.resultCode == RESULT_OK) applyWeightResult(intent)
        }
        addressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val intent = result.data
            if (intent != null && result.resultCode == RESULT_OK) applyHomeAddressResult(intent)
        }
    }

    private fun bindFieldByType(view: View, gridItem: FormFieldEditData<*>, position: Int) {
        // Every row gets its label and required marker before the type-specific binder runs.
        view.findViewById<TextView>(R.id.edit_item_label)?.setText(gridItem.label)
        view.findViewById<TextView>(R.id.edit_item_required)
            ?.setVisibility(if (gridItem.isRequired) View.VISIBLE else View.GONE)
        when (gridItem.fieldType) {
            FormFieldTypesEnum.HeightWithVerify -> bindHeightWithVerifyField(view, gridItem, position)
            FormFieldTypesEnum.WeightWithVerify -> bindWeightWithVerifyField(view, gridItem, position)
            // Height rows share the dropdown binder, so their value is expected to be a selection
            // Pair rather than text.
            FormFieldTypesEnum.Height, FormFieldTypesEnum.SingleSelection -> bindSingleSelectionField(view, gridItem, position)
            FormFieldTypesEnum.Weight -> bindWeightField(view, gridItem, position)
            FormFieldTypesEnum.PhoneWithCheck -> bindPhoneField(view, gridItem, position)
            FormFieldTypesEnum.Email, FormFieldTypesEnum.EmailWithCheck -> bindEmailField(view, gridItem, position)
            FormFieldTypesEnum.Decimal -> bindDecimalField(view, gridItem, position)
            FormFieldTypesEnum.Address -> bindAddressField(view, gridItem, position)
            FormFieldTypesEnum.WebLink -> bindWebLinkField(view, gridItem, position)
            else -> bindTextField(view, gridItem, position)
        }
    }

    /**
     * Read-only row. A blank value shows only the plus button. A non-blank value shows the text
     * with a status icon taken from the ViewModel's height value, not from the row.
     */
    private fun bindHeightWithVerifyField(view: View, gridItem: FormFieldEditData<*>, position: Int) {
        val editField = view.findViewById<LinearLayout>(R.id.edit_item_layout)
        val addButton = view.findViewById<ActiveIconView>(R.id.action_button)
        val checkIcon = view.findViewById<ActiveIconView>(R.id.edit_item_icon)
        val editHeight = view.findViewById<TextView>(R.id.edit_item_value)
        val valueText = gridItem.value as? String ?: ""
        editHeight.maxLines = 1
        editHeight.text = valueText
        editField.isVisible = valueText.isNotBlank()
        addButton.isVisible = valueText.isBlank()
        checkIcon.isVisible = valueText.isNotBlank()

        if (valueText.isNotBlank()) {
            val (icon, color) = viewModel.findHeightValue().let {
                // Only an explicit verified == true gives the verified icon; a null height value
                // or verified false or null gives the alert icon.
                if (it?.verified == true) {
                    R.string.ic_verified to R.color.icon_verified
                } else {
                    R.string.ic_alert to R.color.icon_alert
                }
            }
            checkIcon.setIconAndStyle(icon, color, 18)
        } else {
            addButton.setIconAndStyle(R.string.ic_plus_r, R.color.JFHintBlue, 20)
        }
        // The listener is replaced on each bind, so the captured position always matches the row's
        // current binding.
        view.setOnClickListener {
            openHeightVerifyScreen(position, it)
        }
    }

    /**
     * Same layout and icon rules as the height row, but the status comes from the ViewModel's
     * weight value and a click opens the weight verify screen.
     */
    private fun bindWeightWithVerifyField(view: View, gridItem: FormFieldEditData<*>, position: Int) {
        val editField = view.findViewById<LinearLayout>(R.id.edit_item_layout)
        val addButton = view.findViewById<ActiveIconView>(R.id.action_button)
        val checkIcon = view.findViewById<ActiveIconView>(R.id.edit_item_icon)
        val editWeight = view.findViewById<TextView>(R.id.edit_item_value)
        val valueText = gridItem.value as? String ?: ""
        editWeight.maxLines = 1
        editWeight.text = valueText
        editField.isVisible = valueText.isNotBlank()
        addButton.isVisible = valueText.isBlank()
        checkIcon.isVisible = valueText.isNotBlank()

        if (valueText.isNotBlank()) {
            val (icon, color) = viewModel.findWeightValue().let {
                if (it?.verified == true) {
                    R.string.ic_verified to R.color.icon_verified
                } else {
                    R.string.ic_alert to R.color.icon_alert
                }
            }
            checkIcon.setIconAndStyle(icon, color, 18)
        } else {
            addButton.setIconAndStyle(R.string.ic_plus_r, R.color.JFHintBlue, 20)
        }
        view.setOnClickListener {
            openWeightVerifyScreen(position, it)
        }
    }

    private fun openHeightVerifyScreen(position: Int, clickedView: View) {
        // Delegates to the launcher extension, which builds the intent from the ViewModel's
        // current height value.
        heightLauncher.openHeightVerifyScreen(position)
    }

    private fun openWeightVerifyScreen(position: Int, clickedView: View) {
        weightLauncher.openWeightVerifyScreen(position)
    }

    /**
     * The row value is expected to be a Pair of the selected value and the option list. Each
     * option is hard-cast to OptionEntity, and the selected value is matched through its toString
     * against each option's value.
     */
    private fun bindSingleSelectionField(parentView: View, gridItem: FormFieldEditData<*>, position: Int) {
        val spinnerValue = gridItem.value as? Pair<*, *>
        val options = (spinnerValue?.second as? List<*>)?.map { it as OptionEntity } ?: emptyList()
        val optionEntity = options.firstOrNull { it.value == spinnerValue?.first?.toString() }
        // With no matching option the text is empty, which setupSpinner clamps to the first item.
        val valueText = optionEntity?.text ?: ""
        val spinner = parentView.findViewById<Spinner>(R.id.edit_item_dropdown)
        val optionsTextList = options.map { it.text }
        // On selection the shown text is mapped back to its option value; if two options share a
        // text, the first one wins.
        spinner.setupSpinner(valueText, optionsTextList) { value ->
            val entity = options.find { it.text == value }
            val entityValue = entity?.value
            // The Pair branch of updateFieldValue keeps the option list and replaces only the
            // selected value.
            updateFieldValue(position, entityValue, isValid = true)
        }
    }

    private fun <T> Spinner.setupSpinner(value: T, options: List<T>, onValueChanged: (T) -> Unit) {
        // The old listener is cleared first so replacing the adapter and the selection on a
        // recycled spinner does not report into the previous row's callback.
        this.onItemSelectedListener = null
        this.adapter = ArrayAdapter(
            this@BasicInfoEditActivity,
            R.layout.edit_spinner_dropdown_item,
            options)
        // Clamps the index into range. With 4 options and a value not in the list, indexOf gives
        // -1, minOf(-1, 3) is -1, and maxOf(0, -1) selects 0.
        this.setSelection(maxOf(0, minOf(options.indexOf(value), options.size.minus(1))))
        this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selected = adapterView?.getItemAtPosition(position)
                // The unchecked cast holds because every item in the adapter comes from the
                // options list of type T.
                selected?.let { onValueChanged(it as T) }
            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) { }
        }
    }

    /**
     * Adds a text watcher once per field; the tag holds the field position reported on change.
     */
    private fun EditText.attachTextWatcher(newTag: Any, onChanged: (String, Any) -> Unit) {
        // A recycled EditText keeps its tag, so a watcher is added only on the first bind. Later
        // binds only retarget the existing watcher.
        if (this.tag == null) {
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The tag is read when the text changes, not captured at attach time, so the
                    // watcher reports the position of the row's latest bind.
                    onChanged(s.toString(), this@attachTextWatcher.tag)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })
        }
        this.tag = newTag
    }

    /**
     * Integer-only weight entry with a unit label laid over the end of the input.
     */
    private fun bindWeightField(view: View, gridItem: FormFieldEditData<*>, position: Int) {
        val unitText = view.findViewById<TextView>(R.id.unit_text_view)
        val valueText = gridItem.value as? String ?: ""
        val editWeight = view.findViewById<EditText>(R.id.edit_item_value)

        styleInput(editWeight)

        editWeight.attachTextWatcher(position) { value, tag ->
            val pos = tag as? Int ?: -1
            if (pos != -1) updateFieldValue(pos, value, isValid = true)
        }

        editWeight.setText(valueText)
        editWeight.isEnabled = true
        // TYPE_CLASS_NUMBER without the decimal flag offers a whole-number keyboard.
        editWeight.inputType = InputType.TYPE_CLASS_NUMBER

        unitText.visibility = View.VISIBLE
        unitText.text = getText(R.string.weight_unit)

        val activity = this
        // Recomputes the end padding after layout passes, once the unit label has a measured
        // width.
        unitText.viewTreeObserver.addOnGlobalLayoutListener {
            activity.adjustUnitPadding(editWeight, unitText)
        }
    }

    /**
     * Editable link row. The label shows the domain WebLinkUrlBuilder derives from the field
     * label, and the launch button opens the typed link.
     */
    private fun bindWebLinkField(view: View, gridItem: FormFieldEditData<*>, position: Int) {
        val actionButton = view.findViewById<ActiveIconView>(R.id.action_button)
        actionButton.isVisible = true
        actionButton.setIconAndStyle(
            R.string.ic_launch,
            R.color.field_icon_gray,
            16)
        val editType = view.findViewById<TextView>(R.id.edit_type)
        editType.text = WebLinkUrlBuilder(applicationContext).getDomain(gridItem.label)

        val valueText = gridItem.value as? String ?: ""
        val editWebLink = view.findViewById<EditText>(R.id.edit_item_value)

        styleInput(editWebLink)

        editWebLink.attachTextWatcher(position) { value, tag ->
            val pos = tag as? Int ?: -1
            if (pos != -1) updateFieldValue(pos, value, isValid = true)
        }

        editWebLink.setText(valueText)
        editWebLink.isEnabled = true
        editWebLink.inputType = InputType.TYPE_CLASS_TEXT

        val errorView = view.findViewById<LinearLayout>(R.id.error_view)
        // Link rows never show a format error; the error view is always hidden.
        errorView.visibility = View.GONE

        val activity = this
        actionButton.setOnClickListener {
            openWebLink(editWebLink, activity, gridItem, it)
        }
    }

    private fun openWebLink(
        editWebLink: EditText,
        activity: BasicInfoEditActivity,
        gridItem: FormFieldEditData<*>,
        clickedView: View
    ) {
        // A blank link does nothing; isBlank already covers the empty case.
        if (editWebLink.text.toString().isEmpty() || editWebLink.text.toString().isBlank()) return
        // The URI is built from the field label together with the typed text, not from the text
        // alone.
        val webUri = WebLinkUrlBuilder(applicationContext)
            .buildUri(gridItem.label, editWebLink.text.toString())
        val intent = Intent(Intent.ACTION_VIEW, webUri)
        // Any exception from startActivity, such as no app handling ACTION_VIEW, is swallowed and
        // the screen stays as it is.
        try {
            activity.startActivity(intent)
        } catch (_: Exception) {
        }
    }

    private fun adjustUnitPadding(editText: EditText, unitText: TextView) {
        val dp10 = dpToPx(this, 10)
        val unitMeasuredWidth = unitText.measuredWidth
        // The end padding is the unit width plus two 10dp gaps; with dp10 = 30 and a unit width of
        // 60, the end padding is 120.
        val paddingEnd = (unitMeasuredWidth + (2 * dp10))
        editText.setPadding(dp10, dp10, paddingEnd, dp10)
    }

    private fun ActivityResultLauncher<Intent>.openHeightVerifyScreen(position: Int) {
        val intent = Intent(this@BasicInfoEditActivity, VerifyHeightWeightActivity::class.java)
        // Position and entity are added only when the ViewModel holds a height value; otherwise
        // the verify screen starts with neither.
        viewModel.findHeightValue().let {
            if (it != null) {
                intent.putExtra("verify_height_weight_position", position)
                intent.putExtra(
                    "height_entity",
                    Gson().toJson(it)
                )
            }
        }
        // Launches through heightLauncher directly rather than through the receiver, so the result
        // always arrives in applyHeightResult.
        heightLauncher.launch(intent)
    }

    private fun openHomeAddressPicker(position: Int, gridItem: View) {
        val intent = Intent(
            this@BasicInfoEditActivity,
            HomeAddressActivity::class.java
        )
        // Forwards the JF data id from the launching intent, or 0 when it is absent, together with
        // the recruit id and the row position, so the result can be placed back in the right row.
        intent.putExtra(
            EXTRA_JF_DATA_ID,
            this.intent.getLongExtra(EXTRA_JF_DATA_ID, 0L)
        )
        intent.putExtra(EXTRA_RECRUIT_ID, recruitId)
        intent.putExtra(
            "home_address_position",
            position
        )
        val addressValue = viewModel.findAddressValue()
        intent.putExtra(
            "home_address_id",
            addressValue?.addressId
        )
        intent.putExtra(
            "home_address_country_id",
            viewModel
                .findAddressValue()
                ?.countryId
        )
        intent.putExtra(
            "home_address_state_id",
            viewModel
                .findAddressValue()
                ?.stateId
        )
        // The whole current address goes along as JSON; Gson serializes a missing address as the
        // text null.
        intent.putExtra(
            "home_address_entity",
            Gson().toJson(viewModel.findAddressValue())
        )
        addressLauncher.launch(intent)
    }

    private fun ActivityResultLauncher<Intent>.openWeightVerifyScreen(position: Int) {
        val intent = Intent(this@BasicInfoEditActivity, VerifyHeightWeightActivity::class.java)
        // Same rule as the height screen: position and entity are sent only when a weight value
        // exists.
        viewModel.findWeightValue().let {
            if (it != null) {
                intent.putExtra("verify_height_weight_position", position)
                intent.putExtra(
                    "weight_entity",
                    Gson().toJson(it)
                )
            }
        }
        weightLauncher.launch(intent)
    }

    /**
     * Decimal input whose value may arrive as a Double or a String; any other type sets no text.
     */
    private fun bindDecimalField(view: View, gridItem: FormFieldEditData<*>, position: Int) {
        val valueText = gridItem.value
        val editWeight = view.findViewById<EditText>(R.id.edit_item_value)

        styleInput(editWeight)

        editWeight.attachTextWatcher(position) { value, tag ->
            val pos = tag as? Int ?: -1
            // A Double-valued row falls through to the rebuild branch of updateFieldValue, which
            // recreates the field from recruitDetail with the typed text.
            if (pos != -1) updateFieldValue(pos, value, doNotify = false, isValid = true)
        }

        if (valueText is Double) {
            editWeight.setText(gridItem.value.toString())
        } else if (valueText is String) {
            editWeight.setText(valueText)
        }
        editWeight.isEnabled = true
        // The class and decimal flag are combined so the keyboard allows a decimal point.
        editWeight.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // DecimalTextWatcher is added on top of the position watcher and acts on the same
        // EditText.
        editWeight.addTextChangedListener(
            DecimalTextWatcher(
                editWeight
            )
        )
        val actionButton = view.findViewById<ActiveIconView>(R.id.action_button)
        actionButton.visibility = View.GONE
    }

    /**
     * Phone row with a format mask. Its error state comes from the isValid flag written by
     * validateAndSave.
     */
    private fun bindPhoneField(view: View, gridItem: FormFieldEditData<*>, position: Int) {
        val valueText = gridItem.value as? String ?: ""
        val editPhone = view.findViewById<EditText>(R.id.edit_item_value)

        styleInput(editPhone)

        val errorView = view.findViewById<LinearLayout>(R.id.error_view)
        val dp10 = dpToPx(this, 10)

        // Typing clears the error at once by storing isValid = true, hiding the error view and
        // restoring the normal background.
        editPhone.attachTextWatcher(position) { value, tag ->
            val pos = tag as? Int ?: -1
            if (pos != -1) updateFieldValue(pos, value, doNotify = false, isValid = true)
            errorView.visibility = View.GONE
            editPhone.background = ContextCompat
                .getDrawable(
                    this,
                    R.drawable.input_round_bg
                )
            // Padding is reapplied after each background change because setting a background
            // drawable replaces the view's padding with the drawable's own.
            editPhone.setPadding(dp10, dp10, dp10, dp10)
        }
        editPhone.setText(valueText)
        editPhone.isEnabled = true
        editPhone.inputType = InputType.TYPE_CLASS_PHONE
        // A PatternTextWatcher with this mask is added to the input alongside the position
        // watcher.
        val watcher = PatternTextWatcher(editPhone, "+# ###-###-####")
        editPhone.addTextChangedListener(watcher)
        val actionButton = view.findViewById<ActiveIconView>(R.id.action_button)
        actionButton.visibility = View.GONE

        // Draws the error state the validator stored; it stays until the user edits the field.
        if (gridItem.isValid) {
            errorView.visibility = View.GONE
            editPhone.background =
                ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorView.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.error_hint).text =
                this.getString(R.string.incorrect_format)
            editPhone.background =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.input_round_bg_error
                )
        }
        editPhone.setPadding(dp10, dp10, dp10, dp10)
    }

    private fun bindEmailField(view: View, gridItem: FormFieldEditData<*>, position: Int) {
        val valueText = gridItem.value as? String ?: ""
        val editEmail = view.findViewById<EditText>(R.id.edit_item_value)

        styleInput(editEmail)

        // Sensitive e-mail rows use the activity's selectionCallback for their text selection
        // menu.
        if (gridItem.isSensitive) editEmail.customSelectionActionModeCallback = selectionCallback
        val errorView = view.findViewById<LinearLayout>(R.id.error_view)
        val dp10 = dpToPx(this, 10)

        // Same clearing rule as the phone row: any edit resets the error until the next
        // validation.
        editEmail.attachTextWatcher(position) { value, tag ->
            val pos = tag as? Int ?: -1
            if (pos != -1) updateFieldValue(pos, value, doNotify = false, isValid = true)
            errorView.visibility = View.GONE
            editEmail.background =
                ContextCompat
                    .getDrawable(
                        this,
                        R.drawable.input_round_bg
                    )
            editEmail.setPadding(dp10, dp10, dp10, dp10)
        }
        editEmail.setText(valueText)
        editEmail.isEnabled = true
        editEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        val actionButton = view.findViewById<ActiveIconView>(R.id.action_button)
        actionButton.visibility = View.GONE
        // isValid is set to false only by validateAndSave's e-mail check, so the error appears
        // only after a save attempt.
        if (gridItem.isValid) {
            errorView.visibility = View.GONE
            editEmail.background =
                ContextCompat
                    .getDrawable(
                        this,
                        R.drawable.input_round_bg
                    )
        } else {
            errorView.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.error_hint).text =
                this.getString(R.string.incorrect_format)
            editEmail.background =
                ContextCompat
                    .getDrawable(
                        this,
                        R.drawable.input_round_bg_error
                    )
        }
        editEmail.setPadding(dp10, dp10, dp10, dp10)
    }

    /**
     * Fallback free-text row. It sets no input type and always hides the error view, so text rows
     * never show a format error.
     */
    private fun bindTextField(view: View, gridItem: FormFieldEditData<*>, position: Int) {
        val valueText = gridItem.value as? String ?: ""
        val editText = view.findViewById<EditText>(R.id.edit_item_value)

        styleInput(editText)

        editText.attachTextWatcher(position) { value, tag ->
            val pos = tag as? Int ?: -1
            if (pos != -1) updateFieldValue(pos, value, doNotify = false, isValid = true)
        }

        editText.setText(valueText)
        editText.isEnabled = true

        val actionButton = view.findViewById<ActiveIconView>(R.id.action_button)
        actionButton.visibility = View.GONE

        val errorView = view.findViewById<LinearLayout>(R.id.error_view)
        errorView.visibility = View.GONE
    }

    /**
     * Read-only address row. A value shows the text with a chevron; a blank value shows only the
     * plus button; a click opens the address picker.
     */
    private fun bindAddressField(view: View, gridItem: FormFieldEditData<*>, position: Int) {
        val editField = view.findViewById<LinearLayout>(R.id.edit_item_layout)
        val addButton = view.findViewById<ActiveIconView>(R.id.action_button)
        val nextIcon = view.findViewById<ActiveIconView>(R.id.edit_item_icon)
        val editAddress = view.findViewById<TextView>(R.id.edit_item_value)
        val valueText = gridItem.value as? String ?: ""
        editAddress.maxLines = 1
        editAddress.text = valueText
        editField.isVisible = valueText.isNotBlank()
        nextIcon.isVisible = valueText.isNotBlank()
        addButton.isVisible = valueText.isBlank()

        if (valueText.isNotBlank()) {
            nextIcon.setIconAndStyle(R.string.ic_angle_right, R.color.optionGray, 16)
        } else {
            addButton.setIconAndStyle(R.string.ic_plus_r, R.color.JFHintBlue, 20)
        }

        val activity = this
        view.setOnClickListener {
            activity.openHomeAddressPicker(position, it)
        }
    }

    private fun applyHeightResult(data: Intent) {
        // -1 means the verify screen returned no position, and then only the ViewModel value is
        // updated.
        val position = data.getIntExtra("verify_height_weight_position", -1)
        val heightEntity = data.getStringExtra("height_entity")
        // Gson returns null for a null JSON string, so a missing entity leaves the ViewModel value
        // as it was.
        val heightValue = Gson()
            .fromJson(
                heightEntity,
                HeightValueEntity::class.java
            )
        if (heightValue != null) {
            // setHeightValue runs before the row is rebuilt, so createFormField is called after
            // the ViewModel holds the returned value.
            viewModel.setHeightValue(heightValue)
        }
        if (position != -1) {
            viewModel
                .recruitDetail
                ?.fields
                ?.get(position)
                ?.let {
                    // The row is recreated from the recruit field at the same index and redrawn
                    // with notify, which also marks the screen as changed.
                    val field = viewModel.createFormField(it)
                    setFieldData(position, field, doNotify = true)
                }
        }
    }

    private fun applyWeightResult(data: Intent) {
        // Weight counterpart of applyHeightResult, reading the weight_entity extra and the same
        // position key.
        val position = data.getIntExtra("verify_height_weight_position", -1)
        val weightEntity = data.getStringExtra("weight_entity")
        val weightValue = Gson()
            .fromJson(
                weightEntity,
                WeightValueEntity::class.java
            )
        if (weightValue != null) {
            viewModel.setWeightValue(weightValue)
        }
        if (position != -1) {
            viewModel
                .recruitDetail
                ?.fields
                ?.get(position)
                ?.let {
                    val field = viewModel.createFormField(it)
                    setFieldData(position, field, doNotify = true)
                }
        }
    }

    private fun applyHomeAddressResult(data: Intent) {
        val position = data.getIntExtra("home_address_position", -1)
        val addressEntity = data.getStringExtra("home_address_entity")
        // Unlike the height and weight handlers, a missing address extra skips both the ViewModel
        // update and the row rebuild.
        if (addressEntity != null) {
            val addressValue = Gson()
                .fromJson(
                    addressEntity,
                    AddressValueEntity::class.java
                )
            if (addressValue != null) {
                viewModel.setAddressValue(addressValue)
            }
            if (position != -1) {
                viewModel
                    .recruitDetail
                    ?.fields
                    ?.get(position)
                    ?.let {
                        val field = viewModel.createFormField(it)
                        setFieldData(position, field, doNotify = true)
                    }
            }
        }
    }

    /**
     * Updates a single field value in adapter and marks screen as dirty.
     */
    private fun updateFieldValue(position: Int, value: String?, doNotify: Boolean = false, isValid: Boolean = true) {
        // Chooses the update by the type of the current value. A String is replaced with the
        // trimmed text, and a Pair keeps its option list and replaces only the selected value. Any
        // other value, including null or a Double, rebuilds the field from recruitDetail with the
        // text.
        @Suppress("UNCHECKED_CAST")
        val editItem = formAdapter?.getItem(position) as? FormFieldEditData<Any?>
        when (editItem?.value) {
            is String -> formAdapter?.setItem(
                position,
                editItem.copy(value = value?.trim()?.toString(), isValid = isValid),
                notifyChange = doNotify)

            is Pair<*, *> -> {
                val pair = editItem.value as Pair<String?, *>
                formAdapter?.setItem(
                    position,
                    editItem.copy(value = pair.copy(first = value?.trim()?.toString()), isValid = isValid),
                    notifyChange = doNotify)
            }

            else -> {
                // With no recruit field at this position, the adapter item is left unchanged.
                viewModel.recruitDetail?.fields?.get(position)?.let { field ->
                    formAdapter?.setItem(
                        position,
                        viewModel.createFormField(field, value?.trim()?.toString(), isValid) as FormFieldEditData<Any?>,
                        notifyChange = doNotify
                    )
                }
            }
        }
        // Enables Done on every call, even when no adapter item was updated.
        setDoneEnabled(true)
    }

    /**
     * Sets a new FormFieldEditData for a given position and marks screen as dirty.
     */
    private fun setFieldData(position: Int, gridItem: FormFieldEditData<*>, doNotify: Boolean) {
        @Suppress("UNCHECKED_CAST")
        formAdapter?.setItem(position, gridItem as FormFieldEditData<Any?>, notifyChange = doNotify)
        setDoneEnabled(true)
    }
}
