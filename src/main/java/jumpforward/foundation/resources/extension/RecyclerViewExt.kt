/*
 * Adds a scroll listener that calls the callback whenever the last adapter item is fully visible,
 * on every scroll event while that holds, so it can fire more than once.
 */
package jumpforward.foundation.resources.extension

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.onLoadMore(listener: () -> Unit) {
    val layoutManager = layoutManager as? LinearLayoutManager
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val firstVisibleItem = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
            val totalItems = adapter?.itemCount ?: 0
            if (firstVisibleItem == (totalItems - 1)) {
                listener.invoke()
            }
        }
    })
}
