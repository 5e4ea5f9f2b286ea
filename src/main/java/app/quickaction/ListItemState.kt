/*
 * Base state for a swipeable list row: it holds the row's image, position and selection flag, with
 * empty callbacks that subclasses override as needed.
 */
package app.quickaction

import android.view.View
import com.makeramen.roundedimageview.RoundedImageView

open class ListItemState {

    open var imageView: RoundedImageView? = null
    open var position: Int = 0
    open var selected: Boolean = false

    open fun onClick(v: View) {}
    open fun onLongClick(v: View) {}
    open fun onSelectionChanged(view: View, value: Boolean) {}
    open fun onSwipeOffset(v: View, offset: Float) {}
    @Suppress("UNUSED_PARAMETER")
    open fun onSwipeProgress(v: View, progress: Float) {}
    @Suppress("UNUSED_PARAMETER")
    open fun onSwipeStateChanged(view: View, state: Boolean, isLayerOpen: Boolean) {}
}
