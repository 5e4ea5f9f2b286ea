/*
 * Builds a question row whose answer is picked from a list of relationship types shown in a
 * bottom-sheet dialog. The Builder stores the type list, can preselect an entry by its id, and
 * attaches a callback. Tapping the button opens the dialog, and a pick updates selectedIndex, the
 * button label and the callback. The type list must be set before selectType and before the button
 * is tapped, because both return early without it. Only the asterisk of a required title is
 * colored, and it is not bolded.
 */
package jumpforward.feature.dordetra.views.addnewguest

import android.content.Context
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.OptionsBottomSheetDialog
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import jumpforward.feature.dordetra.domain.models.IQuestionItem

internal class RelationshipQuestionItem(context: Context, var question: DordeTraModels.Question) :
    IQuestionItem {

    class Builder(context: Context, question: DordeTraModels.Question) {
        private var item: RelationshipQuestionItem =
            RelationshipQuestionItem(context, question)

        fun withRelationshipTypes(
            relationshipTypes: List<DordeTraModels.RelationshipType>?
        ): Builder {
            item.relationshipTypes = relationshipTypes
            return this
        }

        /**
         * Compares the saved id with each type's typeId, and the loop keeps going after a match,
         * so with duplicate ids the last match wins. Example: id "7" with types [5, 7] sets
         * selectedIndex to 1 and the button label to the second type's name.
         */
        fun selectType(typeId: String?): Builder {
            val relationshipTypes = item.relationshipTypes ?: return this
            typeId ?: return this

            relationshipTypes.forEachIndexed { index, relationshipType ->
                val relationshipTypeId = relationshipType.typeId
                if (relationshipTypeId != typeId.toInt()) {
                    return@forEachIndexed
                }
                item.selectedIndex = index
                item.optionsButton.text = relationshipType.typeName
            }
            return this
        }

        fun withListener(listener: ((Int?, Int?, String) -> Unit)?): Builder {
            item.listener = listener
            return this
        }

        fun build(): RelationshipQuestionItem {
            return item
        }
    }

    var relationshipTypes: List<DordeTraModels.RelationshipType>? = null
    /**
     * Called with the question's typeId, its questionId and the chosen relationship typeId as
     * text. Unlike the radio row, it is invoked even when those ids are null.
     */
    var listener: ((Int?, Int?, String) -> Unit)? = null

    val view: View = View.inflate(context, R.layout.options_item, null)
    private val title: TextView = view.findViewById(R.id.title)
    private val optionsButton: Button = view.findViewById(R.id.optionsButton)

    /**
     * Index into relationshipTypes, or -1 before any choice; isFulfilled treats any other value as
     * answered.
     */
    private var selectedIndex: Int = -1

    private var customQuestion: Boolean = false
    private val valid: Boolean = true

    init {
        val titleString = this.question.title ?: ""
        val required = "$titleString *"

        if (question.isRequired == true) {
            val spannable = SpannableString(required)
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
            title.setText(spannable, TextView.BufferType.SPANNABLE)
        } else {
            title.text = titleString
        }

        optionsButton.setOnClickListener {
            // The dialog needs an AppCompatActivity's fragment manager, so a tap from any other
            // context, or before a type list is set, is ignored.
            val activity = it.context as? AppCompatActivity ?: return@setOnClickListener
            val relationshipTypes = this.relationshipTypes
            relationshipTypes ?: return@setOnClickListener

            OptionsBottomSheetDialog().apply {
                setHint(question.title)  //hint text
                setItemCount(relationshipTypes.size )  //total number of options
                // The dialog asks this item to fill each option row by its index, using the type
                // name.
                setItemClickListener { view, i ->
                    view.findViewById<TextView>(R.id.options_item).text = relationshipTypes[i].typeName  //bind options
                }
                setSelectionListener { i ->
                    selectedIndex = i
                    // State and callback are updated before the label, and a null typeName leaves
                    // the previous label in place.
                    listener?.invoke(
                        this@RelationshipQuestionItem.question.typeId,
                        question.questionId,
                        relationshipTypes[i].typeId.toString()
                    )
                    relationshipTypes[i].typeName?.let { typeName ->
                        optionsButton.text = typeName
                    }
                }
                // With no choice made yet, the dialog opens on the first entry.
                setSelectedValue(if (-1 == selectedIndex) 0 else selectedIndex)
            }.show(activity.supportFragmentManager, "RelationshipsOptionDialog")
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
        return valid
    }

    override fun setInvalidInput(invalid: Boolean) {

    }

    override fun getYLocation(): Int {
        return view.top
    }

    override fun isFulfilled(): Boolean {
        return selectedIndex != -1
    }
}
