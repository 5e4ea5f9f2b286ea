package base

import android.widget.AbsListView
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import app.base.OnHeaderScrollListener

/**
 * A page of a pager under a shared header: it hears the scrolls of its list or scroll view, each
 * with the position of the page that scrolled, as the header's listener does. The host hands the
 * page its own listener through setListener; the page reports its scrolls to it, and is told where
 * the header now sits through onScrollPositionChanged. A page hears nothing it does not override.
 */
abstract class BaseFragment : Fragment(), OnHeaderScrollListener {

    protected var headerScrollListener: OnHeaderScrollListener? = null

    fun setListener(listener: OnHeaderScrollListener) {
        headerScrollListener = listener
    }

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int, callerPosition: Int) {
    }

    override fun onScrollPositionChanged(current: Int, total: Int) {
    }

    override fun onScrollChanged(view: ScrollView?, x: Int, y: Int, oldX: Int, oldY: Int, callerPosition: Int) {
    }
}
