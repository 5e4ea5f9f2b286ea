/*
 * Runs a callback when scrolling brings the last adapter item fully into view, for loading more.
 */
package jumpforward.feature.evaluationinbox.ui.views.ext

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.onLoadMore(listener: () -> Unit) {
    val layoutManager = layoutManager
    val linearLayout = if (layoutManager is LinearLayoutManager) layoutManager else null
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val position = linearLayout?.findLastCompletelyVisibleItemPosition() ?: 0
            // An empty list also matches, since both sides are -1, and the callback repeats on
            // every scroll event while the end stays visible.
            if (position == (adapter?.itemCount ?: 0) - 1) {
                listener()
            }
        }
    })
}
