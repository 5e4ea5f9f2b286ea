/*
 * Shows the search header above the ticket list and wires it to an InboxEventsViewModel shared at
 * activity scope. Events from the search view flow into the ViewModel. Observers of successInfo
 * and searchActive then drive the search skeleton and decide whether the header scrolls with the
 * app bar.
 */
package jumpforward.feature.dordetra.views.edittickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.google.android.material.appbar.AppBarLayout
import jumpforward.feature.dordetra.R
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.JFSearchView
import dordetra.viewmodel.InboxEventsViewModel

class EditTicketsHeaderView : Fragment() {

    private lateinit var viewModel: InboxEventsViewModel
    private lateinit var searchView: JFSearchView

    private lateinit var searchSkeletonScreen: ViewSkeletonScreen;

    /**
     * Each call binds a new skeleton and replaces the stored reference. The shown flag only
     * toggles the shimmer; the placeholder is shown either way.
     */
    private fun showSearchSkeleton(shown: Boolean) {
        searchSkeletonScreen = Skeleton.bind(searchView)
            .load(R.layout.comp_tickets_request_header_search_skeleton_view)
            .duration(1000)
            .shimmer(shown)
            .color(R.color.JFShimmer)
            .show()
    }

    private fun setupSearchListeners() {
        // Only gaining focus starts searching. Losing focus leaves it set, and only cancel or
        // deactivate clear it.
        searchView.setOnQueryTextFocusChangeListener { searchIsActive ->
            if (searchIsActive) viewModel.setSearching(true)
        }

        searchView.setOnQueryTextChangeListener { newTextIsEmpty ->
            viewModel.queryText.setValue(newTextIsEmpty)
            // The lambda receives the new query text. A null or empty text also resets isEmpty to
            // false, posted asynchronously.
            if (newTextIsEmpty.isNullOrEmpty()) {
                viewModel.isEmpty.postValue(false)
            }
            true
        }

        searchView.setOnCancelListener {
            viewModel.setSearching(false)
        }

        searchView.setOnDeactivateListener {
            viewModel.setSearching(false)
        }
    }

    private fun observeViewModel() {
        observeSearchResults()
        observeAppBarScroll()
    }

    private fun observeSearchResults() {
        viewModel.successInfo.observe(viewLifecycleOwner) { successInfo ->
            onSearchResult(successInfo)
        }
    }

    private fun onSearchResult(successInfo: BaseModels.SuccessInfo?) {
        // LiveData delivers only once the view lifecycle has started, which is after onViewCreated
        // has assigned searchSkeletonScreen.
        searchSkeletonScreen.hide()
        // On a null or failed result the skeleton is bound again without shimmer, so a static
        // placeholder stays over the search view.
        if (successInfo == null || !successInfo.isSuccess) {
            showSearchSkeleton(false)
        }
    }

    private fun observeAppBarScroll() {
        viewModel.searchActive.observe(viewLifecycleOwner) { shown ->
            val layoutParams = view?.layoutParams as? AppBarLayout.LayoutParams
            layoutParams?.setScrollFlags(if (shown) 0 else AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL)
        }
    }


    private fun initViewModel() {
        // Scoped to the activity, so this fragment shares the instance with anything else that
        // requests it from the same activity.
        viewModel =
            ViewModelProvider(activity as AppCompatActivity)[InboxEventsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.comp_tickets_edit_tickets_header_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchView = view.findViewById(R.id.search_view)

        // The listeners and observers need searchView and viewModel to be set first.
        initViewModel()
        setupSearchListeners()
        observeViewModel()

        showSearchSkeleton(true)
    }
}
