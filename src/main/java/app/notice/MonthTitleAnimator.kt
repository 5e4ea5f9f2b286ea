package app.notice

import android.animation.Animator
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import app.calendar.format.DayTitleFormatter
import com.prolificinteractive.materialcalendarview.CalendarDay

/**
 * Changes the month title in two phases: the old text slides and fades out, then the new text
 * slides back in from the opposite side.
 */
class MonthTitleAnimator(private val title: TextView) {
    private var previousMonth: CalendarDay? = null
    private var formatter: DayTitleFormatter = DayTitleFormatter.DEFAULT
    /**
     * Updates less than 400 ms after the previous change set the text without animating.
     */
    private var minChangeIntervalMs = ANIMATION_DURATION
    /**
     * Each phase takes half the platform short animation time, so fading out and back in together
     * take about that long.
     */
    private var animDuration = title.resources.getInteger(android.R.integer.config_shortAnimTime) / 2
    private val interpolator: DecelerateInterpolator = DecelerateInterpolator(2f)
    private var lastChangeTime = 0L
    /**
     * 20dp in pixels. At density 2.0 this is 40 px.
     */
    private var slideDistance = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, SLIDE_DISTANCE_DP.toFloat(), title.resources.displayMetrics).toInt()

    // 1 slides the title horizontally, any other value vertically
    var orientation = 0

    /**
     * Set the [DayTitleFormatter] used to format dates from the [CalendarDay]
     *
     * @param formatter the formatter used to create calendar titles, or null for the default one
     */
    fun setTitleFormatter(formatter: DayTitleFormatter?) {
        this.formatter = formatter ?: DayTitleFormatter.DEFAULT
    }

    /**
     * Set month to be used as the previous month during rendering
     *
     * @param previousMonth most recently shown month
     */
    fun setPreviousMonth(previousMonth: CalendarDay) {
        this.previousMonth = previousMonth
    }

    /**
     * Mark the current [CalendarDay] that will be in the MaterialCalendarView
     * Will animate if the month differs from the previous one
     *
     * @param currentDay the day to update the title to
     */
    fun updateDay(currentDay: CalendarDay?) {
        val now = System.currentTimeMillis()
        if (currentDay == null) {
            return
        }

        // animateChange records currentDay as previousMonth, so the check below then fails and
        // only one path runs.
        if (TextUtils.isEmpty(title.text) || now - lastChangeTime < minChangeIntervalMs) {
            // Set the text without animation
            animateChange(now, currentDay, false)
        }

        // Animates only when the day differs from previousMonth and its month or year differs too. Any
        // other change leaves the title as it is.
        if (currentDay != previousMonth && (
                        currentDay.month != previousMonth!!.month || currentDay.year != previousMonth!!.year)) {
            animateChange(now, currentDay, true)
        }
    }

    private fun animateChange(now: Long, currentDay: CalendarDay, animate: Boolean) {
        // Cancels any running phase and puts the title back at rest, so a new change never starts
        // from a half-faded position.
        title.animate().cancel()
        setViewOffset(title, 0)
        title.alpha = 1f
        lastChangeTime = now
        val dateText = formatter.format(currentDay)
        if (!animate) {
            title.text = dateText
        } else {
            val dir: Int = if (previousMonth!!.isBefore(currentDay)) 1 else -1
            // With slideDistance 40 and dir 1, the old text moves to -40, and the new text starts
            // at +40 and returns to 0.
            val shift = dir * slideDistance
            val firstTransition: ViewPropertyAnimator = title.animate()
            if (orientation == 1) {
                firstTransition.translationX((shift * -1).toFloat())
            } else {
                firstTransition.translationY((shift * -1).toFloat())
            }
            firstTransition.alpha(0f).duration = animDuration.toLong()
            firstTransition.interpolator = interpolator
            firstTransition.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    setViewOffset(title, 0)
                    title.alpha = 1f
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    title.text = dateText
                    setViewOffset(title, shift)
                    val otherTransition: ViewPropertyAnimator = title.animate()
                    if (orientation == 1) {
                        otherTransition.translationX(0f)
                    } else {
                        otherTransition.translationY(0f)
                    }
                    otherTransition.alpha(1f).duration = animDuration.toLong()
                    otherTransition.interpolator = interpolator
                    // title.animate() reuses one animator. Without this empty listener, the first
                    // listener's onAnimationEnd would fire again after this phase and restart it.
                    otherTransition.setListener(object : AnimatorListenerAdapter() {})
                    otherTransition.start()
                }
            })
            firstTransition.start()
        }
        // Updated at once, before either phase finishes.
        previousMonth = currentDay
    }

    private fun setViewOffset(view: TextView, delta: Int) {
        if (orientation == 1) {
            view.translationX = delta.toFloat()
        } else {
            view.translationY = delta.toFloat()
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 400
        private const val SLIDE_DISTANCE_DP = 20
    }

    /**
     * No-op base, so listeners override only the callbacks they need.
     */
    open class AnimatorListenerAdapter : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {}
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }
}
