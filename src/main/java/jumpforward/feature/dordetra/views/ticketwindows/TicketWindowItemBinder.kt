package jumpforward.feature.dordetra.views.ticketwindows

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import java.text.SimpleDateFormat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.TicketWindowsResponseBody
import app.util.DateUtils

/**
 * Binds a ticket window list item and opens the event details screen from its edit button.
 */
class TicketWindowItemBinder(
    private val host: Host
) : (View, TicketWindowsResponseBody, Int) -> Unit {

    /**
     * The screen that lists the windows: its date and time formats and the launcher that opens
     * the event details and returns the result to it.
     */
    interface Host {
        val dateFormat: SimpleDateFormat
        val timeFormat: SimpleDateFormat
        val editLauncher: ActivityResultLauncher<Intent>
    }

    fun bindItem(
        view: View,
        item: TicketWindowsResponseBody,
        position: Int
    ) {
        val sportName = view.findViewById<TextView>(R.id.sport_name)
        val eventName = view.findViewById<TextView>(R.id.title)
        val eventStartTime = view.findViewById<TextView>(R.id.start_time)
        val eventLocation = view.findViewById<TextView>(R.id.event_location)
        val eventTimezone = view.findViewById<TextView>(R.id.event_timezone)
        val openDate = view.findViewById<TextView>(R.id.open_date)
        val openTime = view.findViewById<TextView>(R.id.open_time)
        val closeDate = view.findViewById<TextView>(R.id.close_date)
        val closeTime = view.findViewById<TextView>(R.id.close_time)
        val windowInfoSection = view.findViewById<LinearLayout>(R.id.window_details)
        val notOpenAlertSection = view.findViewById<LinearLayout>(R.id.not_open_alert)
        val editBtn = view.findViewById<TextView>(R.id.item_edit)

        sportName.text = item.sportName
        eventName.text = item.formattedEventName
        eventStartTime.text = "${item.formattedEventStartTime} ${item.eventTimeZone}"
        // Only non-blank parts are joined. For example, location "Arena" with facility "Hall A"
        // gives "Arena • Hall A", a blank facility gives "Arena", and both blank give "".
        val location = listOf(item.location, item.facility).filter {
            !it.isNullOrBlank()
        }.joinToString(" • ")
        eventLocation.text = location
        eventTimezone.text = item.eventTimeZone

        val ticketWindowOpenTime = DateUtils.parseIsoTimestamp(item.windowOpenTime)
        val ticketWindowCloseTime = DateUtils.parseIsoTimestamp(item.windowCloseTime)

        // A missing or unparsable time sets empty text rather than skipping the assignment, so a
        // reused view cannot keep another item's value.
        openDate.text = ticketWindowOpenTime?.let {
            host.dateFormat.format(ticketWindowOpenTime)
        } ?: ""
        openTime.text = ticketWindowOpenTime?.let {
            host.timeFormat.format(ticketWindowOpenTime)
        } ?: ""
        closeDate.text = ticketWindowCloseTime?.let {
            host.dateFormat.format(ticketWindowCloseTime)
        } ?: ""
        closeTime.text = ticketWindowCloseTime?.let {
            host.timeFormat.format(ticketWindowCloseTime)
        } ?: ""
        // The window details are shown only when both open and close times are known
        windowInfoSection.visibility = if (ticketWindowOpenTime != null && ticketWindowCloseTime != null) View.VISIBLE else View.INVISIBLE
        // The alert is the exact inverse of the details, so one of the two always shows. INVISIBLE
        // keeps each section's space in the layout.
        notOpenAlertSection.visibility = if (ticketWindowOpenTime != null && ticketWindowCloseTime != null) View.INVISIBLE else View.VISIBLE

        // The listener is replaced on every bind, so it captures the item currently bound.
        editBtn.setOnClickListener { openEventDetails(host, item, it) }
        // The base adapter makes the row clickable; only its Edit does something, so the row is no tap target.
        view.setOnClickListener(null); view.isClickable = false
    }

    private fun openEventDetails(
        host: Host,
        item: TicketWindowsResponseBody,
        view: View
    ) {
        val intent = Intent(view.context, EventDetailsActivity::class.java)
        intent.putExtra(
            "sport_id",
            item.sportId
        )
        intent.putExtra(
            "sport_event_id",
            item.sportEventId
        )
        intent.putExtra("sport_name", item.sportName)
        // Launching through the host's launcher returns the result to that screen.
        host.editLauncher.launch(intent)
    }

    override fun invoke(view: View, item: TicketWindowsResponseBody, position: Int) {
        bindItem(view, item, position)
    }
}
