/*
 * Shows, hides and stores shimmer placeholders from the skeleton library on views and lists,
 * keeping each instance in a view tag so later calls reuse it instead of binding again. Two
 * storage schemes exist. The get, set, keyed hide and toggle helpers use the keyed tags
 * skeleton_screen and skeleton_screen_list. showSkeletonScreen, showSkeletonScreenList and
 * hideShimmer use the plain tag, so an instance stored one way is not found the other way.
 */
package app.alert

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import jumpforward.foundation.resources.R
import com.ethanhua.skeleton.SkeletonScreen

fun View.getSkeletonScreen(): ViewSkeletonScreen? {
    // Returns null when nothing is stored or the keyed tag holds another type.
    return getTag(R.id.skeleton_screen) as? ViewSkeletonScreen
}

fun RecyclerView.getSkeletonScreenList(): RecyclerViewSkeletonScreen? {
    return getTag(R.id.skeleton_screen_list) as? RecyclerViewSkeletonScreen
}

/**
 * This reads the view's plain tag, not a keyed one, and returns null when that tag is not a
 * SkeletonScreen.
 */
fun View.hideShimmer(): Unit? {
    return (tag as? SkeletonScreen)?.hide()
}

/**
 * The Unit? result is null when no screen was stored, so callers can tell that hide() was never
 * reached.
 */
fun View.hideSkeletonScreen(): Unit? {
    return (getTag(R.id.skeleton_screen) as? ViewSkeletonScreen)?.hide()
}

fun RecyclerView.hideSkeletonScreenList(): Unit? {
    return (getTag(R.id.skeleton_screen_list) as? RecyclerViewSkeletonScreen)?.hide()
}

/**
 * Passing null removes the stored screen, so the next toggle binds a fresh one.
 */
fun View.setSkeletonScreen(screen: ViewSkeletonScreen?) {
    setTag(R.id.skeleton_screen, screen)
}

fun RecyclerView.setSkeletonScreenList(skeletonScreen: RecyclerViewSkeletonScreen?) {
    setTag(R.id.skeleton_screen_list, skeletonScreen)
}

fun View.showSkeletonScreen(
    @LayoutRes layoutRes: Int,
    @ColorRes colorRes: Int = R.color.JFShimmer,
    shimmer: Boolean = true
): ViewSkeletonScreen {
    // A stored screen is re-shown as it is; layoutRes, colorRes and shimmer only take effect on
    // the first call.
    var skeletonScreen = tag as? ViewSkeletonScreen
    if (skeletonScreen != null)
        skeletonScreen.show()
    else {
        skeletonScreen = Skeleton.bind(this)
            .load(layoutRes)
            .duration(1000)
            .shimmer(shimmer)
            .color(colorRes)
            .show()
        // Overwrites any other object kept in the view's plain tag.
        tag = skeletonScreen
    }
    return skeletonScreen
}

fun RecyclerView.showSkeletonScreenList(
    @LayoutRes itemLayout: Int,
    @ColorRes colorRes: Int = R.color.JFShimmer,
    shimmer: Boolean = true
): RecyclerViewSkeletonScreen {
    // As with the single-view version, the parameters only matter when no screen is stored yet.
    var skeletonScreenList = tag as? RecyclerViewSkeletonScreen
    if (skeletonScreenList != null)
        skeletonScreenList.show()
    else {
        skeletonScreenList = Skeleton.bind(this)
            .adapter(adapter)
            .load(itemLayout)
            .duration(1000)
            .shimmer(shimmer)
            .color(colorRes)
            .show()
        tag = skeletonScreenList
    }
    return skeletonScreenList
}

fun View.toggleSkeletonScreen(
    @LayoutRes skeletonLayout: Int,
    @ColorRes colorRes: Int = R.color.JFShimmer
) {
    // Both branches show a screen and neither hides one. A new screen gets the library's default
    // duration and shimmer setting.
    if (getTag(R.id.skeleton_screen) as? ViewSkeletonScreen == null) {
        setTag(
            R.id.skeleton_screen,
            Skeleton.bind(this)
                .load(skeletonLayout)
                .color(colorRes)
                .show()
        )
    } else {
        (getTag(R.id.skeleton_screen) as? ViewSkeletonScreen)?.show()
    }
}

/**
 * The default item layout comes from the skeleton library's own resources.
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
                .load(skeletonLayout)
                .color(colorRes)
                .show()
        )
    } else {
        (getTag(R.id.skeleton_screen_list) as? RecyclerViewSkeletonScreen)?.show()
    }
}
