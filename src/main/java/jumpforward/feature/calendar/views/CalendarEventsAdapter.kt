/*
 * Shows a list of calendar activities as rows with a title, a location, start and end times (or an
 * all-day label) and a color bar, and opens a popup with the event's details when a row's info
 * area is tapped. onCreateViewHolder saves the Context that binding, color lookup and the popup
 * all rely on, so it must run before any bind. A tap builds the dialog and loads a layered
 * drawable into shared fields, and dialogInit then tints that drawable and fills in the popup. The
 * event color comes from the event's color schema when both a label id and a schema are present,
 * otherwise from a fixed dark blue.
 */
package jumpforward.feature.calendar.views

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.calendar.R
import jumpforward.feature.calendar.api.viewholder.CalendarEventViewHolder
import jumpforward.feature.calendar.data.CalendarModels.ActivityModel
import jumpforward.foundation.resources.utils.DateTimeUtility
import jumpforward.foundation.resources.utils.UiUtils

class CalendarEventsAdapter(private val events: List<ActivityModel>)
    : RecyclerView.Adapter<CalendarEventViewHolder>()
{
    /**
     * Set in onCreateViewHolder; lateinit, so reading it before any view holder is created throws.
     */
    private lateinit var mContext: Context
    /**
     * These three fields are overwritten on every tap and read by dialogInit, which expects the
     * click handler to have set them first.
     */
    private lateinit var dialog: Dialog
    private lateinit var drawableEventLayer: LayerDrawable
    private var drawableEventBar: Drawable? = null

    override fun onCreateViewHolder(
        viewGroup: ViewGroup, viewType: Int
    ): CalendarEventViewHolder {
        mContext = viewGroup.context
        val view = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.list_item_practice_logs_event, viewGroup, false
        )
        return CalendarEventViewHolder(view)
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun onBindViewHolder(viewHolder: CalendarEventViewHolder, position: Int) {
        val event = events[position]
        // Both start and end are forced non-null and parsed even for all-day events, so a missing
        // value throws while binding.
        val startTime = getEventTime(event.start!!)
        val endTime = getEventTime(event.end!!)
        with(viewHolder) {
            txtEventName.text = event.title
            txtEventFacility.text = event.location
            // Rows are recycled, so the all-day branch blanks the end slot that a previous timed
            // event may have filled.
            if (!event.allDay) {
                txtEventStartTime.text = startTime
                txtEventEndTime.text = endTime
            } else {
                txtEventStartTime.text = mContext.resources.getString(R.string.all_day_event)
                txtEventEndTime.text = ""
            }
            viewBarEvent.setBackgroundColor(getEventColor(event))
            // The listener captures the event bound here, and rebinding the holder replaces it.
            layoutEventInfo.setOnClickListener {
                // Custom Dialog that describes the currently selected event
                dialog = Dialog(mContext)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.popup_event_details_layout)

                @SuppressLint("UseCompatLoadingForDrawables")
                val drawableEvent =
                    mContext.resources.getDrawable(R.drawable.event_rec, null)
                // The cast assumes the resource is a layer list; the layer with the
                // tintDrawableColor id is the one dialogInit tints.
                drawableEventLayer = drawableEvent as LayerDrawable
                drawableEventBar = drawableEventLayer.findDrawableByLayerId(R.id.tintDrawableColor)

                dialogInit(dialog, event)
                dialog.show()
                // The layout is set after show(), and wrap-content sizes the popup to its content.
                dialog.window!!.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * The popup layout must hold all six ids, because each result is assigned to a non-null type.
     */
    private fun dialogInit(d: Dialog, event: ActivityModel) {
        val textViewEventName: TextView = d.findViewById(R.id.textViewEventName)
        val viewEventColorBlock: View = d.findViewById(R.id.viewEventColor)
        val textViewEventDate: TextView = d.findViewById(R.id.textViewDate)
        val textViewEventTime: TextView = d.findViewById(R.id.textViewTime)
        val textViewEventLocation: TextView = d.findViewById(R.id.textViewLocation)
        val textViewEventRecurrence: TextView = d.findViewById(R.id.textViewRecurrence)

        textViewEventName.text = event.title
        DrawableCompat.setTint(drawableEventBar!!, getEventColor(event))
        viewEventColorBlock.background = drawableEventLayer
        textViewEventDate.text = (event.getDayLongInfo())
        if (event.allDay) {
            textViewEventTime.setText(R.string.all_day_event_description)
        } else {
            val eventTimeString = mContext.resources.getString(R.string.detailed_event_time)
            // The detailed_event_time template gets the start time part and the end time part as
            // its two format arguments.
            textViewEventTime.text =
                    eventTimeString.format(getEventTime(event.start!!), getEventTime(event.end!!))
        }
        // The location and recurrence rows are hidden when null or empty and made visible again
        // otherwise.
        if (event.location.isNullOrEmpty()) textViewEventLocation.visibility = View.GONE
        else {
            textViewEventLocation.visibility = View.VISIBLE
            textViewEventLocation.text = (event.location)
        }
        if (event.repeats.isNullOrEmpty()) textViewEventRecurrence.visibility = View.GONE
        else {
            textViewEventRecurrence.visibility = View.VISIBLE
            textViewEventRecurrence.text = ("Repeats " + event.repeats)
        }
    }

    private fun getEventColor(event: ActivityModel): Int {
        // Both the label id and the schema must be non-null. A primaryColor of "FF0000" becomes
        // "#FF0000", and a malformed value makes parseColor throw IllegalArgumentException.
        return if(event.colorLabelId != null && event.colorSchema != null){
            Color.parseColor("#" + event.colorSchema!!.primaryColor)
        } else {
            UiUtils.getColor(mContext, R.color.JFDarkBlue)
        }
    }

    private fun getEventTime(rawTime: String): String {
        // Parses the raw string into a date through DateTimeUtility, then keeps only its time
        // part.
        return DateTimeUtility.getTimePart(DateTimeUtility.toDate(rawTime))
    }
}
