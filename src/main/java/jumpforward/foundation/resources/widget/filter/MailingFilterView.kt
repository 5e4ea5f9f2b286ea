/*
 * Shows a collapsible, labelled filter with an operator single-select and a content multi-select,
 * inflated from a layout. setValue hands the first two lists to those children and gathers their
 * reported selections into one list for the listener set by observe. Tapping the label container
 * shows or hides the children's container and swaps the arrow icon. submitValue joins both
 * children's values into one JSON-shaped string.
 */
package jumpforward.foundation.resources.widget.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import data.model.ResultListSource
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.widget.ActiveIconView

class MailingFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ResultListSource<String> {

    private val labelView by lazy { findViewById<TextView>(R.id.edit_item_label) }
    private val arrowView by lazy { findViewById<ActiveIconView?>(R.id.edit_item_label_arrow) }
    private val labelContainer by lazy { findViewById<View?>(R.id.edit_item_label_container) }
    private val operatorView by lazy { findViewById<SingleSelectFilterView?>(R.id.edit_item_operator) }
    private val contentView by lazy { findViewById<MultiSelectFilterView?>(R.id.edit_item_content) }
    private val container by lazy { findViewById<View?>(R.id.edit_item_container) }

    /**
     * Stays null until observe is called, so selections reported before then are dropped.
     */
    private var listener: ((List<List<Triple<String, String, Boolean>>>) -> Unit)? = null

    init {
        inflate(context, R.layout.filter_view_mailing, this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FilterView)
        showText(ta.getString(R.styleable.FilterView_label).orEmpty())
        ta.recycle()

        labelContainer?.setOnClickListener(this::onLabelClick)
    }

    // Selections are collected per position (0 = operator, 1 = content) and reported together.
    override fun setValue(value: List<List<Triple<String, String, Boolean>>>) {
        // A new map is made per call. The reported list is ordered by position, and a position
        // below the highest reported one that has not reported yet holds an empty list.
        val results = mutableMapOf<Int, List<Triple<String, String, Boolean>>>()
        // Only indices 0 and 1 reach a child, and any further lists are ignored. Both callbacks
        // share results for this call.
        value.forEachIndexed { index, item ->
            when (index) {
                0 -> operatorView?.setLabelAndValue("", item) {
                    results[0] = it
                    // For example, if only the content view has reported, results is {1: x}, the
                    // highest key is 1, and the listener gets [[], x].
                    listener?.invoke(List((results.keys.maxOrNull() ?: -1) + 1) { results[it].orEmpty() })
                }
                // The content view keeps its current label text while its entries are replaced.
                1 -> contentView?.setLabelAndValue(contentView?.labelText().orEmpty(), item) {
                    results[1] = it
                    listener?.invoke(List((results.keys.maxOrNull() ?: -1) + 1) { results[it].orEmpty() })
                }
            }
        }
    }

    override fun observe(listener: (List<List<Triple<String, String, Boolean>>>) -> Unit) {
        this.listener = listener
    }

    fun setLabelAndValue(label: String, entries: List<List<Triple<String, String, Boolean>>>, block: ((List<List<Triple<String, String, Boolean>>>) -> Unit)? = null) {
        showText(label)
        // Values are set before the block is registered. Each callback reads listener when it
        // fires, so later reports go to the new block.
        setValue(entries)
        block?.let { observe(it) }
    }

    override val editItemLabel: TextView?
        get() = labelView

    override val submitValue: String
        get() {
            val value1 = operatorView?.submitValue ?: ""
            val value2 = contentView?.submitValue ?: ""
            // Gives {"Operator1":"…","Value1":"…"}, with an empty string for an absent child.
            return "{\"Operator1\":\"$value1\",\"Value1\":\"${value2}\"}"
        }

    // Toggles the container and switches the arrow icon accordingly.
    private fun onLabelClick(view: View) {
        // expand is true only when the container exists and is hidden. A visible or absent
        // container gives false, so the down arrow is shown and the container is hidden.
        val expand = container?.isVisible == false
        val icon = if (expand) R.string.ic_angle_up_bold else R.string.ic_angle_down_bold
        arrowView?.setIcon(icon)
        container?.isVisible = expand
    }
}
