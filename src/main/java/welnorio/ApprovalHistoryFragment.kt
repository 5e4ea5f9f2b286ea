/*
 * Shows a guest's approval history as a timeline, using a view model shared with the host
 * activity. Once the view exists, it wires the adapter, the empty state and the retry button. It
 * then starts observing results and requests the history for the guest id found in the activity's
 * intent. Each result hides the progress indicator and then either shows retry with an offline
 * toast or refreshes the list and toggles the empty state.
 */
package welnorio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dordetra.viewmodel.GuestInfoViewModel
import jumpforward.feature.dordetra.R
import jumpforward.foundation.resources.widget.timeline.TimelineListView
import jumpforward.foundation.resources.widget.timeline.TimelineListAdapter

class ApprovalHistoryFragment : Fragment() {
    private lateinit var viewModel: GuestInfoViewModel

    private lateinit var adapter: TimelineListAdapter

    private lateinit var approvalHistoryTimeline: TimelineListView

    private fun fetchApprovalHistory() {
        // A missing extra yields 0, not null; guestId is null only when there is no activity or
        // intent, and then nothing is fetched.
        val guestId = activity?.intent?.getLongExtra("GuestId", 0)
        guestId?.let { viewModel.fetchApprovalHistory(it) }
    }

    private fun observeApprovalHistory() {
        // The view is the lifecycle owner, so the observer lives only as long as this view.
        viewModel.getApprovalHistoryResult().observe(viewLifecycleOwner, {
            approvalHistoryTimeline.apply {
                setProgressVisible(false)
                // Only an explicit false flag counts as a failure
                if (it == null || it.success == false) {
                    showRetry()
                    this@ApprovalHistoryFragment.context?.apply {
                        Toast.makeText(this, getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
                    }
                } else {
                    // The fragment never fills the adapter itself; it only redraws the adapter
                    // taken from the view model.
                    adapter.notifyDataSetChanged()
                    setEmptyVisible(adapter.isEmpty)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.guest_review_approval_history_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping to the activity gives every fragment in that activity the same view model; the
        // cast throws if the host is not an AppCompatActivity.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(GuestInfoViewModel::class.java)
        adapter = viewModel.getApprovalAdapter()
        approvalHistoryTimeline = view.findViewById(R.id.approval_history_timeline)
        approvalHistoryTimeline.setAdapter(adapter)
        approvalHistoryTimeline.showEmptyState(R.string.ic_restore, R.string.no_approval_status_change)
        // Retry shows progress again before refetching, and the observer hides it when the next
        // result arrives.
        approvalHistoryTimeline.setupRetryButton {
            approvalHistoryTimeline.setProgressVisible(true)
            fetchApprovalHistory()
        }

        observeApprovalHistory()
        fetchApprovalHistory()
    }

    companion object {
        /**
         * Takes no arguments because the guest id is read from the host activity's intent.
         */
        fun newInstance(): ApprovalHistoryFragment {
            return ApprovalHistoryFragment()
        }
    }
}
