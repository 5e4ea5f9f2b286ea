/*
 * Lists the days of a week. Each row shows the day's title and total hours above a nested vertical
 * list of that day's events. Every bind builds a new layout manager and a new event adapter for
 * the row's inner list. Days with no events show a no-activities view in place of the list.
 */
package app.fennevio.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.holders.DayScheduleViewHolder
import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels.FenneVioDayModel
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels.FenneVioEventModel

class FenneVioDayAdapter(
    private val weekDays: List<FenneVioDayModel>
) : RecyclerView.Adapter<DayScheduleViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView calls before it binds the
     * view holder that method returns.
     */
    private lateinit var mContext: Context
    private var events: ArrayList<FenneVioEventModel> = arrayListOf()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DayScheduleViewHolder {
        mContext = viewGroup.context
        return DayScheduleViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.list_item_practice_logs_event_day,
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: DayScheduleViewHolder, position: Int) {
        val day = weekDays[position]

        viewHolder.dayTitleView.text = day.dayInfo
        viewHolder.dayHoursView.text = day.totalHours

        val verticalLayoutManagaer = LinearLayoutManager(mContext)
        viewHolder.eventsList.run {
            setHasFixedSize(false)
            layoutManager = verticalLayoutManagaer
        }
        // A fresh event adapter is attached on every bind, and it is handed a new events list
        // held by this adapter.
        events = arrayListOf()
        val eventAdapter = PracticeLogEventAdapter(events)
        viewHolder.eventsList.adapter = eventAdapter

        // Null and empty event lists are treated the same way, and the !! below relies on this
        // check having ruled out null.
        if (day.dayEvents.isNullOrEmpty()) {
            viewHolder.noActivitiesView.visibility = View.VISIBLE
            viewHolder.eventsList.visibility = View.GONE
        } else {
            viewHolder.noActivitiesView.visibility = View.GONE
            viewHolder.eventsList.visibility = View.VISIBLE
            events.clear()
            events.addAll(day.dayEvents!!)
            // Tells the new adapter about the copied events so the nested list draws them.
            eventAdapter.notifyDataSetChanged()
        }
    }

    override fun getItemCount() = weekDays.size
}
