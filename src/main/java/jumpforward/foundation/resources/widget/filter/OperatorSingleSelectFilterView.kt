/*
 * A filter row that shows a label and the label of the one checked entry, and opens a selection
 * dialog when tapped. Entries are label/checked pairs, and valueEntries is a parallel list that
 * holds each entry's value at the same index. setFilterInfo splits label/value/checked triples
 * into these two lists, then rebuilds triples by index when the dialog reports a change. Taps do
 * nothing until setValue installs the click listener.
 */
package jumpforward.foundation.resources.widget.filter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import jumpforward.foundation.resources.R
import data.model.FilterItem

class OperatorSingleSelectFilterView : FrameLayout, FilterItem {
    override val editItemLabel: TextView? by lazy { findViewById(R.IdRes.edit_item_label) }
    private val editItemValue: TextView? by lazy { findViewById(R.IdRes.edit_item_value) }
    /**
     * The dialog is built on first use, so listItemLayout has already been set by the constructor
     * when it is read here.
     */
    private val dialog by lazy {
        MultiSelectDialogFragment.newInstance(
            text, listItemLayout
        )
    }

    private var entries: List<Pair<String, Boolean>> = listOf()
    /**
     * The index links the two lists: entries[1] is described by valueEntries[1].
     */
    private var valueEntries: List<String> = listOf()
    private val listItemLayout: Int

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context, attrs: AttributeSet?, @AttrRes defStyle: Int, @StyleRes defStyleRes: Int
    ) : super(context, attrs, defStyle, defStyleRes) {
        // Inflation must come first so that the lazy findViewById lookups above can find their
        // views.
        inflate(context, R.layout.filter_view_operator_single_select, this)

        val a = context.obtainStyledAttributes(attrs, R.styleable.FilterView)
        showText(a.getString(R.styleable.FilterView_label) ?: "")
        // When the attribute is absent, list_item_select is used.
        listItemLayout = a.getResourceId(
            R.styleable.FilterView_list_item_layout, R.layout.list_item_select
        )
        // The TypedArray must be recycled after its values have been read.
        a.recycle()
    }

    override fun setValue(value: List<Pair<String, Boolean>>) {
        entries = value

        setValueText(value)
        dialog.setEntries(value)
        // The dialog opens only when the context is a FragmentActivity; in any other context the
        // tap is ignored.
        setOnClickListener {
            (context as? FragmentActivity)?.supportFragmentManager?.let {
                dialog.show(it, "SingleSelectBottomSheet")
            }
        }
    }

    private fun setValueText(list: List<Pair<String, Boolean>>) {
        // Only the first checked pair is shown, so for [("A",false),("B",true),("C",true)] the
        // text is "B". With nothing checked, the text is set to null.
        val pair = list.find { it.second }
        editItemValue?.text = pair?.first
    }

    override fun observe(listener: (List<Pair<String, Boolean>>) -> Unit) {
        dialog.setSelectionListener {
            setValueText(it)
            setEntries(it)
            // The caller is notified only after this view's own text has been updated.
            listener(it)
        }
    }

    fun deselectAll() {
        setEntries(entries.map {
            it.first to false
        })
    }


    /**
     * @param entries list of items, which will be shown in the MultiSelectDialog, pair of label/checked
     * @param listener observer triggered, when selection changes, pair of label/checked
     */
    fun setEntries(
        entries: List<Pair<String, Boolean>>,
        listener: ((List<Pair<String, Boolean>>) -> Unit)? = null
    ) {
        setEntries(entries)
        listener?.let {
            observe(it)
        }
    }

    /**
     * @param label label to be shown in front of the selected value
     * @param entries list of items, which will be shown in the MultiSelectDialog, pair of label/checked
     * @param valueEntries list of values
     * @param listener observer triggered, when selection changes, pair of label/checked
     */
    fun setFilterData(
        label: String,
        entries: List<Pair<String, Boolean>>,
        valueEntries: List<String>,
        listener: ((List<Pair<String, Boolean>>) -> Unit)? = null
    ) {
        showText(label)
        // Values are stored before the entries, so each entry can be matched to its value by
        // index.
        this.valueEntries = valueEntries
        setEntries(entries, listener)
    }

    override fun setFilterInfo(
        label: String,
        entries: List<Triple<String, String, Boolean>>,
        listener: ((List<Triple<String, String, Boolean>>) -> Unit)?
    ) {
        // Each triple is read as (value, label, checked).
        setFilterData(label, entries.map {
            it.second to it.third
        }, entries.map {
            it.first
        }, {
            // The original values and labels are kept, and only the checked flag comes from the
            // dialog result. An index missing from the result becomes false, so [("x","X",true)]
            // with an empty result becomes ("x","X",false).
            listener?.invoke(entries.mapIndexed { index, old ->
                Triple(old.first, old.second, it.getOrNull(index)?.second ?: false)
            })
        })
    }

    override fun setValueEntries(valueEntries: List<String>) {
        this.valueEntries = valueEntries
    }

    /**
     * A value missing at an index becomes "". For example, entries [("A",false),("B",true)] with
     * values ["a"] give [("a","A",false),("","B",true)].
     */
    fun getValue(): List<Triple<String, String, Boolean>> = entries.mapIndexed { index, pair ->
        Triple(this.valueEntries.getOrNull(index)?: "", pair.first, pair.second)
    }

    // Falls back to the first value when nothing is selected
    override val submitValue: String
        get() = valueEntries.getOrNull(entries.getSelectedIndices().firstOrNull() ?: 0) ?: ""
}
