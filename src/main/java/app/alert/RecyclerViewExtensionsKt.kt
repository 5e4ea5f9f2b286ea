/*
 * Registers a scroll listener that calls back each time a scroll leaves the last adapter item
 * visible.
 */
package app.alert

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addOnLastItemListener(listener: () -> Unit) {
    // Captured once, so a layout manager set after this call is never consulted.
    val linearLayoutManager = layoutManager as? LinearLayoutManager
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if ((linearLayoutManager?.findLastVisibleItemPosition() ?: 0) == (adapter?.itemCount
                    ?: 0) - 1
            ) {
                listener()
            }
        }
    })
}
