package jumpforward.foundation.resources.widget.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonArray
import data.model.FilterItem
import jumpforward.foundation.resources.R

/**
 * Filter row that picks any number of entries: a label, the chosen labels with their count, and a
 * bottom sheet of the entries with multi-select. Entry labels and the values submitted for them
 * are kept in two lists linked by position.
 */
class MultiSelectFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), FilterItem {

    override val editItemLabel: TextView? by lazy { findViewById(R.id.edit_item_label) }
    private val editItemValue: TextView? by lazy { findViewById(R.id.edit_item_value) }
    private val editItemCount: TextView? by lazy { findViewById(R.id.edit_item_count) }
    private var label: String = ""
    private var selectItems: List<Pair<String, Boolean>> = listOf()
    private var valueEntries: List<String> = listOf()
    private var listener: ((List<Pair<String, Boolean>>) -> Unit)? = null
    private val listItemLayout: Int

    init {
        inflate(context, R.layout.filter_view_multi_select, this)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FilterView)
        label = attributes.getString(R.styleable.FilterView_label).orEmpty()
        listItemLayout = attributes.getResourceId(
            R.styleable.FilterView_list_item_layout,
            R.layout.list_item_select
        )
        attributes.recycle()
        showText(label)
        setOnClickListener { showPicker() }
    }

    /** The label, which is also the picker's title. */
    fun labelText(): String = label

    /**
     * The picker is made anew on each click, titled with the current label and holding the current
     * entries; it opens only when the context is a FragmentActivity.
     */
    private fun showPicker() {
        val manager = (context as? FragmentActivity)?.supportFragmentManager ?: return
        MultiSelectDialogFragment.newInstance(label, listItemLayout, isMultiSelection = true).apply {
            setEntries(selectItems)
            setSelectionListener { items ->
                setValue(items)
                listener?.invoke(items)
            }
        }.show(manager, "MultiSelectBottomSheet")
    }

    override fun setValue(value: List<Pair<String, Boolean>>) {
        selectItems = value
        val selected = value.filter { it.second }
        editItemValue?.text = selected.joinToString(", ") { it.first }
        editItemCount?.apply {
            text = selected.size.toString()
            visibility = if (selected.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun observe(onChange: (List<Pair<String, Boolean>>) -> Unit) {
        listener = onChange
    }

    override fun setValueEntries(value: List<String>) {
        valueEntries = value
    }

    /**
     * Each entry is (value, label, selected); the callback gets the same entries with the picked
     * selection.
     */
    override fun setFilterInfo(
        title: String,
        data: List<Triple<String, String, Boolean>>,
        callback: ((List<Triple<String, String, Boolean>>) -> Unit)?,
    ) {
        configure(title, data.map { it.second to it.third }, data.map { it.first }) { selections ->
            callback?.invoke(data.mapIndexed { index, entry ->
                Triple(entry.first, entry.second, selections.getOrNull(index)?.second ?: false)
            })
        }
    }

    /**
     * The values of the selected entries as a JSON array of strings, for example ["3","7"]; "[]"
     * when nothing is selected. A selected row without a value is left out.
     */
    override val submitValue: String
        get() = JsonArray().apply {
            selectItems.getSelectedIndices().forEach { index -> valueEntries.getOrNull(index)?.let(::add) }
        }.toString()

    fun configure(
        label: String,
        entries: List<Pair<String, Boolean>>,
        valueEntries: List<String>,
        listener: ((List<Pair<String, Boolean>>) -> Unit)? = null
    ) {
        this.label = label
        showText(label)
        setValueEntries(valueEntries)
        setEntries(entries)
        // With a null listener any earlier one stays in place.
        listener?.let(::observe)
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
        configure(label, entries.map { it.first to it.third }, entries.map { it.second }) { selections ->
            listener?.invoke(entries.mapIndexed { index, entry ->
                Triple(entry.first, entry.second, selections.getOrNull(index)?.second ?: false)
            })
        }
    }
}
