/*
 * Binds a course card's views and drives its schedule list. The constructor finds the title,
 * abbreviation, instructor and building text views. It gives the list a vertical
 * LinearLayoutManager and an adapter built over a private list. updateItems later refills that
 * list and asks the adapter to redraw.
 */
package app.fenrovan.schedule

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.classschedule.ScheduleItemsAdapter
import jumpforward.feature.fenrovan.classschedules.data.ClassScheduleModels.DayTimeModel
import jumpforward.feature.fenrovan.R.ViewId

class CourseScheduleView {

    var courseTitleView: TextView
    var courseAbbrView: TextView
    var scheduleRecyclerView: RecyclerView
    var instructorView: TextView
    var buildingView: TextView

    /**
     * This list is passed to the adapter at construction. updateItems changes its contents in
     * place and never replaces the reference.
     */
    private val items = ArrayList<DayTimeModel>()

    var adapter: ScheduleItemsAdapter

    constructor(view: View, ctx: Context) {
        this.courseTitleView = view.findViewById(ViewId.txtCourseTitle)
        this.courseAbbrView = view.findViewById(ViewId.txtCourseAbbr)
        this.scheduleRecyclerView = view.findViewById(ViewId.recyclerViewSchedule)
        this.instructorView = view.findViewById(ViewId.txtInstructor)
        this.buildingView = view.findViewById(ViewId.txtBuilding)

        adapter = ScheduleItemsAdapter(items)
        val layoutManager = LinearLayoutManager(ctx)
        scheduleRecyclerView.layoutManager = layoutManager
        scheduleRecyclerView.adapter = adapter
    }

    public fun updateItems(items: ArrayList<DayTimeModel>) {
        // Clearing first makes each call replace the previous rows, so an empty argument leaves
        // the schedule empty.
        this.items.clear()
        this.items.addAll(items)
        adapter.notifyDataSetChanged()
    }
}
