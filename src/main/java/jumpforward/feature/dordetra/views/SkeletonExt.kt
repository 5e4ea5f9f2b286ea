/*
 * Extension functions that lay a placeholder skeleton over a RecyclerView or any View and later
 * hide it. Each show function stores its screen in the view's tag, and hideSkeleton reads that tag
 * back, so the tag must not be reassigned in between.
 */
package jumpforward.feature.dordetra.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.ethanhua.skeleton.ViewSkeletonScreen
import jumpforward.feature.dordetra.R

fun RecyclerView.showListSkeleton(layoutRes: Int, hasShimmer: Boolean = false): RecyclerViewSkeletonScreen {
    val skeleton = Skeleton.bind(this)
        .adapter(this.adapter)
        .load(layoutRes)
        .duration(1000)
        .shimmer(hasShimmer)
        .color(R.color.JFShimmer)
        .show() // show skeleton

    // This overwrites any earlier tag, because hideSkeleton looks for the screen here.
    this.tag = skeleton
    return skeleton
}

fun View.showSkeleton(layoutRes: Int, hasShimmer: Boolean = false): ViewSkeletonScreen {
    val skeleton = Skeleton.bind(this)
        .load(layoutRes)
        .duration(1000)
        .shimmer(hasShimmer)
        .color(R.color.JFShimmer)
        .show() // show skeleton

    this.tag = skeleton
    return skeleton
}

/**
 * If the tag is not a SkeletonScreen, for example when no skeleton was shown, this does nothing
 * and returns null.
 */
fun View.hideSkeleton() = (this.tag as? SkeletonScreen)?.hide()
