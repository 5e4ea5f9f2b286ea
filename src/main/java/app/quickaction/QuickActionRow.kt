/*
 * Drives the look of a list row whose content slides over two hidden action panels. The left panel
 * toggles selection with a check icon. The right panel picks one of four quick actions depending
 * on how far the row is swiped. Swipe-progress callbacks move the panels and the content by
 * setting translationX directly, while click, swipe-state and selection callbacks move them to
 * rest, animated over SlideDurations.duration() or snapped. The shared state is the view fields,
 * `selected`, which shifts the content's resting spot by SlideDurations.offset(), and `position`,
 * which onSwipeOffset sets to the chosen action index.
 */
package app.quickaction

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.joanzapata.iconify.IconDrawable
import com.makeramen.roundedimageview.RoundedImageView
import jumpforward.feature.compliance.R
import me.grantland.widget.AutofitTextView
import swipe.SlideDurations
import app.dialog.IconGlyph

/**
 * No view field is assigned inside this class, so the views must be set before any callback runs;
 * calls through ?. do nothing while a view is null, and calls through !! throw.
 */
class QuickActionRow(var context: Context) : ListItemState() {
    var titleView: AutofitTextView? = null
    var subtitleView: TextView? = null
    var detailView: TextView? = null
    var footerView: TextView? = null
    var contentView: RelativeLayout? = null
    var rightActionView: RelativeLayout? = null
    var leftActionView: RelativeLayout? = null
    var iconView: ImageView? = null

    override var imageView: RoundedImageView? = null

    /**
     * Index 0 to 3 of the quick action picked by the last onSwipeOffset call; it stays 0 until
     * that method first runs.
     */
    override var position: Int = 0

    /**
     * When true, the content rests at SlideDurations.offset() instead of 0, and the left panel
     * peeks in by the same amount.
     */
    override var selected: Boolean = false

    /**
     * Parks the left panel a full row width off the left edge and returns the content to 0; toLeft
     * chooses an animation over an instant jump.
     */
    private fun revealLeft(view: View, toLeft: Boolean) {
        if (toLeft) {
            leftActionView?.animate()?.translationX(-1 * view.width.toFloat())?.alpha(1f)
                    ?.setDuration(SlideDurations.duration())
            contentView?.animate()?.translationX(0f)?.alpha(1f)
                    ?.setDuration(SlideDurations.duration())
        } else {
            leftActionView?.translationX = -1 * view.width.toFloat()
            contentView?.translationX = 0f
        }
    }

    /**
     * Parks the right panel a full row width to the right and the content at its resting spot,
     * then hides the right panel.
     */
    private fun revealRight(view: View, toLeft: Boolean) {
        if (toLeft) {
            rightActionView?.animate()?.translationX(view.width.toFloat())?.alpha(1f)
                    ?.setDuration(SlideDurations.duration())
            contentView?.animate()
                    ?.translationX(if (selected) SlideDurations.offset().toFloat() else 0f)?.alpha(1f)
                    ?.setDuration(SlideDurations.duration())
                    ?.setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            rightActionView!!.visibility = View.INVISIBLE
                        }
                    })
        } else {
            rightActionView!!.translationX = view.width.toFloat()
            contentView!!.translationX = if (selected) SlideDurations.offset().toFloat() else 0f
            rightActionView!!.visibility = View.INVISIBLE
        }
    }

    /**
     * With width 300 and offset 40, a selected row puts the left panel at -260 and the content at
     * 40, so the panel's right edge meets the content's left edge.
     */
    override fun onClick(view: View) {
        if (leftActionView != null) leftActionView!!.visibility = View.VISIBLE
        leftActionView?.translationX = if (selected) view.width * -1 + SlideDurations.offset().toFloat() else view.width * -1f

        contentView?.translationX = if (selected) SlideDurations.offset().toFloat() else 0f
    }
    override fun onLongClick(view: View) {
        if (rightActionView != null) rightActionView!!.visibility = View.VISIBLE
        rightActionView?.translationX = -1 * view.width.toFloat()
    }

    /**
     * fromRight sends the row to revealLeft, otherwise to revealRight; toLeft is passed through
     * unchanged.
     */
    override fun onSwipeStateChanged(view: View, fromRight: Boolean, toLeft: Boolean) {
        if (fromRight)  revealLeft(view, toLeft)
        else revealRight(view, toLeft)
    }

    /**
     * The green panel and border colours are set whatever the new state is; both branches end at
     * the same selected resting positions, one animated and one immediate.
     */
    override fun onSelectionChanged(view: View, newSelectedState: Boolean) {
        leftActionView?.setBackgroundColor(ContextCompat.getColor(context, R.color.JFFilterGreen))
        imageView?.borderColor = ContextCompat.getColor(context, R.color.JFFilterGreen)

        if (newSelectedState){
            leftActionView?.animate()?.translationX(view.width * -1 + SlideDurations.offset().toFloat())?.alpha(1f)
                    ?.setDuration(SlideDurations.duration())
            

            contentView?.animate()?.translationX(SlideDurations.offset().toFloat())?.alpha(1f)
                    ?.setDuration(SlideDurations.duration())
                    ?.setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // Unlike the other branch, the panel becomes visible only after the
                            // content animation ends.
                            leftActionView!!.visibility = View.VISIBLE
                        }


                    })


        } else {
            leftActionView?.translationX = view.width * -1 + SlideDurations.offset().toFloat()
            contentView?.translationX = SlideDurations.offset().toFloat()
            leftActionView?.visibility = View.VISIBLE
        }
    }


    /**
     * Follows the finger for the selection swipe, clamped only from above at one third of the
     * width: width 300 and offset 150 give off 100, panel -200, content 100. Negative offsets are
     * not clamped.
     */
    override fun onSwipeProgress(view: View, offset: Float) {

        var off = offset

        val unitDistance = view.width / 3f

        if (off > unitDistance) off = unitDistance

        leftActionView?.translationX = off - view.width
        contentView?.translationX = off

        val absOffset = Math.abs(off)
        // With width 300 the limit is 50: an offset of 30 shows the current state, while 80, or
        // exactly 0, previews the toggled one.
        val unitLimit = view.width / 6f
        val size = 45
        // Both icons are built on every call, so the when below only chooses between them.
        val unselectedIcon = IconDrawable(context, IconGlyph.ic_check)
                .sizeDp(size).colorRes(R.color.checkGray)

        val selectedIcon = IconDrawable(context, IconGlyph.ic_check)
                .sizeDp(size).colorRes(R.color.JFWhite)

        // A short swipe shows the current state, a longer one previews the toggled state
        when {
            absOffset <= 0 || absOffset > unitLimit -> {
                if (selected){
                    leftActionView?.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_call_grey))
                    iconView?.setImageDrawable(unselectedIcon)

                } else {
                    leftActionView?.setBackgroundColor(ContextCompat.getColor(context, R.color.JFFilterGreen))
                    iconView?.setImageDrawable(selectedIcon)
                }
            }
            else -> {
                if (selected){
                    leftActionView?.setBackgroundColor(ContextCompat.getColor(context, R.color.JFFilterGreen))
                    iconView?.setImageDrawable(selectedIcon)

                } else {
                    leftActionView?.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_call_grey))
                    iconView?.setImageDrawable(unselectedIcon)
                }


            }
        }



    }

    /**
     * The right panel stays attached to the content's right edge: width 300 and offset -100 put
     * the panel at 200 and the content at -100.
     */
    override fun onSwipeOffset(view: View, offset: Float) {
        rightActionView?.translationX=view.width + offset
        contentView?.translationX = offset
        var off = Math.abs(offset)

        // With width 300 each band is 60 wide, so a distance of 100 falls in (60, 120] and gives
        // position 1.
        val unitDistance = view.width / 5f
        val size = 45
        // Each fifth of the row width selects the next quick action
        when {
            off > 0 && off <= unitDistance -> {
                position=0
                rightActionView?.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_call_grey))
                iconView?.setImageDrawable(IconDrawable(context, IconGlyph.ic_phone).sizeDp(size).colorRes(R.color.quickActionGray))
            }
            off > unitDistance && off <= 2 * unitDistance -> {
                position=1
                rightActionView?.setBackgroundColor(ContextCompat.getColor(context, R.color.JFBlue))
                iconView?.setImageDrawable(IconDrawable(context, IconGlyph.ic_phone).sizeDp(size).colorRes(R.color.JFWhite))
            }
            off > 2 * unitDistance && off <= 3 * unitDistance -> {
                position=2
                rightActionView?.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_sms))
                iconView?.setImageDrawable(IconDrawable(context, IconGlyph.ic_message).sizeDp(size).colorRes(R.color.JFWhite))
            }
            else -> {
                // Reached for any distance beyond three fifths of the width, and also for an
                // offset of exactly 0, because the first band requires off > 0.
                position=3
                rightActionView?.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_email))
                iconView?.setImageDrawable(IconDrawable(context, IconGlyph.ic_mail).sizeDp(size).colorRes(R.color.JFWhite))
            }
        }
    }

}
