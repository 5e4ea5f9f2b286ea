package jumpforward.feature.dordetra.views.addticket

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

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import adapter.HeaderFooterRecyclerAdapter

import app.textinput.PatternTextWatcher

import androidx.core.content.ContextCompat

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.Guest
import jumpforward.feature.dordetra.domain.models.Option
import dordetra.viewmodel.GuestEditFormViewModel
import dordetra.viewmodel.GuestEditFormViewModelFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import jumpforward.foundation.resources.form.view.FormEditActivity
import jumpforward.foundation.resources.widget.ActiveIconView

/**
 * Edits one guest in a form. The guest, a title and the relationship options arrive as intent
 * extras, with the guest and the options as Gson JSON. The view model turns them into form fields,
 * which a RecyclerView adapter shows, and each row is bound by its field type. Edits are written
 * back into the adapter's items by index. On save, the items are turned back into a Guest and
 * returned as JSON under EXTRA_INFO, together with the same title.
 */
class EditGuestActivity : FormEditActivity() {

    companion object {
        /**
         * This key is used in both directions: it carries the incoming guest JSON, and the edited
         * guest JSON in the result intent.
         */
        const val EXTRA_INFO = "guest_info"
        /**
         * The title read under this key is copied unchanged into the result intent.
         */
        const val EXTRA_TITLE = "guest_title"
        /**
         * This extra holds a JSON array of Option; when it is missing, the lazy below yields an
         * empty list.
         */
        const val EXTRA_RELATIONSHIP_OPTIONS = "guest_relationship_options"
    }

    /**
     * This is assigned in onCreate before loadFields runs; reading it any earlier throws because
     * it is lateinit.
     */
    private lateinit var editFieldListView : RecyclerView

    /**
     * Each lazy reads the intent on first access and keeps that value for the rest of the
     * activity's life.
     */
    private val guestTitleLazy = lazy {
        intent?.getStringExtra(EXTRA_TITLE)
    }

    /**
     * This is null when the EXTRA_INFO extra is absent.
     */
    private val guestLazy = lazy {
        intent?.getStringExtra(EXTRA_INFO)?.let {
            Gson().fromJson(
                it,
                Guest::class.java
            )
        }
    }

    private val relationshipOptionsLazy = lazy {
        intent?.getStringExtra(EXTRA_RELATIONSHIP_OPTIONS)?.let {
            Gson().fromJson<ArrayList<Option>>(it, object: TypeToken<ArrayList<Option>>(){}.type)
        } ?: emptyList()
    }

    /**
     * Fetching through ViewModelProvider returns the same view model across configuration changes
     * while the activity is alive.
     */
    private val viewModelLazy = lazy {
        val factory = GuestEditFormViewModelFactory()
        ViewModelProvider(this, factory).get(GuestEditFormViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = getGuestTitle()
        setContentView(R.layout.activity_edit_guest)

        editFieldListView = findViewById(R.id.edit_field_list)
        // This must come after findViewById, because loadFields assigns the adapter to
        // editFieldListView.
        loadFields()
    }

    private fun getGuestTitle(): String? {
        return guestTitleLazy.value
    }

    private fun getGuest(): Guest? {
        return guestLazy.value
    }

    private fun getRelationshipOptions() : List<Option> {
        return relationshipOptionsLazy.value
    }

    private fun getViewModel() : GuestEditFormViewModel {
        return viewModelLazy.value
    }

    override fun confirmClose(action: () -> Unit) {
        // The guest is decoded again from the raw extra, so the comparison is always against the
        // guest as it was passed in, not against the edited form.
        val guest = intent?.getStringExtra(EXTRA_INFO)?.let {
            Gson().fromJson(
                it,
                Guest::class.java
            )
        }
        // If the view model finds a difference, the discard dialog is shown and receives the close
        // action. Otherwise the action runs at once.
        if (getViewModel().hasChanges(getFormAdapter()?.getItems(), guest)) {
            showDiscardChangesDialog(action)
        } else {
            action()
        }
    }

    fun loadFields() {
        val viewModel = getViewModel()
        // A null guest is passed through as is, and the view model decides which fields and
        // starting values to use.
        val fields = viewModel.getFormFields(getGuest(), getRelationshipOptions())

        // Each row's layout comes from getFieldLayoutRes. The row's index is handed to bindField
        // so that later edits can write back to the matching adapter item.
        setFormAdapter(
            HeaderFooterRecyclerAdapter(
                fields,
                { formFieldData -> getFieldLayoutRes(formFieldData) },
                { fieldView, fieldData, fieldIndex ->
                    fieldView.bindField(fieldData, fieldIndex)
                }
            )
        )

        editFieldListView.adapter = getFormAdapter()
    }

    /**
     * Nothing happens when there is no adapter. Otherwise the result carries the title and the
     * guest JSON, and the activity finishes with RESULT_OK.
     */
    override fun onSaveForm() {
        val items = getFormAdapter()?.getItems()
        if (items != null) {
            val returnIntent = Intent()
            returnIntent.putExtra(EXTRA_TITLE, getGuestTitle())
            returnIntent.putExtra(
                EXTRA_INFO,
                Gson().toJson(getViewModel().toGuest(items))
            )
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }

    private fun View.bindField(item: FormFieldEditData<*>, index: Int) {
        findViewById<TextView>(R.id.edit_item_label)?.text = item.label
        findViewById<TextView>(R.id.edit_item_required)?.visibility =
            if (item.isRequired) View.VISIBLE else View.GONE

        // Field types not listed here only get their label and required marker.
        when (item.fieldType) {
            FormFieldTypesEnum.SingleSelection -> bindSingleSelectionField(item, index)
            FormFieldTypesEnum.Input -> bindInputField(item, index)
            FormFieldTypesEnum.PhoneWithCheck -> bindPhoneField(item, index)
            FormFieldTypesEnum.ToggleVertical -> bindToggleField(item, index)
            else -> {
            }
        }
    }

    // Adds the text listener only once per view; the tag carries the current item index
    private fun EditText.attachValueListener(tag: Any, onValueChanged: (String, Any) -> Unit) {
        // A null tag means this EditText has never been bound, so the watcher is added only once,
        // even when a recycled view is bound again. On later binds the lambda passed in is
        // discarded, and only the lambda from the first bind ever runs.
        if (this.tag == null) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    onValueChanged(s.toString(), this@attachValueListener.tag)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
        // The watcher reads the tag when the text changes, so updating the tag here retargets the
        // edits to the row's current index.
        this.tag = tag
    }

    // region Updating item value methods
    private fun updateTextValue(index: Int, value: String?, flag: Boolean, isValid: Boolean) {
        val item = getFormAdapter()?.getItem(index) as? FormFieldEditData<Any?>
        if (item?.value is String) {
            getFormAdapter()?.setItem(
                index,
                item.copy(
                    value = value,
                    isValid = isValid
                ),
                flag
            )
        } else if (item?.value is Pair<*,*>) {
            getFormAdapter()?.setItem(
                index,
                item.copy(
                    value = (item.value as Pair<String?, Any?>).copy(
                        first = value
                    ),
                    isValid = isValid
                ),
                flag
            )
        }

        // This runs even when the item was missing or its value was neither a String nor a Pair.
        setHasChanges(true)
    }

    /**
     * flag2 is stored as the item's isValid, and flag1 is passed through as setItem's third
     * argument.
     */
    private fun updateToggleValue(index: Int, value: Boolean, flag1: Boolean, flag2: Boolean) {
        val item = getFormAdapter()?.getItem(index) as? FormFieldEditData<Any?>

        item?.apply {
            getFormAdapter()?.setItem(
                index,
                copy(
                    value = value,
                    isValid = flag2
                ),
                flag1
            )
        }

        setHasChanges(true)
    }
    //endregion

    // region Field binding methods
    private fun View.bindSingleSelectionField(item: FormFieldEditData<*>, index: Int) {
        val spinnerTextView = findViewById<View>(R.id.edit_view)
        val actualValue = item.value as? Pair<*, *>
        // Every element is cast with `as`, so a list element that is not a FormFieldOptionEntity
        // throws.
        val options = (actualValue?.second as? List<*>)?.map { it as FormFieldOptionEntity } ?: emptyList()
        // The option is matched by key against the Pair's first part as text. When nothing
        // matches, the spinner's initial value becomes an empty string.
        val selectedOption = options.firstOrNull { it.key == actualValue?.first?.toString() }
        val selectedOptionValue = selectedOption?.value ?: ""

        findViewById<Spinner>(R.id.edit_item_dropdown).apply {
            // The "initial" tag marks the first selection callback after setup, which setupSpinner
            // then treats separately.
            this.tag = "initial"

            if (!item.isEnabled) {
                spinnerTextView.background =
                    ContextCompat.getDrawable(this@EditGuestActivity, R.drawable.input_round_bg_disable)
            }

            // The spinner shows option values. A selection is mapped back to a key through the
            // first option with that value, so duplicate values always resolve to the earliest
            // key.
            setupSpinner(
                selectedOptionValue,
                options.map { it.value }
            ) { item ->
                updateTextValue(
                    index,
                    options.firstOrNull { it.value == item }?.key,
                    false,
                    true
                )
            }
        }
    }

    private fun <T> Spinner.setupSpinner(initialValue: T, items: List<T>, selectionChanged: (T) -> Unit) {
        // The old listener is removed before the adapter and selection change, so the previous
        // binding's callback cannot react to the new items.
        onItemSelectedListener = null
        adapter = ArrayAdapter(
            this@EditGuestActivity,
            R.layout.edit_spinner_dropdown_item,
            items
        )
        // If the value is missing (indexOf gives -1, so with 3 items min(-1, 2) is -1), the
        // position is clamped to 0. An empty list also gives 0, and a match at index 1 stays at 1.
        val initialPosition = 0.coerceAtLeast(items.indexOf(initialValue).coerceAtMost(items.size - 1))
        setSelection(initialPosition)
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The first callback after setup clears the marker. When it only reports the
                // initial position, it returns early, so binding a row does not count as an edit.
                if (this@setupSpinner.tag == "initial") {
                    this@setupSpinner.tag = null
                    if (position == initialPosition) return
                }
                parent?.getItemAtPosition(position)?.let {
                    selectionChanged(
                        it as? T ?: return
                    )
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing
            }
        }
    }

    private fun View.bindInputField(item: FormFieldEditData<*>, itemIndex: Int) {
        // Plain input rows never show the action button.
        findViewById<ActiveIconView>(R.id.action_button).visibility = View.GONE

        val inputText = findViewById<EditText>(R.id.edit_item_value)!!
        setupInputField(inputText)
        val errorView = findViewById<LinearLayout>(R.id.error_view)

        // Padding is set again after every background swap, because a new background drawable can
        // replace the view's padding.
        val padding = dpToPx(this@EditGuestActivity, 10)

        // Besides storing the value, each keystroke clears any error display that was left from
        // the last validation.
        inputText.attachValueListener(itemIndex) { value, index ->
            val realIndex = index as? Int ?: -1
            if (realIndex != -1) {
                updateTextValue(realIndex, value, false, true)
            }

            errorView.visibility = View.GONE
            inputText?.background =
                ContextCompat.getDrawable(this@EditGuestActivity, R.drawable.input_round_bg)
            inputText?.setPadding(padding, padding, padding, padding)
        }

        // While the tag is -1, the watcher skips updateTextValue, so loading the stored text is
        // not recorded as a change. The tag is set back to the row index right after.
        inputText.tag = -1
        inputText.setText(item.value as? String ?: "")
        inputText.isEnabled = true
        inputText.inputType = InputType.TYPE_CLASS_TEXT
        inputText.tag = itemIndex

        // This has to run after setText, because the watcher fired by setText has just hidden the
        // error view and reset the background.
        if (item.isValid) {
            errorView.visibility = View.GONE
            inputText?.background =
                ContextCompat.getDrawable(this@EditGuestActivity, R.drawable.input_round_bg)
        } else {
            errorView.visibility = View.VISIBLE
            val errorHint = findViewById<TextView>(R.id.error_hint)
            // Required rows get the required-field message with the label; other rows get the
            // generic format message.
            if (item.isRequired) {
                errorHint.text =
                    getString(R.string.error_hint_required_field, item.label)
            } else {
                errorHint.text =
                    getString(R.string.incorrect_format)
            }
            inputText?.background =
                ContextCompat.getDrawable(
                    this@EditGuestActivity,
                    R.drawable.input_round_bg_error
                )
        }

        inputText?.setPadding(padding, padding, padding, padding)
    }

    private fun View.bindPhoneField(item: FormFieldEditData<*>, itemIndex: Int) {
        val inputText = findViewById<EditText>(R.id.edit_item_value)!!
        setupInputField(inputText)
        val errorView = findViewById<LinearLayout>(R.id.error_view)

        val padding = dpToPx(this@EditGuestActivity, 10)

        inputText.attachValueListener(itemIndex) { value, index ->
            val realIndex = index as? Int ?: -1
            if (realIndex != -1) {
                updateTextValue(realIndex, value, false, true)
            }

            errorView.visibility = View.GONE
            inputText?.background =
                ContextCompat.getDrawable(this@EditGuestActivity, R.drawable.input_round_bg)
            inputText?.setPadding(padding, padding, padding, padding)
        }

        inputText.tag = -1
        inputText.setText(item.value as? String ?: "")
        inputText.isEnabled = true
        inputText.inputType = InputType.TYPE_CLASS_PHONE
        inputText.tag = itemIndex

        // Format the phone number while typing
        (inputText.getTag(R.id.edit_item_value) as? TextWatcher)?.let { inputText.removeTextChangedListener(it) }
        PatternTextWatcher(inputText!!, "+# ###-###-####")
            .apply {
                inputText.addTextChangedListener(this)
                inputText.setTag(R.id.edit_item_value, this)
            }

        if (item.isValid) {
            errorView.visibility = View.GONE
            inputText?.background =
                ContextCompat.getDrawable(this@EditGuestActivity, R.drawable.input_round_bg)
        } else {
            errorView.visibility = View.VISIBLE
            val errorHint = findViewById<TextView>(R.id.error_hint)
            // Unlike plain input rows, the message here depends on whether the value is blank, not
            // on isRequired.
            if ((item.value as? String).isNullOrBlank()) {
                errorHint.text =
                    getString(R.string.error_hint_required_field, item.label)
            } else {
                errorHint.text =
                    getString(R.string.incorrect_format)
            }
            inputText?.background =
                ContextCompat.getDrawable(
                    this@EditGuestActivity,
                    R.drawable.input_round_bg_error
                )
        }

        inputText?.setPadding(padding, padding, padding, padding)
    }

    private fun View.bindToggleField(item: FormFieldEditData<*>, itemIndex: Int) {
        val switchControl = findViewById<SwitchCompat>(R.id.edit_item_value)
        val switchLabel = findViewById<TextView>(R.id.edit_switch_value)

        // Update ui
        switchControl.setOnCheckedChangeListener(null)
        switchControl.isChecked = item.value == true
        switchControl.setOnCheckedChangeListener { _, isChecked ->
            switchControl.post {
                updateToggleValue(itemIndex, isChecked, false, true)
                setToggleLabel(
                    switchLabel,
                    item,
                    isChecked
                )
            }
        }

        switchLabel.visibility = View.VISIBLE
        setToggleLabel(
            switchLabel,
            item,
            item.value == true
        )
    }

    private fun setToggleLabel(textView: TextView, item: FormFieldEditData<*>, value: Boolean) {
        // The label depends only on the boolean; the item argument is not read.
        textView.text = if (value) "Yes" else "No"
    }
    // endregion
}
