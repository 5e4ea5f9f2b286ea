/*
 * A ViewPager that ignores touch paging until setScrollable(true) is called, and that sizes its
 * height to its tallest child. Scrolling starts disabled.
 */
package jumpforward.foundation.resources.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.viewpager.widget.ViewPager

class NoScrollableViewPager : ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var scroll = false

    fun setScrollable(scroll: Boolean) {
        this.scroll = scroll
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (scroll)
            super.onTouchEvent(event)
        else
            false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (scroll)
            super.onInterceptTouchEvent(event)
        else
            false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        // Child width is the pager width minus horizontal padding, never below zero; for example,
        // 400 with 16 padding on each side gives 368.
        val width = 0.coerceAtLeast(MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight)
        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec))
        val count = childCount
        var maxHeight = 0
        var h: Int
        for (i in 0 until count) {
            val child = getChildAt(i)
            // An unspecified height lets each child report its natural height.
            child.measure(childWidthMeasureSpec, MeasureSpec.UNSPECIFIED)
            h = child.measuredHeight
            if (h > maxHeight) maxHeight = h
        }
        // With no children, or only zero-height ones, the incoming height spec is kept. Otherwise
        // the height is fixed exactly to the tallest child, without the pager's vertical padding
        // added.
        if (maxHeight != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
