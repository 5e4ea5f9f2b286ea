/*
 * Fills a cardslib card from one sporting event model. When the library calls
 * setupInnerViewElements with the inflated layout, the card finds its views, keeps them in fields
 * and writes the event name, time, location line, ticket count, window close date and assign
 * button state into them. A button click is handed to whatever assignAction the owner has set by
 * then.
 */
package jumpforward.feature.dordetra.views.dordetra

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import it.gmariotti.cardslib.library.internal.Card

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels

class SportingEventInfoCard(
    private val ctx: FragmentActivity,
    private val data: DordeTraModels.SportingEventModel
) : Card(ctx, R.layout.card_sporting_event_layout) {
    /**
     * These view fields stay null until setupInnerViewElements runs with a non-null view, which is
     * why every later use goes through a safe call.
     */
    private var eventName: TextView? = null
    private var eventTime: TextView? = null
    private var eventSiteFacilityInfoLabel: TextView? = null
    private var availableTicketsCount: TextView? = null
    private var eventWindowClosesInfoTitle: TextView? = null
    private var assignTicketsButton: ViewGroup? = null
    private var eventWindowClosesInfo: ViewGroup? = null
    private var assignTicketsButtonTitle: TextView? = null

    override fun setupInnerViewElements(parent: ViewGroup?, view: View?) {
        super.setupInnerViewElements(parent, view)

        // With no view nothing is bound, and the fields keep whatever an earlier call set.
        if (view == null) return

        eventName = view.findViewById(R.id.eventNameTitle)

        eventTime = view.findViewById(R.id.eventTime)

        eventSiteFacilityInfoLabel = view.findViewById(R.id.eventSiteFacilityInfoLabel)

        availableTicketsCount = view.findViewById(R.id.availableTicketsCount)

        eventWindowClosesInfoTitle = view.findViewById(R.id.eventWindowClosesInfoTitle)

        assignTicketsButton = view.findViewById(R.id.assignTicketsButton)

        eventWindowClosesInfo = view.findViewById(R.id.eventWindowClosesInfo)

        assignTicketsButtonTitle = view.findViewById(R.id.assignTicketsButtonTitle)

        // These two are cast with as, so the layout must contain both ids as TextViews or the cast
        // throws.
        val eventTimeIcon = view.findViewById<View>(R.id.eventTimeIcon) as TextView
        val eventSiteFacilityInfoIcon = view.findViewById<View>(R.id.eventSiteFacilityInfoIcon) as TextView

        eventTimeIcon.typeface = ResourcesCompat.getFont(ctx, R.font.active_icon)
        eventSiteFacilityInfoIcon.typeface = ResourcesCompat.getFont(ctx, R.font.active_icon)

        eventName?.text = data.eventName


        eventTime?.text = String.format(ctx.resources.getString(R.string.event_time),
                data.eventTime, data.timeZone)


        // Only non-null, non-empty parts are joined. Location "Stadium" and facility "Court 2"
        // give "Stadium • Court 2", an empty facility gives "Stadium", and neither gives an empty
        // label.
        val eventSiteAndFacilityInfo = arrayListOf<String>()

        data.location?.let {
            if (it.isNotEmpty())
                eventSiteAndFacilityInfo.add(it)
        }

        data.facility?.let {
            if (it.isNotEmpty()) {
                eventSiteAndFacilityInfo.add(it)
            }
        }

        eventSiteFacilityInfoLabel?.text = eventSiteAndFacilityInfo.joinToString(" \u2022 ")


        // A closed window shows 0 whatever availableTickets holds.
        if (!data.windowOpen) {
            availableTicketsCount?.text = "0"
        } else {
            try {
                availableTicketsCount?.text = data.availableTickets.toString()
            } catch (ex: Exception) {
                Log.d("SportingEventInfoCard", Log.getStackTraceString(ex))
            }
        }
        // The sentinel close time is matched ignoring case and hides the whole close-date row. Any
        // other value is shown through the close_date format.
        if (data.closeTime.equals("No Window Set", true)) {
            eventWindowClosesInfo?.visibility = View.GONE
        } else {
            eventWindowClosesInfo?.visibility = View.VISIBLE
            eventWindowClosesInfoTitle?.text = String.format(ctx.resources.getString(R.string.close_date),
                    data.closeTime)
        }

        val preventAssign = data.preventAssign

        // The listener is attached in both states and reads assignAction at click time, so setting
        // it after binding still works and a null action does nothing. The branch below changes
        // only the label text and its color.
        assignTicketsButton?.setOnClickListener {
            assignAction?.invoke()
        }

        if (data.windowOpen && !preventAssign) {
            assignTicketsButtonTitle?.text = ctx.resources.getString(R.string.assign_tickets)
            assignTicketsButtonTitle?.setTextColor(ctx.resources.getColor(R.color.JFBlue, null))

        } else {
            assignTicketsButtonTitle?.text = ctx.resources.getString(R.string.no_tickets)
            assignTicketsButtonTitle?.setTextColor(ctx.resources.getColor(R.color.light_gray, null))
        }
    }

    /**
     * Set by the card's owner and invoked on each assign button click.
     */
    var assignAction: (() -> Unit)? = null
}
