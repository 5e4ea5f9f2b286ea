/*
 * Combines two date filter children into a from/to range that is edited and reported as a pair.
 * `init` wires the children so that a pick in either one reports the whole pair to the single
 * range observer, reading the other side's current value. `setValue` and `configure` push values
 * down to the children without calling that observer.
 */
package jumpforward.foundation.resources.widget.filter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import data.model.EditableItem
import java.util.Date
import jumpforward.foundation.resources.R

class DateRangeFilterView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	@AttrRes defStyleAttr: Int = 0,
	@StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), EditableItem<Pair<Date?, Date?>> {

	private val labelView: TextView? by lazy { findViewById(R.id.edit_item_label) }
	private val startView: DateFilterView? by lazy { findViewById(R.id.edit_item_date_from) }
	private val endView: DateFilterView? by lazy { findViewById(R.id.edit_item_date_to) }
	private var rangeListener: ((Pair<Date?, Date?>) -> Unit)? = null

	init {
		inflate(context, R.layout.filter_view_date_range, this)

		context.obtainStyledAttributes(attrs, R.styleable.FilterView).apply {
			showText(getString(R.styleable.FilterView_label) ?: "")
			recycle()
		}

		// Each child holds one listener, so this replaces any earlier one. An unset or missing
		// other side shows up as null in the pair.
		startView?.observe { start -> rangeListener?.invoke(start to endView?.getValue()) }
		endView?.observe { end -> rangeListener?.invoke(startView?.getValue() to end) }
	}

	override fun setValue(value: Pair<Date?, Date?>) {
		startView?.setValue(value.first)
		endView?.setValue(value.second)
	}

	override fun observe(listener: (Pair<Date?, Date?>) -> Unit) {
		this.rangeListener = listener
	}

	override val editItemLabel: TextView? get() = labelView
	/**
	 * Builds JSON text by string interpolation. An empty start and an end of "X" give
	 * {"Value1":"","Value2":"X"}, and a missing child writes the text null.
	 */
	override val submitValue: String get() = "{\"Value1\":\"${startView?.submitValue}\",\"Value2\":\"${endView?.submitValue}\"}"
	fun configure(label: String, dateRange: Pair<Date?, Date?>, function: ((Pair<Date?, Date?>) -> Unit)? = null) {
		showText(label)
		setValue(dateRange)
		// The observer is replaced only when `function` is non-null; otherwise any earlier
		// listener stays in place.
		function?.apply { this@DateRangeFilterView.observe(this) }
	}
}
