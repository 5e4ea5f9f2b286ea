/*
 * A form field that shows a chosen date, or date and time, as text and lets the user pick a new
 * one through the platform date and time dialogs. A click on the input container opens the date
 * dialog, then the time dialog in DateTime mode. The picked value is written back as text, checked
 * against the optional error condition, and passed to the date listener. The text view is the only
 * store of the value: time formats into it and parses back out with the current format, so the
 * value is kept only to the minute or to the day.
 */
package jumpforward.foundation.resources.widget

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.StyleRes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jumpforward.foundation.resources.R

class CalendarInputView : LinearLayout {
    companion object {
        /**
         * In Locale.US, 14:07 comes out at the end of this pattern as "2:07 PM".
         */
        private const val DATE_TIME_PATTERN = "MMM d, yyyy, h:mm a"
        private const val DATE_PATTERN = "MMM d, yyyy"
    }
    var format: SimpleDateFormat =
        SimpleDateFormat(DATE_TIME_PATTERN, Locale.US)

    var selectionType: SelectionType = SelectionType.DateTime
        set(value) {
            // The format is swapped before field is set, so text already shown keeps the old
            // pattern and is re-read with the new one on the next get of time.
            format = if (value == SelectionType.DateTime) {
                SimpleDateFormat(DATE_TIME_PATTERN, Locale.US)
            } else {
                SimpleDateFormat(DATE_PATTERN, Locale.US)
            }
            field = value
        }

    /**
     * Null when the text is blank or does not parse; setting null clears the text.
     */
    var time: Date?
        get() = parseDate(calendarText)
        set(value) {
            calendarText = value?.let { formatDate(it) } ?: ""
        }

    private var calendarText: String
        get() = calendarTextView.text?.toString().orEmpty()
        set(value) {
            calendarTextView.text = value
        }

    var errorHint: String
        get() = errorHintView.text?.toString().orEmpty()
        set(value) {
            errorHintView.text = value
        }

    /**
     * Reads visibility rather than a flag, so it stays false after showError when errorHint is
     * blank.
     */
    val hasError: Boolean
        get() = errorView.visibility == View.VISIBLE

    private var dateListener: ((Date) -> Unit)? = null
    /**
     * Returning true marks the picked date as an error; when unset, picking leaves the error
     * display as it was.
     */
    private var errorCondition: ((Date) -> Boolean)? = null

    private lateinit var errorHintView: TextView
    private lateinit var calendarTextView: TextView
    private lateinit var inputContainerView: View
    private lateinit var iconCalendarView: ActiveIconView
    private lateinit var errorView: View

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(
        @NonNull context: Context,
        @Nullable attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int,
        @StyleRes defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Views must be inflated and bound first, since the errorHint setter writes to
        // errorHintView, which is lateinit.
        initViews(context)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarInputView)
        errorHint = a.getString(R.styleable.CalendarInputView_error_hint).orEmpty()
        a.recycle()
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.input_calendar, this)

        errorHintView = findViewById(R.id.error_hint)
        calendarTextView = findViewById(R.id.calendar_text)
        inputContainerView = findViewById(R.id.input_container)
        iconCalendarView = findViewById(R.id.icon_calendar)
        errorView = findViewById(R.id.error_view)

        inputContainerView.setOnClickListener {
            // With no parseable text the dialogs open at the current moment.
            val current : Date = this.time ?: Calendar.getInstance().time

            this@CalendarInputView.pickDateTime(current) { picked ->
                time = picked

                // Runs after the new text is written and before the listener, so the listener can
                // read hasError for the new date.
                errorCondition?.let {
                    if (it((picked))) {
                        showError()
                    } else {
                        hideError()
                    }
                }

                dateListener?.invoke(picked)
            }
        }
    }

    /**
     * Any parse failure is caught and reported as null, the same as blank text.
     */
    private fun parseDate(raw: String): Date? = try {
        if (raw.isNotBlank()) format.parse(raw) else null
    } catch (_: Exception) {
        null
    }

    private fun formatDate(d: Date): String = format.format(d)

    private fun showDatePicker(
        year: Int,
        month: Int,
        day: Int,
        onDateSetListener: (y: Int, m: Int, d: Int) -> Unit
    ) {
        DatePickerDialog(
            context,
            { _, y, m, d -> onDateSetListener(y, m, d) },
            year,
            month,
            day
        ).show()
    }

    private fun showTimePicker(
        hour: Int,
        minute: Int,
        onTimeSetListener: (h: Int, min: Int) -> Unit
    ) {
        // false asks for the 12-hour clock layout, matching the "h:mm a" pattern.
        TimePickerDialog(
            context,
            { _, h, min -> onTimeSetListener(h, min) },
            hour,
            minute,
            false
        ).show()
    }

    private fun pickDateTime(
        initial: Date,
        onPicked: (Date) -> Unit
    ) {
        // Calendar months are zero-based, which is what DatePickerDialog takes and returns, so
        // month passes through unchanged.
        val cal = Calendar.getInstance().apply { time = initial }
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)

        // The callback fires only when a date is accepted, so the time dialog opens only then, and
        // dismissing either dialog never calls onPicked.
        showDatePicker(year, month, day) { y, m, d ->
            if (selectionType == SelectionType.DateTime) {
                showTimePicker(hour, minute) { h, min ->
                    val result = Calendar.getInstance().apply {
                        set(y, m, d, h, min)
                    }.time
                    onPicked(result)
                }
            } else {
                // set(y, m, d) keeps the current hour, minute and second; they are dropped once
                // the date is formatted with the date-only pattern.
                val result = Calendar.getInstance().apply {
                    set(y, m, d)
                }.time
                onPicked(result)
            }
        }
    }

    private fun showErrorState() {
        inputContainerView.setBackgroundResource(R.drawable.input_round_bg_error)
        iconCalendarView.setColor(R.color.input_error_red)
    }

    private fun showNormalState() {
        inputContainerView.setBackgroundResource(R.drawable.input_round_bg)
        iconCalendarView.setColor(R.color.single_select)
    }

    fun setDateListener(listener: (Date) -> Unit) {
        dateListener = listener
    }

    fun hideError() {
        showNormalState()
        errorView.visibility = View.GONE
    }

    fun showError() {
        // An error is shown only when there is hint text to show; hideError has no such check.
        if (errorHint.isNotBlank()) {
            showErrorState()
            errorView.visibility = View.VISIBLE
        }
    }

    fun setErrorCondition(condition: (Date) -> Boolean) {
        errorCondition = condition
    }

    enum class SelectionType {
        Date,
        DateTime
    }
}
