package app.alert

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import annotation.ColorRes
import annotation.LayoutRes
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.d_2
import jumpforward.foundation.resources.R
import shimmer.ShimmerController

/**
 * Returns null when nothing is stored under this key or the stored value has another type.
 */
fun View.getSkeletonScreen(): d_2? {
    return getTag(R.id.skeleton_screen) as? d_2
}

fun RecyclerView.getSkeletonScreenList(): RecyclerViewSkeletonScreen? {
    return getTag(R.id.skeleton_screen_list) as? RecyclerViewSkeletonScreen
}

/**
 * This reads the view's plain tag, not a keyed one, and returns null when that tag is not a
 * ShimmerController.
 */
fun View.hideShimmer(): Unit? {
    return (tag as? ShimmerController)?.hide()
}

fun View.hideSkeletonScreen(): Unit? {
    return (getTag(R.id.skeleton_screen) as? d_2)?.c()
}

fun RecyclerView.hideSkeletonScreenList(): Unit? {
    return (getTag(R.id.skeleton_screen_list) as? RecyclerViewSkeletonScreen)?.c()
}

fun View.setSkeletonScreen(screen: d_2?) {
    setTag(R.id.skeleton_screen, screen)
}

fun RecyclerView.setSkeletonScreenList(skeletonScreen: RecyclerViewSkeletonScreen?) {
    setTag(R.id.skeleton_screen_list, skeletonScreen)
}

fun View.showSkeletonScreen(
    @LayoutRes layoutRes: Int,
    @ColorRes colorRes: Int = R.color.JFShimmer,
    shimmer: Boolean = true
): d_2 {
    // This uses the view's plain tag, not R.id.skeleton_screen, and overwrites any other value
    // stored there. Repeated calls reuse one stored instance per view.
    var skeletonScreen = tag as? d_2
    if (skeletonScreen != null)
        skeletonScreen.a()
    else {
        skeletonScreen = Skeleton.bind(this)
            .j(layoutRes)
            .i(1000)
            .k(shimmer)
            .h(colorRes)
            .l()
        tag = skeletonScreen
    }
    return skeletonScreen
}

fun RecyclerView.showSkeletonScreenList(
    @LayoutRes itemLayout: Int,
    @ColorRes colorRes: Int = R.color.JFShimmer,
    shimmer: Boolean = true
): RecyclerViewSkeletonScreen {
    // On reuse, the adapter captured at the first call is kept, so a later adapter swap is not
    // picked up.
    var skeletonScreenList = tag as? RecyclerViewSkeletonScreen
    if (skeletonScreenList != null)
        skeletonScreenList.a()
    else {
        skeletonScreenList = Skeleton.bind(this)
            .adapter(adapter)
            .p(itemLayout)
            .n(1000)
            .q(shimmer)
            .l(colorRes)
            .r()
        tag = skeletonScreenList
    }
    return skeletonScreenList
}

fun View.toggleSkeletonScreen(
    @LayoutRes skeletonLayout: Int,
    @ColorRes colorRes: Int = R.color.JFShimmer
) {
    // The first call builds and stores the screen under R.id.skeleton_screen. Every later call
    // only acts on the stored instance.
    if (getTag(R.id.skeleton_screen) as? d_2 == null) {
        setTag(
            R.id.skeleton_screen,
            Skeleton.bind(this)
                .j(skeletonLayout)
                .h(colorRes)
                .l()
        )
    } else {
        (getTag(R.id.skeleton_screen) as? d_2)?.a()
    }
}

/**
 * The default layout comes from the skeleton library's own resources.
 */
fun RecyclerView.toggleSkeletonScreenList(
    @LayoutRes skeletonLayout: Int = com.ethanhua.skeleton.R.layout.layout_default_item_skeleton,
    @ColorRes colorRes: Int = R.color.JFShimmer
) {
    if (getTag(R.id.skeleton_screen_list) as? RecyclerViewSkeletonScreen == null) {
        setTag(
            R.id.skeleton_screen_list,
            Skeleton.bind(this)
                .adapter(adapter)
                .p(skeletonLayout)
                .l(colorRes)
                .r()
        )
    } else {
        (getTag(R.id.skeleton_screen_list) as? RecyclerViewSkeletonScreen)?.a()
    }
}
