/*
 * Wraps a Material switch with a label as a Boolean filter field. Checked changes go to a single
 * observer, and setValue sets the switch. submitValue turns the state into a quoted True or False
 * string. bindFilter applies the label, then the value, then the observer.
 */
package jumpforward.foundation.resources.widget.filter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.google.android.material.switchmaterial.SwitchMaterial
import jumpforward.foundation.resources.R
import data.model.EditableItem

class SwitchFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), EditableItem<Boolean> {

    private val labelView: TextView? by lazy { findViewById(R.id.edit_item_label) }
    private val editItemValue: SwitchMaterial? by lazy { findViewById(R.id.edit_item_value) }

    init {
        inflate(context, R.layout.filter_view_switch, this)
        val styled = context.obtainStyledAttributes(
            attrs,
            R.styleable.FilterView
        )
        showText(styled.getString(R.styleable.FilterView_label) ?: "")
        styled.recycle()

        // The switch reports only real state changes, so calling setValue with the current state
        // notifies no one.
        editItemValue?.setOnCheckedChangeListener { button, isChecked ->
            changeListener?.invoke(isChecked)
        }
    }

    override fun setValue(value: Boolean) {
        editItemValue?.isChecked = value
    }

    /**
     * Holds one observer; observe replaces any earlier one.
     */
    private var changeListener: ((Boolean) -> Unit)? = null

    override fun observe(listener: (Boolean) -> Unit) {
        changeListener = listener
    }

    override val editItemLabel: TextView? get() = labelView

    /**
     * When checked, returns True wrapped in double quotes, quote marks included. When unchecked,
     * or when the switch view is missing, returns the quoted False.
     */
    override val submitValue: String get() {
        val isChecked = editItemValue?.isChecked ?: false
        return "\"${if (isChecked) "True" else "False"}\""
    }

    fun bindFilter(
        label: String,
        value: Boolean,
        onChange: ((Boolean) -> Unit)? = null
    ) {
        showText(label)
        // The value is set before observe, so the new onChange is not called for the initial
        // state, though an earlier observer still would be; a null onChange keeps that earlier
        // observer.
        setValue(value)
        if (onChange != null) {
            observe(onChange)
        }
    }
}
