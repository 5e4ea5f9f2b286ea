/*
 * Shows the ticket history as a timeline list whose adapter and data belong to the activity-scoped
 * TicketsDetailViewModel, which this fragment shares with its host and sibling fragments. After
 * setting up the list's empty state and its retry button, it reacts to two signals from the view
 * model: fetch results, which refresh the list or show a retry prompt with a toast, and pager page
 * selection, which scrolls the list back to the top. A fetch starts here only from the retry
 * button.
 */
package jumpforward.feature.dordetra.views.edittickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.framework.viewmodels.TicketsDetailViewModel
import jumpforward.foundation.resources.widget.timeline.TimelineListAdapter
import jumpforward.foundation.resources.widget.timeline.TimelineListView

class TicketsDetailHistoryFragment : Fragment() {
    private lateinit var viewModel: TicketsDetailViewModel
    private lateinit var adapter: TimelineListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.comp_tickets_edit_tickets_tickets_detail_history_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The `as` cast throws ClassCastException if the host is not an AppCompatActivity; scoping
        // to the activity returns the same view model instance to every fragment of that activity.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(TicketsDetailViewModel::class.java)
        // The view model owns this adapter and its data, so this fragment only tells it when to
        // redraw.
        adapter = viewModel.getHistoryListAdapter()
        requireView().findViewById<TimelineListView>(R.id.tickets_history_timeline).setAdapter(adapter)
        
        requireView().findViewById<TimelineListView>(R.id.tickets_history_timeline)
                .showEmptyState(R.string.ic_restore, R.string.tickets_empty_history)
        // Retry asks the view model to fetch again, and the result arrives through the
        // onFetchHistory observer.
        requireView().findViewById<TimelineListView>(R.id.tickets_history_timeline).setupRetryButton {
            viewModel.fetchTicketsHistory()
        }

        observeTicketsHistory()
        observePagerPageSelected()
    }

    private fun observeTicketsHistory() {
        // Observed with the view's lifecycle as owner, so this observer is removed when
        // this fragment's view is destroyed.
        viewModel.onFetchHistory.observe(viewLifecycleOwner, Observer {
            // a missing success flag counts as success
            if (it != null && it.isSuccess != false) {
                adapter.notifyDataSetChanged()
                // After a successful load the list is reset to its first entry.
                requireView().findViewById<TimelineListView>(R.id.tickets_history_timeline)?.scrollToTop()
                requireView().findViewById<TimelineListView>(R.id.tickets_history_timeline)?.setEmptyVisible(adapter.isEmpty)
            } else {
                requireView().findViewById<TimelineListView>(R.id.tickets_history_timeline)?.showRetry()
                // The toast is shown only while the fragment is attached to a context.
                context?.let { Toast.makeText(it, it.getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    private fun observePagerPageSelected() {
        viewModel.onPagerPageSelected.observe(viewLifecycleOwner, Observer {
            // A false value is ignored, so the list scrolls to the top only when the page becomes
            // selected.
            if (it) {
                requireView().findViewById<TimelineListView>(R.id.tickets_history_timeline)
                        .scrollToTop()
            }
        })
    }
}
