/*
 * Builds a single-choice question row: the label gets a tinted asterisk when required, and a
 * button opens a bottom-sheet list of the entity's options. selectedId holds the chosen option
 * index and stays -1 until an option is set. It can be preselected from the entity value, picked
 * in the dialog or set through selectOption. A dialog pick updates the button text, the changed
 * flag and onOptionSelected, and clears the invalid state. Fulfilment and validity read only
 * selectedId.
 */
package dordetra.info.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.OptionsBottomSheetDialog
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.RequestInfoItem
import jumpforward.foundation.resources.widget.OptionsButton

open class InfoOptionsView(
    val context: Context,
    val entity: InfoEntity,
) : RequestInfoItem
{

    val view: View = View.inflate(context, R.layout.comp_tickets_info_options_view, null)

    private val labelView: TextView = view.findViewById(R.id.title)
    private val optionsButton: OptionsButton = view.findViewById(R.id.optionsButton)
    private val invalidPromptView: TextView = view.findViewById(R.id.invalidInputPromptTextView)

    var onOptionSelected: ((optionIndex: Int, optionValue: String) -> Unit)? = null

    // May be null, and then any dialog pick counts as a change because option values are compared
    // with it directly.
    private val initialValue = entity.value
    private var valueChanged = false
    override fun isValueChanged(): Boolean = valueChanged
    override fun setValueChanged(valueChanged: Boolean) { this.valueChanged = valueChanged }
    private var selectedId = -1

    init
    {
        bindLabel()
        bindOptions()
    }

    private fun bindOptions()
    {
        if (entity.value != null)
        {
            // Example: with options 'A', 'B', 'C' and value 'B' the index is 1, which is stored
            // and shown. A value not among the options gives -1, which takeIf drops, so nothing is
            // preselected and the button text is left unset.
            entity.options?.indexOfFirst { option -> option.value == entity.value }?.takeIf { it >= 0 }?.let {
                selectedId = it
                optionsButton.setText(entity.value)
            }
        }

        optionsButton.setOnClickListener { this@InfoOptionsView.onButtonClick(it) }
    }

    private fun onButtonClick(view: View)
    {
        // The dialog needs a support fragment manager, so a click does nothing when the view is
        // not inside an AppCompatActivity.
        val activity = view.context as? AppCompatActivity
        if (activity != null)
        {
            val optionsDialog = OptionsBottomSheetDialog().apply {
                setHint(entity.label)
                // Assumes options is non-null here, and a null list throws on the first click.
                setItemCount(entity.options!!.size)
                setItemClickListener { view, index -> this@InfoOptionsView.onBindOptionItem(view, index) }
                setSelectionListener { onOptionPicked(it) }
                // With nothing selected the list starts at the first option, but selectedId stays
                // -1 until a pick arrives.
                setSelectedValue(if (-1 == selectedId) 0 else selectedId)
            }

            optionsDialog.show(activity.supportFragmentManager, "OptionsItemDialog")
        }
    }

    private fun onBindOptionItem(view: View, index: Int)
    {
        val item = view.findViewById<TextView>(R.id.options_item)
        item.text = entity.options!![index].value
    }

    private fun onOptionPicked(selectedIndex: Int)
    {
        selectedId = selectedIndex
        entity.options!![selectedId].let {
            optionsButton.setText(it.value)
            // Compared with the starting value, so picking the originally set option again clears
            // the flag.
            isValueChanged = it.value != initialValue
            onOptionSelected?.invoke(selectedIndex, it.value)
        }
        setInvalidInput(false)
    }

    private fun bindLabel()
    {
        if (entity.required)
        {
            val label = entity.label + " *"

            SpannableString(label).apply {
                setSpan(ForegroundColorSpan(context.resources.getColor(R.color.JFDenied, null)), label.lastIndex, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                labelView.setText(this, TextView.BufferType.SPANNABLE)
            }
        }
        else
        {
            labelView.text = entity.label
        }
    }

    // Sets the index and button text without touching the changed flag, onOptionSelected or the
    // invalid prompt. An index outside the list throws from get.
    fun selectOption(optionIndex: Int)
    {
        entity.options?.get(optionIndex)?.let {
            optionsButton.setText(it.value)
            selectedId = optionIndex
        }
    }

    override fun getYLocation(): Int = view.top

    // Any non-negative index counts as selected, so only -1 reads as unanswered.
    override fun isFulfilled(): Boolean = selectedId >= 0

    override fun isRequired(): Boolean = entity.required

    // Optional questions pass with no selection, while required ones need any index, including one
    // set only through selectOption.
    override fun isValidInput(): Boolean = (!entity.required) || (selectedId >= 0)

    override fun setInvalidInput(invalidInput: Boolean)
    {
        invalidPromptView.visibility = if (invalidInput) View.VISIBLE else View.GONE
        optionsButton.setStateOfInvalidInput(invalidInput)
    }
}
