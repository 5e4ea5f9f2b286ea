/*
 * A ViewPager whose touch paging can be switched off. While swipeEnabled is false, both touch
 * handling and interception return false, so drags never move the pager. Swiping starts enabled.
 */
package jumpforward.foundation.resources.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CanNotSwipeViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var swipeEnabled = true

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (swipeEnabled) {
            super.onTouchEvent(event)
        } else false
    }

    /**
     * Returning false here also leaves touch events with the child views instead of the pager
     * taking them.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (swipeEnabled) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }
}
