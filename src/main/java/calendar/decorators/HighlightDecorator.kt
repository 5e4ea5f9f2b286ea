/*
 * Marks a fixed set of calendar days with dots. The calendar view calls shouldDecorate for each
 * day, and for each matching day decorate attaches one MultiDotSpan with numDots filled dots.
 */
package calendar.decorators

import android.content.Context
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewFacade
import app.util.KeyboardUtils
import jumpforward.feature.calendar.R

/**
 * Decorator that draws a [MultiDotSpan] under each of the given days.
 */
class HighlightDecorator(
    private val ctx: Context,
    private val numDots: Int,
    calendarDays: Collection<CalendarDay>
) : DayViewDecorator {
    /**
     * Copied into a hash set so that each per-day lookup is constant time, and duplicate days
     * collapse into one.
     */
    private val days = HashSet(calendarDays)

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        return days.contains(day)
    }

    override fun decorate(view: DayViewFacade?) {
        val highlightColor = KeyboardUtils.getColor(ctx, R.color.JFBlue)
        val disabledColor = KeyboardUtils.getColor(ctx, R.color.JFWhite)
        // Resolved on every decorate call. The white color becomes the span's accent and light
        // gray its unfilled dots.
        val dotColor = KeyboardUtils.getColor(ctx, R.color.JFLightGray)
        view?.addSpan(
                MultiDotSpan(
                        filledDots = numDots,
                        filledColor = highlightColor,
                        emptyColor = dotColor,
                        accentColor = disabledColor))
    }
}
