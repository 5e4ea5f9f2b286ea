/*
 * Binds a list of day and time entries to RecyclerView rows, with one row for each DayTimeModel.
 * The layout manager reads getItemCount for the list size. onCreateViewHolder inflates
 * list_item_course_schedule for each new row, and onBindViewHolder writes the entry at that row's
 * position into its day and time text views.
 */
package jumpforward.feature.fenrovan.classschedules.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.classschedules.data.ClassScheduleModels.DayTimeModel
import jumpforward.feature.fenrovan.classschedules.viewholder.CourseScheduleItemViewHolder

class CourseScheduleItemsAdapter(private val scheduleItems: ArrayList<DayTimeModel>) : RecyclerView.Adapter<CourseScheduleItemViewHolder>() {
    private var mContext : Context? = null

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CourseScheduleItemViewHolder {
        // Create a new view.
        val holder = CourseScheduleItemViewHolder(
                LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.list_item_course_schedule, viewGroup, false))

        return holder
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = scheduleItems.size

    /**
     * position always lies in 0 until getItemCount(), so indexing scheduleItems stays in range.
     */
    override fun onBindViewHolder(viewHolder: CourseScheduleItemViewHolder, position: Int) {
        val model = scheduleItems[position]
        viewHolder.txtCourseScheduleDay.text = model.day
        viewHolder.txtCourseScheduleTime.text = model.time
    }

}
