package ticketwindow

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DateUtils
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.TicketWindowsResponseBody
import jumpforward.feature.dordetra.views.ticketwindows.EventDetailsActivity

/**
 * Binds a ticket window row of [TicketWindowsFragment]'s list and opens the event's details from
 * its edit button, through the fragment's edit launcher. The tree lacks this class; written from
 * its caller after the other generation's TicketWindowItemBinder, which does the same for
 * TicketWindowsActivity.
 */
class TicketWindowItemInitializer(
    private val fragment: TicketWindowsFragment
) : (View, TicketWindowsResponseBody, Int) -> Unit {

    override fun invoke(view: View, item: TicketWindowsResponseBody, position: Int) {
        view.findViewById<TextView>(R.id.sport_name).text = item.sportName
        view.findViewById<TextView>(R.id.title).text = item.formattedEventName
        view.findViewById<TextView>(R.id.start_time).text = "${item.formattedEventStartTime} ${item.eventTimeZone}"
        view.findViewById<TextView>(R.id.event_location).text =
            listOf(item.location, item.facility).filter { !it.isNullOrBlank() }.joinToString(" • ")
        view.findViewById<TextView>(R.id.event_timezone).text = item.eventTimeZone

        val open = DateUtils.parseIsoTimestamp(item.windowOpenTime)
        val close = DateUtils.parseIsoTimestamp(item.windowCloseTime)
        view.findViewById<TextView>(R.id.open_date).text = open?.let { fragment.dayFormat.format(it) } ?: ""
        view.findViewById<TextView>(R.id.open_time).text = open?.let { fragment.timeFormat.format(it) } ?: ""
        view.findViewById<TextView>(R.id.close_date).text = close?.let { fragment.dayFormat.format(it) } ?: ""
        view.findViewById<TextView>(R.id.close_time).text = close?.let { fragment.timeFormat.format(it) } ?: ""
        val known = open != null && close != null
        view.findViewById<LinearLayout>(R.id.window_details).visibility = if (known) View.VISIBLE else View.INVISIBLE
        view.findViewById<LinearLayout>(R.id.not_open_alert).visibility = if (known) View.INVISIBLE else View.VISIBLE

        view.findViewById<TextView>(R.id.item_edit).setOnClickListener {
            val intent = Intent(fragment.requireContext(), EventDetailsActivity::class.java)
            intent.putExtra("sport_id", item.sportId)
            intent.putExtra("sport_event_id", item.sportEventId)
            intent.putExtra("sport_name", item.sportName)
            fragment.editLauncher.launch(intent)
        }
    }
}
