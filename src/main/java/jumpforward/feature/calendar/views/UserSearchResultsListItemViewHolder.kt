/*
 * Holds the views of one user row and exposes whether it is checked. newItem inflates the row
 * layout, looks up the name, department, email and indicator views, sets an icon font on the
 * indicator and starts the row unchecked. status has no backing field: it is read from and written
 * to the indicator's visibility.
 */
package jumpforward.feature.calendar.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.calendar.R
import jumpforward.feature.calendar.data.CalendarModels

internal class UserSearchResultsListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal enum class Status {
        Unchecked,
        Checked
    }

    /**
     * All lateinit fields are filled only by newItem, so a holder built directly through the
     * constructor throws on first access.
     */
    lateinit var user: CalendarModels.OtherUserOption
    lateinit var contentView: View
    lateinit var name: TextView
    lateinit var department: TextView
    lateinit var emailAddress: TextView
    lateinit var checkIndicator: TextView

    var status: Status
        get() {
            return when {
                checkIndicator.visibility == View.VISIBLE -> Status.Checked
                else -> Status.Unchecked
            }
        }
        set(value) {
            when (value) {
                Status.Unchecked -> {
                    // INVISIBLE rather than GONE keeps the indicator's space, so the row layout
                    // does not shift when it is toggled.
                    checkIndicator.visibility = View.INVISIBLE
                }

                Status.Checked -> {
                    checkIndicator.visibility = View.VISIBLE
                }
            }
        }

    companion object {
        fun newItem(parent: ViewGroup, user: CalendarModels.OtherUserOption): UserSearchResultsListItemViewHolder {
            val view =
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.calendar_notification_user_search_result_item, parent, false)
            val holder = UserSearchResultsListItemViewHolder(view)
            holder.user = user
            holder.contentView = view
            holder.name = view.findViewById(R.id.name)
            holder.department = view.findViewById(R.id.department)
            holder.emailAddress = view.findViewById(R.id.emailAddress)
            holder.checkIndicator = view.findViewById(R.id.checkIndicator)
            holder.checkIndicator.setTypeface(ResourcesCompat.getFont(parent.context, R.font.active_icon))
            holder.status = Status.Unchecked
            return holder
        }
    }
}
