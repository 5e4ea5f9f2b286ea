/*
 * Shows skeleton placeholders through the Skeleton library and stores the returned screen in the
 * view's tag, so hideSkeleton can find and hide it later.
 */
package app.skeleton

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import jumpforward.feature.dordetra.R
import com.ethanhua.skeleton.SkeletonScreen

/**
 * Acts only when the tag holds a SkeletonScreen; any other tag leaves the view as it is.
 */
inline fun View.hideSkeleton() = (tag as? SkeletonScreen)?.hide()

/**
 * The recycler's current adapter is handed to the skeleton, so set the adapter before calling
 * this. Any earlier tag value is replaced.
 */
inline fun RecyclerView.showRecyclerSkeleton(@LayoutRes layout: Int, shimmer: Boolean = false): RecyclerViewSkeletonScreen {
   return Skeleton
       .bind(this)
       .adapter(adapter)
       .load(layout)
       .duration(1000)
       .shimmer(shimmer)
       .color(R.color.JFShimmer)
       .show()
       .also { skeleton -> tag = skeleton }
}

/**
 * Works the same way for a single View: it loads the layout as a placeholder, sets a 1000 duration
 * and the shimmer color, and overwrites the tag.
 */
inline fun View.showViewSkeleton(@LayoutRes layout: Int, shimmer: Boolean = false): ViewSkeletonScreen {
    return Skeleton
        .bind(this)
        .load(layout)
        .duration(1000)
        .shimmer(shimmer)
        .color(R.color.JFShimmer)
        .show()
        .also { skeleton -> tag = skeleton }
}
