/*
 * Holds one schedule row, looking up its day and time TextViews once when the holder is created so
 * that binding a row needs no repeated view lookups.
 */
package jumpforward.feature.fenrovan.classschedules.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.fenrovan.R

class CourseScheduleItemViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    var txtCourseScheduleDay : TextView = itemView.findViewById(R.id.txtCourseScheduleDay)
    var txtCourseScheduleTime : TextView = itemView.findViewById(R.id.txtCourseScheduleTime)
}
