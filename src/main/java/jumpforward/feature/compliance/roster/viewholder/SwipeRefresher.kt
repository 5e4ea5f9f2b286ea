/*
 * Wraps the screen's swipe-to-refresh layout: the constructor finds it under the parent view,
 * attaches the refresh listener and sets its spinner colors. The refreshing flag is written
 * asynchronously and read directly.
 */
package jumpforward.feature.compliance.roster.viewholder

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jumpforward.feature.compliance.R

class SwipeRefresher(
    parentView: View,
    refreshListener: SwipeRefreshLayout.OnRefreshListener) {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    init {
        swipeRefreshLayout = parentView.findViewById(R.id.srl_main)
        swipeRefreshLayout.setOnRefreshListener(refreshListener)
        swipeRefreshLayout.setColorSchemeResources(
            R.color.JFBlue,
            R.color.JFHeadshotGray,
            R.color.JFBlack,
            R.color.JFWhite
        )
    }

    val isRefreshing: Boolean get() {
        return swipeRefreshLayout.isRefreshing
    }

    fun setRefreshing(value: Boolean) {
        // The change is queued on the view's message queue, so isRefreshing can still return the
        // old value right after this call.
        swipeRefreshLayout.post {
            swipeRefreshLayout.isRefreshing = value
        }
    }
}
