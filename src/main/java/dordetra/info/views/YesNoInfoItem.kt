/*
 * Shows one InfoEntity as a yes/no radio pair, storing the entity value "0" or "1" as
 * selectedValue 0 or 1, with -1 meaning nothing is chosen. Each selection hides the invalid
 * prompt, reports the string through changeListener and works out valueChanged again against the
 * value held at construction. A required item is valid only once one of the two buttons is
 * selected.
 */
package dordetra.info.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.RequestInfoItem

internal class YesNoInfoItem(@SuppressLint("StaticFieldLeak") val context: Context, val entity: InfoEntity) : RequestInfoItem {
    val view: View

    private val titleView: TextView
    private val radioGroup: RadioGroup
    private val yesButton: RadioButton
    private val noButton: RadioButton
    private val invalidPromptView: TextView

    /**
     * -1 means no selection, 0 means no and 1 means yes.
     */
    private var selectedValue: Int = -1

    private val originalValue: String

    var changeListener: Function1<String, Unit>? = null

    private var valueChanged: Boolean = false

    init {
        view = View.inflate(context, R.layout.yes_no_info_item, null)
        titleView = view.findViewById(R.id.title)
        radioGroup = view.findViewById(R.id.radioGroup)
        yesButton = view.findViewById(R.id.radioYes)
        noButton = view.findViewById(R.id.radioNo)
        invalidPromptView = view.findViewById(R.id.invalidInputPromptTextView)

        originalValue = entity.value ?: ""

        val label = entity.label ?: ""
        var titleStyle: SpannableString? = null
        var title = label
        // Required labels get a trailing " *" that is coloured and bolded: for "Age" the title
        // becomes "Age *" and both spans cover index 4 to 5.
        if (entity.required == true) {
            title += " *"
            val spannableStringBuilder = SpannableString(title)
            val foregroundColorSpan = ForegroundColorSpan(context.resources.getColor(R.color.JFDenied, null))
            spannableStringBuilder.setSpan(foregroundColorSpan, title.lastIndex, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val boldStyle = StyleSpan(Typeface.DEFAULT_BOLD.style)
            spannableStringBuilder.setSpan(boldStyle, title.lastIndex, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleStyle = spannableStringBuilder
        }

        if (titleStyle != null) {
            titleView.setText(titleStyle, TextView.BufferType.SPANNABLE)
        } else {
            titleView.text = title
        }

        radioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
            if (checkedId == R.id.radioNo) {
                selectedValue = 0
                // The choice is compared with the starting value, so if the item started as "1",
                // choosing No and then Yes again leaves valueChanged false.
                valueChanged = ("0" != originalValue)
                changeListener?.invoke("0")
            } else if (checkedId == R.id.radioYes) {
                selectedValue = 1
                valueChanged = ("1" != originalValue)
                changeListener?.invoke("1")
            } else {
                selectedValue = -1
            }

            invalidPromptView.isVisible = false
        }
        // A null or empty value means no selection, and any other value goes through toInt, which
        // throws NumberFormatException if it is not an integer.
        selectedValue = if (entity.value.isNullOrEmpty())
            -1
        else
            entity.value!!.toInt()

        // The checked-change listener is already set, so this toggle runs through it. valueChanged
        // stays false because the value matches originalValue, and changeListener is still null at
        // this point. Any other number selects no button and leaves the item unfulfilled.
        when (selectedValue) {
            0 -> noButton.toggle()
            1 -> yesButton.toggle()
        }

        view.tag = this
    }

    override fun getYLocation(): Int {
        return view.top
    }

    override fun isRequired(): Boolean {
        return entity.required ?: false
    }

    override fun setInvalidInput(flag: Boolean) {
        invalidPromptView.isVisible = flag
    }

    override fun isFulfilled(): Boolean {
        return (selectedValue == 0 || selectedValue == 1)
    }

    override fun isValidInput(): Boolean {
        return !isRequired() || isFulfilled()
    }


    override fun isValueChanged(): Boolean {
        return valueChanged
    }

    override fun setValueChanged(changed: Boolean) {
        valueChanged = changed
    }
}
