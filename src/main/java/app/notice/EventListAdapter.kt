/*
 * A RecyclerView adapter that shows a fixed list of calendar activities as rows and, when a row's
 * info area is tapped, opens a popup dialog with that activity's details. onCreateViewHolder
 * stores the parent's context in mContext, which binding, colour lookup and dialog building all
 * read, so no row can be bound before a holder has been created. Each tap builds a fresh Dialog
 * and loads a fresh layered drawable into fields, and fillDialog then tints that drawable for the
 * colour swatch. Rows and dialog share formatTimePart for times and resolveEventColor for colours.
 */
package app.notice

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
import android.view.WindowManager
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.EventViewHolder
import app.util.DateUtils
import jumpforward.foundation.resources.utils.UiUtils
import jumpforward.feature.calendar.R
import jumpforward.feature.calendar.data.CalendarModels

class EventListAdapter (private val events: List<CalendarModels.ActivityModel>) :
    RecyclerView.Adapter<EventViewHolder>() {


    /**
     * This is the layer with id tintDrawableColor inside drawableEventLayer, and it stays null
     * until the first tap; fillDialog dereferences it with !!, so it may only run after
     * onEventClicked has set it.
     */
    private var tintDrawable: Drawable? = null
    private lateinit var drawableEventLayer: LayerDrawable
    private lateinit var mContext: Context
    private lateinit var dialog:Dialog



    /**
     * Expects the dialog content to already be popup_event_details_layout, because each
     * findViewById result is used with no null check.
     */
    private fun fillDialog(dialog: Dialog, data: CalendarModels.ActivityModel) {
        val titleView = dialog.findViewById<TextView>(R.id.textViewEventName)
        val colorView = dialog.findViewById<View>(R.id.viewEventColor)
        val dateView = dialog.findViewById<TextView>(R.id.textViewDate)
        val timeView = dialog.findViewById<TextView>(R.id.textViewTime)
        val locationView = dialog.findViewById<TextView>(R.id.textViewLocation)
        val repeatView = dialog.findViewById<TextView>(R.id.textViewRecurrence)

        titleView.text = data.title
        // Tinting the inner layer recolours drawableEventLayer as a whole, and that layer is what
        // becomes the swatch background on the next line.
        DrawableCompat.setTint(tintDrawable!!,resolveEventColor(data))
        colorView.background = drawableEventLayer
        dateView.text = data.getDayLongInfo();

        // All-day events get a fixed label, while timed events need both start and end to be
        // non-null.
        if(data.allDay){
            timeView.setText(R.string.all_day_event_description)
        }
        else {
            // The format string takes two arguments in order: the formatted start, then the
            // formatted end.
            val timeFormat: String = mContext.getResources().getString(R.string.detailed_event_time)

            timeView.setText(
                java.lang.String.format(
                    timeFormat, formatTimePart(
                        data.start!!
                    ), formatTimePart(data.end!!)
                )
            )
        }

        // A null or empty location hides the row instead of showing blank text; both branches set
        // visibility, so the result does not depend on earlier state.
        if(data.location.isNullOrEmpty()){
            locationView.visibility = View.GONE
        }
        else {
            locationView.visibility = View.VISIBLE
            locationView.text = data.location
        }
        if(data.repeats.isNullOrEmpty()){
            repeatView.visibility = View.GONE
        }
        else {
            repeatView.visibility = View.VISIBLE
            repeatView.text = "Repeats "+data.repeats
        }
    }

   /**
    * Falls back to JFDarkBlue when either colorLabelId or colorSchema is null. Otherwise
    * primaryColor is read as bare hex digits with '#' added, so "1E88E5" becomes "#1E88E5", and a
    * value parseColor cannot read makes it throw.
    */
   private fun resolveEventColor(model: CalendarModels.ActivityModel) : Int{
       val schema = model.colorSchema
       return if((model.colorLabelId == null)||(schema == null))
       {
           UiUtils.getColor(mContext, R.color.JFDarkBlue);
       }
       else
       {
           Color.parseColor("#"+schema.primaryColor);
       }
   }

    /**
     * Parses the date-time string with DateUtils, then renders the result as 12-hour clock text.
     */
    private fun formatTimePart(time:String) : String{
        return DateUtils.format12HourTime(DateUtils.parseDateTime(time))
    }


    private fun onEventClicked(model: CalendarModels.ActivityModel, view: View?) {
        dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_event_details_layout)
        // A new drawable is loaded on every tap and cast to LayerDrawable, so the resource must be
        // a layer-list.
        drawableEventLayer = mContext.getResources().getDrawable(R.drawable.event_rec, null) as LayerDrawable
        tintDrawable = drawableEventLayer.findDrawableByLayerId(R.id.tintDrawableColor)
        fillDialog(dialog,model)

        // The window size is set after show(), resizing the popup to wrap its content.
        dialog.show()
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // Start and end are formatted only for timed rows; all-day rows may lack both values.
        val model = events.get(position)


        holder.eventNameView.setText(model.title)
        holder.facilityView.setText(model.location)
        if (!model.allDay) {
            holder.startTimeView.setText(formatTimePart(model.start!!))
            holder.endTimeView.setText(formatTimePart(model.end!!))
        } else {
            // All-day rows put the label in the start column and clear the end column, removing
            // any time left there by a recycled holder.
            holder.startTimeView.setText(mContext.resources.getString(R.string.all_day_event))
            holder.endTimeView.setText("")
        }

        holder.eventBarView.setBackgroundColor(resolveEventColor(model))

        // The listener captures this position's model and is replaced on every rebind, so a
        // recycled view opens the event it now shows.
        holder.eventInfoLayout.setOnClickListener{ v: View? ->
            onEventClicked(model,v)
        }
    }

    /**
     * mContext is reassigned on each holder creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_practice_logs_event,parent,false)

        return EventViewHolder(view)
    }

    override fun getItemCount(): Int {
        return events.size;
    }
}
