/*
 * Shows a guest's approval history as a timeline list backed by an adapter taken from the
 * activity-scoped GuestInfoViewModel. On creation it sets up the empty state and a retry button,
 * attaches the result observer, and requests the history for the guest id read from the host
 * activity's intent. Each result hides the progress indicator, then either refreshes the list and
 * its empty state or shows a retry prompt with a toast. Retry shows the progress indicator and
 * runs the same fetch again.
 */
package jumpforward.feature.dordetra.views.welnorio

import android.widget.Toast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import jumpforward.feature.dordetra.R
import dordetra.viewmodel.GuestInfoViewModel
import jumpforward.foundation.resources.widget.timeline.TimelineListAdapter
import jumpforward.foundation.resources.widget.timeline.TimelineListView

class WelnoRioApprovalHistoryFragment : Fragment() {
    private lateinit var viewModel: GuestInfoViewModel
    private lateinit var adapter: TimelineListAdapter

    companion object {
        fun newInstance(): WelnoRioApprovalHistoryFragment = WelnoRioApprovalHistoryFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.guest_review_approval_history_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws ClassCastException unless the host is an AppCompatActivity, and the view
        // model is shared across that activity.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(GuestInfoViewModel::class.java)
        adapter = viewModel.getApprovalAdapter()
        requireView().findViewById<TimelineListView>(R.id.approval_history_timeline).setAdapter(adapter)

        requireView().findViewById<TimelineListView>(R.id.approval_history_timeline)
                .showEmptyState(R.string.ic_restore, R.string.no_approval_status_change)
        // Progress is shown before the new request and hidden again by the result observer.
        requireView().findViewById<TimelineListView>(R.id.approval_history_timeline).setupRetryButton {
            requireView().findViewById<TimelineListView>(R.id.approval_history_timeline).setProgressVisible(true)
            fetchHistory()
        }

        observeFetchHistory()
        // The observer is attached before this first request, and the result updates the list
        // through the shared adapter.
        fetchHistory()
    }

    private fun fetchHistory() {
        // With no activity or no intent, no fetch is made, and the progress indicator set by retry
        // stays visible.
        activity?.intent?.let {
            // A missing "GuestId" extra yields 0, which is still passed on to the fetch.
            val guestId: Long = it.getLongExtra("GuestId", 0)
            viewModel.fetchApprovalHistory(guestId)
        }
    }

    private fun observeFetchHistory() {
        viewModel.getApprovalHistoryResult().observe(viewLifecycleOwner, Observer {
            // The progress indicator is hidden before the result is checked, so it clears on
            // success and on failure.
            requireView().findViewById<TimelineListView>(R.id.approval_history_timeline).setProgressVisible(false)
            // a missing success flag counts as success
            if (it != null && it.isSuccess != false) {
                adapter.notifyDataSetChanged()
                requireView().findViewById<TimelineListView>(R.id.approval_history_timeline)
                        .setEmptyVisible(adapter.isEmpty)
            } else {
                requireView().findViewById<TimelineListView>(R.id.approval_history_timeline).showRetry()
                context?.let { Toast.makeText(it, it.getString(R.string.network_is_offline), Toast.LENGTH_LONG).show() }
            }
        })
    }
}
