/*
 * Gives every calendar day the same selection background, loaded once from the calendar_selector
 * drawable when the decorator is built. That one Drawable is then handed to each day the calendar
 * asks it to decorate.
 */
package jumpforward.feature.calendar.views.decorator

import android.app.Activity
import android.graphics.drawable.Drawable

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

import jumpforward.feature.calendar.R

class CalendarSelectorDecorator(context: Activity) : DayViewDecorator {
    private val selectionDrawable: Drawable

    init {
        selectionDrawable = context.resources.getDrawable(R.drawable.calendar_selector, null)
    }

    /**
     * Returns true for any day, including null, so the selection drawable covers the whole
     * calendar.
     */
    override fun shouldDecorate(day: CalendarDay?): Boolean {
        return true
    }

    override fun decorate(view: DayViewFacade?) {
        view?.setSelectionDrawable(selectionDrawable)
    }
}
