/*
 * Binds one course's text fields and hosts a nested list of its meeting days and times. It is a
 * plain holder rather than a RecyclerView.ViewHolder, and update() feeds the nested list.
 */
package jumpforward.feature.fenrovan.classschedules.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.classschedules.data.ClassScheduleModels
import jumpforward.feature.fenrovan.classschedules.views.CourseScheduleItemsAdapter

class CourseInfoViewHolder(view : View, ctx : Context) {
    var txtCourseTitle : TextView = view.findViewById(R.id.txtCourseTitle)
    var txtCourseAbbr : TextView = view.findViewById(R.id.txtCourseAbbr)
    var txtInstructor : TextView = view.findViewById(R.id.txtInstructor)
    var txtBuilding : TextView = view.findViewById(R.id.txtBuilding)
    var recyclerViewSchedule : RecyclerView = view.findViewById(R.id.recyclerViewSchedule)

    /**
     * The adapter holds a reference to this list, so update() must change it in place; assigning a
     * new list would leave the adapter showing the old rows.
     */
    private val scheduleItems : ArrayList<ClassScheduleModels.DayTimeModel> = ArrayList()
    var adapter = CourseScheduleItemsAdapter(scheduleItems)

    init {
        val manager = LinearLayoutManager(ctx)
        recyclerViewSchedule.layoutManager = manager
        recyclerViewSchedule.adapter = adapter
    }

    /**
     * Replaces the rows with a copy of the caller's items, so later changes to the caller's list
     * do not reach the adapter; notifyDataSetChanged then redraws every row.
     */
    fun update(items : ArrayList<ClassScheduleModels.DayTimeModel>) {
        scheduleItems.clear()
        scheduleItems.addAll(items)

        adapter.notifyDataSetChanged()
    }
}
