/*
 * Builds a yes/no question row from a Question model. It inflates a title and a radio group, marks
 * a required title with a red bold asterisk, and maps the No and Yes buttons to the answers "0"
 * and "1". The Builder creates the item first and then applies its options. Checking a button in
 * code fires the same change listener that a tap does, so withListener must come before withAnswer
 * if a preloaded answer should reach the listener.
 */
package jumpforward.feature.dordetra.views.addnewguest

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import jumpforward.feature.dordetra.domain.models.IQuestionItem

internal class RadioQuestionItem(context: Context, var question: DordeTraModels.Question) :
    IQuestionItem {

    /**
     * Each with… call changes the one item created here and returns the builder, so build() hands
     * back that same instance.
     */
    class Builder(context: Context, question: DordeTraModels.Question) {
        private var item: RadioQuestionItem =
            RadioQuestionItem(context, question)

        fun withCustomQuestion(customQuestion: Boolean): Builder {
            item.setCustomQuestion(customQuestion)
            return this
        }

        fun withListener(listener: (Int, Int, String) -> Unit): Builder {
            item.listener = listener
            return this
        }

        fun withAnswer(value: String?): Builder {
            if (!value.isNullOrBlank()) {
                // Parses the saved answer as an index: "0" checks No and "1" checks Yes. Any other
                // number is stored in selectedIndex without checking a button, so isFulfilled
                // stays false for it.
                item.selectedIndex = value.toInt()
                if (item.selectedIndex == 0) {
                    item.radioGroup.check(R.id.radioNo)
                } else if (item.selectedIndex == 1) {
                    item.radioGroup.check(R.id.radioYes)
                }
            }
            return this
        }

        fun build(): RadioQuestionItem {
            return item
        }
    }

    private var listener: ((Int, Int, String) -> Unit)? = null

    var view: View = View.inflate(context, R.layout.radio_item, null)
    var title: TextView = view.findViewById(R.id.title)
    var radioGroup: RadioGroup = view.findViewById(R.id.radioGroup)

    /**
     * -1 means no answer, 0 is No and 1 is Yes, matching the strings passed to the listener.
     */
    var selectedIndex: Int = -1

    private var customQuestion: Boolean = false
    private val valid: Boolean = true

    init {
        val titleString = this.question.title ?: ""

        if (question.isRequired == true) {
            val required = "$titleString *"
            val spannable = SpannableString(required)
            // The span runs from lastIndex to length, so it covers only the asterisk: for "Age *"
            // that is index 4 up to 5.
            spannable.setSpan(
                ForegroundColorSpan(
                    context.resources.getColor(
                        R.color.JFDenied,
                        null
                    )
                ),
                required.lastIndex,
                required.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.DEFAULT_BOLD.style),
                required.lastIndex,
                required.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            title.setText(spannable, TextView.BufferType.SPANNABLE)
        } else {
            title.text = titleString
        }

        // Keeps selectedIndex in step with the group and reports (typeId, questionId, "0" or "1").
        // The callback is skipped when either id is null, and clearing the group resets the index
        // to -1 without notifying anyone.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val id = this.question.questionId
            val typeId = this.question.typeId

            when (checkedId) {
                R.id.radioNo -> {
                    selectedIndex = 0
                    listener?.let { listener ->
                        if (id != null && typeId != null) listener(typeId, id, "0")
                    }
                }
                R.id.radioYes -> {
                    selectedIndex = 1
                    listener?.let { listener ->
                        if (id != null && typeId != null) listener(typeId, id, "1")
                    }
                }
                else -> {
                    selectedIndex = -1
                }
            }
        }
    }

    override fun setCustomQuestion(customQuestion: Boolean) {
        this.customQuestion = customQuestion
    }

    override fun isCustomQuestion(): Boolean {
        return customQuestion
    }

    override fun isRequired(): Boolean {
        return question.isRequired ?: false
    }

    override fun isValidInput(): Boolean {
        // valid is a val set to true, so this row never reports invalid input.
        return valid
    }

    override fun setInvalidInput(invalid: Boolean) {

    }

    override fun getYLocation(): Int {
        return view.top
    }

    override fun isFulfilled(): Boolean {
        return selectedIndex == 0 || selectedIndex == 1
    }
}
