/*
 * Shows user header rows and guest rows from a ReviewDataSource, followed by one footer row that
 * shows either a progress bar or a bottom view, depending on the loading flag. The row type comes
 * from each item's type (1 for a user, 2 for a guest), and any position without an item is treated
 * as the footer (0). Guest rows forward taps to a GuestClickListener by adapter position: the
 * select area triggers onVote and the whole row triggers onRemove.
 */
package app.dordetra.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.GuestItem
import jumpforward.feature.dordetra.domain.models.ListItem
import jumpforward.feature.dordetra.domain.models.ReviewStatus
import jumpforward.feature.dordetra.domain.models.UserItem
import jumpforward.foundation.resources.widget.ActiveIconView

class WelnoRioAdapter(
    private val context: Context,
    private val dataSource: ReviewDataSource,
    private val itemClickListener: GuestClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface GuestClickListener {
        fun onVote(position: Int)
        fun onRemove(position: Int)
    }

    interface ReviewDataSource {
        fun getCount(): Int
        fun getItem(position: Int): ListItem?
        fun isReadOnly(): Boolean
        fun isLoading(): Boolean
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Any view type other than 0, 1 or 2 yields null, and the !! then throws a
        // NullPointerException.
        return when (viewType) {
            1 -> UserViewHolder(inflater.inflate(R.layout.comp_tickets_guest_review_list_user_view, parent, false))
            2 -> GuestViewHolder(inflater.inflate(R.layout.comp_tickets_guest_review_list_guest_view, parent, false))

            // "load more" footer
            0 -> FooterViewHolder(
                inflater.inflate(
                    R.layout.comp_tickets_guest_review_list_footer_view,
                    parent,
                    false
                )
            )

            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Each bind runs only if the holder matches the view type, so a mismatched holder is
            // left unbound.
            1 -> if (holder is UserViewHolder) bindUser(holder, position)
            2 -> if (holder is GuestViewHolder) bindGuest(holder, position)
            0 -> updateFooter(holder)
        }
    }

    override fun getItemCount(): Int {
        // One extra row is added for the footer: with 5 items there are 6 rows and position 5 is
        // the footer. An empty source shows no rows at all, not even the footer.
        return if (dataSource.getCount() > 0) dataSource.getCount() + 1 else 0
    }

    /**
     * This relies on the data source returning null for the footer position (equal to getCount()),
     * so that it maps to type 0.
     */
    override fun getItemViewType(position: Int): Int {
        // positions without an item (the footer) use type 0
        return dataSource.getItem(position)?.type ?: 0
    }

    private fun bindUser(holder: UserViewHolder, position: Int) {
        val item = dataSource.getItem(position)

        if (item != null) {
            // Items reported as type 1 must be UserItem, otherwise the cast throws
            // ClassCastException.
            val userItem = item as UserItem

            // set content
            holder.nameLabel.text = context.getString(R.string.guests_of_user, "${userItem.firstName} ${userItem.lastName}")
            holder.typeLabel.text = userItem.userType

            // set appropriate user type and total sport labels
            userItem.totalSports?.let {
                // A count of 1 uses the singular sport string and anything above 1 uses the
                // plural. Zero, a negative value or null keeps the bare userType set just above.
                if (it.toInt() == 1)
                    holder.typeLabel.text = context.getString(R.string.user_type_and_sport, userItem.userType, it.toInt())
                else if (it.toInt() > 1)
                    holder.typeLabel.text = context.getString(R.string.user_type_and_sports, userItem.userType, it.toInt())
            }

            // set total number of guests
            userItem.totalGuests?.let { holder.guestCountLabel.text = it.toString() }
        }
    }

    private fun bindGuest(holder: GuestViewHolder, position: Int) {
        val item = dataSource.getItem(position)

        if (item != null) {
            // Items reported as type 2 must be GuestItem, otherwise the cast throws
            // ClassCastException.
            val state = item as GuestItem

            // set content
            holder.nameLabel.text = "${state.firstName} ${state.lastName}"
            holder.typeLabel.text = state.guestType
            holder.createdDateLabel.text = context.getString(R.string.guest_created_on, state.createdDate)
            // The divider is hidden under the last guest of a group and shown for every other
            // guest.
            holder.dividerView.visibility = if (state.isLastItemInGroup) View.GONE else View.VISIBLE

            // set guest review status
            state.reviewStatus?.let { bindReviewStatus(holder, it.toInt()) }

            // set click listener
            holder.selectArea.setOnClickListener { itemClickListener.onVote(position) }

            // set guest selection status
            bindSelection(holder, state.selected)

            // set click listener
            holder.view.setOnClickListener { itemClickListener.onRemove(position) }
        }
    }

    /**
     * Looks up the ReviewStatus whose value equals the given number and applies that entry's style
     * icon, color and background. A value with no matching entry leaves the icon unchanged.
     */
    private fun bindReviewStatus(holder: GuestViewHolder, value: Int) {
        // get review status enum
        val reviewStatus = ReviewStatus.values().find { it.value == value }

        if (reviewStatus != null) {
            // set icon, color, and background
            holder.statusIcon.setIconAndColor(reviewStatus.style.iconName, reviewStatus.style.colorRes)
            holder.statusIcon.setBackgroundResource(reviewStatus.style.bgRes)
        }
    }

    /**
     * When the source is read-only the indicator is hidden whatever the selection state. Otherwise
     * a selected guest shows the check icon in JFBlue with 18 passed as the last argument, and an
     * unselected guest shows the circle icon in gray with 12.
     */
    private fun bindSelection(holder: GuestViewHolder, selected: Boolean) {
        // if read-only then hide selection checkbox
        if (dataSource.isReadOnly())
            holder.selectIndicator.visibility = View.GONE
        else {
            holder.selectIndicator.visibility = View.VISIBLE

            // set checkbox value
            if (selected)
                holder.selectIndicator.setIconAndStyle(R.string.ic_check_r, R.color.JFBlue, 18)
            else
                holder.selectIndicator.setIconAndStyle(R.string.ic_circle, R.color.JFCalendarIconGray, 12)
        }
    }

    /**
     * Both views are reset to their defaults on every bind, because the footer holder is recycled.
     * While loading, the progress bar replaces the bottom view.
     */
    private fun updateFooter(holder: RecyclerView.ViewHolder) {
        val progress = holder.itemView.findViewById<ProgressBar>(R.id.progress_bar)
        val bottomView = holder.itemView.findViewById<LinearLayout>(R.id.bottom_view)

        // default
        progress.visibility = View.GONE
        bottomView.visibility = View.VISIBLE

        // if loading is set then show the progress indicator
        if (dataSource.isLoading()) {
            progress.visibility = View.VISIBLE
            bottomView.visibility = View.GONE
        }
    }

    /**
     * Returns the data source's loading flag unchanged.
     */
    fun hasMoreItems(): Boolean {
        return dataSource.isLoading()
    }

    /**
     * Holds the name, type and guest-count labels of a user header row.
     */
    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameLabel: TextView = itemView.findViewById(R.id.user_name_label)
        var typeLabel: TextView = itemView.findViewById(R.id.user_type_label)
        var guestCountLabel: TextView = itemView.findViewById(R.id.guest_count_label)
    }

    /**
     * Holds the views of a guest row; view is the row root that receives the remove tap.
     */
    class GuestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view: View = itemView
        var nameLabel: TextView = itemView.findViewById(R.id.guest_name_label)
        var typeLabel: TextView = itemView.findViewById(R.id.guest_type_label)
        var createdDateLabel: TextView = itemView.findViewById(R.id.created_date_label)
        var statusIcon: ActiveIconView = itemView.findViewById(R.id.status_icon)
        var selectArea: LinearLayout = itemView.findViewById(R.id.select_area_layout)
        var selectIndicator: ActiveIconView = itemView.findViewById(R.id.select_indicator)
        var dividerView: View = itemView.findViewById(R.id.divider_view)
    }

    /**
     * Carries no fields; updateFooter finds the progress bar and bottom view by id on each bind.
     */
    class FooterViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
}
