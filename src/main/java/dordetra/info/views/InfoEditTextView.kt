/*
 * Builds one free-text question row. It inflates the layout, shows the entity label with a tinted
 * asterisk when required, and prefills the field from the entity value. A text watcher keeps a
 * changed flag against the starting value and passes each edit to onValueChanged. Validation runs
 * when the Done key is pressed or when a non-empty field loses focus, and the result goes to
 * setInvalidInput, which shows the prompt and marks the field. The check picks a format from words
 * in the label.
 */
package dordetra.info.views

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.KeyboardUtils
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.RequestInfoItem
import jumpforward.foundation.resources.widget.QuestionEditText
import zx.FormValidator

class InfoEditTextView(
    val context: Context,
    val entity: InfoEntity,
) : RequestInfoItem
{

    // Inflated first because the three view fields below look up their children in it, and the
    // init block runs only after all of them are set.
    val view: View = View.inflate(context, R.layout.comp_tickets_info_edit_text_view, null)

    private val titleView: TextView = view.findViewById(R.id.questionTitleTextView)
    private val editText: QuestionEditText = view.findViewById(R.id.questionEditText)
    private val invalidPromptView: TextView = view.findViewById(R.id.invalidInputPromptTextView)

    var onValueChanged: ((value: String) -> Unit)? = null

    // A missing value is treated as no text, so typing into an initially empty field and then
    // deleting everything reads as unchanged again.
    private val initialValue = entity.value ?: ""
    private var valueChanged = false
    override fun isValueChanged(): Boolean = valueChanged
    override fun setValueChanged(valueChanged: Boolean) { this.valueChanged = valueChanged }

    private val enteredText: String
        get() = editText.text.toString()

    init
    {
        bindLabel()
        bindListeners()
    }

    private fun bindListeners()
    {
        editText.apply {
            // The prefill runs before the watcher is attached, so it neither marks the field
            // changed nor fires onValueChanged.
            entity.value?.let { setText(it) }
            setOnEditorActionListener { view, actionId, keyEvent -> this@InfoEditTextView.onEditorAction(view, actionId, keyEvent) }
            setOnFocusChangeListener { view, hasFocus -> this@InfoEditTextView.onFocusChanged(view, hasFocus) }
            addTextChangedListener(object : TextWatcher
            {
                override fun afterTextChanged(text: Editable?)
                {
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int)
                {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int)
                {
                    // Recomputed on every edit rather than set once, so going back to the starting
                    // text turns the flag off again.
                    isValueChanged = text.toString() != initialValue
                    onValueChanged?.invoke(text.toString())
                }
            })
        }
    }

    // Returns false in every case, so the action is not consumed and the editor's default handling
    // still runs.
    private fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean
    {
        if (EditorInfo.IME_ACTION_DONE == actionId)
        {
            editText.clearFocus()
            // Unlike the focus handler, this validates even an empty field, so pressing Done on an
            // empty required field shows the prompt.
            setInvalidInput(!isValidInput())

            (view.context as? Activity)?.let { KeyboardUtils.hideKeyboard(it, view) }
        }

        return false
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean)
    {
        if (!hasFocus)
        {
            // Empty fields are skipped, so moving past an untouched required question does not
            // flag it, and any prompt already shown is left as it was.
            if (editText.text.isNotEmpty())
            {
                setInvalidInput(!isValidInput())
            }
        }
    }

    private fun bindLabel()
    {
        // With no label the title is hidden, and isValidInput also skips any format check.
        if (entity.label == null)
        {
            titleView.visibility = View.GONE
            return
        }

        val label: String = entity.label.run {
            // Example: a required label 'Name' becomes 'Name *', and the span from lastIndex 5 to
            // length 6 covers only the asterisk, which gets the denied color.
            if (entity.required) "$this *" else this
        }

        SpannableString(label).apply {
            if (entity.required)
            {
                setSpan(ForegroundColorSpan(context.resources.getColor(R.color.JFDenied, null)), label.lastIndex, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                titleView.setText(this, TextView.BufferType.SPANNABLE)
            }
            else
            {
                titleView.text = label
            }
        }
    }

    override fun getYLocation(): Int = view.top

    // Counts any text, valid or not, because isValidInput judges the format separately.
    override fun isFulfilled(): Boolean = editText.text.isNotEmpty()

    override fun isRequired(): Boolean = entity.required

    override fun isValidInput(): Boolean
    {
        // Required and empty is the only case that fails without a format check, and optional and
        // empty passes just below.
        if (entity.required && editText.text.isEmpty())
        {
            return false
        }
        if (editText.text.isEmpty())
        {
            return true
        }

        // Substring checks are case-sensitive and run in order. A label 'Phone name' is checked as
        // a person name. 'Email' matches 'mail', while 'E-Mail' matches nothing and passes.
        return when
        {
            entity.label == null -> true
            entity.label.contains("name") || entity.label.contains("Name") -> FormValidator.isValid(enteredText, FormValidator.InputFormat.PersonName)
            entity.label.contains("phone") || entity.label.contains("Phone") -> FormValidator.isValid(enteredText, FormValidator.InputFormat.PhoneNumber)
            entity.label.contains("mail") -> FormValidator.isValid(enteredText, FormValidator.InputFormat.EmailAddress)
            else -> true
        }
    }

    // Reached both from this view's own listeners and through RequestInfoItem, so outside callers
    // can also flag or clear the field.
    override fun setInvalidInput(invalidInput: Boolean)
    {
        invalidPromptView.visibility = if (invalidInput) View.VISIBLE else View.GONE
        editText.setStateOfInvalidInput(invalidInput)
    }
}
