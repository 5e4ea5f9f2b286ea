/*
 * Base for roster row holders, where every swipe, restore and select hook does nothing and the
 * fields start unset, so a subclass overrides only the gestures its row layout supports.
 */
package jumpforward.feature.compliance.roster.viewholder

import android.view.View

import com.makeramen.roundedimageview.RoundedImageView

open class BaseItemViewHolder {
    open var selected = false
    open var headShot: RoundedImageView? = null
    open fun initRightToLeftSwiping(v: View) {}
    open fun initLeftToRightSwiping(v: View) {}
    open fun swipeLeftToRight(v: View, dX: Float) {}
    open fun swipeRightToLeft(v: View, deltaX: Float) {}
    open fun restore(view: View, isLeftToRight: Boolean, animation: Boolean) {}
    open fun select(view: View, animation: Boolean) {}
    open var currentQuickAction = 0
}
