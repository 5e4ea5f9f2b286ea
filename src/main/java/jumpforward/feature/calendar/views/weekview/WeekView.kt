package jumpforward.feature.calendar.views.weekview

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import calendarview.CalendarDataSource
import events.CalendarEvent
import java.text.DateFormat
import java.util.Calendar

/**
 * A day-by-day time grid: for each visible day, its all-day events on top, then one row per hour
 * holding the events that start in that hour, drawn in their label colours. The events come from
 * the [CalendarDataSource] set through [setDateChangeListener]; [refreshEvents] asks for them
 * again, [goToDate] shows another day and [goToHour] scrolls to an hour. A tap on an event tells
 * the [EventClickListener].
 */
class WeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ScrollView(context, attrs) {

    /** Told of the event the user tapped, with the event's place on the screen. */
    interface EventClickListener {
        fun onEventClick(event: CalendarEvent?, eventRect: RectF?) {}

        /** The same tap, for events that came from a [DayLoader.DateChangeListener]. */
        fun onEventClick(event: WeekViewEvent?, eventRect: RectF?) {}
    }

    private val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val hourRows = arrayListOf<View>()
    private var dataSource: CalendarDataSource? = null
    private var eventClickListener: EventClickListener? = null
    /** The WeekViewEvent each drawn event was made from, when a DayLoader listener gave it. */
    private val sourceEvents = HashMap<CalendarEvent, WeekViewEvent>()
    private var firstDay: Calendar = startOfDay(Calendar.getInstance())

    /** How many days, from the day shown first, the grid holds. */
    var numberOfVisibleDays: Int = 1
        set(value) {
            field = value.coerceAtLeast(1)
            refreshEvents()
        }

    init {
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        refreshEvents()
    }

    /** The events are asked of [source], one day at a time. */
    fun setDateChangeListener(source: CalendarWeekDataSource.WeekEventSource?) {
        dataSource = CalendarWeekDataSource(source)
        refreshEvents()
    }

    /** The grid never pages sideways between days; only false (the calendar's choice) is taken. */
    /** The events are asked of [listener] (months 1 to 12), one day at a time. */
    fun setDateChangeListener(listener: DayLoader.DateChangeListener?) {
        setDateChangeListener(listener?.let {
            object : CalendarWeekDataSource.WeekEventSource {
                override fun loadEvents(year: Int, month: Int, day: Int) =
                    it.onDateChange(year, month, day).map { e ->
                        CalendarEvent(e.id.toInt(), e.name, e.startTime, e.endTime).apply {
                            allDay = e.allDay
                            location = e.location
                            primaryColor = e.primaryColor
                            primaryFontColor = e.primaryFontColor
                            secondaryColor = e.secondaryColor
                            secondaryFontColor = e.secondaryFontColor
                            sourceEvents[this] = e
                        }
                    }
            }
        })
    }

    fun setHorizontalScrollEnabled(enabled: Boolean) {
        require(!enabled) { "WeekView does not page between days" }
    }

    fun setOnEventClickListener(listener: EventClickListener?) {
        eventClickListener = listener
    }

    /** Shows the day of [date] first. */
    fun goToDate(date: Calendar) {
        firstDay = startOfDay(date.clone() as Calendar)
        refreshEvents()
    }

    /** Scrolls so the row of [hour] (0 to 24, fractions allowed) is at the top. */
    fun goToHour(hour: Double) {
        val index = hour.toInt().coerceIn(0, HOURS - 1)
        post {
            val row = hourRows.getOrNull(index) ?: return@post
            val fraction = hour - hour.toInt()
            scrollTo(0, row.top + (row.height * fraction).toInt())
        }
    }

    /** Asks the data source for the events of every visible day again and redraws them. */
    fun refreshEvents() {
        content.removeAllViews()
        hourRows.clear()
        sourceEvents.clear()
        for (d in 0 until numberOfVisibleDays) {
            val day = firstDay.clone() as Calendar
            day.add(Calendar.DAY_OF_MONTH, d)
            val source = dataSource
            val events = if (source == null) emptyList() else
                source.getEvents(Math.floor(source.daysSinceBase(day)).toInt())
            addDay(day, events.sortedBy { it.start.timeInMillis })
        }
    }

    private fun addDay(day: Calendar, events: List<CalendarEvent>) {
        if (numberOfVisibleDays > 1) {
            content.addView(label(DateFormat.getDateInstance(DateFormat.FULL).format(day.time)))
        }
        val allDay = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        events.filter { it.allDay }.forEach { allDay.addView(eventView(it)) }
        content.addView(allDay)

        val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
        for (hour in 0 until HOURS) {
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                minimumHeight = dp(48)
            }
            val at = day.clone() as Calendar
            at.set(Calendar.HOUR_OF_DAY, hour)
            row.addView(label(timeFormat.format(at.time)), LinearLayout.LayoutParams(dp(64), LinearLayout.LayoutParams.WRAP_CONTENT))
            val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            events.filter { !it.allDay && startsInHour(it, day, hour) }.forEach { column.addView(eventView(it)) }
            row.addView(column, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            content.addView(row)
            if (hourRows.size < HOURS) {
                hourRows.add(row)
            }
        }
    }

    /** Whether [event] starts in [hour] of [day], or (for the first hour) began on an earlier day. */
    private fun startsInHour(event: CalendarEvent, day: Calendar, hour: Int): Boolean {
        val start = event.start
        val sameDay = start[Calendar.YEAR] == day[Calendar.YEAR] &&
            start[Calendar.DAY_OF_YEAR] == day[Calendar.DAY_OF_YEAR]
        if (sameDay) {
            return start[Calendar.HOUR_OF_DAY] == hour
        }
        return hour == 0 && start.before(day)
    }

    private fun eventView(event: CalendarEvent): TextView {
        val view = TextView(context)
        val text = StringBuilder(event.title.orEmpty())
        if (!event.location.isNullOrEmpty()) {
            text.append('\n').append(event.location)
        }
        view.text = text
        val pad = dp(4)
        view.setPadding(pad, pad, pad, pad)
        view.background = GradientDrawable().apply {
            setColor(event.secondaryColor)
            setStroke(dp(1), event.primaryColor)
        }
        view.setTextColor(event.secondaryFontColor)
        view.setOnClickListener {
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            val rect = RectF(
                location[0].toFloat(), location[1].toFloat(),
                (location[0] + it.width).toFloat(), (location[1] + it.height).toFloat(),
            )
            eventClickListener?.onEventClick(event, rect)
            sourceEvents[event]?.let { source -> eventClickListener?.onEventClick(source, rect) }
        }
        return view
    }

    private fun label(text: String): TextView = TextView(context).apply {
        this.text = text
        gravity = Gravity.TOP or Gravity.START
    }

    private fun dp(value: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics,
    ).toInt()

    private fun startOfDay(calendar: Calendar): Calendar {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    companion object {
        private const val HOURS = 24
    }
}
