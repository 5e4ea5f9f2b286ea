/*
 * Edits one height or one weight record handed over as Gson JSON in the launching intent and
 * returns the edited record as JSON in the result. onCreate picks the mode from which extra is
 * present, binds the views and fills the matching form, which also stores the opening values in
 * the view model. On close, hasUnsavedChanges compares the form with those stored values. On save,
 * validateInput blocks a verified record that lacks its proof, and onSave builds the entity from
 * the widgets and finishes.
 */
package jumpforward.feature.tortarex.ui.tabs.myjf

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.HeightValueEntity
import jumpforward.feature.tortarex.data.entity.OptionEntity
import jumpforward.feature.tortarex.data.entity.WeightValueEntity
import jumpforward.foundation.resources.form.view.FormEditActivity
import com.google.gson.Gson
import app.profile.list.OptionsFactory
import app.profile.list.TortaRexViewModel
import app.viewmodel.TortaRexStaticFactory

class VerifyHeightWeightActivity : FormEditActivity() {

    /**
     * Set once in onCreate. It selects the form, the validation branch and which extra onSave
     * writes.
     */
    private var isHeightMode = false

    /**
     * Filled only by bindHeightForm and stays null in weight mode. Each adapter is built from
     * these lists' text, so a spinner position indexes the same option here.
     */
    private var heightOptions: List<OptionEntity>? = null
    private var precisionOptions: List<OptionEntity>? = null

    private lateinit var viewModel: TortaRexViewModel
    private lateinit var verifiedSwitch: SwitchCompat
    private lateinit var detailsContainer: LinearLayout
    private lateinit var weightContainer: LinearLayout
    private lateinit var heightContainer: LinearLayout
    private lateinit var precisionContainer: LinearLayout
    private lateinit var precisionErrorView: LinearLayout
    private lateinit var heightDropdown: Spinner
    private lateinit var precisionDropdown: Spinner
    private lateinit var descriptionEdit: EditText
    private lateinit var weightEdit: EditText
    private lateinit var unitTextView: TextView
    private lateinit var itemRequiredView: TextView
    private lateinit var precisionView: FrameLayout
    private lateinit var descriptionErrorView: LinearLayout

    /**
     * Reads the selected height option, and a blank option value leaves the entity at its
     * defaults. A record counts as verified only when the switch is on and a precision value was
     * read. Otherwise the precision and description are dropped and the description field is
     * emptied to match.
     */
    private fun buildHeightEntity(): HeightValueEntity {
        val entity = HeightValueEntity()
        heightOptions?.getOrNull(heightDropdown.selectedItemPosition)?.value?.takeIf { it.isNotBlank() }?.apply {
            entity.height = toInt()
            entity.accurateHeight = precisionOptions?.getOrNull(precisionDropdown.selectedItemPosition)?.value?.toInt()
            // If the switch is on but precisionOptions is null, accurateHeight stays null, so
            // verified is false and the else branch clears both fields.
            entity.verified = verifiedSwitch.isChecked && entity.accurateHeight != null
            if (entity.verified) {
                entity.description = descriptionEdit.text.toString().takeIf { it.isNotBlank() }
            } else {
                entity.accurateHeight = null
                entity.description = null
                descriptionEdit.setText(null)
            }
        }
        // Set even when no height was chosen.
        entity.showVerified = true
        return entity
    }

    /**
     * The weight is kept only when the field is non-blank. A description is the proof of
     * verification here: with the switch on and a description of "  ", takeIf gives null, so
     * verified becomes false and the field is cleared.
     */
    private fun buildWeightEntity(): WeightValueEntity {
        val entity = WeightValueEntity()
        if (weightEdit.text.toString().isNotBlank()) {
            // The field accepts only digits because bindWeightForm sets TYPE_CLASS_NUMBER.
            entity.weight = weightEdit.text.toString().toInt()
            entity.description = descriptionEdit.text.toString().takeIf { it.isNotBlank() }
            entity.verified = verifiedSwitch.isChecked && entity.description != null
            if (!entity.verified) {
                entity.description = null
                descriptionEdit.setText(null)
            }
        }
        entity.showVerified = true
        return entity
    }

    /**
     * Scoped to this activity. Both bind methods write the opening values into it, and
     * hasUnsavedChanges reads them back.
     */
    private fun initViewModel() {
        val factory = TortaRexStaticFactory()
        viewModel = ViewModelProvider(this, factory).get(TortaRexViewModel::class.java)
    }

    // Compares the form with the values stored when it was opened.
    private fun hasUnsavedChanges(): Boolean {
        // Only one of the two pairs is non-null, because each bind method clears the other.
        val heightPair = viewModel.getHeightValue()
        if (heightPair != null) {
            // Both sides are strings, and a null height becomes "null" on both sides. If the form
            // opened at 170 and the spinner still shows the option with value "170", this part
            // reports no change. The precision spinner is not part of this comparison.
            return heightPair.first != heightOptions?.getOrNull(heightDropdown.selectedItemPosition)?.value.toString()
                || descriptionEdit.text.toString() != heightPair.second.description.orEmpty()
                || verifiedSwitch.isChecked != heightPair.second.verified
        } else {
            // With neither value stored, closing goes ahead without a dialog.
            val pair = viewModel.getWeightValue() ?: return false
            // The stored weight is shown as a whole number, so a stored 70 becomes "70" and
            // matches a field reading "70".
            return weightEdit.text.toString() != pair.second.weight?.toInt()?.toString().orEmpty()
                || descriptionEdit.text.toString() != pair.second.description.orEmpty()
                || verifiedSwitch.isChecked != pair.second.verified
        }
    }

    /**
     * Must run before any listener or bind method touches these lateinit fields.
     */
    private fun bindViews() {
        verifiedSwitch = findViewById(R.ViewIds.edit_verified)
        detailsContainer = findViewById(R.ViewIds.edit_details)
        weightContainer = findViewById(R.ViewIds.edit_weight_container)
        heightContainer = findViewById(R.ViewIds.edit_height_container)
        precisionContainer = findViewById(R.ViewIds.edit_precision_container)
        precisionErrorView = findViewById(R.ViewIds.precision_error_view)
        descriptionEdit = findViewById(R.ViewIds.edit_description)
        weightEdit = findViewById(R.ViewIds.edit_weight)
        unitTextView = findViewById(R.ViewIds.unit_text_view)
        itemRequiredView = findViewById(R.ViewIds.edit_item_required)
        heightDropdown = findViewById(R.ViewIds.edit_height_dropdown)
        precisionDropdown = findViewById(R.ViewIds.edit_precision_dropdown)
        precisionView = findViewById(R.ViewIds.edit_precision_view)
        descriptionErrorView = findViewById(R.ViewIds.description_error_view)
    }

    /**
     * The description and switch come from fromEntity, while the height selection comes from
     * parsing the intent extra again.
     */
    private fun bindHeightForm(fromEntity: HeightValueEntity) {
        weightContainer.visibility = View.GONE
        heightContainer.visibility = View.VISIBLE
        descriptionEdit.setText(fromEntity.description)
        verifiedSwitch.isChecked = fromEntity.verified
        val heightObj = intent?.getStringExtra(EXTRA_HEIGHT_ENTITY)
            ?.let { Gson().fromJson(it, HeightValueEntity::class.java) }
        heightOptions = OptionsFactory().getHeightOptions()
        heightDropdown.adapter = ArrayAdapter(
            this@VerifyHeightWeightActivity,
            R.layout.edit_spinner_dropdown_item,
            heightOptions?.map { it.text } ?: emptyList()
        )
        heightDropdown.setSelection(
            heightOptions?.indexOfFirst {
                it.value == heightObj?.height.toString()
            } ?: 0
        )
        precisionOptions = OptionsFactory().getFractionOptions()
        precisionDropdown.adapter = ArrayAdapter(
            this@VerifyHeightWeightActivity,
            R.layout.edit_spinner_dropdown_item,
            precisionOptions?.map { it.text } ?: emptyList()
        )
        // With no matching precision, for example when accurateHeight is null and becomes "null",
        // indexOfFirst gives -1. That value is raised to 0, which validateInput treats as no
        // precision chosen.
        precisionDropdown.setSelection(
            precisionOptions?.indexOfFirst {
                it.value == fromEntity.accurateHeight.toString()
            }?.coerceAtLeast(0) ?: 0
        )
        // Choosing any precision removes the error highlight that validateInput may have shown.
        precisionDropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                refreshPrecisionError(false)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) = Unit
        }
        precisionContainer.visibility = View.VISIBLE
        // The first element is the opening height as a string, compared later against the selected
        // option value.
        viewModel.setHeightValue(Pair(heightObj?.height.toString(), fromEntity))
        viewModel.setWeightValue(null)
    }

    private fun bindWeightForm(fromEntity: WeightValueEntity) {
        weightContainer.visibility = View.VISIBLE
        descriptionEdit.setText(fromEntity.description)
        // Every keystroke in the description clears its error state.
        descriptionEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) = Unit

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                refreshDescriptionError(false)
            }
        })
        verifiedSwitch.isChecked = fromEntity.verified
        val weightObj = intent?.getStringExtra(EXTRA_WEIGHT_ENTITY)
            ?.let { Gson().fromJson(it, WeightValueEntity::class.java) }
        weightObj?.weight?.apply {
            weightEdit.setText(toInt().toString())
        }
        // Limits the field to digits, so the toInt call in buildWeightEntity receives numeric
        // text.
        weightEdit.inputType = InputType.TYPE_CLASS_NUMBER
        viewModel.setWeightValue(Pair(weightObj?.weight.toString(), fromEntity))
        viewModel.setHeightValue(null)
        heightContainer.visibility = View.GONE
        precisionContainer.visibility = View.GONE
        unitTextView.text = getText(R.string.weight_unit)
        unitTextView.visibility = View.VISIBLE
        // The listener is never removed, so it runs on every layout pass. This lets the padding
        // pick up the label's width once the label has been measured.
        unitTextView.viewTreeObserver.addOnGlobalLayoutListener {
            updateWeightPadding()
        }
        itemRequiredView.visibility = View.VISIBLE
    }

    /**
     * The padding is set again after the background swap so that all four sides stay at 10 dp.
     */
    private fun refreshDescriptionError(isError: Boolean) {
        descriptionErrorView.visibility = if (isError) View.VISIBLE else View.GONE
        descriptionEdit.background = ContextCompat.getDrawable(
            this@VerifyHeightWeightActivity,
            if (isError) R.drawable.input_round_bg_error else R.drawable.input_round_bg
        )
        val paddingPixels: Int = dpToPx(this, 10)
        descriptionEdit.setPadding(paddingPixels, paddingPixels, paddingPixels, paddingPixels)
    }

    /**
     * Runs the action only if the record is unverified or carries its proof. In weight mode the
     * proof is a non-blank description, and in height mode it is a precision other than position
     * 0. On failure the matching error is shown and the action is skipped.
     */
    override fun validateInput(action: () -> Unit) {
        if (verifiedSwitch.isChecked) {
            if (!isHeightMode) {
                if (descriptionEdit.text.isNullOrBlank() || descriptionEdit.text.isEmpty()) {
                    refreshDescriptionError(true)
                    return
                }
            } else {
                if (precisionDropdown.selectedItemPosition == 0) {
                    refreshPrecisionError(true)
                    return
                }
            }
        }
        action()
    }

    // Leaves room on the right of the weight field for the unit label.
    private fun updateWeightPadding() {
        val paddingPixels: Int = dpToPx(this, 10)
        // If dpToPx returns 30 and the label measures 60 pixels, the right padding is 30 * 2 + 60
        // = 120 pixels.
        val paddingRight = paddingPixels * 2 + unitTextView.measuredWidth
        weightEdit.setPadding(paddingPixels, paddingPixels, paddingRight, paddingPixels)
    }

    private fun refreshPrecisionError(isError: Boolean) {
        precisionErrorView.visibility = if (isError) View.VISIBLE else View.GONE
        precisionView.background = ContextCompat.getDrawable(
            this@VerifyHeightWeightActivity,
            if (isError) R.drawable.input_round_bg_error else R.drawable.input_round_bg
        )
    }

    /**
     * The incoming position is echoed back, or -1 when absent, so the caller can match the result
     * to its item. Only the extra for the current mode is written.
     */
    override fun onSave() {
        val result = Intent()
        result.putExtra(
            EXTRA_VERIFY_POSITION,
            intent?.getIntExtra(EXTRA_VERIFY_POSITION, -1)
        )
        if (isHeightMode) {
            result.putExtra(EXTRA_HEIGHT_ENTITY, Gson().toJson(buildHeightEntity()))
        } else {
            result.putExtra(EXTRA_WEIGHT_ENTITY, Gson().toJson(buildWeightEntity()))
        }
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * The discard dialog appears only when the form differs from the opening values.
     */
    override fun onCloseRequested(action: () -> Unit) {
        if (hasUnsavedChanges()) {
            showDiscardChangesDialog(action)
        } else {
            action()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Save stays enabled at all times, and validateInput decides whether saving can proceed.
        setSaveEnabled(true)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_height_weight_edit)
        setMainLayout(R.ViewIds.main_layout)
        initViewModel()
        bindViews()
        // The listener is attached before the bind methods set isChecked. As a result, opening a
        // verified record fires it and shows the details container.
        verifiedSwitch.setOnCheckedChangeListener(::onVerifiedToggled)
        val heightFromIntent = intent?.getStringExtra(EXTRA_HEIGHT_ENTITY)
            ?.let { Gson().fromJson(it, HeightValueEntity::class.java) }
        val weightFromIntent = intent?.getStringExtra(EXTRA_WEIGHT_ENTITY)
            ?.let { Gson().fromJson(it, WeightValueEntity::class.java) }
        // If both extras are present, height mode wins.
        isHeightMode = heightFromIntent != null
        title = if (isHeightMode) {
            "Height"
        } else {
            "Weight"
        }
        if (isHeightMode) {
            bindHeightForm(heightFromIntent!!)
        } else {
            bindWeightForm(weightFromIntent!!)
        }
    }

    private fun onVerifiedToggled(compoundButton: CompoundButton, verified: Boolean) {
        // Only visibility changes here. The verification fields keep their contents until the
        // build methods clear them on save.
        detailsContainer.visibility = if (verified) View.VISIBLE else View.GONE
    }

    /**
     * The same keys name the incoming extras and the result extras. The entity values are Gson
     * JSON strings.
     */
    companion object {
        const val EXTRA_HEIGHT_ENTITY: String = "height_entity"
        const val EXTRA_WEIGHT_ENTITY: String = "weight_entity"
        const val EXTRA_VERIFY_POSITION: String = "verify_height_weight_position"
    }
}
