package dordetra.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jumpforward.foundation.resources.widget.timeline.TimelineListAdapter
import jumpforward.feature.dordetra.R
import jumpforward.foundation.resources.widget.timeline.TimelineListView
import dordetra.viewmodel.UserDordeTraViewModel

/**
 * Ticket history timeline
 */
class TicketsHistoryFragment : Fragment() {

    private lateinit var viewModel: UserDordeTraViewModel
    private lateinit var adapter: TimelineListAdapter

    private fun observeLoading() {
        viewModel.canTransfer.observe(viewLifecycleOwner) { canTransfer ->
            if (canTransfer) ticketsHistoryTimeline.scrollToTop()
        }
    }

    private fun observeHistory() {
        // The view is the lifecycle owner here, so these observers stay registered until this
        // view is destroyed.
        viewModel.historyResult.observe(viewLifecycleOwner) { result ->
            when {
                result == null || result.success == false -> {
                    ticketsHistoryTimeline.showRetry()
                    // The toast is skipped when the fragment has no context.
                    context?.run {
                        Toast.makeText(this, getString(R.string.network_is_offline),  Toast.LENGTH_LONG).show()
                    }
                }
                else -> {
                    adapter.notifyDataSetChanged()
                    ticketsHistoryTimeline.apply {
                        scrollToTop()
                        // The empty state is set from the adapter after scrollToTop() runs.
                        setEmptyVisible(adapter.isEmpty)
                    }
                }
            }
        }
    }

    private lateinit var ticketsHistoryTimeline: TimelineListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.comp_tickets_edit_tickets_tickets_detail_history_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to the activity, so this is the same UserDordeTraViewModel
        // instance other fragments of that activity get. The adapter is taken from it.
        viewModel = (activity as AppCompatActivity).run { ViewModelProvider(this).get(UserDordeTraViewModel::class.java) }
        adapter = viewModel.getHistoryAdapter()

        // Setup the list view
        ticketsHistoryTimeline = view.findViewById<TimelineListView>(R.id.tickets_history_timeline).apply {
            setAdapter(adapter)
            showEmptyState(R.string.ic_restore, R.string.tickets_empty_history)
            setupRetryButton {
                // A retry only starts loading again. Its result is handled by the historyResult
                // observer.
                viewModel.loadHistoryData()
            }
        }

        // Observe changes
        observeHistory()
        // Observing starts after ticketsHistoryTimeline is assigned, because the callbacks use it.
        observeLoading()
    }
}
