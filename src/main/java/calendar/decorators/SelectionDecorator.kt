/*
 * Gives every calendar day the same selection background: shouldDecorate accepts all days and
 * decorate sets one shared drawable.
 */
package calendar.decorators

import android.app.Activity
import android.graphics.drawable.Drawable
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewFacade
import jumpforward.feature.calendar.R

/**
 * Decorator used to show calendar selections.
 */
class SelectionDecorator(context: Activity) : DayViewDecorator {

    /**
     * Loaded once at construction and reused for all days; a null theme skips theme attribute
     * resolution.
     */
    private val drawable: Drawable = context.resources.getDrawable(R.drawable.calendar_selector, null)

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        return true
    }

    override fun decorate(view: DayViewFacade?) {
        view?.setSelectionDrawable(drawable)
    }
}
