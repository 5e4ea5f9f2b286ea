/*
 * Shows a labelled filter built from two child selectors, one for an operator and one for a
 * content value, inflated from a layout. Lists given to setValue and setValueEntries are split by
 * position: index 0 goes to the operator view and index 1 to the content view. observe writes each
 * child's selection back into the stored entries and reports the whole list. submitValue joins
 * both children's values into one JSON-shaped string.
 */
package jumpforward.foundation.resources.widget.filter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.StyleRes
import data.model.ListEntriesItem
import jumpforward.foundation.resources.R

class DoubleSelectFilterView @JvmOverloads constructor(
    @NonNull context: Context,
    @Nullable attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ListEntriesItem {

    /**
     * Lazy so the lookup runs only after init has inflated the layout, since a lookup before that
     * would find no view.
     */
    private val labelView by lazy { findViewById<TextView>(R.id.edit_item_label) }
    private val operatorView by lazy { findViewById<OperatorSingleSelectFilterView?>(R.id.edit_item_operator) }
    private val contentView by lazy { findViewById<OperatorSingleSelectFilterView?>(R.id.edit_item_content) }

    private var entries: MutableList<List<Pair<String, Boolean>>> = mutableListOf()

    init {
        inflate(context, R.layout.filter_view_double_select, this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FilterView)
        showText(ta.getString(R.styleable.FilterView_label).orEmpty())
        ta.recycle()
    }

    override fun setValue(entries: List<List<Pair<String, Boolean>>>) {
        // An empty list leaves the stored entries and both children unchanged. Lists past index 1
        // are stored but reach no child.
        if (entries.isEmpty()) return

        this.entries = entries.toMutableList()
        val entries1 = entries.getOrNull(0)
        val entries2 = entries.getOrNull(1)

        entries1?.let { operatorView?.setEntries(it) }
        entries2?.let { contentView?.setEntries(it) }
    }

    fun setEntries(entries: List<List<Pair<String, Boolean>>>, block: ((List<List<Pair<String, Boolean>>>) -> Unit)? = null) {
        setEntries(entries)
        block?.let { observe(it) }
    }

    // Each child reports its own selection; the combined list is passed on.
    override fun observe(listener: (List<List<Pair<String, Boolean>>>) -> Unit) {
        // Writing to index 0 or 1 needs entries to already hold that many lists, as a two-item
        // setValue leaves it. The same stored list object is passed to the listener each time.
        operatorView?.observe {
            entries[0] = it
            listener(entries)
        }
        contentView?.observe {
            entries[1] = it
            listener(entries)
        }
    }

    override val editItemLabel: TextView?
        get() = labelView

    override val submitValue: String
        get() {
            val operator1 = operatorView?.submitValue.orEmpty()
            val value1 = contentView?.submitValue.orEmpty()
            // For example, operator "gt" and value "10" give {"Operator1":"gt","Value1":"10"}. An
            // absent child contributes an empty string.
            return "{\"Operator1\":\"$operator1\",\"Value1\":\"${value1}\"}"
        }

    fun setLabelAndEntries(label: String, displayEntries: List<List<Pair<String, Boolean>>>, valueEntries: List<List<String>>, listener: ((List<List<Pair<String, Boolean>>>) -> Unit)? = null) {
        showText(label)
        // Value entries are set before display entries, and the listener is registered last.
        setValueEntries(valueEntries)
        setEntries(displayEntries, listener)
    }

    override fun setValueEntries(entries: List<List<String>>) {
        if (entries.isEmpty()) return
        val defaults1 = entries.getOrNull(0)
        val defaults2 = entries.getOrNull(1)

        defaults1?.let { operatorView?.setValueEntries(it) }
        defaults2?.let { contentView?.setValueEntries(it) }
    }
}
