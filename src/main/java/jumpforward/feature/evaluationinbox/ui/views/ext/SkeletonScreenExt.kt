/*
 * Shows and hides shimmer placeholders over a RecyclerView or any View, keeping each built
 * skeleton screen in a view tag. A hide call does nothing until a matching show has run.
 */
package jumpforward.feature.evaluationinbox.ui.views.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import jumpforward.feature.evaluationinbox.R

/**
 * A tag holding another type reads as null, so the next show builds a fresh screen and overwrites
 * it.
 */
var RecyclerView.skeletonScreenList: RecyclerViewSkeletonScreen?
    get() = getTag(R.id.skeleton_screen_list) as? RecyclerViewSkeletonScreen
    set(value) = setTag(R.id.skeleton_screen_list, value)

fun RecyclerView.showSkeletonScreenList(
    layoutRes: Int = com.ethanhua.skeleton.R.layout.layout_default_item_skeleton,
    colorRes: Int = R.color.JFShimmer
) {
    // Only the first call binds the adapter, layout and colour; later calls ignore changed
    // arguments.
    if (skeletonScreenList == null) {
        skeletonScreenList = Skeleton.bind(this)
            .adapter(adapter)
            .load(layoutRes)
            .color(colorRes)
            .show()
    } else {
        skeletonScreenList?.show()
    }
}

fun RecyclerView.hideSkeletonScreenList() = skeletonScreenList?.hide()

var View.skeletonScreen: ViewSkeletonScreen?
    get() = getTag(R.id.skeleton_screen) as? ViewSkeletonScreen
    set(value) = setTag(R.id.skeleton_screen, value)

fun View.showSkeletonScreen(
    layoutRes: Int,
    colorRes: Int = R.color.JFShimmer
) {
    // This caches the same way as the list version, so layoutRes counts only on the first call.
    if (skeletonScreen == null) {
        skeletonScreen = Skeleton.bind(this)
            .load(layoutRes)
            .color(colorRes)
            .show()
    } else {
        skeletonScreen?.show()
    }
}

fun View.hideSkeletonScreen() = skeletonScreen?.hide()
