/*
 * Fills a cardslib Card's layout from one sporting event model each time the library calls
 * setupInnerViewElements. It finds the views, applies the icon font, and writes the event name and
 * time, a site/facility line, the ticket count, the window-close info, and the assign button's
 * label and colour. View references are re-cached in fields on each call. Taps on the assign
 * button go to the onAssignClick lambda, which the card's owner sets.
 */
package app.dordetra

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import it.gmariotti.cardslib.library.internal.Card
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels

class SportingEventCard(private val ctx: FragmentActivity,
                        private val data: DordeTraModels.SportingEventModel) : Card(ctx, R.layout.card_sporting_event_layout) {

    private var eventNameText: TextView? = null
    private var eventTimeText: TextView? = null
    private var siteFacilityText: TextView? = null
    private var windowClosesInfo: ViewGroup? = null
    private var windowClosesTitleText: TextView? = null
    private var availableTicketsText: TextView? = null
    private var assignTicketsButton: ViewGroup? = null
    private var assignTicketsButtonTitle: TextView? = null

    var onAssignClick: (() -> Unit)? = null

    override fun setupInnerViewElements(parent: ViewGroup?, view: View?) {
        super.setupInnerViewElements(parent, view)
        if (view != null) {

            // These views are held as nullable fields and written with safe calls, so a missing
            // one is simply skipped.
            eventNameText = view.findViewById(R.id.eventNameTitle)
            eventTimeText = view.findViewById(R.id.eventTime)
            siteFacilityText = view.findViewById(R.id.eventSiteFacilityInfoLabel)
            availableTicketsText = view.findViewById(R.id.availableTicketsCount)
            windowClosesTitleText = view.findViewById(R.id.eventWindowClosesInfoTitle)
            assignTicketsButton = view.findViewById(R.id.assignTicketsButton)
            windowClosesInfo = view.findViewById(R.id.eventWindowClosesInfo)
            assignTicketsButtonTitle = view.findViewById(R.id.assignTicketsButtonTitle)

            val timeIcon: TextView = view.findViewById(R.id.eventTimeIcon)
            val siteFacilityIcon: TextView = view.findViewById(R.id.eventSiteFacilityInfoIcon)

            timeIcon.typeface = ResourcesCompat.getFont(ctx, R.font.active_icon)
            siteFacilityIcon.typeface = ResourcesCompat.getFont(ctx, R.font.active_icon)

            eventNameText?.text = data.eventName

            // Format the time.
            eventTimeText?.let { eventTime ->
                val timeFormat = this.ctx.resources.getString(R.string.event_time)
                // The event_time format string is filled with eventTime first, then timeZone.
                eventTime.text = String.format(timeFormat, data.eventTime, data.timeZone)
            }

            // facility and site info.
            val facilityInfo = mutableListOf<CharSequence>().apply {
                data.location?.let { location ->
                    if (location.isNullOrEmpty() == false) {
                        this.add(location)
                    }
                }

                data.facility?.let { facility ->
                    if (facility.any()) {
                        this.add(facility)
                    }
                }
            }
            // Location and facility are each added only when non-null and non-empty, then joined
            // with a bullet. For example, "Arena" and "Court 2" give "Arena • Court 2"; a single
            // value shows without a separator, and neither gives empty text.
            siteFacilityText?.text = facilityInfo.joinToString(separator = " \u2022 ")

            // available tickets.

            if (data.windowOpen == false) {
                // If the ticket window is closed then there are no tickets available.
                availableTicketsText?.text = "0"
            } else {
                // This branch also runs when windowOpen is null, because only an explicit false
                // selects the zero count.
                try {
                    availableTicketsText?.text = "${data.availableTickets}"
                } catch (exception: Exception) {
                    Log.getStackTraceString(exception)
                }
            }

            // window closing info
            if (data.closeTime.equals("No Window Set", ignoreCase = true) == true) {
                // hide the window close date info.
                windowClosesInfo?.visibility = View.GONE
            } else {
                // Any closeTime other than "No Window Set" in any letter case lands here,
                // including null. Setting VISIBLE restores the block if an earlier setup hid it.
                windowClosesInfo?.visibility = View.VISIBLE
                windowClosesTitleText?.let { formattedInfo ->
                    val closeDateFormat = this.ctx.resources.getString(R.string.close_date)
                    formattedInfo.text = String.format(closeDateFormat, data.closeTime)
                }
            }

            // Forward assign button clicks to the listener.
            assignTicketsButton?.setOnClickListener { this.onAssignClicked(it) }

            // Set the button title text.
            val buttonTitle = assignTicketsButtonTitle
            // The label reads assign_tickets in JFBlue only when windowOpen is explicitly true and
            // preventAssign is false. Otherwise it shows no_tickets in light gray, while the click
            // listener stays attached in both cases.
            if (data.windowOpen == true && !data.preventAssign) {
                buttonTitle?.text = this.ctx.resources.getString(R.string.assign_tickets)
                buttonTitle?.setTextColor(this.ctx.resources.getColor(R.color.JFBlue, null))
            } else {
                buttonTitle?.text = this.ctx.resources.getString(R.string.no_tickets)
                buttonTitle?.setTextColor(this.ctx.resources.getColor(R.color.light_gray, null))
            }
        }
    }

    /**
     * Notifies the assign click listener.
     */
    private fun onAssignClicked(view: View) {
        // Does nothing when no callback is set, and the clicked view is not passed on.
        this.onAssignClick?.invoke()
    }
}
