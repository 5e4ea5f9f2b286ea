/*
 * Holds the views of one user row and exposes its checked state as a property backed by the
 * indicator's visibility. create inflates the row layout, fills every lateinit field and starts
 * the row unchecked. Holders built any other way must set those fields before use.
 */
package app.notice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fonts.FontLoader
import jumpforward.feature.calendar.R
import jumpforward.feature.calendar.data.CalendarModels

class UserSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    enum class CheckState {
        Unchecked,
        Checked,
    }

    lateinit var user: CalendarModels.OtherUserOption
    lateinit var contentView: View
    lateinit var name: TextView
    lateinit var department: TextView
    lateinit var emailAddress: TextView
    lateinit var checkIndicator: TextView

    /**
     * Not stored separately: reads and writes go through checkIndicator's visibility. Unchecked
     * uses INVISIBLE, which keeps the indicator's space in the row.
     */
    var checkState: CheckState
        get() {
            return if (checkIndicator.visibility == View.VISIBLE) {
                CheckState.Checked
            } else {
                CheckState.Unchecked
            }
        }
        set(value) {
            when (value) {
                CheckState.Unchecked -> checkIndicator.visibility = View.INVISIBLE
                CheckState.Checked -> checkIndicator.visibility = View.VISIBLE
            }
        }

    companion object {
        fun create(parent: ViewGroup, user: CalendarModels.OtherUserOption): UserSearchViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself.
            val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.calendar_notification_user_search_result_item,
                    parent,
                    false);

            val holder = UserSearchViewHolder(view).apply {
                this.user = user
                contentView = view
                name = view.findViewById(R.id.name)
                department = view.findViewById(R.id.department)
                emailAddress = view.findViewById(R.id.emailAddress)
                checkIndicator = view.findViewById(R.id.checkIndicator)
                checkIndicator.typeface = FontLoader.loadFont(parent.context, R.font.active_icon)
                checkState = UserSearchViewHolder.CheckState.Unchecked
            }

            return holder
        }
    }
}
