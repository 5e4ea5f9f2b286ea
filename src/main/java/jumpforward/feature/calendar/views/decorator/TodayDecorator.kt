/*
 * Makes today's date bold and gives it its own selection background.
 */
package jumpforward.feature.calendar.views.decorator

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

import jumpforward.feature.calendar.R

/**
 * TodayDecorator for styling Today's Date on the calendar
 */
class TodayDecorator(private val ctx: Context) : DayViewDecorator {

    private var date: CalendarDay? = CalendarDay.today()

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        // date is only checked for null. Today is read again on each call, so the match follows
        // the clock, not the construction time. A null day throws through !!.
        return date != null && day!! == CalendarDay.today()
    }

    override fun decorate(view: DayViewFacade?) {
        view?.addSpan(StyleSpan(Typeface.BOLD))
        // The today background drawable is fetched again from resources on every decorate call.
        view?.setSelectionDrawable(ctx.resources.getDrawable(R.drawable.calendar_today_background_selector, null))
    }
}
