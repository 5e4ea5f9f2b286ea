/*
 * An edit screen for a recruit's contact details that turns a JSON entity from the launching
 * intent into a list of phone, email and address form rows, held by the form adapter from
 * FormEditActivity. onCreate must build the view model first, because the field list reads from
 * it, and then register the result launcher. Typed text is copied back into adapter items through
 * updateFieldValue. Address rows open HomeAddressActivity, and its result returns through the
 * launcher into handleAddressResult. Star taps mark one field per type as preferred, and phone and
 * email values are checked with FormValidator before saveForm hands the items to the view model.
 */
package jumpforward.feature.tortarex.ui.tabs.contactinfo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.address.AddressValueEntity
import app.contactform.ContactInfoFormViewModel
import app.download.ApiHelper
import app.prospect.remote.ProspectContactInfoRepository
import app.tortarex.api.ContactInfoRemoteSource
import app.textinput.PatternTextWatcher
import app.viewmodel.RepoOnlyParamsFactory
import session.SessionStore
import adapter.HeaderFooterRecyclerAdapter
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.RecruitContactInfoEntity
import jumpforward.feature.tortarex.ui.tabs.common.address.HomeAddressActivity
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import jumpforward.foundation.resources.form.view.FormEditActivity
import jumpforward.foundation.resources.widget.ActiveIconView
import tortarex.model.TortaRexParams
import com.google.gson.Gson
import androidx.core.content.ContextCompat
import zx.FormValidator

/**
 * A FormEditActivity whose rows are FormFieldEditData items. The unchecked casts throughout assume
 * every adapter item is one of these.
 */
@Suppress("UNCHECKED_CAST")
class ContactInfoEditActivity : FormEditActivity() {

    companion object {
        /**
         * Read from the incoming intent and forwarded unchanged to HomeAddressActivity, defaulting
         * to 0 when absent.
         */
        const val EXTRA_DATA_ID = "jf_data_id"
        const val EXTRA_RECRUIT_ID = "recruit_id"
        /**
         * Carries a Gson-serialized RecruitContactInfoEntity rather than a parcelable.
         */
        const val EXTRA_CONTACT_INFO = "contact_info"
    }

    private lateinit var editFieldList: RecyclerView

    private lateinit var viewModel: ContactInfoFormViewModel

    private lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * Parsed once on first access. It is null when the extra is missing, and Gson throws on
     * malformed JSON.
     */
    private val recruitContactInfo: RecruitContactInfoEntity? by lazy {
        intent?.getStringExtra(EXTRA_CONTACT_INFO)?.let { json ->
            Gson().fromJson(json, RecruitContactInfoEntity::class.java)
        }
    }

    /**
     * Falls back to -1 when the extra is absent. That -1 goes unchanged into the request params
     * and the address editor intent.
     */
    private val recruitId: Long by lazy { intent?.getLongExtra(EXTRA_RECRUIT_ID, -1L) ?: -1L }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile_edit)

        setupEdgeToEdge(R.id.main_layout)

        // Must run before setupFieldList and saveForm, since both touch the lateinit viewModel and
        // would throw if it were unset.
        bindCurrentRecruit(recruitId)

        setTitle(R.string.edit_contact_info_title)

        editFieldList = findViewById(R.id.edit_field_list)

        setupFieldList()

        // registerForActivityResult has to be called before the activity is started, so it sits in
        // onCreate.
        registerAddressLauncher()
    }

    /**
     * Does nothing, and shows no loader, when there is no adapter. The observed pair holds a
     * success flag and an optional server message.
     */
    override fun saveForm() {
        getFormAdapter()?.getItems()?.let { fields ->
            showLoading()
            viewModel.saveContactInfo(fields).observe(this) {
                hideLoading()
                // A null result or a null flag counts as failure, because only an explicit true
                // passes.
                val success = it?.first == true
                val msg = it?.second

                if (success) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    // A non-blank message is shown in the error dialog, and any other failure
                    // shows the generic error.
                    if (!msg.isNullOrBlank()) {
                        showErrorMessage(msg)
                    } else {
                        showErrorMessage(null)
                    }
                }
            }
        }
    }

    /**
     * Chains remote source, repository and params into a factory. ViewModelProvider then returns
     * the same view model instance across configuration changes of this activity.
     */
    private fun bindCurrentRecruit(recruitId: Long) {
        val source = ContactInfoRemoteSource(
            this,
            ApiHelper()
        )
        val repository = ProspectContactInfoRepository(source)
        val params = TortaRexParams(
            SessionStore.sessionHashKey.orEmpty(),
            SessionStore.sportId,
            recruitId
        )
        val vmFactory = RepoOnlyParamsFactory(repository, params)
        viewModel = ViewModelProvider(this, vmFactory)[ContactInfoFormViewModel::class.java]
    }

    private fun setupFieldList() {
        // The entity must be set before the fields are requested, because the fields are derived
        // from it.
        viewModel.setContactInfo(recruitContactInfo)
        val fields = viewModel.getContactFormFields()

        val adapter = HeaderFooterRecyclerAdapter(
            items = fields,
            bindView = { item -> getItemLayoutId(item) },
            bindAction = { view, item, position ->
                @Suppress("UNCHECKED_CAST") bindFormField(view, item as FormFieldEditData<Any>, position)
            }
        )
        setFormAdapter(adapter)
        editFieldList.adapter = getFormAdapter()
    }


    @Suppress("DuplicatedCode")
    private fun bindFormField(holder: View, data: FormFieldEditData<Any>, position: Int) {
        // Separator rows have no label, star or input, so binding stops here.
        if (data.fieldType == FormFieldTypesEnum.SeparateLine) return

        holder.findViewById<TextView>(R.id.edit_item_label)?.text = data.label

        holder.findViewById<TextView>(R.id.edit_item_required)?.apply {
            visibility = if (data.isRequired) View.VISIBLE else View.GONE
        }

        // Every non-separator layout must contain action_button, because the non-null assertion
        // below throws otherwise.
        val button = holder.findViewById<ActiveIconView>(R.id.action_button)?.apply {
            visibility = View.VISIBLE
        }
        // A filled star marks the preferred field and an outline star marks the others.
        if (data.isPreferred) {
            button?.setIcon(R.string.ic_star)
        } else {
            button?.setIcon(R.string.ic_star_o)
        }
        button!!.setOnClickListener {
            handleFieldAction(data.name, position, data.fieldType)
        }

        // Any other field type gets only the label, required marker and star.
        when (data.fieldType) {
            FormFieldTypesEnum.PhoneWithCheck -> bindPhoneField(holder, data, position)
            FormFieldTypesEnum.EmailWithCheck -> bindEmailField(holder, data, position)
            FormFieldTypesEnum.Address -> bindAddressField(holder, data, position)
            else -> {}
        }
    }

    /**
     * Binds a phone row with a masking watcher and an inline error state taken from data.isValid.
     */
    private fun bindPhoneField(holder: View, data: FormFieldEditData<Any>, position: Int) {
        val editText = holder.findViewById<EditText>(R.id.edit_item_value).apply {
            setupInputField(this)
        }
        val errorView = holder.findViewById<LinearLayout>(R.id.error_view)
        val padding = dpToPx(10)
        // The callback stores text only when the tag holds a real position. Any edit clears the
        // error styling until the next rebind.
        bindTextChange(editText, position) { value, tag ->
            ((tag as? Int) ?: -1).takeIf { it != -1 }?.let { index ->
                updateFieldValue(index, value)
            }
            errorView.visibility = View.GONE
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            editText.setPadding(padding, padding, padding, padding)
        }
        // Text is set after bindTextChange with the tag set to -1, so the watcher fires here
        // without storing the value but still clears the error styling; the isValid block below
        // must run afterwards to restore the error state.
        editText.tag = -1
        editText.setText(data.value as? String ?: "")
        editText.tag = position
        editText.isEnabled = true
        editText.inputType = InputType.TYPE_CLASS_PHONE
        (editText.getTag(R.id.edit_item_value) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        val patternWatcher = PatternTextWatcher(editText, "+# ###-###-####")
        editText.setTag(R.id.edit_item_value, patternWatcher)
        editText.addTextChangedListener(patternWatcher)

        // valid or not
        if (data.isValid) {
            errorView.visibility = View.GONE
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorView.visibility = View.VISIBLE
            val errorHint = holder.findViewById<TextView>(R.id.error_hint)
            if (!(data.value as? String).isNullOrBlank()) {
                errorHint.text = getString(R.string.incorrect_format)
            } else {
                errorHint.text = getString(R.string.error_hint_required_field, data.label)
            }

            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
        // Swapping the background drawable can replace the view's padding with the drawable's own,
        // so 10dp is applied again after every background change.
        editText.setPadding(padding, padding, padding, padding)
    }

    private fun bindEmailField(holder: View, data: FormFieldEditData<Any>, position: Int) {
        val editText = holder.findViewById<EditText>(R.id.edit_item_value).apply {
            setupInputField(this)

            if (data.isSensitive) {
                // Applied only to sensitive rows; other rows keep whatever callback the view
                // already has.
                customSelectionActionModeCallback = sensitiveActionModeCallback()
            }
        }
        val errorView = holder.findViewById<LinearLayout>(R.id.error_view)
        val padding = dpToPx(10)
        bindTextChange(editText, position) { value, tag ->
            ((tag as? Int) ?: -1).takeIf { it != -1 }?.let { index ->
                updateFieldValue(index, value)
            }
            errorView.visibility = View.GONE
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            editText.setPadding(padding, padding, padding, padding)
        }
        // Same tag trick as the phone row: the text is set with the tag at -1 so the watcher does
        // not write the old value back as an edit.
        editText.tag = -1
        editText.setText(data.value as? String ?: "")
        editText.tag = position
        editText.isEnabled = true
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        // valid or not
        if (data.isValid) {
            errorView.visibility = View.GONE
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorView.visibility = View.VISIBLE
            val errorHint = holder.findViewById<TextView>(R.id.error_hint)
            if (!(data.value as? String).isNullOrBlank()) {
                errorHint.text = getString(R.string.incorrect_format)
            } else {
                errorHint.text = getString(R.string.error_hint_required_field, data.label)
            }

            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
        editText.setPadding(padding, padding, padding, padding)
    }

    /**
     * A blank address hides the value row and the chevron and turns the action button into a plus.
     * A non-blank address shows the value with a chevron and keeps the star.
     */
    private fun bindAddressField(
        holder: View,
        data: FormFieldEditData<Any>,
        position: Int
    ) {
        val layout = holder.findViewById<LinearLayout>(R.id.edit_item_layout)
        val addIcon = holder.findViewById<ActiveIconView>(R.id.action_button)
        val editText = holder.findViewById<TextView>(R.id.edit_item_value).apply {
            maxLines = 1
        }
        val editIcon = holder.findViewById<ActiveIconView>(R.id.edit_item_icon)

        val address = data.value as? String ?: ""

        editText.text = address
        layout.visibility = if (address.isBlank()) View.GONE else View.VISIBLE
        editIcon.visibility = if (address.isBlank()) View.GONE else View.VISIBLE
        if (address.isNotBlank()) {
            editIcon.setIconAndStyle(
                R.string.ic_angle_right,
                R.color.optionGray,
                16
            )
        } else {
            addIcon.setIconAndStyle(
                R.string.ic_plus_r,
                R.color.JFHintBlue,
                20
            )
        }
        // A tap anywhere on the row opens the editor, whether or not an address exists.
        holder.setOnClickListener {
            openAddressEditor(
                data,
                position,
                data.label
            )
        }
        if (editIcon.visibility == View.VISIBLE) {
            editIcon.setOnClickListener {
                openAddressEditor(
                    data,
                    position,
                    data.label
                )
            }
        } else {
            // For a blank address this replaces the star listener set in bindFormField. Tapping
            // the plus therefore opens the editor instead of choosing a preferred address.
            addIcon.setOnClickListener {
                openAddressEditor(
                    data,
                    position,
                    data.label
                )
            }
        }
    }

    // The watcher is added once per view; the tag carries the current adapter position
    private fun bindTextChange(
        editText: EditText,
        tag: Any?,
        listener: (String, Any) -> Unit
    ) {
        // The tag is null only on a view's first bind, because every later bind sets it to -1 or a
        // position. The listener from that first bind therefore stays in use, and later listener
        // arguments are ignored.
        if (editText.tag == null) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The tag is read when the text changes, not when the watcher is attached, so
                    // a recycled view reports its current position.
                    listener(s.toString(), editText.tag)
                }
            })
        }
        editText.tag = tag
    }

    private fun handleFieldAction(
        name: String,
        position: Int,
        fieldType: FormFieldTypesEnum
    ) {
        // Address rows pick the preferred entry by name through the view model. Phone and email
        // rows validate first and then update the flags in the adapter.
        if (fieldType == FormFieldTypesEnum.Address) {
            selectPreferredAddress(name, position)
        } else {
            updatePreferredField(position, fieldType)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updatePreferredField(position: Int, fieldType: FormFieldTypesEnum) {
        val source = getFormAdapter()?.getItem(position)
        (source as FormFieldEditData<Any>?)?.let { editData ->
            if (editData.value is String) {
                // check valid or not
                val valid = when (editData.fieldType) {
                    FormFieldTypesEnum.PhoneWithCheck -> {
                        validateField(editData, position, FormValidator.InputType.PhoneNumber)
                    }

                    FormFieldTypesEnum.EmailWithCheck -> {
                        validateField(editData, position, FormValidator.InputType.EmailAddress)
                    }

                    else -> {
                        true
                    }
                }
                if (valid) {
                    getFormAdapter()?.getItems()?.forEachIndexed { index, item ->
                        (item as FormFieldEditData<Any>).let {
                            if (it.fieldType == fieldType) {
                                it.isPreferred = (position == index)
                            }
                        }
                    }
                }
                // Refreshes even when validation fails, so the failed row shows its error styling.
                getFormAdapter()?.notifyDataSetChanged()
            }
        }
    }

    /**
     * A null value counts as valid and leaves the item untouched. A non-blank value must match the
     * format. A blank value fails only when the field is preferred, so "   " on a preferred email
     * is invalid. The result is written back through updateFieldValue, which also marks the form
     * as changed.
     */
    private fun validateField(
        data: FormFieldEditData<Any>,
        position: Int,
        format: FormValidator.InputType,
        forceUpdate: Boolean = false
    ): Boolean {
        val fieldValue = data.value as? String
        var valid = true
        if (fieldValue != null) {
            if (fieldValue.isNotEmpty() && !fieldValue.isBlank()) {
                valid = FormValidator.validator.matches(fieldValue, format)
            } else if (data.isPreferred) {
                valid = false
            }
            updateFieldValue(
                position,
                fieldValue,
                forceUpdate,
                valid
            )
        }
        return valid
    }

    private fun selectPreferredAddress(name: String, position: Int) {
        // The view model's address states are cleared first so that the previously preferred
        // entity does not stay flagged next to the new one.
        viewModel.resetAddressStates()
        getFormAdapter()?.getItems()?.forEachIndexed { index, item ->
            (item as FormFieldEditData<Any?>).let { editData ->
                if (editData.fieldType == FormFieldTypesEnum.Address) {
                    // Only the tapped index becomes preferred, and every other address row is
                    // explicitly set to false and rebound.
                    editData.isPreferred = (index == position)
                    replaceField(
                        index,
                        editData,
                        forceUpdate = true
                    )
                }
            }
        }
        viewModel.findAddressByName(name)?.apply {
            preferred = true
        }
    }

    /**
     * Reads back the extras openAddressEditor sent. Nothing happens unless both the name and the
     * entity JSON come back.
     */
    private fun handleAddressResult(data: Intent) {
        val position = data.getIntExtra(
            "home_address_position",
            -1
        )
        val addressName = data.getStringExtra("home_address_name")
        val addressJson = data.getStringExtra("home_address_entity")
        if (addressJson != null) {
            val address = Gson().fromJson(addressJson, AddressValueEntity::class.java)
            addressName?.let { name ->
                address.preferred = viewModel.findAddressByName(name)?.preferred ?: false
                viewModel.putAddress(name, address)
                // Without a valid position only the view model copy is updated and the visible row
                // stays as it was.
                if (position != -1) {
                    replaceField(
                        position,
                        viewModel.createAddressField(
                            name,
                            address
                        ),
                        true
                    )
                }
            }
        }
    }

    private fun registerAddressLauncher() {
        // Cancelled results and results without data are ignored.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.let { data ->
                if (it.resultCode == Activity.RESULT_OK) {
                    handleAddressResult(data)
                }
            }
        }
    }

    private fun openAddressEditor(
        data: FormFieldEditData<Any>,
        position: Int,
        fieldName: String
    ) {
        // Can be null for an address that has not been added yet. The ID extras are then null, and
        // Gson writes the entity as the JSON text null.
        val address = viewModel.findAddressByName(data.name)
        val intent = Intent(this, HomeAddressActivity::class.java).apply {
            putExtra(EXTRA_DATA_ID, getIntent().getLongExtra(EXTRA_DATA_ID, 0))
            putExtra(EXTRA_RECRUIT_ID, recruitId)
            // For example, a label of "Home Address" yields the title "Edit home address".
            putExtra("edit_address_title", "Edit ${fieldName.lowercase()}")

            putExtra("home_address_position", position)
            putExtra("home_address_name", data.name)
            putExtra("home_address_id", address?.addressId)
            putExtra(
                "home_address_country_id",
                address?.countryId
            )
            putExtra(
                "home_address_state_id",
                address?.stateId
            )
            putExtra("home_address_entity", Gson().toJson(address))
        }

        launcher.launch(intent)
    }

    /**
     * Replaces the item with a copy instead of changing it in place. isValid defaults to true, so
     * typing clears a previous invalid mark, and the form is flagged as changed even when no item
     * exists at that position.
     */
    private fun updateFieldValue(
        position: Int,
        value: String,
        forceUpdate: Boolean = false,
        isValid: Boolean = true
    ) {
        val adapter = getFormAdapter()
        val source = adapter?.getItem(position)
        (source as FormFieldEditData<Any?>?)?.copy(
            value = value,
            isValid = isValid
        )?.let { getFormAdapter()?.setItem(position, it, forceUpdate) }
        setFormChanged(true)
    }

    private fun replaceField(position: Int, data: FormFieldEditData<Any?>, forceUpdate: Boolean = false) {
        getFormAdapter()?.setItem(position, data, forceUpdate)
        setFormChanged(true)
    }

    override fun checkUnsavedChanges(block: () -> Unit) {
        // Compares the current adapter items with the view model's state. The pending action
        // either runs at once or is handed to the dialog.
        if (viewModel.hasChanges(getFormAdapter()?.getItems())) {
            showUnsavedChangesDialog(block)
        } else {
            block()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun validateBeforeSave(block: () -> Unit) {
        var valid = true
        // Every phone and email row is validated without stopping at the first failure, so each
        // invalid row gets its flag written. With one bad email among three fields, the block is
        // withheld and all rows are refreshed.
        getFormAdapter()?.getItems()?.forEachIndexed { index, data ->
            if ((data as FormFieldEditData<Any>).fieldType == FormFieldTypesEnum.PhoneWithCheck) {
                val isValid = validateField(data, index, FormValidator.InputType.PhoneNumber)
                if (!isValid) {
                    valid = false
                }
            } else if (data.fieldType == FormFieldTypesEnum.EmailWithCheck) {
                val isValid = validateField(data, index, FormValidator.InputType.EmailAddress)
                if (!isValid) {
                    valid = false
                }
            }
        }
        if (valid) {
            block()
        } else {
            showInvalidFieldsHint()
            getFormAdapter()?.notifyDataSetChanged()
        }
    }
}
