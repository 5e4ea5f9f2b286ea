/*
 * Shows a list of event models as rows with a name, a facility, start and end times or an all-day
 * label, and a colored bar, and opens a detail dialog when a row's info area is tapped. The
 * context is captured when a view holder is created, and binding, color lookup and the dialog all
 * use it. Each tap builds a new dialog and loads a layered drawable. The drawable and its tint
 * layer are stored in fields that dialogInit reads right away, so they must be set before
 * dialogInit runs.
 */
package jumpforward.feature.fenrovan.fennevio.views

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
import jumpforward.feature.calendar.api.viewholder.CalendarEventViewHolder
import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels
import jumpforward.foundation.resources.utils.DateTimeUtility
import jumpforward.foundation.resources.utils.UiUtils

class FenneVioEventsAdapter(private val events: List<FenneVioModels.FenneVioEventModel>) :
        RecyclerView.Adapter<CalendarEventViewHolder>() {

    /**
     * Set in onCreateViewHolder from the parent view; binding and color lookup read it, so no row
     * can bind before a holder has been created.
     */
    private lateinit var mContext: Context
    /**
     * The layer inside drawableEventLayer that gets tinted; it is reassigned on every tap before
     * dialogInit dereferences it with !!.
     */
    private var drawableEventBar: Drawable? = null

    private lateinit var drawableEventLayer: LayerDrawable
    /**
     * Replaced on every tap, so this field holds only the most recent dialog.
     */
    private lateinit var dialog: Dialog

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CalendarEventViewHolder {
        mContext = viewGroup.context
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_practice_logs_event, viewGroup, false)
        return CalendarEventViewHolder(view)
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun onBindViewHolder(viewHolder: CalendarEventViewHolder, position: Int) {
        val event = events[position]

        val startTime = getEventTime(event.startTime)
        val endTime = getEventTime(event.endTime)

        viewHolder.txtEventName.text = event.eventName
        viewHolder.txtEventFacility.text = event.facility

        // All-day events show the all-day label in the start slot and blank the end slot, so a
        // reused holder does not keep an earlier row's end time.
        if (!event.isAllDay) {
            viewHolder.txtEventStartTime.text = startTime
            viewHolder.txtEventEndTime.text = endTime
        } else {
            viewHolder.txtEventStartTime.text = mContext.resources.getString(R.string.all_day_event)
            viewHolder.txtEventEndTime.text = ""
        }

        // The row bar uses the same color rule as the dialog's bar, so the two match.
        val colorBar = getEventColor(event)
        viewHolder.viewBarEvent.setBackgroundColor(colorBar)

        viewHolder.layoutEventInfo.setOnClickListener {
            dialog = Dialog(mContext)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.popup_event_details_layout)

            // Loaded again on every tap. The cast requires event_rec to be a layer list, and
            // tintDrawableColor is the layer that dialogInit tints.
            val mDrawable = mContext.resources.getDrawable(R.drawable.event_rec, null)
            drawableEventLayer = mDrawable as LayerDrawable
            drawableEventBar = drawableEventLayer.findDrawableByLayerId(R.id.tintDrawableColor)

            dialogInit(dialog, event)
            dialog.show()

            // Wrap-content sizing is applied to the dialog's window after it has been shown.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun dialogInit(d: Dialog, event: FenneVioModels.FenneVioEventModel) {
        val txtViewEventName = d.findViewById<TextView>(R.id.textViewEventName)
        val vieEventColor = d.findViewById<View>(R.id.viewEventColor)
        val txtViewDate = d.findViewById<TextView>(R.id.textViewDate)
        val txtViewTime = d.findViewById<TextView>(R.id.textViewTime)
        val txtViewLocation = d.findViewById<TextView>(R.id.textViewLocation)
        val txtViewRecurrence = d.findViewById<TextView>(R.id.textViewRecurrence)

        txtViewEventName.text = event.eventName

        // Tinting the inner layer changes how the whole layer drawable draws, so the next line
        // shows the event color inside the layered shape.
        DrawableCompat.setTint(drawableEventBar!!, getEventColor(event))
        vieEventColor.background = drawableEventLayer
        txtViewDate.text = event.dayLongInfo
        if (event.isAllDay) {
            txtViewTime.setText(R.string.all_day_event_description)
        } else {
            // The format string takes the start time first and the end time second.
            val strEventTime = mContext.resources.getString(R.string.detailed_event_time)
            txtViewTime.text = String.format(strEventTime, getEventTime(event.startTime), getEventTime(event.endTime))
        }

        if (event.facility.isNullOrEmpty()) {
            txtViewLocation.visibility = View.GONE
        } else {
            txtViewLocation.visibility = View.VISIBLE
            txtViewLocation.text = event.facility
        }

        // Location and recurrence lines are hidden when their value is null or empty; for example,
        // repeats "weekly" is shown as "Repeats weekly".
        if (event.repeats.isNullOrEmpty()) {
            txtViewRecurrence.visibility = View.GONE
        } else {
            txtViewRecurrence.visibility = View.VISIBLE
            txtViewRecurrence.text = "Repeats ${event.repeats}"
        }
    }

    /**
     * A null or empty color falls back to the JFBlue resource. Otherwise the stored hex digits get
     * a leading '#', so "FF8800" parses as #FF8800; a value parseColor cannot read makes it throw.
     */
    private fun getEventColor(event: FenneVioModels.FenneVioEventModel): Int {
        return if (event.eventColor.isNullOrEmpty()) UiUtils.getColor(mContext, R.color.JFBlue) else Color.parseColor("#${event.eventColor}")
    }

    /**
     * Converts the raw string to a date with toDate and keeps only its time part with getTimePart;
     * both the rows and the dialog use it.
     */
    private fun getEventTime(rawTime: String?): String {
        return DateTimeUtility.getTimePart(DateTimeUtility.toDate(rawTime))
    }
}
