/*
 * Shows a yes/no radio question bound to an InfoEntity whose value holds "1" for yes and "0" for
 * no. The constructor builds the title, attaches the radio listener, then toggles the stored
 * answer, so the listener also runs for the initial selection. answer tracks the current choice
 * and drives isFulfilled and isValidInput, while valueChanged compares each choice with the value
 * captured at construction. Picking an option hides the invalid prompt, which setInvalidInput
 * shows.
 */
package jumpforward.feature.dordetra.views.requestinformation

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.RequestInfoItem

class InfoYesNoItemView(val context: Context, val entity: InfoEntity) : RequestInfoItem {
    val view: View
    private val titleView: TextView
    private val radioGroup: RadioGroup
    private val yesButton: RadioButton
    private val noButton: RadioButton
    private val invalidInputPromptTextView: TextView
    var onYesNoQuestionChangeListener: ((String) -> Unit)? = null
    /**
     * -1 means no answer, 0 means no, 1 means yes.
     */
    private var answer = -1
    private val originValue : String

    init {
        view = View.inflate(context, R.layout.yes_no_info_item, null)
        titleView = view.findViewById(R.id.title)
        radioGroup = view.findViewById(R.id.radioGroup)
        yesButton = view.findViewById(R.id.radioYes)
        noButton = view.findViewById(R.id.radioNo)
        invalidInputPromptTextView = view.findViewById(R.id.invalidInputPromptTextView)

        // Captured once, so later choices are compared against the loaded value rather than the
        // previous click.
        originValue = entity.value ?: ""
        var title = ""
        title =  if (entity.label != null) entity.label!! else ""
        var ss : SpannableString? = null
        if (entity.required) {
            title += " *"
            ss = SpannableString(title)
            // For a label "Pets" the title becomes "Pets *"; the range from lastIndex 5 to length
            // 6 colours and bolds only the asterisk.
            ss.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.JFDenied, null)),
                ss.lastIndex, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                StyleSpan(Typeface.DEFAULT_BOLD.style),
                ss.lastIndex, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        ss?.let {
            titleView.setText(it, TextView.BufferType.SPANNABLE)
        } ?: titleView.setText(title)

        radioGroup.setOnCheckedChangeListener { group, checkId: Int ->
            if (checkId == R.id.radioNo) {
                answer = 0
                // Returning to the loaded value clears the flag again: with "1" loaded, picking no
                // then yes leaves valueChanged false.
                valueChanged = "0" != originValue
                onYesNoQuestionChangeListener?.invoke("0")
            } else if (checkId == R.id.radioYes) {
                answer = 1
                valueChanged = "1" != originValue
                onYesNoQuestionChangeListener?.invoke("1")
            } else {
                // Reached when the group is cleared, for which RadioGroup passes -1.
                answer = -1
            }

            invalidInputPromptTextView.visibility = View.GONE
        }

        val initAnswer =
            if (entity.value.isNullOrEmpty()) {
                -1
            } else {
                // Any integer other than 0 or 1 is kept in answer but selects no button, and
                // isFulfilled then reports false.
                entity.value?.toInt() ?: -1
            }

        answer = initAnswer
        // Toggling fires the group listener above; the choice equals originValue, so valueChanged
        // stays false, and no change callback can be set yet.
        if (initAnswer == 0) {
            noButton.toggle()
        } else if (initAnswer == 1) {
            yesButton.toggle()
        }
        view.tag = this
    }

    override fun isRequired(): Boolean = entity.required

    /**
     * A required item is valid only once yes or no has been picked.
     */
    override fun isValidInput(): Boolean = !isRequired || isFulfilled

    private var valueChanged = false
    override fun isValueChanged() : Boolean = valueChanged
    override fun setValueChanged(isValueChanged: Boolean) {
        valueChanged = isValueChanged
    }

    override fun isFulfilled(): Boolean = answer == 0 || answer == 1


    override fun setInvalidInput(isInvalid: Boolean) {
        invalidInputPromptTextView.visibility = if (isInvalid) View.VISIBLE else View.GONE
    }


    override fun getYLocation(): Int {
        return  view.top
    }

}
