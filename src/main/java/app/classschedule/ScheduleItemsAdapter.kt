/*
 * RecyclerView adapter over a list of day and time entries. Each row is inflated from
 * list_item_course_schedule and shows one entry's day and time. The item count follows the list
 * passed in at construction, which the adapter holds by reference.
 */
package app.classschedule

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.fenrovan.classschedules.data.ClassScheduleModels
import app.fenrovan.schedule.CourseScheduleItemViewHolder
import jumpforward.feature.fenrovan.R

class ScheduleItemsAdapter(private val scheduleItems: ArrayList<ClassScheduleModels.DayTimeModel>) : RecyclerView.Adapter<CourseScheduleItemViewHolder>() {

    private var context: Context? = null

    override fun onBindViewHolder(viewHolder: CourseScheduleItemViewHolder, position: Int) {
        var entry = scheduleItems[position]

        viewHolder.dayView.text = entry.day
        viewHolder.timeView.text = entry.time
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CourseScheduleItemViewHolder {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        var view = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_course_schedule, viewGroup, false)
        return CourseScheduleItemViewHolder(view!!)
    }

    override fun getItemCount(): Int {
        return scheduleItems.size
    }

}
