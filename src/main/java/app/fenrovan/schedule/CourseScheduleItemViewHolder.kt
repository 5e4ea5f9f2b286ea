/*
 * Holds the day and time text views for one schedule row, found once when the holder is created.
 */
package app.fenrovan.schedule

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.fenrovan.R.ViewId

class CourseScheduleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var dayView: TextView = itemView.findViewById(ViewId.txtCourseScheduleDay)
    var timeView: TextView = itemView.findViewById(ViewId.txtCourseScheduleTime)
}
