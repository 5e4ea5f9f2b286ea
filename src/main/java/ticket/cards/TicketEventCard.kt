/*
 * A cardslib Card that shows one ticket event: the opponent, start time with time zone, site and
 * facility, ticket availability, when the request window closes, and a request button. All work
 * happens in setupInnerViewElements, which looks up the views, keeps them in fields and fills them
 * from data. Whether requests are open comes from comparing windowOpenUTC with the current time,
 * and that flag drives both the available-count text and the button's label and colour. Button
 * taps go to onRequestClick, which the host sets.
 */
package ticket.cards

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.util.DateFormatter
import it.gmariotti.cardslib.library.internal.Card
import java.util.Date
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.TicketEvent

class TicketEventCard(
    private val context: Context,
    private val data: TicketEvent
) : Card(context, R.layout.card_ticket_event_layout) {

    /**
     * These fields stay null until setupInnerViewElements runs with a non-null view, which is why
     * every use is null-safe.
     */
    private var opponentNameView: TextView? = null
    private var eventTimeView: TextView? = null
    private var siteInfoView: TextView? = null
    private var availableCountView: TextView? = null
    private var windowClosesView: TextView? = null
    private var requestButton: ViewGroup? = null
    private var requestButtonTitleView: TextView? = null
    private var windowClosesInfoView: ViewGroup? = null

    /**
     * Called on each request-button tap; while null, taps do nothing. The listener is attached
     * whatever the button label says, so the host sees taps even when the label shows no tickets.
     */
    var onRequestClick: (() -> Unit)? = null

    private fun onRequestButtonClicked(view: View?) {
        onRequestClick?.invoke()
    }

    @SuppressLint("SetTextI18n")
    override fun setupInnerViewElements(parent: ViewGroup?, view: View?) {
        super.setupInnerViewElements(parent, view)

        if (view != null) {
            opponentNameView = view.findViewById(R.id.eventNameTitle)
            eventTimeView = view.findViewById(R.id.eventTime)
            siteInfoView = view.findViewById(R.id.eventSiteFacilityInfoLabel)
            availableCountView = view.findViewById(R.id.availableTicketsCount)
            windowClosesView = view.findViewById(R.id.eventWindowClosesInfoTitle)
            requestButton = view.findViewById(R.id.requestTicketsButton)
            windowClosesInfoView = view.findViewById(R.id.eventWindowClosesInfo)
            requestButtonTitleView = view.findViewById(R.id.requestTicketsButtonTitle)

            val timeIconView = view.findViewById<TextView>(R.id.eventTimeIcon)
            val siteIconView = view.findViewById<TextView>(R.id.eventSiteFacilityInfoIcon)

            timeIconView.typeface = ResourcesCompat.getFont(context, R.font.active_icon)
            siteIconView.typeface = ResourcesCompat.getFont(context, R.font.active_icon)

            opponentNameView?.text = data.opponent

            // If parsing returns null, eventTimeView keeps whatever text it already had.
            val eventStartTime = DateFormatter().parse(data.eventStartTime)
            if (eventStartTime != null) {
                val formattedEventTime = DateFormatter().format("MMM d, yyyy, h:mm a",eventStartTime)
                eventTimeView?.text = formattedEventTime + " " + data.timeZone;
            }

            // Site and facility are joined with a bullet, so "North Gym" and "Court 2" give "North
            // Gym • Court 2". If one is missing only the other is shown, and if both are missing
            // the text is empty.
            val infoParts = mutableListOf<CharSequence>()
            if (!data.eventSite.isNullOrEmpty()) infoParts.add(data.eventSite)
            if (!data.eventFacility.isNullOrEmpty()) infoParts.add(data.eventFacility)

            siteInfoView?.text = infoParts.joinToString(" \u2022 ")

            val ticketsOpenDate = DateFormatter().parse(data.windowOpenUTC)
            // Open only when the open time parses and is strictly before now; a null or
            // unparseable value counts as closed.
            val isTicketRequestOpen = (ticketsOpenDate != null) && ticketsOpenDate < Date()

            // When open, the count is shown, or no_limit when the count is null. When closed, "0"
            // is shown whatever the count is.
            if (isTicketRequestOpen) {
                if (data.ticketsAvailablePSA != null) {
                    try {
                        availableCountView?.text =   data.ticketsAvailablePSA.toString()
                        availableCountView?.maxLines = 1
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                } else {
                    availableCountView?.text = context.getString(R.string.no_limit)
                }
            } else {
                availableCountView?.text = "0"
            }
            // Autosizing between 24 and 36 dip in steps of 1 applies in all three cases above.
            availableCountView?.setAutoSizeTextTypeUniformWithConfiguration(24, 36, 1, TypedValue.COMPLEX_UNIT_DIP);

            // A null value or "No Window Set" (in any letter case) hides the close info. A value
            // that fails to parse leaves visibility as it was.
            if (data.windowCloseTime != null) {
                if (data.windowCloseTime.equals("No Window Set", ignoreCase = true)) {
                    windowClosesInfoView?.visibility = View.GONE
                } else {
                    val closeTicketsDate = DateFormatter().parse(data.windowCloseTime)
                    if (closeTicketsDate != null) {
                        val formattedCloseDate = DateFormatter().format("MMM d, yyyy, h:mm a",closeTicketsDate)+ " " + data.timeZone;
                        windowClosesInfoView?.visibility = View.VISIBLE
                        // The close_date format gets the formatted date followed by the time zone.
                        windowClosesView?.text = String.format(context.resources.getString(R.string.close_date), formattedCloseDate)
                    }
                }
            } else {
                windowClosesInfoView?.visibility = View.GONE
            }

            requestButton?.setOnClickListener { v: View? ->
                onRequestButtonClicked(v)
            }

            // A null count means no limit and so counts as having tickets; only exactly 0 means
            // none are left.
            val hasTickets = data.ticketsAvailablePSA == null || data.ticketsAvailablePSA != 0

            // The active label in JFBlue needs all three: an open window, no existing assignment
            // and tickets left. Any failure shows no_tickets in light gray.
            if (isTicketRequestOpen && !data.isAllreadyAssignedToProspect && hasTickets) {
                requestButtonTitleView?.text = context.resources.getString(R.string.request_tickets)
                requestButtonTitleView?.setTextColor(context.resources.getColor(R.color.JFBlue, null))
            } else {
                requestButtonTitleView?.text = context.resources.getString(R.string.no_tickets)
                requestButtonTitleView?.setTextColor(context.resources.getColor(R.color.light_gray, null))
            }
        }
    }
}
