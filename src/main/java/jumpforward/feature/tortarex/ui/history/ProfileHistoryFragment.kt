/*
 * Shows the profile history list, an empty view or a load-failure view, driven by the shared
 * ProfileHistoriesViewModel. onViewCreated wires the result observer and the RecyclerView, then
 * starts a fetch. Each finished fetch either copies the data into the adapter and shows the list
 * or the empty view, or shows the failure view. A fetch starts again on resume when the activity
 * intent's HAS_NEW_LOG flag is set, and whenever a ReloadHistoryEvent arrives while the fragment
 * is started.
 */
package jumpforward.feature.tortarex.ui.history

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.viewmodel.TortaRexViewModelStore
import jumpforward.feature.zentezo.profile.event.ReloadHistoryEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ProfileHistoryFragment: Fragment(R.layout.fragment_profile_history) {
    private val viewModel: ProfileHistoriesViewModel by lazy {
        TortaRexViewModelStore.getViewModel(ProfileHistoriesViewModel::class.java)
    }

    private val hasNewLog: Boolean
        get() = (activity?.intent?.getBooleanExtra(HAS_NEW_LOG, false)) ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureFetchProfileAuditsDataObserver()
        configureRecyclerView()
        loadData()
    }

    private fun configureFetchProfileAuditsDataObserver() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        // prepareTortaRexData must run before showResults, which reads dataCount.
        viewModel.fetchDataFinished.observe(viewLifecycleOwner) { success ->
            activity?.let {
                if (success) {
                    viewModel.prepareTortaRexData()
                    showResults()
                } else {
                    showLoadFailed()
                }
            }
        }
    }

    private fun configureRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.list_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.list_view).adapter = viewModel.listAdapter
    }

    private fun loadData() {
        viewModel.fetchTortaRexData()
        // Clearing the flag here means the onResume that follows onViewCreated does not start a
        // second fetch.
        clearNewLog()
    }

    private fun showResults() {
        if (viewModel.dataCount() > 0) {
            requireView().findViewById<RecyclerView>(R.id.list_view).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.list_view).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = View.VISIBLE
        }

        // The failure view is hidden in both cases, which clears it after an earlier failed fetch.
        requireView().findViewById<ConstraintLayout>(R.id.load_failed).visibility = View.GONE
    }

    private fun showLoadFailed() {
        requireView().findViewById<RecyclerView>(R.id.list_view).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.load_failed).visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        if (hasNewLog) {
            loadData()
        }
    }

    private fun clearNewLog() {
        activity?.intent?.putExtra(HAS_NEW_LOG, false)
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits reloads to when the fragment is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    fun onReloadHistoryEvent(event: ReloadHistoryEvent?) {
        if (event != null) {
            loadData()
        }
    }

    companion object {
        const val HAS_NEW_LOG = "has_new_log"
    }
}
