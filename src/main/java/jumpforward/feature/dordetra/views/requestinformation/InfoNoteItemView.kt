/*
 * Builds a free-text note row for an InfoEntity, wired like the single-line text question: a title
 * with a colored asterisk when required, a QuestionEditText prefilled with the entity value, and
 * an error prompt toggled by setInvalidInput. Validation re-runs on the Done action and when focus
 * leaves non-empty text. Each edit updates the changed flag against the starting value and goes to
 * textChangeListener. Validity here only checks that required text is present.
 */
package jumpforward.feature.dordetra.views.requestinformation

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.RequestInfoItem
import jumpforward.foundation.resources.utils.UiUtils
import jumpforward.foundation.resources.widget.QuestionEditText

class InfoNoteItemView(
  val context: Context,
  val entity: InfoEntity
) : RequestInfoItem {

  val view: View = View.inflate(context, R.layout.comp_tickets_info_note_view, null)
  private val originValue = entity.value ?: ""

  private var titleView: TextView = view.findViewById(R.id.questionTitleTextView)
  private var textField: QuestionEditText = view.findViewById(R.id.questionEditText)
  private var invalidInputPromptTextView: TextView = view.findViewById(R.id.invalidInputPromptTextView)

  init {
    setupTitle()
    setupTextField()
  }

  private fun setupTitle() {
    if (entity.required) {
      // For the label "Notes" this gives "Notes *", and only the asterisk at index 6 is colored.
      val template = "${entity.label} *"
      val spanStr = SpannableString(template).apply {
        setSpan(
          ForegroundColorSpan(context.resources.getColor(R.color.JFDenied, null)),
          template.length - 1, template.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
      titleView.setText(spanStr, TextView.BufferType.SPANNABLE)
    } else {
      titleView.text = entity.label
    }
  }

  private fun setupTextField() {
    // Set before the TextWatcher is attached, so the starting text does not count as a change or
    // reach textChangeListener.
    entity.value?.let { textField.setText(it) }

    textField.setOnEditorActionListener { v, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        textField.clearFocus()
        setInvalidInput(!isValidInput())
        v.context.let { (it as? Activity)?.let { activity -> UiUtils.hideKeyboardFrom(activity, v) } }
      }
      // Returning false keeps the default handling of the action.
      return@setOnEditorActionListener false
    }

    textField.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus && textField.text.isNotEmpty()) {
        setInvalidInput(!isValidInput())
      }
    }

    textField.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {}

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Changed means differing from the starting value, with null treated as empty, so
        // restoring the original text clears the flag.
        isValueChanged = s.toString() != originValue
        textChangeListener?.invoke(s.toString())
      }
    })
  }

  private var valueChanged = false

  override fun isValueChanged(): Boolean = valueChanged

  override fun setValueChanged(valueChanged: Boolean) { this.valueChanged = valueChanged }

  var textChangeListener: ((String) -> Unit)? = null

  override fun isRequired(): Boolean {
    return entity.required
  }

  override fun isValidInput(): Boolean {
    // Invalid only when required and empty; any non-empty text passes, with no format check.
    return !(entity.required && textField.text.isEmpty())
  }

  override fun isFulfilled(): Boolean {
    // The early returns inside apply and run leave isFulfilled itself, giving false for empty or
    // null text.
    textField.text?.apply {
      if (isEmpty()) return false
    } ?: run {
      return false
    }

    return true
  }

  override fun setInvalidInput(isInvalid: Boolean) {
    invalidInputPromptTextView.visibility = if (isInvalid) View.VISIBLE else View.GONE
    textField.setStateOfInvalidInput(isInvalid)
  }

  override fun getYLocation(): Int {
    // Top edge within the parent view, 0 until the row has been laid out.
    return view.top
  }
}
