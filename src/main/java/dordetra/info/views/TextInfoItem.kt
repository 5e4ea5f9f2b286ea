/*
 * Shows one InfoEntity as a labelled text field whose value is picked elsewhere: gaining focus is
 * passed on to focusListener, and the chosen result comes back through selectResult. That method
 * fills the field, reports the result through valueCallback and marks the item changed. Losing
 * focus with text present runs validation again to show or hide the invalid prompt.
 */
package dordetra.info.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.RequestInfoItem
import jumpforward.foundation.resources.widget.QuestionEditText

internal class TextInfoItem(@SuppressLint("StaticFieldLeak") val context: Context, val entity: InfoEntity) : RequestInfoItem {

    val view: View

    private val labelView: TextView
    private val editText: QuestionEditText
    private val invalidPromptView: TextView

    var focusListener: View.OnClickListener? = null

    var valueCallback: Function2<String, Long, Unit>? = null

    private var valueChanged: Boolean = false

    init {
        this.view = View.inflate(this.context, R.layout.comp_tickets_info_search_view, null)
        this.labelView = this.view.findViewById(R.id.searchTitle)
        this.editText = this.view.findViewById(R.id.resultsText)
        this.invalidPromptView = this.view.findViewById(R.id.invalidPromptTextView)

        bindLabel()
        bindValue()
    }

    override fun setInvalidInput(flag: Boolean) {
        invalidPromptView.isVisible = flag
        editText.setStateOfInvalidInput(flag)
    }

    private fun bindValue() {
        // Prefills the field from the stored value, and a null value leaves it empty.
        entity.value?.apply {
            editText?.setText(this)
        }

        editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                focusListener?.onClick(v)
            }

            // With non-empty text isValidInput returns true, so this call hides the prompt and
            // clears the invalid state.
            if (!hasFocus && editText.text.isNotEmpty()) {
                setInvalidInput(!isValidInput())
            }
        }
    }

    private fun bindLabel() {
        // Only the trailing asterisk is coloured: for the label "Name *" (length 6) the span runs
        // from index 5 to 6.
        if (entity.required == true) {
            val label = "${entity.label} *"
            val spannableStringBuilder = SpannableString(label)
            val foregroundColorSpan =
                ForegroundColorSpan(context.resources.getColor(R.color.JFDenied, null))
            spannableStringBuilder.setSpan(
                foregroundColorSpan,
                label.lastIndex,
                label.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            labelView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
        } else {
            labelView.text = entity.label
        }
    }

    fun selectResult(result: String, value: Long) {
        editText.setText(result)
        valueCallback?.invoke(result, value)
        // This is the only place that marks the item changed, and focus changes never do.
        valueChanged = true
    }

    override fun getYLocation(): Int {
        return view.top
    }

    /**
     * Filled means any non-empty text, whether or not the field is required.
     */
    override fun isFulfilled(): Boolean {
        return !editText.text.isNullOrEmpty()
    }

    override fun isRequired(): Boolean {
        return entity.required ?: false
    }

    override fun isValidInput(): Boolean {
        // Valid when the entity is not required or the field holds text.
        return ! entity.required || !editText.text.isNullOrEmpty()
    }

    override fun isValueChanged(): Boolean {
        return valueChanged
    }

    override fun setValueChanged(changed: Boolean) {
        valueChanged = changed
    }
}
