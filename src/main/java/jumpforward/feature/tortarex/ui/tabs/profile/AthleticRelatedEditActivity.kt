/*
 * Lets the user edit a prospect's athletic-related details as a scrolling form of typed rows.
 * onCreate builds the view model from session values and the prospect id. It seeds the view model
 * with the entity parsed from the launch intent's JSON and wraps the view model's form fields in
 * an adapter. Each row is bound by field type, and every edit writes a copied field back into the
 * adapter and marks the form changed. Height and weight rows open VerifyHeightWeightActivity, and
 * its result replaces the row. Saving validates through the view model's LiveData. Leaving
 * compares the adapter rows with a fresh parse of the launch JSON.
 */
package jumpforward.feature.tortarex.ui.tabs.profile

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import adapter.HeaderFooterRecyclerAdapter
import app.download.ApiHelper
import app.form.multiselect.MultiSelectClearDialog
import androidx.activity.result.ActivityResultLauncher
import app.prospect.remote.ProspectAthleticRepository
import app.tortarex.api.AthleticRelatedRemoteSource
import app.viewmodel.TortaRexLogFactory
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.HeightInfoEntity
import jumpforward.feature.tortarex.data.entity.HeightValueEntity
import jumpforward.feature.tortarex.data.entity.RecruitAthleticRelatedInfoEntity
import jumpforward.feature.tortarex.data.entity.WeightInfoEntity
import jumpforward.feature.tortarex.data.entity.WeightValueEntity
import jumpforward.feature.tortarex.ui.tabs.myjf.VerifyHeightWeightActivity
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import jumpforward.foundation.resources.form.view.FormEditActivity
import jumpforward.foundation.resources.widget.ActiveIconView
import profile.AthleticRelatedFormViewModel
import tortarex.model.TortaRexParams
import session.SessionStore
import androidx.core.content.ContextCompat

/**
 * Activity for editing athletic related information.
 * Uses form-editable approach with RecyclerView.
 */
class AthleticRelatedEditActivity : FormEditActivity() {

    /**
     * Holds the form rows; assigned in onCreate just before setupFieldList attaches the adapter,
     * so it must not be touched earlier.
     */
    private lateinit var editFieldList: RecyclerView
    /**
     * Created in initViewModel. It keeps the working athletic entity: the verify callbacks change
     * its Height and Weight, and the height and weight binders read their verified state from it.
     */
    private lateinit var viewModel: AthleticRelatedFormViewModel
    /**
     * Both launchers are lateinit and set in registerVerifyLaunchers; clicking a height or weight
     * row before onCreate finishes would throw UninitializedPropertyAccessException.
     */
    private lateinit var heightLauncher: ActivityResultLauncher<Intent>
    private lateinit var weightLauncher: ActivityResultLauncher<Intent>

    /**
     * Parsed from the JSON extra on first access and then cached; null when the extra is absent,
     * while malformed JSON makes Gson throw here.
     */
    private val athleticRelatedEntity: RecruitAthleticRelatedInfoEntity? by lazy {
        val data = intent?.getStringExtra(ATHLETIC_RELATED_KEY)
        if (data != null) {
            val converter = Gson()
            converter.fromJson(data, RecruitAthleticRelatedInfoEntity::class.java)
        } else null
    }

    /**
     * Falls back to -1 both when the extra is missing and when there is no intent, and that -1 is
     * passed on unchanged into TortaRexParams.
     */
    private val prospectId: Long by lazy {
        intent?.getLongExtra(RECRUIT_ID_KEY, -1) ?: -1L
    }

    /**
     * Chains remote source, repository and factory. A null session hash key becomes an empty
     * string. ViewModelProvider returns the existing view model for this activity if one is
     * already held, so the factory is used only on first creation.
     */
    private fun initViewModel(recruitId: Long) {
        val remoteSource = AthleticRelatedRemoteSource(this, ApiHelper())
        val repository = ProspectAthleticRepository(remoteSource)
        val session = SessionStore
        val params = TortaRexParams(
            session.sessionHashKey.orEmpty(),
            session.sportId,
            recruitId
        )
        val factory = TortaRexLogFactory(repository, params)
        viewModel = ViewModelProvider(this, factory)[AthleticRelatedFormViewModel::class.java]
    }

    /**
     * Needs viewModel to exist, so it runs after initViewModel. The view model gets the entity
     * before its form fields are read, and each row's binding is sent to bindField with its
     * adapter position.
     */
    private fun setupFieldList() {
        viewModel.setAthleticRelatedInfo(athleticRelatedEntity)
        setFormAdapter(
            HeaderFooterRecyclerAdapter(
                (viewModel.getFormFields()),
                ::getFieldLayoutId,
                { view, item, position -> bindField(view, item, position) }
            )
        )
        // The list gets the same adapter instance that getFormAdapter returns, which every update
        // and save path reads from.
        editFieldList.adapter = getFormAdapter()
    }

    /**
     * Results not marked RESULT_OK, or those without data, are dropped. A missing position extra
     * becomes -1, which still updates the stored entity but skips the row refresh.
     */
    private fun registerVerifyLaunchers() {
        heightLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val position = data.getIntExtra("verify_height_weight_position", -1)
                    onHeightVerified(data, position)
                }
            }
        }
        weightLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val position = data.getIntExtra("verify_height_weight_position", -1)
                    onWeightVerified(data, position)
                }
            }
        }
    }

    /**
     * The order matters: layout, root, view model, list adapter (needs the view model), then the
     * launchers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_edit)

        setupRootLayout(R.id.main_layout)
        
        initViewModel(prospectId)
        
        setTitle(R.string.edit_athletic_related_title)
        
        editFieldList = findViewById(R.id.edit_field_list)
        setupFieldList()
        // AndroidX requires registerForActivityResult before the activity reaches STARTED; calling
        // it from onCreate meets that.
        registerVerifyLaunchers()
    }

    /**
     * Gson returns null for a missing extra, so the stored height is left as is. The verified
     * height is copied field by field into a HeightInfoEntity, and that happens only when the view
     * model holds an info object.
     */
    private fun onHeightVerified(data: Intent, position: Int) {
        val heightJson = data.getStringExtra("height_entity")
        val heightEntity = Gson().fromJson(heightJson, HeightValueEntity::class.java)
        if (heightEntity != null) {
            viewModel.getAthleticRelatedInfo()?.Height = HeightInfoEntity(
                heightEntity.height,
                heightEntity.verified,
                heightEntity.accurateHeight,
                heightEntity.description,
                heightEntity.showVerified)
        }
        if (position != -1) {
            // The row is rebuilt from the stored Height rather than from the returned entity, so
            // if the view model had no info object it receives null.
            val updatedField = viewModel.createHeightField(viewModel.getAthleticRelatedInfo()?.Height)
            
            setFieldData(position, updatedField, true)
        }
    }

    /**
     * Mirrors onHeightVerified for weight. A missing "weight_entity" extra leaves the stored
     * weight unchanged, and a position of -1 skips the row refresh.
     */
    private fun onWeightVerified(data: Intent, position: Int) {
        val weightJson = data.getStringExtra("weight_entity")
        val weightEntity = Gson().fromJson(weightJson, WeightValueEntity::class.java)
        if (weightEntity != null) {
            viewModel.getAthleticRelatedInfo()?.Weight = WeightInfoEntity(
                weightEntity.weight,
                weightEntity.verified,
                weightEntity.description,
                weightEntity.showVerified)
        }
        if (position != -1) {
            val updatedField = viewModel.createWeightField(viewModel.getAthleticRelatedInfo()?.Weight)
            
            setFieldData(position, updatedField, true)
        }
    }

    /**
     * Re-parses the launch JSON on every call, so the baseline is a new object that no verify
     * callback has changed. With changes, the discard dialog decides; otherwise the action runs at
     * once.
     */
    override fun checkUnsavedChanges(action: () -> Unit) {
        val originalData = intent?.getStringExtra(ATHLETIC_RELATED_KEY)?.let { Gson().fromJson(it, RecruitAthleticRelatedInfoEntity::class.java) }
        val updatedFields = getFormAdapter()?.getItems()

        if (viewModel.hasChangesFrom(updatedFields, originalData)) {
            showDiscardDialog(action)
        } else {
            action()
        }
    }

    /**
     * Does nothing, not even the loading indicator, when there is no adapter. The validation
     * result is a pair of validity and an optional message, and loading is hidden on each emission
     * before it is read.
     */
    override fun saveChanges() {
        val updatedFields = getFormAdapter()?.getItems()
        if (updatedFields != null) {
            showLoading()
            viewModel.validateFields(updatedFields).observe(this) { validity ->
                hideLoading()
                val isValid = validity.first
                val message = validity.second

                // On success the screen closes with RESULT_OK and no data. A non-blank message
                // is shown in the error dialog, and a blank or missing one shows the default
                // error message.
                if (isValid) {
                    setResult(RESULT_OK)
                    finish()
                } else if (message?.isNotBlank() == true) {
                    showErrorMessage(message)
                } else {
                    showErrorMessage(null)
                }
            }
        }
    }

    /**
     * Label and required views are looked up defensively because findViewById returns null when a
     * row layout lacks them; type-specific binding follows either way.
     */
    private fun bindField(renderedView: View, editData: FormFieldEditData<*>, position: Int) {
        val labelView = renderedView.findViewById<TextView>(R.id.edit_item_label)
        if (labelView != null) {
            labelView.text = editData.label
        }
        val requiredIndicator = renderedView.findViewById<TextView>(R.id.edit_item_required)
        if (requiredIndicator != null) {
            requiredIndicator.visibility = if (editData.isRequired) View.VISIBLE else View.GONE
        }
        bindFieldByType(renderedView, editData, position)
    }

    /**
     * Height and SingleSelection share the spinner binder, Weight uses the numeric text binder,
     * and any type not listed falls through to plain text.
     */
    private fun bindFieldByType(renderedView: View, data: FormFieldEditData<*>, position: Int) {
        when (data.fieldType) {
            FormFieldTypesEnum.Height -> bindSpinnerField(renderedView,data, position)
            FormFieldTypesEnum.HeightWithVerify -> bindHeightField(renderedView,data, position)
            FormFieldTypesEnum.WeightWithVerify -> bindWeightField(renderedView, data, position)
            FormFieldTypesEnum.SingleSelection -> bindSpinnerField(renderedView, data, position)
            FormFieldTypesEnum.Weight -> bindNumberField(renderedView, data, position)
            FormFieldTypesEnum.Toggle -> bindToggleField(renderedView, data, position)
            FormFieldTypesEnum.MultiSelection -> bindMultiSelectionField(renderedView, data, position)
            else -> bindTextField(renderedView, data, position)
        }
    }

    /**
     * The action icon is hidden because text rows have no button. Sensitive fields get a selection
     * callback that blocks the copy and paste actions.
     */
    private fun bindTextField(renderedView: View, data: FormFieldEditData<*>, position: Int) {
        renderedView.findViewById<ActiveIconView>(R.id.action_button).visibility = View.GONE

        val editText = renderedView.findViewById<EditText>(R.id.edit_item_value)
        if (data.isSensitive) {
            editText.customSelectionActionModeCallback = getDisabledSelectionCallback()
        }
        
        val errorView = renderedView.findViewById<LinearLayout>(R.id.error_view)
        val padding = dpToPx(10)
        editText.addTextWatcher(position) { text, index ->
            val i = index as? Int ?: -1
            // Typing stores the text and marks the row valid. The equality check stops the setText
            // during binding from rewriting an unchanged value and flagging the form as changed.
            // The watcher also clears the error styling.
            if (i != -1 && text != ((getFormAdapter()?.getItem(i) as? FormFieldEditData<*>)?.value as? String ?: "")) updateFieldValue(i, text, false, true)
            errorView.visibility = View.GONE
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            editText.setPadding(padding, padding, padding, padding)
        }

        // setText runs before the validity styling below, because the watcher it triggers resets
        // the background; the reverse order would wipe a row's error state.
        val value = data.value as? String
        editText.setText(value ?: "")
        editText.isEnabled = true
        editText.inputType = InputType.TYPE_CLASS_TEXT

        // Invalid rows show either the required-field hint with the label or a generic format
        // hint, depending on isRequired.
        if (data.isValid) {
            errorView.visibility = View.GONE
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorView.visibility = View.VISIBLE
            val errHintText = renderedView.findViewById<TextView>(R.id.error_hint)
            if (data.isRequired) {
                errHintText.text = getString(R.string.error_hint_required_field, data.label)
            } else {
                errHintText.text = getString(R.string.incorrect_format)
            }
            editText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }

        // Padding is set again after the background swaps, since a background drawable can replace
        // the view's padding.
        editText.setPadding(padding, padding, padding, padding)
    }

    /**
     * Attaches a listener only while the tag is null, that is on the first bind of this EditText.
     * Later binds just re-tag it, so a recycled view keeps one watcher that reports its current
     * tag. Example: first bound at row 2, it gets a watcher and tag 2; recycled to row 5, the tag
     * becomes 5 and edits go to row 5.
     */
    private fun EditText.addTextWatcher(data: Any?, afterTextChanged: (String, Any) -> Unit) {
        tag ?: apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    afterTextChanged(s.toString(), tag)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        tag = data
    }

    /**
     * Weight entry accepts digits only. Unlike text rows, every text change is written with no
     * equality check.
     */
    private fun bindNumberField(renderedView: View, data: FormFieldEditData<*>, position: Int) {
        val unitTextView = renderedView.findViewById<TextView>(R.id.unit_text_view)
        val editText = renderedView.findViewById<EditText>(R.id.edit_item_value)
        setupEditText(editText)
        editText.addTextWatcher(position) { text, index ->
            val i = index as? Int ?: -1
            if (i != -1) updateFieldValue(i, text, false, true)
        }
        val value = data.value as? String
        editText.setText(value ?: "")
        editText.isEnabled = true
        editText.inputType = InputType.TYPE_CLASS_NUMBER

        unitTextView.visibility = View.VISIBLE
        unitTextView.text = getText(R.string.weight_unit)

        // Leave room on the right for the unit label once it has been laid out
        unitTextView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                unitTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val padding = dpToPx(10)
                editText.setPadding(padding, padding, unitTextView.measuredWidth + (padding * 2), padding)
            }
        })
    }

    private fun bindSpinnerField(renderedView: View, data: FormFieldEditData<*>, position: Int) {
        val spinner = renderedView.findViewById<Spinner>(R.id.edit_item_dropdown)
        // The value is a pair of the selected key and the option list. The list must hold only
        // FormFieldOptionEntity, or the cast in the map throws.
        val valuePair = data.value as? Pair<*, *>
        val options = ((valuePair?.second) as? List<*>)
            ?.map { it as FormFieldOptionEntity }
            ?: emptyList()
        // The key is matched through toString, so a non-string key still finds its option. With no
        // match, current is "" and setupSpinner falls back to the first item.
        val current = options.find { it.key == valuePair?.first?.toString() }?.value ?: ""

        val editField = renderedView.findViewById<View>(R.id.edit_view)
        val errorView = renderedView.findViewById<LinearLayout>(R.id.error_view)

        spinner.setupSpinner(current, options.map { it.value }) { selected ->
            val option = options.find { it.value == selected }
            val selectedKey = option?.key
            // The option's key, not its display text, is stored into the pair's first slot. The
            // error is cleared only when a matching option gave a non-null key.
            updateFieldValue(position, selectedKey, false, true)
            if (selectedKey != null) {
                errorView.visibility = View.GONE
                editField.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            }
        }

        if (data.isValid) {
            errorView.visibility = View.GONE
            editField.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorView.visibility = View.VISIBLE
            val errHintText = renderedView.findViewById<TextView>(R.id.error_hint)
            if (data.isRequired) {
                errHintText.text = getString(R.string.error_hint_required_field, data.label)
            } else {
                errHintText.text = getString(R.string.incorrect_format)
            }
            editField.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
    }

    private fun <T> Spinner.setupSpinner(current: T, list: List<T>, update: (it: T) -> Unit) {
        // The old listener is detached before the adapter and selection change, so setting them up
        // for this row is not reported through a listener left from the previous binding.
        this.onItemSelectedListener = null
        this.adapter =
            ArrayAdapter(this@AthleticRelatedEditActivity, R.layout.edit_spinner_dropdown_item, list)
        // Clamps the index: with 4 items and current missing, indexOf gives -1, minOf(-1, 3) is
        // -1, and maxOf(0, -1) selects 0.
        setSelection(maxOf(0, minOf(list.indexOf(current), list.size - 1)))
        this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The cast to T is unchecked because of erasure, so it does not filter items; the
            // callback receives the display string.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (parent?.getItemAtPosition(position) as? T)?.let(update)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * The value is a pair of selected keys and options. The row shows a count when something is
     * selected and a plus button when nothing is; the two never show together.
     */
    private fun bindMultiSelectionField(renderedView: View, data: FormFieldEditData<*>, position: Int) {
        val selectedLayout = renderedView.findViewById<View>(R.id.edit_item_layout)
        selectedLayout.visibility = View.GONE
        val selectedCount = renderedView.findViewById<TextView>(R.id.edit_item_count)
        val actionButton = renderedView.findViewById<ActiveIconView>(R.id.action_button)
        actionButton.setIconAndColor(R.string.ic_plus_r, R.color.single_select)
        (data.value as? Pair<*, *>)?.let { it ->
            val selectedKeys = it.first as List<String>
            val options = it.second as List<FormFieldOptionEntity>
            // Counts only selected keys that still exist among the options. With options a, b, c
            // and selected b, x, the count is 1.
            val selectedCountValue = options.map { it.key }.intersect(selectedKeys.toSet()).size
            selectedCount.visibility = if (selectedCountValue > 0) View.VISIBLE else View.GONE
            actionButton.visibility = if (selectedCountValue == 0) View.VISIBLE else View.GONE

            // Counts above 99 are capped in the label as "99+".
            selectedCount.text = if (selectedCountValue > 99) "99+" else selectedCountValue.toString()
            selectedCount.includeFontPadding = false
            
            renderedView.setOnClickListener { it ->
                openMultiSelectionClear(data, it, position)
            }
        }
    }

    private fun bindToggleField(renderedView: View, data: FormFieldEditData<*>, position: Int) {
        val toggle = renderedView.findViewById<SwitchCompat>(R.id.edit_item_value)
        val toggleTextView = renderedView.findViewById<TextView>(R.id.edit_switch_value)
        // The listener is cleared before isChecked is set, so rebinding a recycled row does not
        // fire the previous listener and record a change. Only a value of exactly true shows as
        // checked.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = data.value == true
        toggle.setOnCheckedChangeListener { _, isChecked ->
            toggle.post {
                // Posted so the adapter write and label update run after the current check-change
                // callback returns, rather than inside it.
                updateToggleValue(position, isChecked, false, true)
                toggleTextView.setYesNoText(isChecked)
            }
        }
        toggleTextView.visibility = View.VISIBLE
        toggleTextView.setYesNoText(data.value == true)
    }

    /**
     * A blank value shows only the plus button; a non-blank one shows the text with a verified or
     * alert icon. Verified state comes from the view model's stored Height, not from the row data.
     */
    private fun bindHeightField(renderedView: View, data: FormFieldEditData<*>, position: Int) {
        val editLayout = renderedView.findViewById<LinearLayout>(R.id.edit_item_layout)
        var actionButton = renderedView.findViewById<ActiveIconView>(R.id.action_button)
        var icon = renderedView.findViewById<ActiveIconView>(R.id.edit_item_icon)
        var value = renderedView.findViewById<TextView>(R.id.edit_item_value)
        var count = renderedView.findViewById<TextView>(R.id.edit_item_count)

        val heightValue = data.value as? String ?: ""
        value.maxLines = 1
        value.text = heightValue
        editLayout.visibility = if (heightValue.isBlank()) View.GONE else View.VISIBLE
        actionButton.visibility = if (heightValue.isBlank()) View.VISIBLE else View.GONE
        icon.visibility = if (heightValue.isBlank()) View.GONE else View.VISIBLE
        count.visibility = View.GONE

        val heightEntity = viewModel.getAthleticRelatedInfo()?.Height
        val verified = heightEntity?.Verified == true
        if (heightValue.isNotBlank()) {
            icon.setIconAndStyle(
                if (verified) R.string.ic_verified else R.string.ic_alert,
                if (verified) R.color.icon_verified else R.color.icon_alert,
                18)
        } else {
            actionButton.setIconAndStyle(R.string.ic_plus_r, R.color.JFHintBlue, 20)
        }

        // The click captures the height entity as it was at bind time; a later verify result only
        // reaches this listener when the row is bound again.
        renderedView.setOnClickListener { openHeightVerify(heightEntity, position, it) }
    }

    /**
     * Same layout logic as bindHeightField, driven by the stored Weight.
     */
    private fun bindWeightField(renderedView: View, data: FormFieldEditData<*>, position: Int) {
        val editLayout = renderedView.findViewById<LinearLayout>(R.id.edit_item_layout)
        var actionButton = renderedView.findViewById<ActiveIconView>(R.id.action_button)
        var icon = renderedView.findViewById<ActiveIconView>(R.id.edit_item_icon)
        var value = renderedView.findViewById<TextView>(R.id.edit_item_value)
        var count = renderedView.findViewById<TextView>(R.id.edit_item_count)

        val weightValue = data.value as? String ?: ""
        value.maxLines = 1
        value.text = weightValue
        editLayout.visibility = if (weightValue.isBlank()) View.GONE else View.VISIBLE
        actionButton.visibility = if (weightValue.isBlank()) View.VISIBLE else View.GONE
        icon.visibility = if (weightValue.isBlank()) View.GONE else View.VISIBLE
        count.visibility = View.GONE

        val weightEntity = viewModel.getAthleticRelatedInfo()?.Weight
        val verified = weightEntity?.Verified == true
        if (weightValue.isNotBlank()) {
            icon.setIconAndStyle(
                if (verified) R.string.ic_verified else R.string.ic_alert,
                if (verified) R.color.icon_verified else R.color.icon_alert,
                18)
        } else {
            actionButton.setIconAndStyle(R.string.ic_plus_r, R.color.JFHintBlue, 20)
        }

        renderedView.setOnClickListener { openWeightVerify(weightEntity, position, it) }
    }

    /**
     * Maps the stored height into the transfer entity and sends it as JSON. The position extra is
     * attached only when an entity exists. If the result carries no position, the handler gets -1
     * and skips the row refresh.
     */
    private fun openHeightVerify(heightEntity: HeightInfoEntity?, position: Int, view: View) {
        val intent = Intent(this, VerifyHeightWeightActivity::class.java)
        if (heightEntity != null) {
            HeightValueEntity(
                heightEntity.Value,
                heightEntity.Verified,
                heightEntity.CustomHeight,
                heightEntity.Note,
                heightEntity.ShowVerified).let {
                intent.putExtra("verify_height_weight_position", position)
                intent.putExtra("height_entity", Gson().toJson(it))
            }
        }
        heightLauncher.launch(intent)
    }

    /**
     * Weight counterpart of openHeightVerify. Without a stored weight, the intent carries neither
     * entity nor position.
     */
    private fun openWeightVerify(weightEntity: WeightInfoEntity?, position: Int, view: View) {
        val intent = Intent(this, VerifyHeightWeightActivity::class.java)
        if (weightEntity != null) {
            WeightValueEntity(
                weightEntity.Value,
                weightEntity.Verified,
                weightEntity.Note,
                weightEntity.ShowVerified).let {
                intent.putExtra("verify_height_weight_position", position)
                intent.putExtra("weight_entity", Gson().toJson(it))
            }
        }
        weightLauncher.launch(intent)
    }

    /**
     * The dialog's returned field replaces the whole row at the position captured when it was
     * opened, and the form is marked changed.
     */
    private fun openMultiSelectionClear(item: FormFieldEditData<*>, view: View, position: Int) {
        val sheet = MultiSelectClearDialog.newInstance(item)
        sheet.setResultListener { field ->
            setFieldData(position, field, true)
        }
        sheet.show(
            supportFragmentManager,
            "jumpforward.foundation.resources.form.view.multiselection.MultiSelectionClearSheetFragment"
        )
    }

    /**
     * String values are replaced outright. For pair values only the first slot, the selected key,
     * is replaced and the options are kept: Pair("3", options) updated with "5" becomes Pair("5",
     * options). Other value types, including null, are left untouched, yet the form is still
     * marked changed.
     */
    private fun updateFieldValue(position: Int, updatedValue: String?, smoothScroll: Boolean, isValid: Boolean) {
        val field = getFormAdapter()?.getItem(position) as? FormFieldEditData<Any?>
        val value = field?.value

        if (field != null && value is String) {
            getFormAdapter()?.setItem(
                position,
                field.copy(
                    value = updatedValue,
                    isValid = isValid,
                ),
                smoothScroll
            )
        } else if (field != null && value is Pair<*, *>) {
            val pair = field.value as Pair<String?, *>
            getFormAdapter()?.setItem(
                position,
                field.copy(
                    value = pair.copy(first = updatedValue),
                    isValid = isValid,
                ),
                smoothScroll
            )
        }
        setDataChanged(true)
    }

    /**
     * Replaces the entire row, unlike updateFieldValue. Used by verify results and the
     * multi-select dialog, and it always marks the form changed.
     */
    private fun setFieldData(position: Int, field: FormFieldEditData<*>, smoothScroll: Boolean) {
        @Suppress("UNCHECKED_CAST")
        getFormAdapter()?.setItem(
            position,
            field as FormFieldEditData<Any?>,
            smoothScroll
        )
        setDataChanged(true)
    }

    /**
     * Stores the Boolean whatever type the old value had, and marks the row with the given
     * validity.
     */
    private fun updateToggleValue(position: Int, updatedValue: Boolean, smoothScroll: Boolean, isValid: Boolean) {
        val field = getFormAdapter()?.getItem(position) as? FormFieldEditData<Any?>
        if (field != null) {
            getFormAdapter()?.setItem(
                position,
                field.copy(
                    value = updatedValue,
                    isValid = isValid,
                ),
                smoothScroll
            )
        }
        setDataChanged(true)
    }

    /**
     * Fixed English literals, not string resources.
     */
    private fun TextView.setYesNoText(isChecked: Boolean) {
        text = if (isChecked) "Yes" else "No"
    }

    companion object {

        /**
         * Intent extra keys read by prospectId, athleticRelatedEntity and checkUnsavedChanges.
         */
        const val RECRUIT_ID_KEY = "recruit_id"
        const val ATHLETIC_RELATED_KEY = "athletic_related"
        const val HEIGHT_VERIFY_REQUEST_CODE = 101
        const val WEIGHT_VERIFY_REQUEST_CODE = 102

    }
}
