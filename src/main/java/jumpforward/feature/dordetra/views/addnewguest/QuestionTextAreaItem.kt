/*
 * Builds one form row for a free-text question. It inflates a layout, shows the question title
 * with a coloured trailing asterisk when the question is required, and wires up an edit field.
 * Each text change is passed, with the question's type and id, to an optional answer callback set
 * through Builder; Builder can also mark the item custom and prefill an answer. Validation runs
 * when the Done action fires and when focus leaves a non-empty field. It picks a format check by
 * type id and toggles the error prompt and the field's invalid state together.
 */
package jumpforward.feature.dordetra.views.addnewguest

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import zx.FormValidator
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import jumpforward.feature.dordetra.domain.models.IQuestionItem
import jumpforward.foundation.resources.utils.UiUtils
import jumpforward.foundation.resources.widget.QuestionEditText

class QuestionTextAreaItem(
    context: Context,
    private val question: DordeTraModels.Question
) : IQuestionItem {

    /**
     * The view is inflated with no parent, so the caller must attach it; getYLocation reads its
     * top, which stays zero until it has been laid out.
     */
    val view: View = View.inflate(context, R.layout.text_item, null)
    private val titleView: TextView = view.findViewById(R.id.questionTitleTextView)
    private val textField: QuestionEditText = view.findViewById(R.id.questionEditText)
    private val invalidInputPromptTextView: TextView = view.findViewById(R.id.invalidInputPromptTextView)

    /**
     * Null until Builder sets it; text changes made before then are not reported to anyone.
     */
    private var answerChange: ((typeId: Int?, questionId: Int?, newAnswer: String) -> Unit)? = null

    private var customQuestion = false

    init {
        var title = question.title.orEmpty()
        var spannableString: SpannableString? = null
        if (question.isRequired == true) {
            title += " *"
            // For the title "Name" the text becomes "Name *" (length 6), so the span runs from
            // index 5 to 6 and colours only the asterisk.
            spannableString = SpannableString(title).apply {
                setSpan(
                    ForegroundColorSpan(context.resources.getColor(R.color.JFDenied, null)),
                    title.lastIndex,
                    title.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        spannableString?.let { titleView.setText(it, TextView.BufferType.SPANNABLE) } ?: run {
            titleView.text = title
        }

        textField.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                textField.clearFocus()
                setInvalidInput(!isValidInput)
                (v.context as? Activity)?.let { UiUtils.hideKeyboardFrom(it, v) }
            }

            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after validation.
            return@setOnEditorActionListener false
        }

        textField.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Leaving an empty field shows no prompt; isValidInput would treat empty text as
                // valid anyway.
                if (textField.text.isNotEmpty()) {
                    setInvalidInput(!isValidInput)
                }
            }
        }

        textField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on every keystroke and on a Builder prefill, passing the whole current
                // text rather than the changed range.
                answerChange?.invoke(question.typeId, question.questionId, s.toString())
            }
        })
    }

    /**
     * Any non-empty text counts, including whitespace or text that fails isValidInput.
     */
    override fun isFulfilled(): Boolean = textField.text.isNotEmpty()

    override fun isRequired(): Boolean = question.isRequired ?: false

    override fun isCustomQuestion(): Boolean = customQuestion

    override fun setCustomQuestion(isCustomQuestion: Boolean) {
        customQuestion = isCustomQuestion
    }

    override fun getYLocation(): Int = view.top

    // Type ids 7/8 hold person names, 5/4 phone numbers and 3 an e-mail address
    override fun isValidInput(): Boolean {
            when {
                // Format checks never fail an empty field, so a required question's emptiness must
                // be checked through isFulfilled.
                textField.text.isEmpty() -> return true
                question.typeId == 7 ||
                        question.typeId == 8 -> {
                    return FormValidator.isValid(value, FormValidator.InputFormat.PersonName)
                }
                question.typeId == 5 ||
                        question.typeId == 4 -> {
                    return FormValidator.isValid(value, FormValidator.InputFormat.PhoneNumber)
                }
                question.typeId == 3 -> {
                    return FormValidator.isValid(value, FormValidator.InputFormat.EmailAddress)
                }
                else -> {
                    // Type ids other than those listed accept any text.
                    return true
                }
            }
        }

    private val value: String
        get() = textField.text.toString()

    override fun setInvalidInput(isInvalid: Boolean) {
        if (isInvalid) {
            invalidInputPromptTextView.visibility = View.VISIBLE
        } else {
            invalidInputPromptTextView.visibility = View.GONE
        }

        // Keeps the field's own invalid styling in step with the prompt's visibility.
        textField.setStateOfInvalidInput(isInvalid)
    }

    companion object

    class Builder(context: Context, question: DordeTraModels.Question) {

        private val questionTextAreaItem = QuestionTextAreaItem(context, question)

        fun setAnswerChangedListener(answerChange: ((typeId: Int?, questionId: Int?, newAnswer: String) -> Unit)?): Builder {
            questionTextAreaItem.answerChange = answerChange
            return this
        }

        fun setCustomQuestion(isCustom: Boolean): Builder {
            questionTextAreaItem.setCustomQuestion(isCustom)
            return this
        }

        /**
         * If this is called after setAnswerChangedListener, the text watcher reports the prefilled
         * answer to the callback; if called before, nothing is reported. A null answer leaves the
         * field untouched.
         */
        fun setAnswer(answer: String?): Builder {
            answer?.let {
                questionTextAreaItem.textField.text = SpannableStringBuilder(it)
            }
            return this
        }

        /**
         * Returns the same instance each time, so repeated builds share one view.
         */
        fun build(): QuestionTextAreaItem = questionTextAreaItem
    }
}
