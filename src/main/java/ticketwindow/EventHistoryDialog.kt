/*
 * Shows, in a bottom sheet, the start and end date changes for one sport event, or an empty view
 * when there are none. onCreateDialog inflates the layout, reads the sport and event ids from the
 * host activity's intent and observes the LiveData the view model returns. Each emission then
 * picks either showHistory or showEmptyState. The view model is built the first time it is read.
 */
package ticketwindow

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dordetra.data.EventDetailsApi
import app.dordetra.network.CompTicketEventDetailsApi
import app.download.ApiHelper
import adapter.HeaderFooterRecyclerAdapter
import dordetra.viewmodel.CompTicketViewModel
import dordetra.viewmodel.CompTicketViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Locale
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.EventHistoryResponseBody
import jumpforward.foundation.resources.widget.ActiveIconView

class EventHistoryDialog : BottomSheetDialogFragment() {

    /**
     * ViewModelProvider keyed on this fragment returns the same instance for the fragment's
     * lifetime, so the factory chain is used only when no instance exists yet.
     */
    private val viewModel: CompTicketViewModel by lazy {
        val apiHelper = ApiHelper()
        val remoteDataSource = CompTicketEventDetailsApi(context, apiHelper)
        val repository = EventDetailsApi(remoteDataSource)
        ViewModelProvider(this, CompTicketViewModelFactory(repository))[CompTicketViewModel::class.java]
    }

    private val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)

    /**
     * hh:mm a is a 12-hour clock with an AM/PM marker; Locale.US keeps the marker and digits the
     * same on every device.
     */
    private val dateTimeFormat = SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US)

    private lateinit var historyList: RecyclerView

    private lateinit var emptyView: View

    private lateinit var windowKeyClose: ActiveIconView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val inflater = LayoutInflater.from(dialog.context)
        val view = inflater.inflate(R.layout.fragment_dialog_ticket_window_history, null)
        historyList = view.findViewById(R.id.history_list)
        emptyView = view.findViewById(R.id.empty_view)
        windowKeyClose = view.findViewById(R.id.window_key_close)

        windowKeyClose.setOnClickListener {
            dialog.dismiss()
        }

        // With no host activity nothing is loaded and no visibility is changed, so the layout's
        // defaults stay on screen.
        activity?.let { activity ->
            val sportId = activity.intent?.getIntExtra("sport_id", -1) ?: -1
            // Missing extras fall back to -1 and reach the view model unchanged.
            val sportEventId = activity.intent?.getLongExtra("sport_event_id", -1L) ?: -1L
            val responseLiveData = viewModel.loadEventHistory(sportId, sportEventId)
            responseLiveData.observe(this) { (success, list) ->
                if (success && list?.isNotEmpty() == true) {
                    showHistory(list)
                } else {
                    showEmptyState()
                }
            }
        }

        dialog.setContentView(view)
        return dialog
    }

    private fun showEmptyState() {
        emptyView.visibility = View.VISIBLE
        (historyList.parent as? View)?.visibility = View.GONE
    }

    private fun showHistory(list: List<EventHistoryResponseBody>) {
        // INVISIBLE keeps the empty view's space in the layout, unlike the GONE used for the list
        // container.
        emptyView.visibility = View.INVISIBLE
        (historyList.parent as? View)?.visibility = View.VISIBLE

        // Each emission sets a new adapter, which replaces the rows of any earlier list.
        historyList.adapter = HeaderFooterRecyclerAdapter(R.layout.ticket_window_history_list_item, list) { view, item, position ->
            val label = view.findViewById<TextView>(R.id.label)
            val timestamp = view.findViewById<TextView>(R.id.timestamp)

            val start = if (item.isStart) "Start" else "End"
            label.text = "${item.firstName} ${item.lastName} changed $start Date to ${viewModel.formatOrEmpty(item.newValueDate, dateFormat)}"
            timestamp.text = viewModel.formatOrEmpty(item.changeValueDate, dateTimeFormat)
        }
    }
}
