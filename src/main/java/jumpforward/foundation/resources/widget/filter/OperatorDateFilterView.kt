/*
 * A filter widget pairs one or two operator selectors with date pickers and exposes their state as
 * a list of (operator options, date) pairs. The constructor inflates the layout and reads the date
 * type and label from XML attributes. setValue fills the first pair and, when it is given a second
 * entry, fills and shows the second pair as well. The multiValued flag that setValue sets decides
 * whether getEntries, the observe callbacks and submitValue include the second pair, so setValue
 * should run before values are read or submitted.
 */
package jumpforward.foundation.resources.widget.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import data.model.EditableItem
import java.util.Date
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.widget.filter.DateFilterView.DateInputType

class OperatorDateFilterView: FrameLayout, EditableItem<List<Pair<List<Triple<String, String, Boolean>>, Date?>>> {

    /**
     * Lookups are deferred with lazy because property initializers run before the constructor body
     * inflates the layout, so an eager findViewById would find nothing.
     */
    private val labelLazy: Lazy<TextView?> = lazy { findViewById<TextView>(R.id.edit_item_label) }

    private val operator1Lazy: Lazy<SingleSelectFilterView?> =
        lazy { findViewById<SingleSelectFilterView>(R.id.edit_item_operator1) }

    private val operator2Lazy: Lazy<SingleSelectFilterView?> =
        lazy { findViewById<SingleSelectFilterView>(R.id.edit_item_operator2) }

    private val date1Lazy: Lazy<DateFilterView?> =
        lazy { findViewById<DateFilterView>(R.id.edit_item_date1) }

    private val date2Lazy: Lazy<DateFilterView?> =
        lazy { findViewById<DateFilterView>(R.id.edit_item_date2) }


    private lateinit var dateType: DateFilterView.DateInputType

    // True when a second operator/date pair is shown and submitted
    private var multiValued: Boolean = false

    constructor(context: Context): this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?): this(context, attributeSet, 0)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ): this(context, attributeSet, defStyleAttr, 0)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        @AttrRes defStyleAttr: Int,
        @StyleRes defStyleRes: Int
    ): super(context, attributeSet, defStyleAttr, defStyleRes) {
        dateType = DateInputType.DateTime

        inflate(context, R.layout.filter_view_operator_date, this)

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FilterView)

        // Maps the date_type attribute as 1 to DateTime, 2 to Date and 3 to Time; a missing
        // attribute defaults to 1, and any other number also falls back to DateTime.
        dateType = when(typedArray.getInteger(R.styleable.FilterView_date_type, 1)) {
            1 -> DateInputType.DateTime
            2 -> DateInputType.Date
            3 -> DateInputType.Time
            else -> DateInputType.DateTime
        }

        // When the label attribute is absent, an empty string is shown instead.
        typedArray.getString(R.styleable.FilterView_label)?.let {
            showText(it)
        } ?: showText("")
        typedArray.recycle()
    }

    override fun setValue(value: List<Pair<List<Triple<String, String, Boolean>>, Date?>>) {
        // An empty list returns early, leaving every child view and multiValued unchanged.
        if(value.isEmpty()) {
            return
        }

        // Only indices 0 and 1 are used; with three entries, both pairs are filled, the third is
        // ignored and multiValued becomes true.
        value.forEachIndexed { index, entry ->
            val (ops, date) = entry
            when(index) {
                0 -> {
                    editItemOperator1?.setFilterInfo("", ops)

                    // Each date view is given the type read from the attributes before its value
                    // is set.
                    editItemDate1?.type = dateType
                    editItemDate1?.setValue(date)
                }
                1 -> {
                    editItemOperator2?.setFilterInfo("", ops)

                    editItemDate2?.type = dateType
                    editItemDate2?.setValue(date)
                }
            }
        }

        // A single entry sets multiValued to false and hides the container of the second operator,
        // so that pair is left out of later reads even if it still holds old values.
        multiValued = value.size > 1

        (editItemOperator2?.parent as? View)?.visibility = if (multiValued) View.VISIBLE else View.GONE
    }

    fun bind(label: String, value: List<Pair<List<Triple<String, String, Boolean>>, Date?>>,
             block: ((List<Pair<List<Triple<String, String, Boolean>>, Date?>>)-> Unit)? = null) {
        showText(label)
        setValue(value)
        block?.let {
            observe {
                block(it)
            }
        }
    }

    override val editItemLabel: TextView? get() {
        return labelLazy.value
    }

    override fun observe(block: (List<Pair<List<Triple<String, String, Boolean>>, Date?>>)-> Unit) {
        // A change in any of the four child views passes the whole current list to the callback,
        // not just the part that changed.
        editItemOperator1?.observe {
            block(getEntries())
        }
        editItemOperator2?.observe {
            block(getEntries())
        }

        editItemDate1?.observe {
            block(getEntries())
        }
        editItemDate2?.observe {
            block(getEntries())
        }
    }

    private fun getEntries():
            List<Pair<List<Triple<String, String, Boolean>>, Date?>> {
        val op1Value: List<Triple<String, String, Boolean>> = editItemOperator1?.getValue() ?: emptyList()
        val op2Value: List<Triple<String, String, Boolean>> = editItemOperator2?.getValue() ?: emptyList()

        val date1 = editItemDate1?.getValue()
        val date2 = editItemDate2?.getValue()

        // For example, with multiValued false the result is a one-element list holding only the
        // first operator and date.
        return if(multiValued) listOf(Pair(op1Value, date1), Pair(op2Value, date2)) else listOf(
            Pair(op1Value, date1)
        )
    }

    private val editItemOperator1: SingleSelectFilterView?
    get() {
        return operator1Lazy.value
    }

    private val editItemOperator2: SingleSelectFilterView?
    get() {
        return operator2Lazy.value
    }

    private val editItemDate1: DateFilterView?
        get() {
            return date1Lazy.value
        }

    private val editItemDate2: DateFilterView?
        get() {
            return date2Lazy.value
        }

    /**
     * Builds a JSON-shaped string by hand, for example {"Operator1":"A","Value1":"X"} for one
     * pair, or {"Operator1":"A","Operator2":"B","Value1":"X","Value2":"Y"} for two.
     */
    override val submitValue: String get() {
        val startOp = editItemOperator1?.submitValue ?: ""
        // The Operator2 and Value2 fragments start with a comma so they can be spliced in
        // directly; each becomes empty when multiValued is false or the child's submitValue is
        // null.
        val endOp = editItemOperator2?.submitValue?.let {
            if(multiValued) (",\"Operator2\":\"$it\"") else ""
        } ?: ""

        val start = editItemDate1?.submitValue ?: ""
        val end = editItemDate2?.submitValue?.let {
            if(multiValued) (",\"Value2\":\"$it\"") else ""
        } ?: ""

        return "{\"Operator1\":\"$startOp\"$endOp,\"Value1\":\"$start\"$end}"
    }
}
