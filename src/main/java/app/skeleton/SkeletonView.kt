package app.skeleton

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen as a_2
import com.ethanhua.skeleton.Skeleton as c_2
import com.ethanhua.skeleton.ViewSkeletonScreen as d_2
import jumpforward.feature.dordetra.R
import com.ethanhua.skeleton.SkeletonScreen as ShimmerController

/**
 * Acts only when the tag holds a ShimmerController; any other tag leaves the view as it is.
 */
inline fun View.hideSkeleton() = (tag as? ShimmerController)?.hide()

/**
 * Overwrites the view's tag with the returned skeleton, replacing whatever was stored there
 * before.
 */
inline fun RecyclerView.showRecyclerSkeleton(@LayoutRes layout: Int, shimmer: Boolean = false): a_2 {
   return c_2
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
 * Same as above: the returned skeleton replaces the view's current tag.
 */
inline fun View.showViewSkeleton(@LayoutRes layout: Int, shimmer: Boolean = false): d_2 {
    return c_2
        .bind(this)
        .load(layout)
        .duration(1000)
        .shimmer(shimmer)
        .color(R.color.JFShimmer)
        .show()
        .also { skeleton -> tag = skeleton }
}
