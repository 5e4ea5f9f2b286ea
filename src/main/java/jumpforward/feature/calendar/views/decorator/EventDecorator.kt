/*
 * Marks a given set of days with a row of event dots. shouldDecorate tests each day against a copy
 * of the collection passed in, and decorate adds an EventDotsSpan to each day that matches. Every
 * marked day gets the same count.
 */
package jumpforward.feature.calendar.views.decorator

import android.content.Context

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

import java.util.HashSet

import jumpforward.feature.calendar.R
import jumpforward.foundation.resources.utils.UiUtils

class EventDecorator(private val ctx: Context, private val count: Int, calendarDays: Collection<CalendarDay>) : DayViewDecorator {

    private val dates: HashSet<CalendarDay>

    init {
        // Copying into a HashSet makes each shouldDecorate lookup constant-time and drops
        // duplicate days. Later changes to the caller's collection are not seen.
        dates = HashSet(calendarDays)
    }

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        return dates.contains(day)
    }

    override fun decorate(view: DayViewFacade?) {
        // The three colours are looked up again on every decorate call. They then become the
        // filled-dot, empty-dot and cross-background colours of the span.
        val color = UiUtils.getColor(ctx, R.color.JFBlue)
        val bgColor = UiUtils.getColor(ctx, R.color.JFWhite)
        val noColor = UiUtils.getColor(ctx, R.color.JFLightGray)

        view?.addSpan(EventDotsSpan(count, color, noColor, bgColor))
    }
}
