/*
 * Shows a labelled single-choice filter: the picked entry's label appears as text, and a click
 * opens a dialog fragment listing all entries. Entries are (label, selected) pairs held in
 * selectItems, with a parallel valueEntries list matched by position. submitValue and getValue
 * read both lists by index. configure stores the label, then the value list, then the entries and
 * an optional listener. setValue feeds the dialog, and observe routes the dialog's selections back
 * into this view and then out to the caller.
 */
package jumpforward.foundation.resources.widget.filter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentActivity
import jumpforward.foundation.resources.R
import data.model.FilterItem

class SingleSelectFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), FilterItem {
    /**
     * Built on first access with the value of text at that moment, so a later label change through
     * configure does not reach a dialog that already exists.
     */
    private val dialog: MultiSelectDialogFragment by lazy {
        MultiSelectDialogFragment.newInstance(text, listItemLayout)
    }

    override val editItemLabel: TextView? by lazy { findViewById(R.id.edit_item_label) }
    private val editItemValue: TextView? by lazy { findViewById(R.id.edit_item_value) }
    private var selectItems: List<Pair<String, Boolean>> = listOf()
    private var valueEntries: List<String> = listOf()
    private val listItemLayout: Int

    init {
        inflate(context, R.layout.filter_view_single_select, this)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FilterView)
        text = attributes.getString(R.styleable.FilterView_label).orEmpty()
        listItemLayout = attributes.getResourceId(
            R.styleable.FilterView_list_item_layout,
            R.layout.list_item_select
        )
        attributes.recycle()
    }

    /**
     * Each call replaces the click listener. The dialog is shown only when the view's context is a
     * FragmentActivity; otherwise a click does nothing.
     */
    override fun setValue(value: List<Pair<String, Boolean>>) {
        selectItems = value
        setValueText(value)
        dialog.setEntries(value)
        setOnClickListener {
            (context as? FragmentActivity)?.supportFragmentManager?.let { manager ->
                dialog.show(manager, "SingleSelectBottomSheet")
            }
        }
    }

    private fun setValueText(list: List<Pair<String, Boolean>>) {
        // With no selected pair, selected is null and the value text is set to null.
        val selected = list.firstOrNull { it.second }
        editItemValue?.text = selected?.first
    }

    override fun observe(listener: (List<Pair<String, Boolean>>) -> Unit) {
        // The view updates its own text and entries before the caller's listener runs.
        dialog.setSelectionListener { items ->
            setValueText(items)
            setEntries(items)
            listener(items)
        }
    }

    override fun setFilterInfo(
        label: String,
        entries: List<Triple<String, String, Boolean>>,
        handler: ((List<Triple<String, String, Boolean>>) -> Unit)?,
    ) {
        // Example: entries [("a","Apple",false),("b","Banana",true)] give labels
        // [("Apple",false),("Banana",true)] and values ["a","b"]. Here the first element is the
        // submitted value and the second is the shown label.
        val labels = entries.map { it.second to it.third }
        val values = entries.map { it.first }

        configure(
            label = label,
            entries = labels,
            valueEntries = values,
            // Carries the selection states back onto the original entries by position
            listener = { selections ->
                val updatedEntries = entries.mapIndexed { index, entry ->
                    Triple(entry.first, entry.second, selections.getOrNull(index)?.second ?: false)
                }
                handler?.invoke(updatedEntries)
            }
        )
    }

    override val submitValue: String get() {
        // With no selected index the first value is used: values ["a","b"] with nothing selected
        // give "a", and an empty value list gives "".
        val selectedIndex = selectItems.getSelectedIndices().firstOrNull() ?: 0

        return valueEntries.getOrNull(selectedIndex).orEmpty()
    }

    fun getValue(): List<Triple<String, String, Boolean>> {
        // Pairs each entry with the value at the same index; an entry past the end of valueEntries
        // gets "".
        return selectItems.mapIndexed { index, entry ->
            Triple(
                first = valueEntries.getOrNull(index).orEmpty(),
                second = entry.first,
                third = entry.second,
            )
        }
    }

    fun clearSelection() {
        // Keeps labels and order, only setting every flag to false.
        setEntries(selectItems.map { it.first to false })
    }

    fun applyEntries(
        entries: List<Pair<String, Boolean>>,
        listener: ((List<Pair<String, Boolean>>) -> Unit)? = null
    ) {
        setEntries(entries)
        // With a null listener, observe is not called.
        listener?.let(::observe)
    }

    fun configure(
        label: String,
        entries: List<Pair<String, Boolean>>,
        valueEntries: List<String>,
        listener: ((List<Pair<String, Boolean>>) -> Unit)? = null
    ) {
        // valueEntries and entries must line up by position, since submitValue and getValue look
        // values up by the entry's index.
        text = label
        setValueEntries(valueEntries)
        applyEntries(entries, listener)
    }

    /**
     * Entries as a form field gives them: (label, value, selected). The listener gets the same
     * entries with the picked selection.
     */
    fun configure(
        label: String,
        entries: List<Triple<String, String, Boolean>>,
        listener: ((List<Triple<String, String, Boolean>>) -> Unit)? = null
    ) {
        // Here the first element is the label and the second is the value, the reverse of
        // setFilterInfo. Selections map back onto entries by index, and a missing selection counts
        // as false.
        configure(label, entries.map { it.first to it.third }, entries.map { it.second }) { selections ->
            listener?.invoke(entries.mapIndexed { index, entry ->
                Triple(entry.first, entry.second, selections.getOrNull(index)?.second ?: false)
            })
        }
    }

    override fun setValueEntries(valueEntries: List<String>) {
        this.valueEntries = valueEntries
    }
}
