/*
 * Shows a history list with a filter bar, a loading spinner, and separate empty and failure views,
 * all driven by ProfileHistoryViewModel. onViewCreated binds the views, starts observing
 * loadingState, attaches the view model's adapter and filter labels, then starts a reload. A
 * reload shows the spinner and calls loadFilters. When loadingState emits true, the observer calls
 * loadHistory and shows either the list or the empty view; when it emits false, it shows the
 * failure view. A reload also runs on resume if the activity intent carries the new-log flag, or
 * on a non-null NameHolder event received while the fragment is started.
 */
package app.history

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model3.NameHolder
import app.viewmodel.ViewModelHolder
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.FilterData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HistoryFragment : Fragment(R.layout.fragment_profile_history) {

    private lateinit var historyLayout: FrameLayout
    private lateinit var listView: RecyclerView
    private lateinit var emptyView: LinearLayout
    private lateinit var loadFailed: ConstraintLayout
    private lateinit var progressBar: FrameLayout
    private lateinit var filterView: LinearLayout
    private lateinit var filterValueView: LinearLayout
    private lateinit var timeValue: TextView
    private lateinit var activityValue: TextView
    /**
     * Resolved on the first getViewModel call, so every method works on the same view model
     * instance.
     */
    private val viewModelLazy = lazy { ViewModelHolder.get(ProfileHistoryViewModel::class.java) }

    companion object {
        /**
         * Intent extra that onResume checks; reloadHistory resets it to false so one set flag
         * causes only one extra reload.
         */
        const val HAS_NEW_LOG_EXTRA = "has_new_log"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        observeLoading()
        setupContent()
        bindFilterClick()
        // The observer is already registered here, so the result of this first load is handled.
        reloadHistory()
    }

    override fun onResume() {
        super.onResume()
        if (readHasNewLogFlag()) {
            reloadHistory()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister in onStop, so events arrive only between
        // start and stop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun bindViews(view: View) {
        historyLayout = view.findViewById(R.id.history_layout)
        listView = view.findViewById(R.id.list_view)
        emptyView = view.findViewById(R.id.empty_view)
        loadFailed = view.findViewById(R.id.load_failed)
        progressBar = view.findViewById(R.id.loading_progress_bar)
        filterView = view.findViewById(R.id.history_filter_view)
        filterValueView = view.findViewById(R.id.history_filter_value_view)
        timeValue = view.findViewById(R.id.filter_time_value)
        activityValue = view.findViewById(R.id.filter_activity_value)
    }

    private fun observeLoading() {
        getViewModel().loadingState.observe(
            viewLifecycleOwner
        ) { sucess ->
            if (activity != null) {
                progressBar.visibility = View.GONE
                if (sucess!!) {
                    // After a successful load, the list is refreshed before count() decides
                    // between the list and the empty view.
                    getViewModel().loadHistory()
                    showListOrEmptyView()
                } else {
                    showLoadFailedView()
                }
            }
        }
    }

    private fun setupContent() {
        listView.layoutManager = LinearLayoutManager(activity)
        listView.adapter = getViewModel().adapter
        // Key "0" means no filter, so the value row is hidden only when both filters are unset;
        // for example, "0" and "3" keeps it visible.
        filterValueView.visibility = if (getViewModel().primaryFilter.Key == "0" && getViewModel().secondaryFilter.Key == "0") View.GONE else View.VISIBLE
        timeValue.text = getViewModel().primaryFilter.Value
        activityValue.text = getViewModel().secondaryFilter.Value
    }

    private fun bindFilterClick() {
        filterView.setOnClickListener { view -> openFilterSheet(view) }
    }

    private fun openFilterSheet(view: View) {
        val parent = activity ?: return
        val parentFragmentManager = parent.supportFragmentManager ?: return
        val filters = getViewModel().filters
        // The sheet opens only when both filter lists exist and are non-empty; otherwise the click
        // does nothing.
        if (filters == null || filters.isEmpty()) return
        val activityFilters = getViewModel().extraFilters
        if (activityFilters == null || activityFilters.isEmpty()) return
        HistoryFilterDialog.newInstance(
            getViewModel().primaryFilter.Key ?: "0",
            getViewModel().filters!!,
            getViewModel().secondaryFilter.Key ?: "0",
            getViewModel().extraFilters!!
        ).also { dialog ->
            dialog.setOnSelectedListener { primary: FilterData?, secondary: FilterData? ->
                val primaryKey = primary?.Key ?: "0"
                // A null selection maps to "0", the same key that means no filter.
                val secondaryKey = secondary?.Key ?: "0"
                // Picking the same keys again does nothing, which avoids a pointless reload.
                if (primaryKey != getViewModel().primaryFilter.Key || secondaryKey != getViewModel().secondaryFilter.Key) {
                    // The load result comes back through the loadingState observer, which hides
                    // the spinner again.
                    progressBar.visibility = View.VISIBLE
                    loadFailed.visibility = View.GONE
                    getViewModel().applyFilters(primary, secondary)
                    filterValueView.visibility = if (primaryKey == "0" && secondaryKey == "0") View.GONE else View.VISIBLE
                    timeValue.text = primary?.Value
                    activityValue.text = secondary?.Value
                }
            }
            dialog.show(parentFragmentManager, "HistoryFilterSheetDialogFragment")
        }
    }

    private fun getViewModel(): ProfileHistoryViewModel {
        return viewModelLazy.value
    }

    private fun readHasNewLogFlag(): Boolean {
        // Returns false when the fragment has no activity or the extra is absent.
        return activity?.intent?.getBooleanExtra(HAS_NEW_LOG_EXTRA, false) ?: false
    }

    private fun clearNewLogFlag() {
        activity?.intent?.putExtra(HAS_NEW_LOG_EXTRA, false)
    }

    private fun reloadHistory() {
        // The spinner stays visible until the loadingState observer hides it.
        progressBar.visibility = View.VISIBLE
        loadFailed.visibility = View.GONE
        getViewModel().loadFilters()
        clearNewLogFlag()
    }

    private fun showLoadFailedView() {
        historyLayout.visibility = View.GONE
        emptyView.visibility = View.GONE
        loadFailed.visibility = View.VISIBLE
    }

    private fun showListOrEmptyView() {
        val count = getViewModel().count()
        // A count of 0 hides the list and shows the empty view; a count of 5 does the reverse. In
        // both cases the failure view is hidden.
        historyLayout.visibility = if (count > 0) View.VISIBLE else View.GONE
        emptyView.visibility = if (count > 0) View.GONE else View.VISIBLE
        loadFailed.visibility = View.GONE
    }

    @Subscribe
    fun onReloadHistoryEvent(onReload: NameHolder?) {
        // Any non-null event triggers a reload; the event's contents are not read.
        if (onReload != null) {
            reloadHistory()
        }
    }
}
