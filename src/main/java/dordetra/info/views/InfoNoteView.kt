/*
 * Builds a free-text note row that works like the edit-text question but with a simpler rule. The
 * only check is that a required note is not empty, and nothing in the label selects a format. The
 * label is always shown, with a tinted asterisk when required. Edits update a changed flag against
 * the starting value and reach onValueChanged. The Done key, or losing focus with text present,
 * runs validation and shows or hides the invalid prompt.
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

class InfoNoteView(
    val context: Context,
    val entity: InfoEntity,
) : RequestInfoItem
{

    val view: View = View.inflate(context, R.layout.comp_tickets_info_note_view, null)

    private val titleView: TextView = view.findViewById(R.id.questionTitleTextView)
    private val editText: QuestionEditText = view.findViewById(R.id.questionEditText)
    private val invalidPromptView: TextView = view.findViewById(R.id.invalidInputPromptTextView)

    var onValueChanged: ((value: String) -> Unit)? = null

    // A missing value is treated as no text, so deleting everything typed into an initially empty
    // note clears the changed flag again.
    private val initialValue = entity.value ?: ""
    private var valueChanged = false
    override fun isValueChanged(): Boolean = valueChanged
    override fun setValueChanged(valueChanged: Boolean) { this.valueChanged = valueChanged }

    init
    {
        bindLabel()
        bindListeners()
    }

    private fun bindListeners()
    {
        editText.apply {
            // Set before the watcher is added, so the prefill does not count as a user change or
            // trigger onValueChanged.
            entity.value?.let { setText(it) }
            setOnEditorActionListener { view, actionId, keyEvent -> this@InfoNoteView.onEditorAction(view, actionId, keyEvent) }
            setOnFocusChangeListener { view, hasFocus -> this@InfoNoteView.onFocusChanged(view, hasFocus) }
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
                    isValueChanged = text.toString() != initialValue
                    onValueChanged?.invoke(text.toString())
                }
            })
        }
    }

    private fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean
    {
        if (EditorInfo.IME_ACTION_DONE == actionId)
        {
            editText.clearFocus()
            setInvalidInput(!isValidInput())

            (view.context as? Activity)?.let { KeyboardUtils.hideKeyboard(it, view) }
        }

        // Always false, which leaves the action unconsumed so the editor's default handling
        // continues.
        return false
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean)
    {
        if (!hasFocus)
        {
            // An empty note is not flagged when it loses focus, and only Done validates it while
            // empty.
            if (editText.text.isNotEmpty())
            {
                setInvalidInput(!isValidInput())
            }
        }
    }

    private fun bindLabel()
    {
        if (entity.required)
        {
            // Example: 'Notes' becomes 'Notes *', and the span from lastIndex 6 to length 7 colors
            // only the asterisk.
            val label = entity.label + " *"

            SpannableString(label).apply {
                setSpan(ForegroundColorSpan(context.resources.getColor(R.color.JFDenied, null)), label.lastIndex, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                titleView.setText(this, TextView.BufferType.SPANNABLE)
            }
        }
        else
        {
            titleView.text = entity.label
        }
    }

    override fun getYLocation(): Int = view.top

    override fun isFulfilled(): Boolean = editText.text.isNotEmpty()

    override fun isRequired(): Boolean = entity.required

    // True when the note is optional, otherwise when any text is present, and the content itself
    // is never checked.
    override fun isValidInput(): Boolean = (!entity.required) || (editText.text.isNotEmpty())

    override fun setInvalidInput(invalidInput: Boolean)
    {
        invalidPromptView.visibility = if (invalidInput) View.VISIBLE else View.GONE
        editText.setStateOfInvalidInput(invalidInput)
    }
}
