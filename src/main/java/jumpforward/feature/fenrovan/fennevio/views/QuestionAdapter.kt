/*
 * Binds a list of questionnaire questions to recycled YesNoItemViewHolder rows. Each visible
 * question shows either as a spinner of yes/no options or as a free-text field. Answers flow back
 * into the question models: a spinner pick is stored as the chosen option id in text form, and
 * typed text is stored as typed. A spinner pick also walks the question's conditions and reports
 * to QuestionListener, for each one, the position of the question it names and whether the pick
 * meets it.
 */
package jumpforward.feature.fenrovan.fennevio.views

import adapter.OptionAdapter
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import app.ui.holders.YesNoItemViewHolder
import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.fennevio.data.DirectOptionEnum
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels.FenneVioConditionModel
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels.FenneVioQuestionModel
import jumpforward.foundation.network.data.BaseModels

class QuestionAdapter(
    private val questions: List<FenneVioQuestionModel>,
    private val questionListener: QuestionListener,
    private val alertStateChangedListener: YesNoItemViewHolder.ValidationListener
) : RecyclerView.Adapter<YesNoItemViewHolder>() {

    interface QuestionListener {
        /**
         * index is the adapter position of the question a condition names, or -1 when no question
         * has that id; checked tells whether the spinner pick met the condition.
         */
        fun onAnswerChanged(index: Int, checked: Boolean)
    }

    /**
     * Set in onCreateViewHolder from the parent; buildOptions reads it, so binds rely on a holder
     * having been created first, which RecyclerView does before binding it.
     */
    private lateinit var mContext: Context

    private fun applyConditionAnswer(condition: FenneVioConditionModel, checked: Boolean) {
        val questionIndex = indexOfQuestion(condition.questionId)
        questionListener.onAnswerChanged(questionIndex, checked)
    }

    /**
     * Finds the first question with the given id and returns its position; with no match
     * firstOrNull gives null and indexOf then returns -1.
     */
    private fun indexOfQuestion(questionId: Int): Int {
        val question = questions.firstOrNull { it.questionId == questionId }
        return questions.indexOf(question)
    }

    /**
     * Makes one option per DirectOptionEnum.lookup entry, labelled from the string resource in its
     * value, and sorts by id, so spinner positions follow ascending id whatever order the lookup
     * yields.
     */
    private fun buildOptions(): List<BaseModels.OptionModel> {
        val options = arrayListOf<BaseModels.OptionModel>()
        DirectOptionEnum.lookup.forEach { (key, value) ->
            val option = BaseModels.OptionModel()
            option.id = key
            val context = mContext
            option.label = context.resources.getString(value)
            options.add(option)
        }
        return options.sortedWith(OptionComparator())
    }

    class AnswerTextWatcher(
        private val viewHolder: YesNoItemViewHolder,
        private val model: FenneVioQuestionModel
    ) : TextWatcher {

        /**
         * Runs on every edit, so the model always holds the field's current text rather than
         * waiting for a submit.
         */
        override fun afterTextChanged(s: Editable?) {
            viewHolder.validateEditText()
            model.answer = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    class OptionComparator : Comparator<BaseModels.OptionModel> {
        override fun compare(a: BaseModels.OptionModel, b: BaseModels.OptionModel): Int =
            compareValues(a.id, b.id)
    }

    class SpinnerSelectionListener(
        private val model: FenneVioQuestionModel,
        private val options: List<BaseModels.OptionModel>,
        private val viewHolder: YesNoItemViewHolder,
        private val adapter: QuestionAdapter
    ) : AdapterView.OnItemSelectedListener {

        /**
         * position indexes options, the same list given to this row's OptionAdapter. Example: a
         * condition with isAnswerYes true and a pick of the No option makes yesMatch and noMatch
         * both false, so its question is reported with checked false. The answer is stored and the
         * spinner validated only after all conditions are reported.
         */
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // A null or empty conditions list reports nothing to the listener.
            model.conditions?.takeIf { it.isNotEmpty() }?.forEach { condition ->
                val yesMatch =
                    condition.isAnswerYes && options[position].id == DirectOptionEnum.Yes.value
                val noMatch =
                    !condition.isAnswerYes && options[position].id == DirectOptionEnum.No.value

                if (yesMatch || noMatch) {
                    adapter.applyConditionAnswer(condition, true)
                } else {
                    adapter.applyConditionAnswer(condition, false)
                }
            }

            model.answer = options[position].id.toString()
            viewHolder.validateSpinner(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    override fun onBindViewHolder(
        viewHolder: YesNoItemViewHolder,
        position: Int
    ) {
        viewHolder.setListener(alertStateChangedListener)
        val model = questions[position]

        if (model.visible) {
            val questionType = model.questionTypeId
            // Type 1 is the spinner row; every other type id is shown as a text field.
            if (questionType == 1) {
                // Yes/No Question
                viewHolder.getEditLayout().setVisibility(View.GONE)
                viewHolder.getYesNoLayout().setVisibility(View.VISIBLE)
                viewHolder.getTitleView().setText(model.questionName)

                val options = buildOptions()
                val adapter = OptionAdapter(mContext, R.layout.base_spinner_item, options)

                viewHolder.getSpinner().setAdapter(adapter)

                val answerText = model.answer
                // The answer must parse as an integer here, as the selection listener writes it,
                // or toInt throws; null or empty becomes -1. When no option id equals it,
                // selectedIndex is -1.
                val answer =
                    if (answerText.isNullOrEmpty()) -1 else answerText.toInt()

                val selectedOption = options.firstOrNull { it.id == answer }
                val selectedIndex = options.indexOf(selectedOption)

                viewHolder.getSpinner().setSelection(selectedIndex, true)
                // Replaced on each bind so a recycled spinner reports into the model of the row
                // now shown, not the one bound before.
                viewHolder.getSpinner().onItemSelectedListener =
                    SpinnerSelectionListener(model, options, viewHolder, this)

                viewHolder.getSpinner().isEnabled = model.allowEdit
            } else {
                // Input Question
                viewHolder.getEditLayout().setVisibility(View.VISIBLE)
                viewHolder.getYesNoLayout().setVisibility(View.GONE)

                viewHolder.getEditLabel().setLabel(model.questionName)

                val newTextWatcher = AnswerTextWatcher(viewHolder, model)

                // Recycled holders keep their EditText. The previous watcher is removed before the
                // text is set; otherwise this row's answer, and later edits, would also be written
                // into the model bound before.
                viewHolder.textWatcher?.let {
                    viewHolder.getEditLabel().getEditText().removeTextChangedListener(it)
                }
                viewHolder.getEditLabel().getEditText().setText(model.answer)

                viewHolder.getEditLabel().getEditText().addTextChangedListener(newTextWatcher)
                viewHolder.textWatcher = newTextWatcher
                viewHolder.getEditLabel().getEditText().isEnabled = model.allowEdit
            }

            // Hidden questions skip this, so they keep whatever required state the recycled holder
            // had.
            viewHolder.applyRequired(model.required)
        } else {
            // A hidden question still takes a row position but shows neither layout.
            viewHolder.getEditLayout().setVisibility(View.GONE)
            viewHolder.getYesNoLayout().setVisibility(View.GONE)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): YesNoItemViewHolder {
        mContext = parent.context
        val view = LayoutInflater
            .from(mContext)
            .inflate(R.layout.list_edit_item_questionnaire, parent, false)
        return YesNoItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return questions.size
    }
}
