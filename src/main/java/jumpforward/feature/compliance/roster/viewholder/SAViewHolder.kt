/*
 * Drives the swipe gestures of a roster row. Dragging left to right slides a check bar in from the
 * left to toggle selection. Dragging right to left reveals a quick-action panel whose colour, icon
 * and chosen action change with drag distance. The init methods prepare the hidden layout before a
 * swipe, the swipe methods follow each drag offset, and restore or select settle the row
 * afterwards, all sharing selected, currentQuickAction and the adapter's checkBarWidth offset. The
 * view fields are null until assigned from outside. Most calls skip a missing view, but the
 * non-animated right-to-left restore and the animation-end listeners use !! and need those views
 * set.
 */
package jumpforward.feature.compliance.roster.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.joanzapata.iconify.IconDrawable
import com.makeramen.roundedimageview.RoundedImageView

import jumpforward.feature.compliance.R
import jumpforward.feature.compliance.roster.components.RostersListViewAdapter
import jumpforward.foundation.resources.iconify.ActiveFontIcons

import me.grantland.widget.AutofitTextView

class SAViewHolder(var context: Context) : BaseItemViewHolder() {
    /**
     * Read here but never changed here; it chooses the swipe colours and the resting offsets of
     * the content and check bar.
     */
    override var selected = false
    var multiCheckLayout: RelativeLayout? = null
    var quickActionLayout: RelativeLayout? = null
    var actionIcon: ImageView? = null
    var contentLayout: RelativeLayout? = null
    var saName: AutofitTextView? = null
    var saGrade: TextView? = null
    override var headShot: RoundedImageView? = null
    /**
     * Index 0 to 3 of the last quick-action zone reached by swipeRightToLeft.
     */
    override var currentQuickAction = 0
    override fun initRightToLeftSwiping(v: View) {
        quickActionLayout?.setVisibility(View.VISIBLE)
        quickActionLayout?.setTranslationX(-1 * v.width.toFloat())
    }

    override fun initLeftToRightSwiping(v: View) {
        multiCheckLayout?.setVisibility(View.VISIBLE)
        // A selected row keeps checkBarWidth pixels of the bar visible. For example, with width
        // 1000 and checkBarWidth 100, the bar sits at -900 and the content shifts right by 100.
        multiCheckLayout?.setTranslationX(if (selected) -1 * v.width + RostersListViewAdapter.checkBarWidth else -1.0f * v.width)
        contentLayout?.setTranslationX(if (selected) RostersListViewAdapter.checkBarWidth else 0f)
    }

    override fun swipeLeftToRight(v: View, dX: Float) {
        // The swipe is limited to a third of the row width
        val w = v.width / 3f
        // Only the rightward drag is capped: with width 900 the cap is 300, so dX 450 becomes 300,
        // while negative values pass through unchanged.
        val clampedDX = if (dX > w) w else dX
        multiCheckLayout?.setTranslationX(clampedDX - v.width)
        contentLayout?.setTranslationX(clampedDX)
        val dX2 = Math.abs(clampedDX)
        val maxW = v.width / 6f
        // Both 45dp icons are built on every drag step, whichever branch then uses them.
        val checkDrawable: Drawable = IconDrawable(context, ActiveFontIcons.ic_check).sizeDp(45)
            .colorRes(R.color.checkGray)
        val whiteCheckDrawable: Drawable = IconDrawable(context, ActiveFontIcons.ic_check).sizeDp(45)
            .colorRes(R.color.JFWhite)
        // Within the first sixth the colours show the current state, and past it they preview the
        // toggled state. For example, with width 900 the limit is 150, so dX 100 shows the current
        // state and dX 200 the toggled one. dX 0 also falls into the toggled branch.
        if (dX2 > 0 && dX2 <= maxW) {
            if (selected) {
                multiCheckLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.JFFilterGreen))
                actionIcon?.setImageDrawable(whiteCheckDrawable)
            } else {
                multiCheckLayout?.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.quick_action_call_grey
                    )
                )
                actionIcon?.setImageDrawable(checkDrawable)
            }
        } else {
            if (selected) {
                multiCheckLayout?.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.quick_action_call_grey
                    )
                )
                actionIcon?.setImageDrawable(checkDrawable)
            } else {
                multiCheckLayout?.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.JFFilterGreen
                    )
                )
                actionIcon?.setImageDrawable(whiteCheckDrawable)
            }
        }
    }

    override fun swipeRightToLeft(v: View, deltaX: Float) {
        // The panel trails in from the right edge. For example, with width 1000 and deltaX -300 it
        // sits at 700 while the content moves to -300.
        quickActionLayout?.setTranslationX(v.width + deltaX)
        contentLayout?.setTranslationX(deltaX)
        val dX = Math.abs(deltaX)
        // Each fifth of the row width selects the next quick action
        val maxW = v.width / 5f
        // The default 3 (email) covers both a zero drag and any drag beyond three fifths.
        var quickAction = 3
        // Zones are each a fifth of the width. With width 1000, distance 150 gives 0, 350 gives 1,
        // 450 gives 2 and 700 gives 3.
        if (dX > 0 && dX <= maxW) {
             quickAction = 0
            quickActionLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_call_grey))
            val phoneDrawable = ActiveFontIcons.ic_phone.getDrawable(context, 45, R.color.quickActionGray)
            actionIcon?.setImageDrawable(phoneDrawable)
        } else if (dX > 1 * maxW && dX <= 2 * maxW) {
             quickAction = 1
            quickActionLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.JFBlue))
            val phoneDrawable = ActiveFontIcons.ic_phone.getDrawable(context, 45, R.color.JFWhite)
            actionIcon?.setImageDrawable(phoneDrawable)
        } else if (dX > 2 * maxW && dX <= 3 * maxW) {
             quickAction = 2
            quickActionLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_sms))
            val messageDrawable = ActiveFontIcons.ic_message.getDrawable(context, 45, R.color.JFWhite)
            actionIcon?.setImageDrawable(messageDrawable)
        } else {
            quickActionLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_email))
            val mailDrawable = ActiveFontIcons.ic_mail.getDrawable(context, 45, R.color.JFWhite)
            actionIcon?.setImageDrawable(mailDrawable)
        }
        currentQuickAction = quickAction
    }

    /**
     * The direction picks which layout slides back; `selected` is not changed here.
     */
    override fun restore(view: View, isLeftToRight: Boolean, animation: Boolean) {
        if (isLeftToRight) {
            restoreLeftToRight(view, animation)
        } else {
            restoreRightToLeft(view, animation)
        }
    }

    /**
     * Both paths end with the bar at -width plus checkBarWidth and the content at checkBarWidth,
     * the same selected layout that initLeftToRightSwiping uses.
     */
    override fun select(view: View, animation: Boolean) {
        multiCheckLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.JFFilterGreen))
        headShot?.setBorderColor(ContextCompat.getColor(context, R.color.JFFilterGreen))
        if (animation) {
            multiCheckLayout?.animate()?.translationX((-1 * view.width + RostersListViewAdapter.checkBarWidth).toFloat())?.alpha(1.0f)
                ?.duration = RostersListViewAdapter.animationTime
            contentLayout?.animate()?.translationX(RostersListViewAdapter.checkBarWidth)?.alpha(1.0f)?.setDuration(RostersListViewAdapter.animationTime)
                ?.setListener(object : AnimatorListenerAdapter() {
                    // The listener sits on the content animator, so the bar becomes visible only
                    // when the content finishes moving, and multiCheckLayout must still be set at
                    // that point.
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        multiCheckLayout!!.visibility = View.VISIBLE
                    }
                })
        } else {
            multiCheckLayout?.setTranslationX((-1 * view.width + RostersListViewAdapter.checkBarWidth).toFloat())
            contentLayout?.setTranslationX(RostersListViewAdapter.checkBarWidth)
            multiCheckLayout?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Sends the panel back past the right edge and returns the content to its resting offset,
     * which is checkBarWidth when selected so a visible check bar keeps its gap.
     */
    private fun restoreRightToLeft(view: View, animation: Boolean) {
        if (animation) {
            quickActionLayout?.animate()?.translationX(view.width.toFloat())?.alpha(1.0f)?.duration =
                RostersListViewAdapter.animationTime
            contentLayout?.animate()?.translationX(if (selected) RostersListViewAdapter.checkBarWidth else 0f)?.alpha(1.0f)
                ?.setDuration(RostersListViewAdapter.animationTime)?.setListener(object : AnimatorListenerAdapter() {
                    // The panel is hidden only after the slide ends, so it stays visible while
                    // moving out.
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        quickActionLayout!!.visibility = View.INVISIBLE
                    }
                })
        } else {
            // This path requires quickActionLayout and contentLayout to be set, or it throws.
            quickActionLayout!!.translationX = view.width.toFloat()
            contentLayout!!.translationX = if (selected) RostersListViewAdapter.checkBarWidth else 0f
            quickActionLayout!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Moves the check bar fully off the left edge and the content to 0 whatever the value of
     * selected, leaving the unselected layout.
     */
    private fun restoreLeftToRight(view: View, animation: Boolean) {
        if (animation) {
            multiCheckLayout?.animate()?.translationX((-1 * view.width).toFloat())?.alpha(1.0f)?.duration =
                RostersListViewAdapter.animationTime
            contentLayout?.animate()?.translationX(0f)?.alpha(1.0f)?.duration = RostersListViewAdapter.animationTime
        } else {
            multiCheckLayout?.setTranslationX((-1 * view.width).toFloat())
            contentLayout?.setTranslationX(0f)
        }
    }
}
