/*
 * Builds a filter row with two operator selectors and two text fields and turns their state into a
 * JSON filter string. Construction inflates the layout and reads the label and input type from XML
 * attributes. Callers then supply operator lists through setEntries, setTripleEntries, setValue
 * and setValueEntries. setValue records whether a second operator row is in use, and submitValue
 * reads that flag to decide whether Operator2 and Value2 appear. observe forwards selector and
 * text changes to one listener as nested lists, and setTripleEntries maps that shape back onto
 * triples.
 */
package jumpforward.foundation.resources.widget.filter

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import jumpforward.foundation.resources.R
import data.model.ListEntriesItem

class OperatorFilterView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ListEntriesItem {

    /**
     * Set only by setValue, from whether more than one operator list was given; until then
     * submitValue leaves out the second operator and value.
     */
    private var hasSecondValue = false

    override fun setValue(value: List<List<Pair<String, Boolean>>>) {
        if(value.isEmpty()) return

        // With text input both selectors get zero width and weight 1, so a LinearLayout parent
        // splits the row equally between them; for any other parent layout the cast yields null
        // and nothing changes.
        if (inputType == InputType.TYPE_CLASS_TEXT) {
            (editItemOperator1?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                width = 0
                weight = 1f
            }?.also {
                editItemOperator1?.layoutParams = it
            }
            (editItemOperator2?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                width = 0
                weight = 1f
            }?.also {
                editItemOperator2?.layoutParams = it
            }
        }

        val operator1 = value.getOrNull(0)
        val operator2 = value.getOrNull(1)

        operator1?.let { editItemOperator1?.setEntries(it) }
        operator2?.let { editItemOperator2?.setEntries(it) }

        (editItemOperator2?.parent as? View)?.apply {
            // Hides the whole container of the second selector when the second list is missing or
            // empty, while hasSecondValue below still counts an empty second list.
            this.visibility = if(operator2 != null && operator2.isNotEmpty()) VISIBLE else GONE
        }
        hasSecondValue = value.size > 1
    }

    private fun applyState(
            displayEntries: List<List<Pair<String, Boolean>>>,
            contents: List<String> = emptyList(),
            listener: ((List<List<Pair<String, Boolean>>>) -> Unit)? = null) {
        setEntries(displayEntries)
        setContents(contents)
        listener?.also { observe(it) }
    }

    /**
     * The lookups are lazy, so they run only on first access, after the init block has inflated
     * the layout into this view.
     */
    override val editItemLabel: TextView? by lazy { findViewById<TextView>(R.id.edit_item_label) }
    private val editItemOperator1: OperatorSingleSelectFilterView? by lazy { findViewById<OperatorSingleSelectFilterView>(R.id.edit_item_operator_1) }
    private val editItemOperator2: OperatorSingleSelectFilterView? by lazy { findViewById<OperatorSingleSelectFilterView>(R.id.edit_item_operator_2) }
    private val editItemContent1: TextView? by lazy { findViewById<TextView>(R.id.edit_item_content_1) }
    private val editItemContent2: TextView? by lazy { findViewById<TextView>(R.id.edit_item_content_2) }

    /**
     * Declared before init, so this default is assigned first and the attribute value set in init
     * is not overwritten afterwards.
     */
    private var inputType = InputType.TYPE_CLASS_TEXT

    init {
        inflate(context, R.layout.filter_view_operator, this)

        context.obtainStyledAttributes(attrs, R.styleable.FilterView).apply {
            getString(R.styleable.FilterView_label)?.also {
                showText(it)
            } ?: "".also {
                showText(it)
            }

            // text_type 2 selects decimal number input, anything else plain text
            inputType = when (getInteger(R.styleable.FilterView_text_type, InputType.TYPE_CLASS_TEXT)) {
                2 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                else -> InputType.TYPE_CLASS_TEXT
            }
        }.recycle()
    }

    private fun setContents(contents: List<String>) {
        // The input type is reapplied on every call, before the text is set, so both fields follow
        // the text_type attribute.
        editItemContent1?.inputType = inputType
        editItemContent2?.inputType = inputType

        if (contents.isEmpty()) {
            editItemContent1?.text = ""
            editItemContent2?.text = ""
            return
        }

        editItemContent1?.text = contents.getOrNull(0).orEmpty()
        editItemContent2?.text = contents.getOrNull(1).orEmpty()
    }

    /**
     * The second selector reports at index 1 behind an empty first row, so the position shows
     * which selector changed. Each text field reports its text paired with true as the only entry
     * of the first row. Every call adds new TextWatchers without removing earlier ones.
     */
    override fun observe(listener: (List<List<Pair<String, Boolean>>>) -> Unit) {
        editItemOperator1?.observe { listener.invoke(listOf(it)) }
        editItemOperator2?.observe { listener.invoke(listOf(emptyList(), it)) }
        editItemContent1?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                listener.invoke(listOf(listOf(s.toString() to true)))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        editItemContent2?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                listener.invoke(listOf(listOf(s.toString() to true)))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    // Escapes backslashes and quotes so typed text stays inside its JSON string
    private fun CharSequence.escapeJson(): String =
        toString().replace("\\", "\\\\").replace("\"", "\\\"")

    override val submitValue: String
        get() {
            val operator1Value =  editItemOperator1?.submitValue ?: ""
            // Operator2 and Value2 are added only when hasSecondValue is set, and typed text
            // passes through escapeJson first.
            val operator2Value =  editItemOperator2?.submitValue?.takeIf { hasSecondValue }?.let {
                ",\"Operator2\":\"$it\"" } ?: ""
            val value1 = (editItemContent1?.text ?: "").escapeJson()
            val value2 = editItemContent2?.text?.takeIf { hasSecondValue }?.let {
                ",\"Value2\":\"${it.escapeJson()}\"" } ?: ""
            // With selector values gt and lt, texts 5 and 9 and hasSecondValue true, this yields
            // {"Operator1":"gt","Operator2":"lt","Value1":"5","Value2":"9"}; with the flag false
            // it yields only Operator1 and Value1.
            return "{\"Operator1\":\"$operator1Value\"${operator2Value},\"Value1\":\"$value1\"${value2}}"
        }

    fun setEntries(
            label: String,
            displayEntries: List<List<Pair<String, Boolean>>>,
            valueEntries: List<List<String>>,
            contents: List<String> = emptyList(),
            listener: ((List<List<Pair<String, Boolean>>>) -> Unit)? = null
    ) {
        showText(label)
        setValueEntries(valueEntries)
        applyState(displayEntries, contents, listener)
    }

    fun setTripleEntries(
            label: String,
            entries: List<List<Triple<String, String, Boolean>>>,
            contents: List<String> = emptyList(),
            listener: ((List<List<Triple<String, String, Boolean>>>) -> Unit)?) {
        // Each triple is split by position: second and third become the display pair, and first
        // becomes the value entry at the same row and column.
        val displayEntries = entries.map {
            it.map { item ->
                item.second to item.third
            }
        }

        val valueEntries = entries.map {
            it.map { item ->
                item.first
            }
        }

        setEntries(label, displayEntries, valueEntries, contents) {
            // Rebuilds the triples with the boolean reported at the same row and column,
            // defaulting to false. For example, a second-selector report of [[], [("Less", true)]]
            // gives every row-0 triple false and the first row-1 triple true.
            listener?.invoke( entries.mapIndexed { i, triples ->
                triples.mapIndexed { k, triple ->
                    Triple(triple.first, triple.second, it.getOrNull(i)?.getOrNull(k)?.second ?: false)
                }
            })
        }
    }

    override fun setValueEntries(entries: List<List<String>>) {
        // An empty list leaves both selectors unchanged, and a single list updates only the first
        // selector.
        if(entries.isEmpty()) return
        val operator1 = entries.getOrNull(0)
        val operator2 = entries.getOrNull(1)

        operator1?.let { editItemOperator1?.setValueEntries(it) }
        operator2?.let { editItemOperator2?.setValueEntries(it) }
    }

}
