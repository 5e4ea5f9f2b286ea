/*
 * A collapsible filter group that shows a category title above a list of that category's fields.
 * Each field gets a layout chosen by its type. Field views that take input write their edits back
 * into the FieldItem and report them through the listener given to bind. Clicking the title shows
 * or hides the list, and while it is hidden a badge shows how many fields hold a value. That count
 * reads the category stored by setValue, so it is zero until setValue has run.
 */
package jumpforward.foundation.resources.widget.filter

import adapter.HeaderFooterRecyclerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import app.form.CategoryItem
import app.form.FieldItem
import app.form.FilterFieldType
import json.toRequestParams
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.widget.ActiveIconView
import data.model.EditableItem
import app.util.DateUtils

class CategoryFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0, @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), EditableItem<CategoryItem> {

    override val editItemLabel: TextView? by lazy {
        findViewById<TextView>(R.id.category_label)
    }
    private val itemCountView: TextView? by lazy {
        findViewById<TextView>(R.id.category_edit_item_count)
    }
    private val arrowView: ActiveIconView? by lazy {
        findViewById<ActiveIconView>(R.id.category_arrow)
    }
    private val titleContainer: LinearLayout? by lazy {
        findViewById<LinearLayout>(R.id.category_title_container)
    }
    private val fields: RecyclerView? by lazy {
        findViewById<RecyclerView>(R.id.field_list)
    }
    /**
     * Always empty, because edited values live on the FieldItem objects rather than being
     * submitted from this view.
     */
    override val submitValue: String
        get() = ""
    private var category: CategoryItem? = null
    private var categoryListener: ((CategoryItem) -> Unit)? = null
    private var itemListener: ((FieldItem) -> Unit)? = null

    /**
     * Lazy, so it is first created when init assigns it to the list. The layout is picked from the
     * field type, then bindAction configures the inflated view according to its class.
     */
    private val itemAdapter by lazy {
        HeaderFooterRecyclerAdapter<FieldItem>(
            emptyList(),
            bindView = {
                when (it.type) {
                    FilterFieldType.SingleSelection -> R.layout.filter_item_single_select
                    FilterFieldType.MultiSelection -> R.layout.filter_item_multi_select
                    FilterFieldType.Operator -> R.layout.filter_item_operator_number
                    FilterFieldType.DateRange -> R.layout.filter_item_date_range
                    FilterFieldType.TextBox -> R.layout.filter_item_text_box
                }
            },
            bindAction = { view, item, _ ->
                when (view) {
                    is MultiSelectFilterView -> view.configure(
                        item.name, item.selectTriples,
                        listener = {
                            item.value = view.submitValue
                            item.selectTriples = it
                            itemListener?.invoke(item)
                        }
                    )

                    is SingleSelectFilterView -> view.configure(
                        item.name + ":", item.selectTriples,
                        listener = {
                            item.value = view.submitValue
                            item.selectTriples = it
                            itemListener?.invoke(item)
                        }
                    )

                    is TextBoxFilterView -> view.bindFilter(
                        item.name + ":", item.value ?: "",
                        onChange = {
                            item.value = view.submitValue
                            itemListener?.invoke(item)
                        }
                    )

                    is DateRangeFilterView -> {
                        // Stored value format: "<start>;<end>"
                        val initValues = item.value?.split(";")?.map { DateUtils.parseIsoTimestamp(it) }?.let {
                            // A value with no semicolon gives a pair whose second element is null,
                            // and a null value gives (null, null).
                            it.getOrNull(0) to it.getOrNull(1)
                        } ?: (null to null)
                        // The callback turns the view's submit value into request params and reads
                        // Value1 and Value2. If the result is not an object, item.value becomes
                        // null.
                        view.configure(item.name + ":", initValues,
                            function = {
                                val submitValue = view.submitValue.toRequestParams().asObjectOrNull()
                                    ?.let { it.getElement("Value1")?.asString() to it.getElement("Value2")?.asString() }
                                item.value = submitValue?.let { "${it.first};${it.second}" }
                                itemListener?.invoke(item)
                            }
                        )
                    }

                    is OperatorFilterView -> {
                        // Stored value format: "<operator>;<value>"
                        val initOperator = item.value?.split(";")?.getOrNull(1) ?: ""
                        // The initial entry is the second segment of the stored value: for
                        // "<op>;5" it is "5", and it is empty when there is no semicolon.
                        view.setTripleEntries(item.name,
                            listOf(item.selectTriples), listOf(initOperator),
                            listener = {
                                val submitValue = view.submitValue.toRequestParams().asObjectOrNull()
                                    ?.let { it.getElement("Operator1")?.asString() to it.getElement("Value1")?.asString() }
                                item.value = submitValue?.let { "${it.first};${it.second}" }
                                itemListener?.invoke(item)
                            }
                        )
                    }

                    else -> {
                        // Fallback for any other view class: it shows the raw stored value in the
                        // view's label, if that label exists.
                        view.findViewById<TextView>(R.id.edit_item_label)?.let {
                            it.text = item.value ?: ""
                            it.visibility = View.VISIBLE
                        }
                    }
                }
            }
        )
    }

    init {
        // Inflation must come first, because the lazy findViewById delegates resolve on first
        // access and would find nothing before the layout exists.
        View.inflate(context, R.layout.filter_view_category, this)
        // The styled label attribute is shown as the initial title, and the TypedArray is recycled
        // once it has been read.
        context.obtainStyledAttributes(attrs, R.styleable.FilterView).run {
            showText(getString(R.styleable.FilterView_label) ?: "")
            recycle()
        }
        fields?.adapter = itemAdapter
        titleContainer?.setOnClickListener(::onTitleClicked)
    }

    /**
     * Replaces the category and resets the view to its expanded state with the count badge hidden.
     * A category with no fields hides the whole view.
     */
    override fun setValue(value: CategoryItem) {
        category = value
        showText(value.name)
        itemAdapter.setItems(value.fields)
        visibility = if (value.fields.isNotEmpty()) View.VISIBLE else View.GONE
        fields?.visibility = View.VISIBLE
        itemCountView?.visibility = View.GONE
    }

    fun getValue(): CategoryItem? = category

    override fun observe(listener: (CategoryItem) -> Unit) {
        categoryListener = listener
    }

    /**
     * The adapter callbacks read itemListener when an edit happens, so setting it after setValue
     * still reaches views bound during setItems.
     */
    fun bind(category: CategoryItem, listener: (FieldItem) -> Unit) {
        setValue(category)
        setItemListener(listener)
    }

    private fun setItemListener(listener: (FieldItem) -> Unit) {
        itemListener = listener
    }

    // Empty JSON strings and empty arrays do not count as filled values
    private fun countFilledItems(): Int {
        // Values null, "", "\"\"", "[]" and "x" give a count of 1.
        return category?.fields?.count { !it.value.isNullOrBlank() && it.value != "\"\"" && it.value != "[]" } ?: 0
    }

    private fun onTitleClicked(view: View) {
        // The list's visibility is the only record of the expanded state; no separate flag is
        // kept.
        val isExpanded = fields?.visibility == View.VISIBLE
        arrowView?.setIcon(if (isExpanded) R.string.ic_angle_down_bold else R.string.ic_angle_up_bold)
        fields?.apply {
            visibility = if (isExpanded) View.GONE else View.VISIBLE
        }
        itemCountView?.apply {
            val itemCount = countFilledItems()
            // The badge appears only when the list has just been hidden and at least one field is
            // filled; collapsing with two filled fields shows "2", and expanding hides it.
            visibility = if (itemCount > 0 && fields?.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            text = itemCount.toString()
        }
    }
}
