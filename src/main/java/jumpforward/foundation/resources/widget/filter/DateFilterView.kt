/*
 * Shows one optional date in a clickable frame and lets the user change it through the platform
 * picker dialogs. A tap opens the dialog or dialogs that match `type`. Each confirmed choice goes
 * through `setDate`, which stores the value and writes the formatted text, and then the single
 * observer is called. `setValue` and the `type` setter take the same `setDate` path but never call
 * the observer, so only user picks are reported.
 */
package jumpforward.foundation.resources.widget.filter

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import data.model.EditableItem
import app.util.DateUtils
import java.util.Calendar
import java.util.Date
import jumpforward.foundation.resources.R

class DateFilterView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	@AttrRes defStyleAttr: Int = 0,
	@StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), EditableItem<Date?> {

	private var dateListener: ((Date?) -> Unit)? = null
	private var date: Date? = null
	/**
	 * Lazy lookups run on first use, after `inflate` in `init` has added the layout; a missing id
	 * leaves the view null and its updates are skipped.
	 */
	private val labelView: TextView? by lazy { findViewById(R.id.edit_item_label) }
	private val valueView: TextView? by lazy { findViewById(R.id.edit_item_value) }

	var type: DateInputType = DateInputType.Date
		set(value) {
			field = value
			// Re-renders the stored date in the new format, and clears the text when the date is
			// null.
			setDate(date)
		}

	init {
		inflate(context, R.layout.filter_view_date_select, this)

		context.obtainStyledAttributes(attrs, R.styleable.FilterView).apply {
			showText(getString(R.styleable.FilterView_label) ?: "")
			recycle()
		}

		// A tap anywhere on the frame opens the picker.
		setOnClickListener { showPicker() }
	}

	override fun setValue(value: Date?) = setDate(value)

	private fun showPicker() {
		// Starts from the stored date, or from now when none is set. The callbacks below change
		// this same calendar, so any fields a mode does not ask for keep their earlier values; in
		// Date mode, for example, the old hour and minute survive.
		val calendar = Calendar.getInstance().apply { date?.let { time = it } }

		when (type) {
			DateInputType.DateTime -> showDateThenTime(calendar.time) { selected ->
				calendar.time = selected
				// The observer runs after the text is updated and receives the newly stored date.
				setDate(calendar.time).also { dateListener?.invoke(date) }
			}
			DateInputType.Date -> showDatePicker(
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)
			) { year, month, day ->
				calendar.set(year, month, day)
				setDate(calendar.time).also { dateListener?.invoke(date) }
			}
			DateInputType.Time -> showTimeDialog(
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE)
			) { hour, minute ->
				calendar.set(Calendar.HOUR_OF_DAY, hour)
				// Seconds and milliseconds stay as they were in the captured calendar.
				calendar.set(Calendar.MINUTE, minute)
				setDate(calendar.time).also { dateListener?.invoke(date) }
			}
		}
	}

	private fun showDatePicker(year: Int, month: Int, day: Int, onDateSet: (Int, Int, Int) -> Unit) {
		DatePickerDialog(context, { _, selectedYear, selectedMonth, selectedDay ->
			onDateSet(selectedYear, selectedMonth, selectedDay)
		}, year, month, day).show()
	}

	/**
	 * The time dialog opens only after a date is confirmed. Dismissing either dialog leaves the
	 * value unchanged and sends no callback. Both dialogs start from `initial`, and the time
	 * dialog uses the 12-hour view.
	 */
	private fun showDateThenTime(initial: Date, onDateTimeSet: (Date) -> Unit) {
		val calendar = Calendar.getInstance().apply { time = initial }
		val year = calendar.get(Calendar.YEAR)
		val month = calendar.get(Calendar.MONTH)
		val day = calendar.get(Calendar.DAY_OF_MONTH)
		val hour = calendar.get(Calendar.HOUR_OF_DAY)
		val minute = calendar.get(Calendar.MINUTE)

		// Step 1: Choose date
		DatePickerDialog(context, { _, selectedYear, selectedMonth, selectedDay ->
			// Step 2: Choose time
			TimePickerDialog(context, { _, selectedHour, selectedMinute ->
				val finalCalendar = Calendar.getInstance()
				finalCalendar.set(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute)
				onDateTimeSet(finalCalendar.time)
			}, hour, minute, false).show()
		}, year, month, day).show()
	}

	private fun showTimeDialog(hour: Int, minute: Int, onTimeSet: (Int, Int) -> Unit) {
		TimePickerDialog(context, { _, hourOfDay, minuteOfHour ->
			onTimeSet(hourOfDay, minuteOfHour)
		}, hour, minute, false).show()
	}

	/**
	 * A null date clears the text to empty; the observer is not called here.
	 */
	private fun setDate(date: Date?) {
		this.date = date
		valueView?.text = date?.let {
			when (type) {
				DateInputType.DateTime -> DateUtils.formatUsDateTime(it)
				DateInputType.Date -> DateUtils.formatUsDate(it)
				DateInputType.Time -> DateUtils.format12HourTime(it)
			}
		} ?: ""
	}

	override fun observe(listener: (Date?) -> Unit) {
		this.dateListener = listener
	}

	override val editItemLabel: TextView? get() = labelView
	/**
	 * Sends an empty string when no date is set, otherwise the date as formatted by
	 * `DateUtils.formatIsoTimestamp`.
	 */
	override val submitValue: String get() = date?.let { DateUtils.formatIsoTimestamp(it) } ?: ""
	fun getValue(): Date? = date
	enum class DateInputType { DateTime, Date, Time }
}
