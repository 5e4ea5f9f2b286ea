/*
 * Builds a question row whose answer is picked from a list of relationship types shown in a picker
 * sheet. Tapping the button opens the sheet only when the button's context is an AppCompatActivity
 * and options are set. Choosing an entry stores its index, shows its name on the button and
 * reports the question's type id, question id and the entry's typeId as text. selectedIndex stays
 * -1 until something is chosen, and isFulfilled checks exactly that. Builder.setAnswer searches
 * the options for a stored typeId, so setOptions has to run before it.
 */
package jumpforward.feature.dordetra.views.addnewguest

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import jumpforward.feature.dordetra.domain.models.IQuestionItem
import jumpforward.foundation.resources.widget.PickerSheetDialogFragment

class QuestionOptionsItem(context: Context,
                          question: DordeTraModels.Question) : IQuestionItem {
  /**
   * Called with (typeId, questionId, chosen option's typeId as text). While it is null, picks are
   * still stored and shown but not reported.
   */
  var answerChangeListener: ((Int?, Int?, String?) -> Unit)? = null

  val view: View
  private val triggerButton: Button
  private val titleView: TextView

  var question: DordeTraModels.Question
  var options: List<DordeTraModels.RelationshipType>? = null
  /**
   * Position in options of the current choice, or -1 when none is chosen.
   */
  private var selectedIndex: Int
  private var isCustomQuestion: Boolean = false
  private val isValidInput: Boolean = true

  init {
    this.question = question
    view = View.inflate(context, R.layout.options_item, null)
    titleView = view.findViewById(R.id.title)
    triggerButton = view.findViewById(R.id.optionsButton)
    selectedIndex = -1
    var title = question.title ?: ""
    // As in the yes/no row, the span starts at lastIndex so only the appended asterisk is
    // recolored, but here it is not bolded.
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
      }
    } else null

    if (spannable != null) {
      titleView.setText(spannable, TextView.BufferType.SPANNABLE)
    } else {
      titleView.text = title
    }
    triggerButton.setOnClickListener {
      (it.context as? AppCompatActivity)?.let { activity ->
        options?.let { options ->
          PickerSheetDialogFragment().also { fragment ->
            fragment.setOptionsHint(this.question.title)
            fragment.setCount(options.size)
            fragment.setOptionItemConfigurator { view, index ->
              val optView = view.findViewById<View>(R.id.options_item) as TextView
              optView.text = options[index].typeName
            }
            fragment.setCompleteHandler { buttonIndex ->
              selectedIndex = buttonIndex
              val action = options[buttonIndex]
              answerChangeListener?.invoke(this.question.typeId, this.question.questionId, action.typeId.toString())
              action.typeName?.let { triggerButton.text = it }
            }
            // When nothing is chosen yet the sheet opens at the first entry, and selectedIndex
            // stays -1 until the complete handler runs.
            fragment.setSelectedIndex(if (-1 == selectedIndex) 0 else selectedIndex)
          }.show(activity.supportFragmentManager, "RelationshipsOptionDialog")
        }
      }
    }
  }

  override fun isFulfilled(): Boolean = selectedIndex != -1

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

  class Builder(context: Context,
                question: DordeTraModels.Question) {
    private var questionOptionsItem = QuestionOptionsItem(
        context, question)

    fun build(): QuestionOptionsItem {
      return questionOptionsItem
    }

    fun setOptions(relationships: List<DordeTraModels.RelationshipType>?): Builder {
      questionOptionsItem.options = relationships
      return this
    }

    /**
     * Options with typeIds 3 and 7 and the answer "7" set selectedIndex to 1 and show that
     * option's name. With no match, or no options, the row stays unselected. Unlike a pick in the
     * sheet, this never calls answerChangeListener.
     */
    fun setAnswer(answer: String?): Builder {
      answer?.let {
        questionOptionsItem.options?.forEachIndexed { index, relationshipType ->
          if (relationshipType.typeId == answer.toInt()) {
            questionOptionsItem.selectedIndex = index
            questionOptionsItem.triggerButton.text = relationshipType.typeName
          }
        }
      }
      return this
    }

    fun setAnswerChangedListener(listener: ((Int?, Int?, String?) -> Unit)?): Builder {
      questionOptionsItem.answerChangeListener = listener
      return this
    }

  }

  companion object
}
