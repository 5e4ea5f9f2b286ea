/*
 * Binds a fixed list of practice-log events to rows showing the event's name, facility, start and
 * end times (or an all-day label) and a coloured bar. Tapping a row's info area builds a popup
 * dialog that repeats these details, adds date and recurrence, and tints a colour swatch. The
 * context captured in onCreateViewHolder is shared by binding, colour lookup and dialog building.
 * showEventDialog rebuilds the dialog and drawable fields before fillEventDialog reads them, so
 * that order of calls must hold.
 */
package app.fennevio.ui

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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.EventViewHolder
import androidx.core.graphics.drawable.DrawableCompat
import app.util.DateUtils
import app.util.KeyboardUtils
import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels

class PracticeLogEventAdapter(private val events: List<FenneVioModels.FenneVioEventModel>) :
    RecyclerView.Adapter<EventViewHolder>() {

	/**
	 * Assigned in onCreateViewHolder, which runs before any bind, so every other method can read
	 * it.
	 */
	private lateinit var mContext: Context
	/**
	 * These three fields are replaced on every tap; tintDrawable must be set before
	 * fillEventDialog runs.
	 */
	private lateinit var dialog: Dialog
	private lateinit var drawableEventLayer: LayerDrawable
	private var tintDrawable: Drawable? = null

	@SuppressLint("SetTextI18n")
	private fun fillEventDialog(dialog: Dialog, eventItem: FenneVioModels.FenneVioEventModel) {
		val eventName = dialog.findViewById<TextView>(R.id.textViewEventName)
		val eventColor = dialog.findViewById<View>(R.id.viewEventColor)
		val eventDate = dialog.findViewById<TextView>(R.id.textViewDate)
		val eventTime = dialog.findViewById<TextView>(R.id.textViewTime)
		val eventLocation = dialog.findViewById<TextView>(R.id.textViewLocation)
		val eventRecurrence = dialog.findViewById<TextView>(R.id.textViewRecurrence)

		eventName.text = eventItem.eventName
		// Tints the layer tagged tintDrawableColor, then sets the whole layer as the swatch
		// background, so the swatch shows the event's colour.
		DrawableCompat.setTint(tintDrawable!!, getEventColor(eventItem))
		eventColor.background = drawableEventLayer
		eventDate.text = eventItem.dayLongInfo
		if (eventItem.isAllDay) eventTime.setText(R.string.all_day_event_description) else {
			// The template takes two arguments in order: the formatted start time, then the end
			// time.
			val template = mContext.resources.getString(R.string.detailed_event_time)
			val timeItem = String.format(
				template,
				formatTime(eventItem.startTime),
				formatTime(eventItem.endTime)
			)
			eventTime.text = timeItem
		}
		// A null or empty facility hides the location line, so no blank row is left in the popup.
		if (eventItem.facility.isNullOrEmpty()) {
			eventLocation.visibility = View.GONE
		} else {
			eventLocation.visibility = View.VISIBLE
			eventLocation.text = eventItem.facility
		}
		if (eventItem.repeats.isNullOrEmpty()) {
			eventRecurrence.visibility = View.GONE
		} else {
			eventRecurrence.visibility = View.VISIBLE
			// Prefixes a fixed English word, which is why the method suppresses the SetTextI18n
			// lint check.
			eventRecurrence.text = "Repeats " + eventItem.repeats
		}
	}

    /**
     * Parses the stored time string with DateUtils, then formats the parsed value for display; the
     * input must be in a form parseDateTime accepts.
     */
    private fun formatTime(dbDate: String): String {
        val date = DateUtils.parseDateTime(dbDate)
        return DateUtils.format12HourTime(date)
    }

    private fun getEventColor(eventItem: FenneVioModels.FenneVioEventModel): Int {
        // A null or empty colour falls back to the JFBlue resource. Otherwise "#" is prepended, so
        // "3366CC" becomes "#3366CC". Color.parseColor accepts only #RRGGBB or #AARRGGBB and
        // throws IllegalArgumentException for anything else.
        return if (eventItem.eventColor.isNullOrEmpty()) KeyboardUtils.getColor(mContext, R.color.JFBlue)
		else Color.parseColor("#${eventItem.eventColor}")
    }

	override fun onBindViewHolder(viewHolder: EventViewHolder, position: Int) {
		val eventItem = events[position]

		val startTime = formatTime(eventItem.startTime)
		val endTime = formatTime(eventItem.endTime)

		viewHolder.eventNameView.text = eventItem.eventName
		viewHolder.facilityView.text = eventItem.facility
		// The end slot is blanked explicitly because holders are recycled and could still show an
		// earlier row's end time.
		if (eventItem.isAllDay) {
			viewHolder.startTimeView.text = mContext.resources.getString(R.string.all_day_event)
			viewHolder.endTimeView.text = ""
		} else {
			viewHolder.startTimeView.text = startTime
			viewHolder.endTimeView.text = endTime
		}
		viewHolder.eventBarView.setBackgroundColor(getEventColor(eventItem))

		// The listener is set again on every bind, so a recycled holder opens the event it
		// currently shows.
		viewHolder.eventInfoLayout.setOnClickListener { showEventDialog(eventItem) }
	}

	private fun showEventDialog(eventItem: FenneVioModels.FenneVioEventModel) {
		dialog = Dialog(mContext)
		// Must come before setContentView, because Android rejects window feature requests once
		// the content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		dialog.setContentView(R.layout.popup_event_details_layout)

		// Loading the layered drawable here gives each dialog its own instance to tint.
		drawableEventLayer = mContext.resources.getDrawable(R.drawable.event_rec, null) as LayerDrawable
		tintDrawable = drawableEventLayer.findDrawableByLayerId(R.id.tintDrawableColor)

        fillEventDialog(dialog, eventItem)

        dialog.show()

        val window = dialog.window
        // Set after show(), so the window wraps its content in both dimensions instead of keeping
        // the theme's default size.
        window!!.setLayout(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

	override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): EventViewHolder {
		mContext = viewGroup.context

		val view = LayoutInflater.from(viewGroup.context)
			.inflate(R.layout.list_item_practice_logs_event, viewGroup, false)
		return EventViewHolder(view)
	}

	/**
	 * The count comes only from the constructor's list; nothing in the adapter changes it.
	 */
	override fun getItemCount() = events.size
}
