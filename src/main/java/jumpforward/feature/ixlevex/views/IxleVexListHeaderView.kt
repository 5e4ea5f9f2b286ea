/*
 * Shows a list header with a sport label and a search view, backed by an IxleVexListViewModel that
 * is scoped to the activity, so its LiveData is shared with other parts of the same activity.
 * onViewCreated finds the views, gets the view model, shows shimmering skeletons, wires the search
 * callbacks and then starts observing. The skeletons stay up until successInfo reports success.
 * Search focus, cancel and deactivate switch the shared isFiltering flag, which hides the label
 * and pins or releases the header. emptyState decides whether the search view is shown.
 */
package jumpforward.feature.ixlevex.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.google.android.material.appbar.AppBarLayout

import jumpforward.feature.ixlevex.R
import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import jumpforward.foundation.resources.widget.JFSearchView

import app.solrerio.IxleVexListViewModel

class IxleVexListHeaderView : Fragment() {

    /**
     * Assigned in initViewModel; the observers and the search callbacks read it, so it must be set
     * before observeViewModels runs or any search event fires.
     */
    private lateinit var viewModel: IxleVexListViewModel
    private lateinit var currentSportLabel: TextView
    private lateinit var searchView: JFSearchView

    /**
     * Nullable because skeletons exist only after a show call; the safe calls in toggleSkeletons
     * make hiding a no-op before that.
     */
    private var currentLabelSkeleton: ViewSkeletonScreen? = null
    private var searchViewSkeleton: ViewSkeletonScreen? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.currentSportLabel = view.findViewById(R.id.current_sport_label)
        this.searchView = view.findViewById(R.id.search_view)

        initViewModel()
        // Placeholders shimmer from the start until the first successInfo value arrives.
        toggleSkeletons(show = true, animate = true)
        setupSearchListeners()
        observeViewModels()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.recruiting_boards_list_header_view, container, false)

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(IxleVexListViewModel::class.java)
    }

    private fun observeViewModels() {
        observeSportLabel()
        observeSearchVisibility()
    }

    private fun observeSportLabel() {
        // Observers are bound to the view's lifecycle, so they stop once this fragment's
        // view is gone. Existing skeletons are hidden first, then rebuilt if the result is missing
        // or failed.
        viewModel.successInfo.observe(viewLifecycleOwner) { successInfo: SuccessInfo? ->
            toggleSkeletons(show = false, animate = false)
            // The label text comes from viewModel.title, not from the observed successInfo.
            currentSportLabel.text = viewModel.title
            // Keep showing the placeholder while there is no successful result
            if (successInfo == null || successInfo.success == false) {
                // Rebuilt skeletons do not shimmer, unlike the first ones shown in onViewCreated.
                toggleSkeletons(show = true, animate = false)
            }
        }
    }

    private fun observeSearchVisibility() {
        viewModel.emptyState.observe(viewLifecycleOwner) {
            // While filtering, the search view stays visible even when the list is empty, so the
            // user can still edit the query; otherwise an empty state hides it.
            if (viewModel.isFiltering.value == true) {
                searchView.visibility = View.VISIBLE
            } else {
                searchView.visibility = if (it) View.GONE else View.VISIBLE
            }
        }
    }

    // region - SKELETON
    private fun toggleSkeletons(show: Boolean, animate: Boolean) {
        if (show) {
            // Guards against binding skeletons once the view is destroyed.
            if (this.view == null) {
                return
            }

            // Each show binds a new skeleton and replaces the stored reference, which the hide
            // branch later uses.
            currentLabelSkeleton = Skeleton.bind(currentSportLabel)
                .load(R.layout.sport_label_skeleton)
                .duration(1000)
                .shimmer(animate)
                .color(R.color.JFShimmer)
                .show()

            searchViewSkeleton = Skeleton.bind(searchView)
                .load(R.layout.search_view_skeleton)
                .duration(1000)
                .shimmer(animate)
                .color(R.color.JFShimmer)
                .show()
        } else {
            currentLabelSkeleton?.hide()
            searchViewSkeleton?.hide()
        }
    }
    // endregion

    // region - SEARCH
    private fun setupSearchListeners() {
        searchView.setOnQueryTextFocusChangeListener {
            if (it) {
                // Only gaining focus enters filtering mode; losing focus leaves it on until cancel
                // or deactivate.
                applyHeaderScroll(true)
            }
        }

        searchView.setOnQueryTextChangeListener {
            viewModel.search(it)
            // Clearing the query sets emptyState to false, so the observer above shows the search
            // view again.
            if (it.isNullOrEmpty()) {
                viewModel.emptyState.value = false
            }
            true
        }

        searchView.setOnCancelListener {
            applyHeaderScroll(false)
        }

        searchView.setOnDeactivateListener {
            applyHeaderScroll(false)
        }
    }

    private fun applyHeaderScroll(isScrolled: Boolean) {
        // isFiltering lives in the shared view model and is also read by observeSearchVisibility.
        viewModel.isFiltering.value = isScrolled
        // The casts give null when the root view's layout params are not AppBarLayout params, and
        // then the scroll flags are left unchanged.
        if (isScrolled) {
            currentSportLabel.visibility = View.GONE
            // Header stays pinned while searching
            (this.view?.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = 0
        } else {
            // Restores SCROLL_FLAG_SCROLL so the header scrolls away with the app bar again.
            currentSportLabel.visibility = View.VISIBLE
            (this.view?.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        }
    }
    // endregion
}
