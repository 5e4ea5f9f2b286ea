/*
 * Binds one row for each day in the list given to the constructor. Each row shows a title, a
 * total-hours text and either a nested list of that day's events or a no-activities message. The
 * nested list gets a new layout manager and a new events adapter on every bind.
 */
package jumpforward.feature.fenrovan.fennevio.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels
import jumpforward.feature.fenrovan.fennevio.viewholder.FenneVioWeekDayViewHolder

class FenneVioWeekDaysAdapter(weekDays: List<FenneVioModels.FenneVioDayModel>) : RecyclerView.Adapter<FenneVioWeekDayViewHolder>() {
    private val weekDays: List<FenneVioModels.FenneVioDayModel>

    private var events = ArrayList<FenneVioModels.FenneVioEventModel>()

    /**
     * Set in onCreateViewHolder and used by onBindViewHolder for the nested layout manager;
     * RecyclerView creates a holder before binding it, so this is set by then.
     */
    private lateinit var mContext: Context

    init {
        this.weekDays = weekDays
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): FenneVioWeekDayViewHolder {
        mContext = viewGroup.context

        val view: View = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.list_item_practice_logs_event_day, viewGroup, false)
        return FenneVioWeekDayViewHolder(view)
    }

    override fun getItemCount(): Int {
        return weekDays.size
    }

    override fun onBindViewHolder(viewHolder: FenneVioWeekDayViewHolder, i: Int) {
        val weekDay: FenneVioModels.FenneVioDayModel = weekDays[i]

        viewHolder.txtDayTitle.setText(weekDay.dayInfo)

        viewHolder.txtDayHours.setText(weekDay.totalHours)

        val mLayoutManager: LinearLayoutManager = LinearLayoutManager(mContext)

        viewHolder.recyclerViewEvents.setHasFixedSize(false)

        viewHolder.recyclerViewEvents.setLayoutManager(mLayoutManager)

        val events = ArrayList<FenneVioModels.FenneVioEventModel>()
        // Because a new adapter is made on every bind, a recycled row never shows the previous
        // day's events.
        val adapter: FenneVioEventsAdapter = FenneVioEventsAdapter(events)

        viewHolder.recyclerViewEvents.setAdapter(adapter)

        if (weekDay.dayEvents != null && !weekDay.dayEvents!!.isEmpty()) {
            viewHolder.txtNoActivities.setVisibility(View.GONE)

            viewHolder.recyclerViewEvents.setVisibility(View.VISIBLE)

            // The list is filled after it is passed to the adapter, so notifyDataSetChanged is
            // called to display the added events.
            events.clear()
            events.addAll(weekDay.dayEvents!!)

            adapter.notifyDataSetChanged()
        } else {
            viewHolder.txtNoActivities.setVisibility(View.VISIBLE)

            viewHolder.recyclerViewEvents.setVisibility(View.GONE)
        }
    }
}
