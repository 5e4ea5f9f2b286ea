/*
 * Feeds a RecyclerView with user header rows and guest rows, then a single footer that shows a
 * spinner while more data can load. The adapter keeps no list of its own and asks DataSource for
 * counts and items on every call. getItemViewType picks the layout from each item's type,
 * onCreateViewHolder inflates it and onBindViewHolder fills it. Guest rows report taps to
 * ItemClickListener with the position they were bound at: one callback for the select area,
 * another for the rest of the row.
 */
package jumpforward.feature.dordetra.framework.adapters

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

internal class WelnoRioListAdapter(
    private val context: Context,
    private val dataSource: DataSource,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    interface DataSource
    {
        fun isLoadMoreAvailable():Boolean
        fun getDataCount():Int
        // A null result marks the footer position, as getItemViewType reads it.
        fun getDataAt(index: Int):ListItem?
        fun inSearchMode():Boolean
    }

    interface ItemClickListener
    {
        fun onItemSelected(index:Int)
        fun onItemClicked(index:Int)
    }

    class UserViewHolder(view: View):RecyclerView.ViewHolder(view)
    {
        var userName: TextView = view.findViewById(R.id.user_name_label)
        var userType: TextView = view.findViewById(R.id.user_type_label)
        var guestCount: TextView = view.findViewById(R.id.guest_count_label)
    }

    class GuestViewHolder(view: View):RecyclerView.ViewHolder(view)
    {
        var contentView: View = view

        var guestName: TextView = view.findViewById(R.id.guest_name_label)
        var guestType: TextView = view.findViewById(R.id.guest_type_label)
        var createdDate: TextView = view.findViewById(R.id.created_date_label)
        var statusIcon: ActiveIconView = view.findViewById(R.id.status_icon)
        var selectAreaLayout: LinearLayout = view.findViewById(R.id.select_area_layout)
        var selectedIndicator: ActiveIconView = view.findViewById(R.id.select_indicator)
        var dividerView: View = view.findViewById(R.id.divider_view)
    }

    /**
     * View types 0, 1 and 2 match the footer, user and guest layouts; the number comes from
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val inflater = LayoutInflater.from(context)
        val holder = when(viewType)
        {
            // footer
            0->
            {
                val emptyView = inflater.inflate(R.layout.comp_tickets_guest_review_list_footer_view, parent, false)
                object:RecyclerView.ViewHolder(emptyView){}
            }
            // user
            1->
            {
                val view = inflater.inflate(R.layout.comp_tickets_guest_review_list_user_view, parent, false)
                UserViewHolder(view)
            }
            // guest
            2->
            {
                val view = inflater.inflate(R.layout.comp_tickets_guest_review_list_guest_view, parent, false)
                GuestViewHolder(view)
            }
            else -> null
        }
        return holder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // The type is read again from the position rather than from the holder, and the instance
        // checks below skip binding if the two disagree.
        val viewType = getItemViewType(position)
        when(viewType)
        {
            0->
            {
                handleFooterView(holder)
            }
            1->
            {
                if(holder is UserViewHolder) {
                    handleUserItemView(holder, position)
                }
            }
            2->
            {
                if(holder is GuestViewHolder) {
                    handleGuestItemView(holder, position)
                }
            }
        }
    }

    /**
     * One footer row follows the data. For example, 5 items give 6 rows, and position 5 is drawn
     * as the footer only if getDataAt(5) returns null. With no data there are 0 rows and no footer
     * either.
     */
    override fun getItemCount(): Int
    {
        val dataCount = dataSource.getDataCount()
        return when(dataCount >0)
        {
            true->{dataCount + 1}
            false->0
        }
    }

    override fun getItemViewType(position: Int): Int
    {
        val listItem = dataSource.getDataAt(position)

        // no item at this position means the footer
        if(listItem == null)
        {
            return 0
        }

        // Non-null items must carry type 1 or 2 so that onCreateViewHolder can inflate a row for
        // them.
        return listItem.type
    }

    /**
     * The spinner and the bottom view are exclusive: the spinner shows while more data can load,
     * and the bottom view shows once loading has ended.
     */
    private fun handleFooterView(holder:RecyclerView.ViewHolder)
    {
        val progressBar = holder.itemView.findViewById<ProgressBar>(R.id.progress_bar)
        val bottomView = holder.itemView.findViewById<LinearLayout>(R.id.bottom_view)

        if(dataSource.isLoadMoreAvailable())
        {
            progressBar.visibility = View.VISIBLE
            bottomView.visibility = View.GONE
        }
        else
        {
            progressBar.visibility = View.GONE
            bottomView.visibility = View.VISIBLE
        }
    }

    private fun handleUserItemView(holder:UserViewHolder, position: Int)
    {
        // Items at a type-1 position must be UserItem; the cast below throws for anything else.
        dataSource.getDataAt(position)?.let { listItem ->
            listItem as UserItem

            holder.userName.text = context.getString(R.string.guests_of_user, "${listItem.firstName} ${listItem.lastName}")
            holder.userType.text = listItem.userType

            // A null, zero or negative count keeps the plain user type. A count of 1 uses the
            // singular string, and a count of, say, 3 uses the plural string with 3 filled in.
            listItem.totalSports?.let { totalSports ->
                when {
                    totalSports == 1 -> {
                        holder.userType.text = context.getString(R.string.user_type_and_sport, listItem.userType, totalSports)
                    }
                    totalSports > 1 -> {
                        holder.userType.text = context.getString(R.string.user_type_and_sports, listItem.userType, totalSports)
                    }
                }
            }

            // Cleared first because recycled holders may still show a count from an earlier row.
            holder.guestCount.text = ""
            listItem.totalGuests?.let {
                holder.guestCount.text = listItem.totalGuests.toString()
            }
        }
    }

    private fun handleGuestItemView(holder:GuestViewHolder, position: Int)
    {
        // Items at a type-2 position must be GuestItem for the cast below.
        dataSource.getDataAt(position)?.let { listItem ->
            listItem as GuestItem

            holder.guestName.text = "${listItem.firstName} ${listItem.lastName}"
            holder.guestType.text = listItem.guestType
            holder.createdDate.text = context.getString(R.string.guest_created_on, listItem.createdDate)
            // The divider is hidden after the last guest of a group, so groups are not split by a
            // line.
            holder.dividerView.visibility = if(listItem.isLastItemInGroup)View.GONE else View.VISIBLE

            // Reset on each bind so a recycled row never keeps an old icon; handleReviewStatus
            // shows it again only for a known status.
            holder.statusIcon.visibility = View.INVISIBLE
            listItem.reviewStatus?.let { status ->
                handleReviewStatus(holder, status)
            }

            // The lambda captures the position at bind time, and that value is what the listener
            // receives.
            holder.selectAreaLayout.setOnClickListener {
                itemClickListener.onItemSelected(position)
            }

            handleSelectedStatus(holder, listItem.selected)

            holder.contentView.setOnClickListener {
                itemClickListener.onItemClicked(position)
            }
        }
    }

    private fun handleReviewStatus(holder:GuestViewHolder, status: Int)
    {
        // The int is matched against ReviewStatus.value. An unmatched value leaves the icon
        // hidden.
        val reviewStatus = ReviewStatus.values().firstOrNull { it.value == status }
        
        reviewStatus?.let {
            val iconStyle = it.style

            holder.statusIcon.setIconAndColor(iconStyle.iconName, iconStyle.colorRes)
            holder.statusIcon.setBackgroundResource(iconStyle.bgRes)
            holder.statusIcon.visibility = View.VISIBLE
        }
    }

    /**
     * In search mode the indicator is removed completely; otherwise it shows either a checkmark or
     * an empty circle, with size arguments 18 and 12.
     */
    private fun handleSelectedStatus(holder:GuestViewHolder, selected: Boolean)
    {
        if(dataSource.inSearchMode())
        {
            holder.selectedIndicator.visibility = View.GONE
        }
        else
        {
            holder.selectedIndicator.visibility = View.VISIBLE

            if (selected)
            {
                holder.selectedIndicator.setIconAndStyle(R.string.ic_check_r, R.color.JFBlue, 18)
            }
            else
            {
                holder.selectedIndicator.setIconAndStyle(R.string.ic_circle, R.color.JFCalendarIconGray, 12)
            }
        }
    }

    /**
     * Asks the data source each time, so the answer tracks the same flag the footer uses.
     */
    fun canLoadMore(): Boolean
    {
        return dataSource.isLoadMoreAvailable()
    }

}
