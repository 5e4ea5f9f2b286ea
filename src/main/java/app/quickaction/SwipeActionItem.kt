/*
 * Moves the three horizontal panels of one list row during a swipe. The start panel is revealed
 * from the left and shows a selection check. The center panel carries the row content. The end
 * panel is revealed from the right and picks one of four quick actions. onSwipeProgress and
 * onSwipeOffset place the panels for a live drag offset, while onSwipeStateChanged and
 * onSelectionChanged settle them, animated when the swipe was released. The shared state is the
 * selected flag and the chosen action index in position. Views are injected through the setters.
 * Most calls skip a missing view, but the `!!` paths require it to be set.
 */
package app.quickaction

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.roster.contact.RosterAdapter
import com.joanzapata.iconify.IconDrawable
import com.makeramen.roundedimageview.RoundedImageView
import jumpforward.feature.compliance.R
import androidx.core.content.ContextCompat
import me.grantland.widget.AutofitTextView
import app.dialog.IconGlyph

class SwipeActionItem(context: Context) : ListItemState() {
    /**
     * Backs position. onSwipeOffset writes the chosen quick-action index, 0 to 3, here.
     */
    private var selectedIndex: Int = 0
    /**
     * Backs the selected property despite its name. When true, the panels rest offset by the
     * selection bar width.
     */
    private var reversed: Boolean = false

    private var roundedImage: RoundedImageView? = null
    private var iconView: ImageView? = null
    private var labelView: TextView? = null
    private var titleView: AutofitTextView? = null

    private var centerPanel: RelativeLayout? = null
    private var startPanel: RelativeLayout? = null
    private var endPanel: RelativeLayout? = null
    /**
     * Used for every colour lookup and icon drawable. It can be replaced through setContext.
     */
    private var context: Context = context


    init {
        this.context = context
    }

    /**
     * Parks the start panel off the left edge and brings the center back to 0, animated when the
     * swipe was released. When selected, the center rests at `selectedBarWidth` so the selection
     * bar stays visible.
     */
    private fun slideStartPanel(view: View, doAnimate: Boolean) {
        if (doAnimate) {
            // Worked example for a selected row: with a width of 400 and a bar width of 20, the
            // start panel rests at -380 and the center panel at 20, so 20 of the start panel stays
            // visible.
            this.startPanel?.animate()
                    ?.translationX(if (selected) (view.width * -1) + RosterAdapter.timing.selectedBarWidth else (view.width * -1).toFloat())
                    ?.alpha(1.0f)
                    ?.setDuration(RosterAdapter.timing.rowAnimateTime)

            centerPanel?.animate()
                    ?.translationX(if (selected) RosterAdapter.timing.selectedBarWidth else 0.0f)
                    ?.alpha(1.0f)

                    ?.setDuration(RosterAdapter.timing.rowAnimateTime)

        } else {
            // Same targets as the animated branch, applied at once.
            this.startPanel?.setTranslationX(if (selected) (view.width * -1) + RosterAdapter.timing.selectedBarWidth else (view.width * -1).toFloat())
            centerPanel?.setTranslationX(if (selected) RosterAdapter.timing.selectedBarWidth else 0.0f)

        }
    }
    /**
     * Parks the end panel at plus the row width, off the right edge, and returns the center panel
     * to its resting spot. The end panel becomes INVISIBLE only after the center animation ends,
     * or at once when not animating.
     */
    private fun slideEndPanel(view: View, doAnimate: Boolean) {
        if (doAnimate) {
            endPanel?.animate()
                    ?.translationX(view.width.toFloat())
                    ?.alpha(1.0f)
                    ?.setDuration(RosterAdapter.timing.rowAnimateTime)


            centerPanel?.animate()
                    ?.translationX(if (selected) RosterAdapter.timing.selectedBarWidth else 0.0f)
                    ?.alpha(1.0f)
                    ?.setDuration(RosterAdapter.timing.rowAnimateTime)
                    ?.setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            endPanel!!.visibility = View.INVISIBLE
                        }
                    })


        } else {
            // This path dereferences both panels with `!!`, so they must be set before a
            // non-released leftward swipe.
            endPanel!!.setTranslationX(view.width.toFloat())
            centerPanel!!.setTranslationX(if (selected) RosterAdapter.timing.selectedBarWidth else 0.0f)
            endPanel!!.visibility = View.INVISIBLE

        }
    }


    fun setLabelView(labelView: TextView?) {
        this.labelView = labelView
    }

    fun setTitleView(titleView: AutofitTextView?) {
        this.titleView = titleView
    }

    /**
     * Index of the quick action last chosen by onSwipeOffset: 0 is grey call, 1 is blue call, 2 is
     * message and 3 is mail.
     */
    override var position: Int
        get() = selectedIndex
        set(position) {
            this.selectedIndex = position
        }

    override var imageView: RoundedImageView?
        get() = roundedImage
        set(imageView) {
            this.roundedImage = imageView
        }

    override var selected: Boolean
        get() = reversed
        set(selected) {
            this.reversed = selected
        }


    /**
     * Shows the start panel and snaps it and the center panel to the same resting places
     * slideStartPanel uses, without animation.
     */
    override fun onClick(v: View) {
        startPanel?.visibility = View.VISIBLE
        startPanel?.setTranslationX(if(selected) (v.width * -1) + RosterAdapter.timing.selectedBarWidth else (v.width * -1).toFloat())
        centerPanel?.setTranslationX(if (selected) RosterAdapter.timing.selectedBarWidth else 0.0f)
    }

    /**
     * Shows the end panel at minus the row width, one full width left of its origin.
     * slideEndPanel, by contrast, parks it at plus the width.
     */
    override fun onLongClick(v: View) {
        endPanel?.visibility = View.VISIBLE
        endPanel?.setTranslationX((v.width * -1).toFloat())
    }


    /**
     * swipeRight chooses the start panel, and otherwise the end panel is used. swipeReleased
     * doubles as the animate flag.
     */
    override fun onSwipeStateChanged(view: View, swipeRight: Boolean, swipeReleased: Boolean) {


        if (swipeRight) {
            slideStartPanel(view, swipeReleased)
        } else {
            slideEndPanel(view, swipeReleased)
        }
    }


    /**
     * Turns the start panel and the image border filter green, then moves both panels to the
     * selected resting places. It does not write selected itself.
     */
    override fun onSelectionChanged(view: View, swipeReleased: Boolean) {
        startPanel?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.JFFilterGreen))
        this.imageView?.borderColor = ContextCompat.getColor(context!!, R.color.JFFilterGreen)
        if (swipeReleased) {
           startPanel?.animate()
                    ?.translationX(((view.width * -1) + RosterAdapter.timing.selectedBarWidth))
                    ?.alpha(1.0f)
                    ?.setDuration(RosterAdapter.timing.rowAnimateTime)

            centerPanel?.animate()
                    ?.translationX(RosterAdapter.timing.selectedBarWidth)
                    ?.alpha(1.0f)
                    ?.setDuration(RosterAdapter.timing.rowAnimateTime)
                    ?.setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // Runs once the center panel finishes sliding. The start panel is made
                            // visible here, not up front, on the animated path.
                            startPanel!!.visibility = View.VISIBLE
                        }
                    })


        } else {
            startPanel?.setTranslationX(((view.width * -1) + RosterAdapter.timing.selectedBarWidth))
            centerPanel?.setTranslationX(RosterAdapter.timing.selectedBarWidth)
            startPanel?.visibility = View.VISIBLE

        }

    }



    /**
     * Follows a rightward drag. The start panel sits at offset minus width, so its right edge
     * tracks the finger, and the center panel moves by the offset.
     */
    override fun onSwipeProgress(v: View, slideOffSet: Float) {

        // The slide never goes past a third of the row width
        var sliding = slideOffSet
        // Only the upper bound is clamped. A negative offset passes through unchanged, and abs()
        // below compares it by magnitude.
        val swipeThird = v.width.toFloat() / 3.0f
        if (sliding > swipeThird) {
            sliding = swipeThird
        }

        startPanel?.setTranslationX(sliding - v.width.toFloat())
        centerPanel?.setTranslationX(sliding)

        val absOfSwipe = Math.abs(sliding)
        val swipeSixth = v.width.toFloat() / 6.0f

        // Both check icons are built on every call because either one may be shown below.
        val grayCheckBitmap = IconDrawable(context, IconGlyph.ic_check)
                .sizeDp(45)
                .colorRes(R.color.checkGray)

        val whiteCheckBitmap = IconDrawable(context, IconGlyph.ic_check)
                .sizeDp(45)
                .colorRes(R.color.JFWhite)


        // Worked example for a row 600 wide: a sixth is 100. An unselected row at offset 60 shows
        // grey with a grey check, and past 100 it shows green with a white check. A selected row
        // swaps these colours. An offset of exactly 0 fails this test and gets the past-a-sixth
        // colours.
        if (absOfSwipe > 0.0f && absOfSwipe <= swipeSixth) {
            if (selected) {

                this.startPanel?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.JFFilterGreen))
                this.iconView?.setImageDrawable(whiteCheckBitmap)


            } else {

                this.startPanel?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.quick_action_call_grey))
                this.iconView?.setImageDrawable(grayCheckBitmap)

            }
        } else if (selected) {
            this.startPanel?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.quick_action_call_grey))
            this.iconView?.setImageDrawable(grayCheckBitmap)

        } else {

            this.startPanel?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.JFFilterGreen))
            this.iconView?.setImageDrawable(whiteCheckBitmap)
        }
    }
    /**
     * Follows a leftward drag. The end panel sits at width plus offset, trailing the row's right
     * edge, the center panel moves by the offset, and the drag distance picks the quick action.
     */
    override fun onSwipeOffset(v: View, slideOffSet: Float) {
        endPanel?.translationX = v.width + slideOffSet
        centerPanel?.setTranslationX(slideOffSet)
        // Each fifth of the row width selects the next quick action
        val currentSwipeAmount = Math.abs(slideOffSet)
        // Worked example for a row 500 wide: each section is 100. An offset of -150 gives 150,
        // which falls in (100, 200], so the icon is a blue call and position is 1. An offset of
        // -350 lies beyond 300, so it is mail with position 3. Any distance over three fifths, and
        // an offset of exactly 0, land in the last branch.
        val singleSection: Float = v.width / 5.0f
        var position: Int
        var iconDrawable: Drawable
        if (currentSwipeAmount > 0f &&
                currentSwipeAmount <= singleSection) {
            this.endPanel?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.quick_action_call_grey))
            iconDrawable = IconDrawable(context, IconGlyph.ic_phone).sizeDp(45).colorRes(R.color.quickActionGray)
            this.iconView?.setImageDrawable(iconDrawable)
            position = 0
        } else if (currentSwipeAmount > singleSection && currentSwipeAmount <= (2 * singleSection)) {
            this.endPanel?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.JFBlue))
            iconDrawable = IconDrawable(context, IconGlyph.ic_phone).sizeDp(45).colorRes(R.color.JFWhite)
            this.iconView?.setImageDrawable(iconDrawable)
            position = 1
        } else if (currentSwipeAmount > 2 * singleSection && currentSwipeAmount <= (3 * singleSection)) {
            this.endPanel?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.quick_action_sms))
            iconDrawable = IconDrawable(context, IconGlyph.ic_message).sizeDp(45).colorRes(R.color.JFWhite)
            this.iconView?.setImageDrawable(iconDrawable)
            position = 2
        } else {
            this.endPanel?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.quick_action_email))
            iconDrawable = IconDrawable(context, IconGlyph.ic_mail).sizeDp(45).colorRes(R.color.JFWhite)
            this.iconView?.setImageDrawable(iconDrawable)
            position = 3
        }
        // Written through the overridden property, so position always holds the index for the
        // latest offset.
        this.position = position
    }

    fun getIconView(): ImageView? {
        return iconView
    }

    fun getCenterPanel(): RelativeLayout? {
        return centerPanel
    }

    fun getContext(): Context {
        return context
    }

    fun getStartPanel(): RelativeLayout? {
        return startPanel
    }

    fun getEndPanel(): RelativeLayout? {
        return endPanel
    }

    fun getLabelView(): TextView? {
        return labelView
    }

    fun getTitleView(): AutofitTextView? {
        return titleView
    }

    fun setIconView(iconView: ImageView?) {
        this.iconView = iconView
    }

    fun setCenterPanel(centerPanel: RelativeLayout?) {
        this.centerPanel = centerPanel
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun setStartPanel(startPanel: RelativeLayout?) {
        this.startPanel = startPanel
    }

    fun setEndPanel(endPanel: RelativeLayout?) {
        this.endPanel = endPanel
    }

}
