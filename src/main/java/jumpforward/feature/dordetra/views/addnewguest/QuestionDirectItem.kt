/*
 * Builds a yes/no question row from an inflated radio layout and keeps the choice in answer as -1
 * for none, 0 for the "no" button and 1 for "yes". A required question gets a colored, bold
 * asterisk on its title. Checking a button, whether by the user or by Builder.setAnswer, updates
 * answer and passes the type id, question id and "0" or "1" to the listener set through the
 * Builder.
 */
package jumpforward.feature.dordetra.views.addnewguest

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import jumpforward.feature.dordetra.domain.models.IQuestionItem

class QuestionDirectItem(context: Context, var question: DordeTraModels.Question) : IQuestionItem {

  /**
   * Called with (typeId, questionId, answer text). It is only set through the Builder, and while
   * it is null a checked button updates answer without reporting it.
   */
  private var onCheckRadioListener: ((Int?, Int?, String?) -> Unit)? = null
  var view: View
  var titleView: TextView
  var radioGroup: RadioGroup
  private var isCustomQuestion: Boolean = false
  private val isValidInput: Boolean = true
  var answer: Int

  init {
    val root = View.inflate(context, R.layout.radio_item, null)
    view = root
    titleView = view.findViewById(R.id.title)
    radioGroup = view.findViewById(R.id.radioGroup)
    answer = -1
    var title = question.title ?: ""
    // For a required title "Age", title becomes "Age *", and the span from lastIndex 4 to length 5
    // covers only the asterisk, so only the asterisk is recolored and bolded.
    val spannable = if (question.isRequired == true) {
      title = "$title *"
      SpannableString(title).apply {
        setSpan(
            ForegroundColorSpan(
                context.resources.getColor(
                    R.color.JFDenied,
                    null)),
            title.lastIndex, title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
            StyleSpan(Typeface.DEFAULT_BOLD.style),
            title.lastIndex, title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    } else null

    if (spannable != null) {
      titleView.setText(spannable, TextView.BufferType.SPANNABLE)
    } else {
      titleView.text = title
    }

    // answer changes only when both questionId and typeId are non-null. Any checked id other than
    // the two buttons, such as the -1 a cleared group reports, resets answer to -1 without calling
    // the listener.
    radioGroup.setOnCheckedChangeListener { group, checkedId ->
      this.question.questionId?.let { questionId ->
        this.question.typeId?.let { typeId ->
          if (checkedId == R.id.radioNo) {
            answer = 0
            onCheckRadioListener?.invoke(typeId, questionId, "0")
          } else if (checkedId == R.id.radioYes) {
            answer = 1
            onCheckRadioListener?.invoke(typeId, questionId, "1")
          } else {
            answer = -1
          }
        }

      }
    }

  }

  override fun isFulfilled(): Boolean = answer == 0 || answer == 1

  override fun isRequired(): Boolean {
    return question.isRequired ?: false
  }

  override fun isCustomQuestion(): Boolean {
    return isCustomQuestion
  }

  override fun setCustomQuestion(isCustomQuestion: Boolean) {
    this.isCustomQuestion = isCustomQuestion
  }

  override fun setInvalidInput(isInvalid: Boolean) {

  }

  override fun isValidInput(): Boolean {
    return isValidInput
  }

  override fun getYLocation(): Int {
    return view.top
  }

  class Builder(context: Context, question: DordeTraModels.Question) {
    private var questionDirectItem = QuestionDirectItem(
           context,
           question
        )

    fun setOnRadioCheckedListener(listener: (Int?, Int?, String?) -> Unit): Builder {
      questionDirectItem.onCheckRadioListener = listener
      return this
    }

    fun setCustomQuestion(isCustom: Boolean): Builder {
      questionDirectItem.setCustomQuestion(isCustom)
      return this
    }

    /**
     * A null or blank value leaves answer at -1, and a number other than 0 or 1 is stored but
     * checks no button. Because check fires the group's change listener, calling this after
     * setOnRadioCheckedListener also reports the preset answer.
     */
    fun setAnswer(answer: String?): Builder {
      if (answer != null && answer.isNotBlank()) {
        questionDirectItem.answer = (answer.toInt())
        if (questionDirectItem.answer == 0) {
          questionDirectItem.radioGroup.check(R.id.radioNo)
        } else if (questionDirectItem.answer == 1) {
          questionDirectItem.radioGroup.check(R.id.radioYes)
        }
      }
      return this
    }

    fun build(): QuestionDirectItem {
      return questionDirectItem
    }
  }

  companion object
}
