package calendar.decorators

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewFacade
import jumpforward.feature.calendar.R

/**
 * Decorator used to bold today's date and show the [R.drawable.calendar_today_background_selector] background.
 */
class TodayDecorator(private val ctx: Context) : DayViewDecorator {

    /**
     * Set once at construction; shouldDecorate only checks it for null and compares each day with
     * a fresh CalendarDay.today() value.
     */
    private var today: CalendarDay? = CalendarDay.today()

    /**
     * We're decorating this when today's [CalendarDay] == [day]
     */
    override fun shouldDecorate(day: CalendarDay?): Boolean =
            today != null && day!! == CalendarDay.today()

    /**
     * Set day to BOLD and set the today background selector drawable
     */
    override fun decorate(view: DayViewFacade?) {
        view?.addSpan(StyleSpan(Typeface.BOLD))
        // A new drawable is loaded on every decorate call, and a null view skips both steps.
        view?.setSelectionDrawable(
                ctx.resources.getDrawable(
                        R.drawable.calendar_today_background_selector, null))
    }
}
