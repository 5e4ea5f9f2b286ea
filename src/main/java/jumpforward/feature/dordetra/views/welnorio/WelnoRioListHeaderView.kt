/*
 * Hosts the header above the guest list: a search field and a label counting guests that match the
 * watchlist, both driven by a view model shared across the activity. onCreateView wires views and
 * listeners, then onViewCreated attaches observers and covers the search field with a shimmering
 * skeleton until the first fetch result. Typed text is debounced into the view model's filter
 * before a reload, and the refreshing flag both pins the header and hides the label.
 */
package jumpforward.feature.dordetra.views.welnorio

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.ValueObserver
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.appbar.AppBarLayout
import dordetra.viewmodel.WelnoRioViewModel
import jumpforward.feature.dordetra.R
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.JFSearchView

/**
 * Header of the guest review list, with a search view and a watchlist label.
 */
class WelnoRioListHeaderView : Fragment() {

    /**
     * Scoped to the hosting activity, so other fragments of that activity asking for this type get
     * the same instance.
     */
    private lateinit var viewModel: WelnoRioViewModel

    //Views
    private lateinit var label: TextView
    private lateinit var watchlistLabelView: LinearLayout
    private lateinit var searchView: JFSearchView

    //Skeletons
    private lateinit var searchSkeletonScreen: SkeletonScreen

    /**
     * Non-null only while the search field has focus; text changes arriving while it is null
     * schedule nothing.
     */
    private var searchHandler: Handler? = null

    //Observers
    private lateinit var onFetchGuestObserver: ValueObserver<in BaseModels.SuccessInfo>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.comp_tickets_guest_review_list_header_view, container, false)
        label = view.findViewById(R.id.label)
        setupWatchlistLabel(view)
        setupSearchView(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        bindObservers()
        // Observers only receive values once the view lifecycle is started, so
        // searchSkeletonScreen is set here before onGuestsFetched can hide it.
        showSkeleton(true)
    }

    private fun initViewModel() {
        viewModel =
            ViewModelProvider(activity as AppCompatActivity).get(WelnoRioViewModel::class.java)
    }

    private fun bindObservers() {
        observeGuests()
        observeWatchlistCount()
        observeScrollFlags()
        observeSearchEnabled()
    }

    private fun observeGuests() {
        onFetchGuestObserver = ValueObserver(::onGuestsFetched)
        viewModel.guestsResultInfo.observe(viewLifecycleOwner, onFetchGuestObserver)
    }

    /**
     * Hides the current skeleton, then on a null or failed result puts up a still, non-shimmering
     * one and keeps listening; on success it leaves the field uncovered.
     */
    private fun onGuestsFetched(info: BaseModels.SuccessInfo?) {
        searchSkeletonScreen.hide()
        if (info == null || !info.isSuccess) {
            showSkeleton(false)
        } else {
            // Only the first successful fetch is needed here
            viewModel.guestsResultInfo.removeObserver(onFetchGuestObserver)
        }
    }

    private fun observeSearchEnabled() {
        viewModel.selectionChanged.observe(
            viewLifecycleOwner,
            ValueObserver { selectionChanged ->
                searchView.setEnabled(!selectionChanged)
            }
        )
    }

    private fun observeScrollFlags() {
        viewModel.refreshing.observe(
            viewLifecycleOwner,
            ValueObserver { refreshing ->
                updateWatchlistLabel()
                // The safe cast yields null when the header is not laid out in an AppBarLayout,
                // and then no flags change.
                val params = view?.layoutParams as? AppBarLayout.LayoutParams
                if (refreshing!!) params?.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL)
                else params?.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL)
            }
        )
    }

    private fun observeWatchlistCount() {
        viewModel.matchedCount.observe(
            viewLifecycleOwner,
            ValueObserver { updateWatchlistLabel() }
        )
    }

    private fun showSkeleton(show: Boolean) {
        searchSkeletonScreen = Skeleton
            .bind(searchView)
            .load(R.layout.comp_tickets_request_header_search_skeleton_view)
            .duration(1000)
            .shimmer(show)
            .color(R.color.JFShimmer)
            .show()
    }

    private fun setupSearchView(view: View) {
        searchView = view.findViewById(R.id.search_view)

        //Filter list from search query.
        searchView.setOnQueryTextFocusChangeListener { hasFocus ->
            if(hasFocus) {
                // Focusing marks the list as refreshing, which pins the header and hides the
                // watchlist label.
                viewModel.setRefreshing(true)
                searchHandler = Handler(Looper.getMainLooper())
            } else {
                searchHandler = null
            }
        }

        searchView.setOnQueryTextChangeListener { newText ->
            searchHandler?.apply {
                // Dropping pending posts debounces typing: with changes at 0 ms and 300 ms, only
                // the second text is applied, at 900 ms.
                removeCallbacksAndMessages(null)
                postDelayed({
                    viewModel.filter.setFilterString(newText)
                    viewModel.reload()
                }, 600)
            }
            true
        }

        /** Reset the search filter on cancelled or deactivate calls from search view **/
        searchView.setOnCancelListener { clearSearchFilter() }
        searchView.setOnDeactivateListener { clearSearchFilter() }
    }

    /**
     * Ends refreshing after the unfiltered reload, which unpins the header and lets the label show
     * again.
     */
    private fun clearSearchFilter() {
        viewModel.filter.setFilterString(null)
        viewModel.reload()
        viewModel.setRefreshing(false)
    }

    private fun setupWatchlistLabel(view: View) {
        watchlistLabelView = view.findViewById(R.id.watchlist_label_view)
        watchlistLabelView.setOnClickListener(::onWatchlistClicked)
    }

    private fun onWatchlistClicked(view: View) {
        viewModel.actionInProgress.postValue(true)
    }

    /**
     * Does nothing while matchedCount has no value. For 3 the plural string is formatted with 3
     * and shown unless refreshing is true; for 0 the text is left as is and the label is gone.
     */
    private fun updateWatchlistLabel() {
        val matchCount = viewModel.matchedCount.value
        matchCount?.let {
            if(it > 0) {
                val text = requireContext().getString(watchlistTextRes(it), it)
                label.setText(text)
            }
            watchlistLabelView.visibility = if (it > 0) {
                if(viewModel.refreshing.value != true) View.VISIBLE else View.GONE
            } else View.GONE
        }
    }

    private fun watchlistTextRes(count: Int) : Int {
        // Only exactly 1 picks the singular string; 0 and larger counts use the other.
        return when(count) {
            1 -> R.string.one_guest_match_watchlist
            else -> R.string.guests_match_watchlist
        }
    }
}
