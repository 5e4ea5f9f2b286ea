/*
 * Shows, in a bottom sheet, who changed a sport event's ticket-window start or end date and when,
 * or an empty placeholder when there is nothing to show. onCreateDialog inflates the layout, reads
 * the sport and event IDs from the host activity's intent, and observes the LiveData returned by
 * the view model's getEventHistory. Each emission picks either showHistoryList or showEmptyView,
 * which switch between the list's container and the placeholder. The view model is built on first
 * use from a JsonApiHelper, data source, repository and factory. It also formats each row's dates
 * with the two formats held here.
 */
package jumpforward.feature.dordetra.views.ticketwindows

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Locale
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.data.TicketWindowsRepository
import jumpforward.feature.dordetra.domain.models.EventHistoryResponseBody
import jumpforward.feature.dordetra.framework.CompTicketWindowsDataSource
import jumpforward.feature.dordetra.framework.viewmodels.EventDetailsViewModel
import jumpforward.feature.dordetra.framework.viewmodels.EventDetailsViewModelFactory
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.resources.adapter.SimpleItemAdapter
import jumpforward.foundation.resources.widget.ActiveIconView

class TicketWindowHistoryDialogFragment : BottomSheetDialogFragment() {

    /**
     * Both views are assigned in onCreateDialog before the history is observed, and the two show
     * methods rely on them being set.
     */
    private lateinit var historyList: RecyclerView
    private lateinit var emptyView: View

    /**
     * Lazy, so the chain is first built inside onCreateDialog, once the fragment has a context for
     * the data source. ViewModelProvider scoped to this fragment hands back the same instance
     * while the fragment's ViewModelStore lives.
     */
    private val viewModel: EventDetailsViewModel by lazy {
        val helper = JsonApiHelper()
        val dataSource = CompTicketWindowsDataSource(context, helper)
        val repository = TicketWindowsRepository(dataSource)
        val factory = EventDetailsViewModelFactory(repo = repository)
        ViewModelProvider(this, factory)[EventDetailsViewModel::class.java]
    }

    /**
     * The date-only pattern renders the new start or end value, and the longer pattern renders
     * when the change was made. Locale.US keeps the AM/PM markers and digits independent of the
     * device locale.
     */
    private val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    private val timeFormat = SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = LayoutInflater.from(dialog.context)
            .inflate(R.layout.fragment_dialog_ticket_window_history, null)
        contentView.findViewById<ActiveIconView>(R.id.window_key_close).setOnClickListener {
            dialog.dismiss()
        }

        historyList = contentView.findViewById(R.id.history_list)
        emptyView = contentView.findViewById(R.id.empty_view)

        val activity = activity

        // Without a host activity nothing is observed, so neither the list nor the placeholder has
        // its visibility set and the layout stays as inflated.
        if (activity != null) {
            // A missing intent or extra falls back to -1 for both IDs, and those values are still
            // passed to getEventHistory.
            val sportID = activity.intent?.getIntExtra("sport_id", -1) ?: -1
            val sportEventID = activity.intent?.getLongExtra("sport_event_id", -1) ?: -1

            // The fragment is the lifecycle owner, so the observer is removed when the fragment
            // is destroyed.
            viewModel.getEventHistory(sportID, sportEventID).observe(this) { (success, list) ->
                if (!success || list.isNullOrEmpty()) {
                    // A failed request and a null or empty list lead to the same placeholder.
                    showEmptyView()
                } else {
                    showHistoryList(list)
                }
            }
        }

        dialog.setContentView(contentView)

        return dialog
    }

    /**
     * Called only with a non-empty list. The placeholder becomes INVISIBLE, so it still takes up
     * space, and the RecyclerView's parent container is made visible.
     */
    private fun showHistoryList(histories: List<EventHistoryResponseBody>?) {
        emptyView.visibility = View.INVISIBLE
        (historyList.parent as? View)?.visibility = View.VISIBLE

        // Each row gets a sentence naming the person, whether Start or End changed (from isStart)
        // and the new date, with the change's timestamp below it.
        historyList.adapter = SimpleItemAdapter(
            R.layout.ticket_window_history_list_item,
            histories!!) { view: View, item: EventHistoryResponseBody, _: Int ->

            val label = if (item.isStart) "Start" else "End"
            view.findViewById<TextView>(R.id.label).text = "${item.firstName} ${item.lastName} changed $label Date to ${viewModel.formatTime(item.newValueDate, dateFormat)}"
            view.findViewById<TextView>(R.id.timestamp).text = viewModel.formatTime(item.changeValueDate, timeFormat)
        }
    }

    /**
     * GONE takes the list's parent container out of the layout entirely, so only the placeholder
     * remains.
     */
    private fun showEmptyView() {
        emptyView.visibility = View.VISIBLE
        (historyList.parent as? View)?.visibility = View.GONE
    }
}
