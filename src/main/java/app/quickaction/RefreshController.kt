/*
 * Connects a SwipeRefreshLayout under the parent view to the caller's refresh listener and four
 * spinner colours, and lets callers read or set the spinner state.
 */
package app.quickaction

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jumpforward.feature.compliance.R

class RefreshController(parentView: View, refreshListener: SwipeRefreshLayout.OnRefreshListener)
{
  private var swipeLayout: SwipeRefreshLayout = parentView.findViewById(R.id.srl_main)

  init
  {
    swipeLayout.setOnRefreshListener(refreshListener)
    swipeLayout.setColorSchemeResources(R.color.JFBlue,
        R.color.JFHeadshotGray,
        R.color.JFBlack,
        R.color.JFWhite)
  }

  fun isRefreshing(): Boolean
  {
    return swipeLayout.isRefreshing()
  }

  fun setRefreshing(refreshing: Boolean)
  {
    // Posting queues the change on the view's UI thread, so callers can set it from any thread or
    // before layout.
    swipeLayout.post(Runnable
    { applyRefreshing(this, refreshing) })
  }

  companion object
  {
    private fun applyRefreshing(controller: RefreshController, refreshing: Boolean)
    {
      controller.swipeLayout.setRefreshing(refreshing)
    }
  }
}
