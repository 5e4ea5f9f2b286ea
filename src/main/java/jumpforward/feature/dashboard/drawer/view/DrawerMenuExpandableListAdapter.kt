package jumpforward.feature.dashboard.drawer.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import jumpforward.feature.dashboard.R
import jumpforward.feature.dashboard.api.DashboardFeatureApi
import jumpforward.feature.dashboard.drawer.model.DrawerChildItem
import jumpforward.feature.dashboard.drawer.model.DrawerItem
import jumpforward.foundation.resources.data.NavDrawerEnum

class DrawerMenuExpandableListAdapter(private val context: Context, private val groupResourceId: Int, private val childResourceId: Int, private val menuItemList: List<DrawerItem>) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int {
        return menuItemList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return menuItemList[groupPosition].childItemList?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): DrawerItem {
        return menuItemList[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): DrawerChildItem? {
        return menuItemList[groupPosition].childItemList?.get(childPosition)
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    // Return a view for each item in groupPosition
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {

        // Reuse the view if available
        val view = reuseGroupViewIfAvailable(convertView, parent)

        val drawerItemViewHolder = view.tag as DrawerItemViewHolder

        updateBadge(groupPosition, drawerItemViewHolder)

        updateGroupIndicator(groupPosition, isExpanded, drawerItemViewHolder)

        drawerItemViewHolder.itemName!!.text = menuItemList[groupPosition].itemName

        return view
    }

    private fun reuseGroupViewIfAvailable(convertView: View?, parent: ViewGroup?): View {
        var view: View? = convertView
        if (view == null) {

            // Generate a new view
            val layoutInflater = LayoutInflater.from(context)
            view = layoutInflater.inflate(groupResourceId, parent, false)
            var drawerItemViewHolder = DrawerItemViewHolder()
            drawerItemViewHolder.itemName = view.findViewById(R.id.drawerItemName)
            drawerItemViewHolder.badge = view.findViewById(R.id.drawerItemBadge)
            drawerItemViewHolder.groupIndicator = view.findViewById(R.id.drawerGroupIndicator)

            drawerItemViewHolder.groupIndicator!!.typeface = ResourcesCompat.getFont(context, R.font.active_icon)

            view.tag = drawerItemViewHolder
        }

        return view
    }

    private fun updateBadge(groupPosition: Int, viewHolder: DrawerItemViewHolder) {
        if (checkIfIsMessageItem(groupPosition) && DashboardFeatureApi.api.countOfUnreadMessages > 0) {
            viewHolder.badge!!.visibility = View.VISIBLE
            viewHolder.badge!!.text = getBadgeStr(DashboardFeatureApi.api.countOfUnreadMessages)
        } else {
            viewHolder.badge!!.visibility = View.GONE
        }
    }

    private fun getBadgeStr(count: Int): String {
        var strCount = count.toString()
        if (DashboardFeatureApi.api.countOfUnreadMessages > 99) {
            strCount = "99+"
        }
        return strCount
    }

    private fun checkIfIsMessageItem(itemPosition: Int): Boolean {
        return (menuItemList[itemPosition].navPosition == NavDrawerEnum.CoachMessages ||
                menuItemList[itemPosition].navPosition == NavDrawerEnum.SAMessages ||
                menuItemList[itemPosition].navPosition == NavDrawerEnum.ComplianceMessages)
    }

    private fun updateGroupIndicator(groupPosition: Int, isExpanded: Boolean, viewHolder: DrawerItemViewHolder) {
        if (menuItemList[groupPosition].childItemList != null) {
            viewHolder.groupIndicator!!.visibility = View.VISIBLE

            viewHolder.groupIndicator!!.text =
                    if (isExpanded) {
                        context.getString(R.string.ic_angle_up)
                    } else {
                        context.getString(R.string.ic_angle_down)
                    }
        } else {
            viewHolder.groupIndicator!!.visibility = View.GONE
        }
    }

    // Return a child view showing the child item name.
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {

        // Reuse the view if available
        val view = reuseChildViewIfAvailable(convertView, parent)

        val viewHolder = view.tag as DrawerChildItemViewHolder

        viewHolder.itemName!!.text = menuItemList[groupPosition].childItemList!![childPosition].itemName

        return view
    }

    private fun reuseChildViewIfAvailable(convertView: View?, parent: ViewGroup?): View {
        var view: View? = convertView
        if (view == null) {
            // Generate a new view
            val layoutInflater = LayoutInflater.from(context)
            view = layoutInflater.inflate(childResourceId, parent, false)

            var viewHolder = DrawerChildItemViewHolder()
            viewHolder.itemName = view.findViewById(R.id.drawerItemName)

            view.tag = viewHolder
        }

        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    private class DrawerItemViewHolder() {
        var itemName: TextView? = null
        var badge: TextView? = null
        var groupIndicator: TextView? = null
    }

    private class DrawerChildItemViewHolder() {
        var itemName: TextView? = null
    }
}
