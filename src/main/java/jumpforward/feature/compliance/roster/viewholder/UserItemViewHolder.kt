/*
 * Drives the swipe visuals of one roster row. A left-to-right drag slides a check bar in from the
 * left to toggle selection. A right-to-left drag uncovers a panel whose color and icon change
 * through phone, message and mail as the drag lengthens. The init methods place the hidden layer
 * before a swipe, the swipe methods follow each drag offset, and restore or select settle the row
 * afterwards. The chosen action is left in currentQuickAction, and every offset depends on
 * selected.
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

class UserItemViewHolder(var context: Context) : BaseItemViewHolder() {

    /**
     * Only swipeRightToLeft writes this, with a value from 0 to 3 for the band the drag last
     * reached.
     */
    override var currentQuickAction: Int = 0
    /**
     * When true, the content rests shifted right by checkBarWidth, with the check bar showing in
     * that gap.
     */
    override var selected = false
    override var headShot: RoundedImageView? = null
    var contentLayout: RelativeLayout? = null
    var multiCheckLayout: RelativeLayout? = null
    var quickActionLayout: RelativeLayout? = null
    var actionIcon: ImageView? = null
    var name: AutofitTextView? = null
    var firstDescription: TextView? = null
    var secondDescription: TextView? = null
    var status: TextView? = null

    override fun initRightToLeftSwiping(v: View) {
        quickActionLayout?.setVisibility(View.VISIBLE)
        quickActionLayout?.translationX = (-1 * v.width).toFloat()
    }

    override fun initLeftToRightSwiping(v: View) {
        multiCheckLayout?.visibility = View.VISIBLE
        // A selected row already shows checkBarWidth of the bar. With a width of 600 and a bar of
        // 80, the bar starts at -520 and the content at 80.
        multiCheckLayout?.translationX = if (selected) (-1 * v.width).toFloat() + RostersListViewAdapter.checkBarWidth else (-1 * v.width).toFloat()
        contentLayout?.translationX = if (selected) RostersListViewAdapter.checkBarWidth else 0f
    }

    override fun swipeLeftToRight(v: View, dX: Float) {
        var dX = dX
        // Caps the drag at a third of the row width, for example 200 on a 600-wide row.
        if (dX > v.width / 3f) dX = v.width / 3f
        // Keeps the bar's right edge on the content's left edge, so the two move together.
        multiCheckLayout?.translationX = dX - v.width
        contentLayout?.translationX = dX
        val swipeTranslationDistanceVal = Math.abs(dX)
        val addCheckThresholdVal = v.width / 6f
        val exitIcon = IconDrawable(context, ActiveFontIcons.ic_check).sizeDp(45).colorRes(R.color.checkGray)
        val checkIcon = IconDrawable(context, ActiveFontIcons.ic_check).sizeDp(45).colorRes(R.color.JFWhite)
        // A short drag previews the current state. Past a sixth of the width (100 on a 600-wide
        // row), the colors flip to preview the toggled state. The shared actionIcon shows the
        // check in either case.
        if (swipeTranslationDistanceVal > 0 && swipeTranslationDistanceVal <= addCheckThresholdVal) {
            if (selected) {
                multiCheckLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.JFFilterGreen))
                actionIcon?.setImageDrawable(checkIcon)
            } else {
                multiCheckLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_call_grey))
                actionIcon?.setImageDrawable(exitIcon)
            }
        } else {
            if (selected) {
                multiCheckLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_call_grey))
                actionIcon?.setImageDrawable(exitIcon)
            } else {
                multiCheckLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.JFFilterGreen))
                actionIcon?.setImageDrawable(checkIcon)
            }
        }
    }

    override fun swipeRightToLeft(v: View, deltaX: Float) {
        var quickAction = -1
        // For a leftward drag of -150 on a 500-wide row, the panel sits at 350, just right of the
        // content at -150.
        quickActionLayout?.translationX = v.width + deltaX
        contentLayout?.translationX = deltaX
        val swipeTranslationDistanceVal = Math.abs(deltaX)
        // On a 500-wide row the bands are: up to 100 for grey phone (0), up to 200 for blue phone
        // (1), up to 300 for message (2), and anything else for mail (3). A distance of 0 also
        // reaches the last branch.
        val actionThreshold = v.width / 5f
        val quickCallIcon: Drawable
        if (swipeTranslationDistanceVal > 0 && swipeTranslationDistanceVal <= actionThreshold) {
            quickActionLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_call_grey))
            quickCallIcon = ActiveFontIcons.ic_phone.getDrawable(context, 45, R.color.quickActionGray)
            quickAction = 0
            actionIcon?.setImageDrawable(quickCallIcon)
        } else if (swipeTranslationDistanceVal > actionThreshold && swipeTranslationDistanceVal <= 2 * actionThreshold) {
            quickActionLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.JFBlue))
            quickCallIcon = ActiveFontIcons.ic_phone.getDrawable(context, 45, R.color.JFWhite)
            quickAction = 1
            actionIcon?.setImageDrawable(quickCallIcon)
        } else if (swipeTranslationDistanceVal > 2 * actionThreshold && swipeTranslationDistanceVal <= 3  * actionThreshold) {
            quickActionLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_sms))
            quickCallIcon = ActiveFontIcons.ic_message.getDrawable(context, 45, R.color.JFWhite)
            quickAction = 2
            actionIcon?.setImageDrawable(quickCallIcon)
        } else {
            quickActionLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_email))
            quickCallIcon = ActiveFontIcons.ic_mail.getDrawable(context, 45, R.color.JFWhite)
            quickAction = 3
            actionIcon?.setImageDrawable(quickCallIcon)
        }
        currentQuickAction = quickAction
    }

    /**
     * Slides the revealed layer back out and returns the content to its resting offset. With
     * animation off, the change is immediate.
     */
    override fun restore(view: View, isLeftToRight: Boolean, animation: Boolean) {
        if (isLeftToRight) {
            restoreLeftToRight(view, animation)

        } else {
            restoreRightToLeft(view, animation)
        }
    }

    /**
     * Marks the row selected visually: a green bar, a green headshot border, and content shifted
     * right by checkBarWidth. It does not change the selected field itself.
     */
    override fun select(view: View, animation: Boolean) {
        multiCheckLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.JFFilterGreen))
        headShot?.setBorderColor(ContextCompat.getColor(context, R.color.JFFilterGreen))

        if (animation) {
            multiCheckLayout
                ?.animate()
                ?.translationX((-1 * view.width).toFloat() + RostersListViewAdapter.checkBarWidth)
                ?.alpha(1f)
                ?.setDuration(RostersListViewAdapter.animationTime)

            contentLayout
                ?.animate()
                ?.translationX(RostersListViewAdapter.checkBarWidth)
                ?.alpha(1f)
                ?.setDuration(RostersListViewAdapter.animationTime)
                ?.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Runs only after the content animation finishes.
                        multiCheckLayout!!.visibility = View.VISIBLE
                    }
                })
        } else {
            multiCheckLayout?.translationX = (-1 * view.width).toFloat() + RostersListViewAdapter.checkBarWidth
            contentLayout?.translationX = RostersListViewAdapter.checkBarWidth
            multiCheckLayout?.visibility = View.VISIBLE
        }

    }

    /**
     * The content returns to checkBarWidth if the row is selected, otherwise to 0. The panel moves
     * to the row width, off the right edge, and is then made invisible.
     */
    private fun restoreRightToLeft(view: View, animate: Boolean) {
        if (animate) {
            quickActionLayout?.animate()?.translationX(view.width.toFloat())?.alpha(1f)?.setDuration(RostersListViewAdapter.animationTime)
            contentLayout?.animate()?.translationX(if (selected) RostersListViewAdapter.checkBarWidth else 0f)?.alpha(1f)?.setDuration(RostersListViewAdapter.animationTime)
                ?.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        quickActionLayout!!.visibility = View.INVISIBLE
                    }
                })
        } else {
            quickActionLayout!!.translationX = view.width.toFloat()
            contentLayout!!.translationX = if (selected) RostersListViewAdapter.checkBarWidth else 0f
            quickActionLayout!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns the content to 0 whatever the selected value is, and moves the bar fully off the
     * left edge. Its visibility is left unchanged.
     */
    private fun restoreLeftToRight(view: View, animate: Boolean) {
        if (animate) {
            multiCheckLayout?.animate()?.translationX((-1 * view.width).toFloat())?.alpha(1f)
                ?.setDuration(RostersListViewAdapter.animationTime)
            contentLayout?.animate()?.translationX(0f)?.alpha(1f)?.setDuration(RostersListViewAdapter.animationTime)
        } else {
            multiCheckLayout?.translationX = (-1 * view.width).toFloat()
            contentLayout?.translationX = 0f
        }
    }
}
