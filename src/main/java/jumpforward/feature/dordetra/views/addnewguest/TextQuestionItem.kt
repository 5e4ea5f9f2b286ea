/*
 * Builds a free-text question row from a Question model, with a title, a QuestionEditText and an
 * error prompt. Every text change is forwarded to the listener. Format checks run only when the
 * field loses focus or Done is pressed, and setInvalidInput then toggles the prompt and the edit
 * text's invalid state together. isValidInput picks the format from the question's typeId. Because
 * withText assigns the text after construction, a listener set earlier through the Builder also
 * receives the preset text.
 */
package jumpforward.feature.dordetra.views.addnewguest

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import jumpforward.feature.dordetra.domain.models.IQuestionItem
import jumpforward.foundation.resources.widget.QuestionEditText
import app.util.KeyboardUtils
import zx.FormValidator

internal class TextQuestionItem(context: Context, private var question: DordeTraModels.Question) :
    IQuestionItem {

    class Builder(context: Context, question: DordeTraModels.Question) {
        private var questionItem: TextQuestionItem = TextQuestionItem(context, question)

        fun withListener(listener: ((Int?, Int?, String) -> Unit)?): Builder {
            questionItem.listener = listener
            return this
        }

        /**
         * A null text leaves the field as inflated. An empty string still replaces its content
         * and, if a listener is attached, reports an empty answer.
         */
        fun withText(text: String?): Builder {
            if (text != null) {
                questionItem.editText.text = SpannableStringBuilder(text)
            }
            return this
        }

        fun withCustomQuestion(customQuestion: Boolean): Builder {
            questionItem.setCustomQuestion(customQuestion)
            return this
        }

        fun build(): TextQuestionItem {
            return questionItem
        }
    }

    private var listener: ((Int?, Int?, String) -> Unit)? = null

    val view: View = View.inflate(context, R.layout.text_item, null)
    private var title: TextView = view.findViewById(R.id.questionTitleTextView)
    private var editText: QuestionEditText = view.findViewById(R.id.questionEditText)
    private var invalidInputPrompt: TextView = view.findViewById(R.id.invalidInputPromptTextView)

    private var customQuestion: Boolean = false
    init {
        val questionTitle = this.question.title ?: ""
        if (this.question.isRequired == true) {
            val required = "$questionTitle *"
            val spannable = SpannableString(required)
            spannable.setSpan(
                ForegroundColorSpan(
                    context.resources.getColor(
                        jumpforward.feature.dordetra.R.color.JFDenied, null)
                ),
                required.lastIndex,
                required.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            title.setText(spannable, TextView.BufferType.SPANNABLE)
        } else {
            title.text = questionTitle
        }

        // On Done the field drops focus and is rechecked, and the keyboard is hidden when the
        // context is an Activity. Returning false leaves the action unconsumed, so the default
        // handling still runs.
        editText.setOnEditorActionListener { view, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    editText.clearFocus()
                    setInvalidInput(!isValidInput())
                    view.context.let {
                        if (it is Activity) {
                            KeyboardUtils.hideKeyboard(it, view)
                        }
                    }
                }
            }
            return@setOnEditorActionListener false
        }

        editText.setOnFocusChangeListener { view, focus ->
            if (focus) {
                // When editText got focus, do nothing
            } else {
                // An empty field is not rechecked on blur, so a prompt shown earlier stays visible
                // until the next check.
                val editable = editText.text
                if (editable.isNotEmpty()) {
                    setInvalidInput(!isValidInput())
                }
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends (typeId, questionId, the whole current text) on every change; s is the
                // full text, not only the part that changed.
                listener?.invoke(question.typeId, question.questionId, s.toString())
            }
        })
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
        // Empty input counts as valid, which leaves the required check to isFulfilled.
        if (editText.text.isEmpty()) return true
        // typeId 3 is checked as an email address, 4 and 5 as phone numbers, and 7 and 8 as person
        // names; any other type accepts any text.
        return when (question.typeId) {
            3 -> FormValidator.isValid(getText(), FormValidator.InputFormat.EmailAddress)
            4, 5 -> FormValidator.isValid(getText(), FormValidator.InputFormat.PhoneNumber)
            7, 8 -> FormValidator.isValid(getText(), FormValidator.InputFormat.PersonName)
            else -> true
        }
    }

    override fun setInvalidInput(invalid: Boolean) {
        if (invalid) {
            invalidInputPrompt.visibility = View.VISIBLE
        } else {
            invalidInputPrompt.visibility = View.GONE
        }
        editText.setStateOfInvalidInput(invalid)
    }

    override fun getYLocation(): Int {
        return view.top
    }

    override fun isFulfilled(): Boolean {
        // Any non-empty text counts as an answer, including text made only of spaces.
        return editText.text.isNotEmpty()
    }

    private fun getText(): String {
        return editText.text.toString()
    }
}
