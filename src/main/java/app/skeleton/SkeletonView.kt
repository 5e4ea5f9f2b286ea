package app.skeleton

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.a_2
import com.ethanhua.skeleton.c_2
import com.ethanhua.skeleton.d_2
import jumpforward.feature.dordetra.R
import shimmer.ShimmerController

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
       .a(this)
       .j(adapter)
       .p(layout)
       .n(1000)
       .q(shimmer)
       .l(R.color.JFShimmer)
       .r()
       .also { skeleton -> tag = skeleton }
}

/**
 * Same as above: the returned skeleton replaces the view's current tag.
 */
inline fun View.showViewSkeleton(@LayoutRes layout: Int, shimmer: Boolean = false): d_2 {
    return c_2
        .b(this)
        .j(layout)
        .i(1000)
        .k(shimmer)
        .h(R.color.JFShimmer)
        .l()
        .also { skeleton -> tag = skeleton }
}
