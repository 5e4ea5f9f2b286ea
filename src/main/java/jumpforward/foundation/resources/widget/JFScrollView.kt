/*
 * A ScrollView that reports when scrolling starts and when it has stopped, treating more than
 * SCROLL_DELAY_MS without a scroll change as a stop.
 */
package jumpforward.foundation.resources.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class JFScrollView : ScrollView {
    /**
     * -1 means idle; any other value is the time of the latest scroll change.
     */
    private var lastScrollTime = -1L
    private var scrollListener: ScrollListener? = null
    private var scrollCheckRunnable: Runnable? = null

    companion object {
        private const val SCROLL_DELAY_MS = 100L
    }

    interface ScrollListener {
        fun onScrollStarted()
        fun onScrollStopped()
    }

    constructor(context: Context?) : super(context) {
        initScrollCheck()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initScrollCheck()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initScrollCheck()
    }

    private fun initScrollCheck() {
        scrollCheckRunnable = Runnable {
            // Polls rather than resetting a timer on each change. With the last change at 1000 ms,
            // a check at 1050 sees 50 and reposts, and a check at 1150 sees 150 and stops.
            if (System.currentTimeMillis() - lastScrollTime > SCROLL_DELAY_MS) {
                lastScrollTime = -1L
                scrollListener?.onScrollStopped()
            } else {
                postDelayed(scrollCheckRunnable, SCROLL_DELAY_MS)
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        if (lastScrollTime == -1L) {
            scrollListener?.onScrollStarted()
            // Only the first change of a scroll posts the check, so one polling chain runs per
            // scroll.
            postDelayed(scrollCheckRunnable, SCROLL_DELAY_MS)
        }

        lastScrollTime = System.currentTimeMillis()
    }

    fun setOnScrollListener(listener: ScrollListener?) {
        this.scrollListener = listener
    }
}
