/*
 * Builds a search-backed question row from an InfoEntity: the inflated layout shows the label,
 * with a coloured asterisk when required, and a text field prefilled from the entity value. When
 * the field gains focus, the event is forwarded to onClickListener. The caller then pushes the
 * chosen text and id back through updateSearchResults, which also notifies searchResultListener
 * and marks the value changed. Validation reads the field text, and setInvalidInput toggles both
 * the prompt and the field's error state.
 */
package jumpforward.feature.dordetra.views.requestinformation

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnFocusChangeListener
import android.widget.TextView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.RequestInfoItem
import jumpforward.foundation.resources.widget.QuestionEditText

class InfoSearchItemView(val context: Context, val entity: InfoEntity) : RequestInfoItem {
    val view: View
    var onClickListener: OnClickListener? = null
    private val titleView: TextView
    private val resultsView: QuestionEditText
    private val invalidTextView: TextView
    var searchResultListener: ((String, Long) -> Unit)? = null

    init {
        view = View.inflate(context, R.layout.comp_tickets_info_search_view, null)
        titleView = view.findViewById(R.id.searchTitle)
        resultsView = view.findViewById(R.id.resultsText)
        invalidTextView = view.findViewById(R.id.invalidPromptTextView)

        setupTitle()
        setupResultsView()
    }

    private fun setupTitle() {
        if (entity.required) {
            val fullResult = entity.label + " *"
            val ss = SpannableString(fullResult)
            // For a label "Name" the text is "Name *", length 6, so the span from 5 to 6 colours
            // only the asterisk.
            val endSpan = ss.length
            ss.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.JFDenied, null)),
                endSpan - 1, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            titleView.setText(ss, TextView.BufferType.SPANNABLE)
        } else {
            titleView.text = entity.label
        }
    }

    private fun setupResultsView() {
        if (entity.value != null) {
            resultsView.setText(entity.value)
        }

        // Gaining focus is forwarded as a click, passing the field itself as the clicked view.
        resultsView.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                onClickListener?.onClick(v)
            }

            // Re-validate once the field loses focus with text in it
            if (!hasFocus && resultsView.text.isNotEmpty()) {
                setInvalidInput(!isValidInput)
            }
        }
    }

    fun updateSearchResults(result: String, resultId: Long) {
        resultsView.setText(result)
        searchResultListener?.invoke(result, resultId)
        // valueChanged is set only here or through setValueChanged, so typing directly into the
        // field does not mark a change.
        valueChanged = true
    }

    override fun isRequired(): Boolean = entity.required

    /**
     * An optional item is always valid; a required one needs non-empty text.
     */
    override fun isValidInput(): Boolean = !isRequired || !resultsView.text.isNullOrEmpty()

    private var valueChanged = false
    override fun isValueChanged(): Boolean = valueChanged

    override fun setValueChanged(isValueChanged: Boolean) {
        valueChanged = isValueChanged
    }

    /**
     * Unlike isValidInput, this ignores whether the item is required and only checks for text.
     */
    override fun isFulfilled(): Boolean = !resultsView.text.isNullOrEmpty()

    override fun setInvalidInput(isInvalid: Boolean) {
        invalidTextView.visibility = if (isInvalid) View.VISIBLE else View.GONE
        resultsView.setStateOfInvalidInput(isInvalid)
    }


    /**
     * view.top is relative to the parent and stays 0 until the view has been laid out.
     */
    override fun getYLocation(): Int {
        return  view.top
    }

}
