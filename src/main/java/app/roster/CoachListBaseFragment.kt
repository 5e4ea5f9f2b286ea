/*
 * Base for the coach list pages. In onCreate it takes the SessionViewModel scoped to the host
 * activity, so every fragment of that activity shares one instance and its single listener slot.
 * The scroll callbacks are empty, so subclasses override only those they use. When the view is
 * destroyed, the fragment gives up that listener only if it still holds it.
 */
package app.roster

import android.os.Bundle
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import app.session2.SessionViewModel
import app.session2.SessionViewModelFactory
import base.BaseFragment

open class CoachListBaseFragment : BaseFragment() {
    /**
     * Set in onCreate. Reading it before then throws, which onDestroyView and any subclass code
     * rely on not happening.
     */
    lateinit var viewModel: SessionViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this.requireActivity(),
                SessionViewModelFactory()).get(SessionViewModel::class.java)
    }

    override fun onScroll(view: AbsListView?, offset: Int, visibleItemCount: Int, totalItemCount: Int, otherScrollState: Int) {
    }

    override fun onScrollPositionChanged(scrollState: Int, otherScrollState: Int) {
    }

    override fun onScrollChanged(view: ScrollView?, x: Int, y: Int, oldx: Int, oldy: Int, otherScrollState: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared listener, when it is this fragment, so the view model stops calling into
        // a fragment whose view is gone.
        if (viewModel.listener === this) {
            viewModel.listener = null
        }
    }

    companion object {
        const val VIEW_TYPE_LIST = 5
        const val VIEW_TYPE_GRID = 6
    }
}
