/*
 * A text-entry filter field: a labelled text view whose content is pushed to one observer after
 * every edit and exported as a quoted string. The label comes from the FilterView attribute at
 * construction, or from bindFilter. bindFilter also sets the text and, when one is given, the
 * observer.
 */
package jumpforward.foundation.resources.widget.filter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import jumpforward.foundation.resources.R
import data.model.EditableItem

class TextBoxFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), EditableItem<String> {

    private val labelView: TextView? by lazy { findViewById(R.id.edit_item_label) }
    private val editItemValue: TextView? by lazy { findViewById(R.id.edit_item_value) }

    init {
        inflate(context, R.layout.filter_view_text_box, this)
        val styled = context.obtainStyledAttributes(
            attrs,
            R.styleable.FilterView
        )
        showText(styled.getString(R.styleable.FilterView_label) ?: "")
        styled.recycle()

        // Only afterTextChanged acts. It passes the full current text to whichever observer is set
        // at that moment, and a null Editable becomes an empty string.
        editItemValue?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                changeListener?.invoke(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Setting text in code also runs the text watcher, so an observer that is already registered
     * is notified.
     */
    override fun setValue(value: String) {
        editItemValue?.text = value
    }

    private var changeListener: ((String) -> Unit)? = null

    override fun observe(listener: (String) -> Unit) {
        changeListener = listener
    }

    override val editItemLabel: TextView? get() = labelView

    /**
     * Wraps the text in double quotes without changing it: abc becomes "abc" with the quotes
     * included, and a missing view gives a pair of empty quotes.
     */
    override val submitValue: String get() {
        val value = editItemValue?.text
        return "\"${value ?: ""}\""
    }

    fun bindFilter(
        label: String,
        value: String,
        onChange: ((String) -> Unit)? = null
    ) {
        showText(label)
        // The value is set before observe, so the new onChange does not see the initial text; a
        // null onChange leaves any earlier observer in place.
        setValue(value)
        if (onChange != null) {
            observe(onChange)
        }
    }
}
