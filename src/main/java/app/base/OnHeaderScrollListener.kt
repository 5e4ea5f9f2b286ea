package app.base

import android.widget.AbsListView
import android.widget.ScrollView

/**
 * Host of a shared header over pager pages: each page reports its list or scroll view's scrolling
 * with its own position, so that the host moves the header only for the page it shows.
 */
interface OnHeaderScrollListener {

    fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int, callerPosition: Int)

    fun onScrollPositionChanged(current: Int, total: Int)

    fun onScrollChanged(view: ScrollView?, x: Int, y: Int, oldX: Int, oldY: Int, callerPosition: Int)
}
