/*
 * Supplies the views for a two-level drawer menu. Each DrawerMenuItem in menuItemList is a group,
 * and its subItems, when present, are that group's children. Row views are inflated once from the
 * given layout ids and reused through a holder kept in the view's tag, which getChildView and
 * getGroupView cast back before binding. Group rows show a name, a badge and an expand indicator.
 * Messages entries take their badge from the dashboard API's unread count, RenreTia entries use
 * their own badgeCount, and every other group hides the badge.
 */
package drawer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import app.dashboard.DashboardFeatureApi
import androidx.core.content.res.ResourcesCompat
import app.form.MenuItemType
import jumpforward.feature.dashboard.R
import app.drawer.DrawerMenuItem
import app.drawer.MenuEntry

class DrawerMenuExpandableListAdapter(
    private val context: Context,
    private val groupLayoutId: Int,
    private val childLayoutId: Int,
    private val menuItemList: List<DrawerMenuItem>
) : BaseExpandableListAdapter() {
    /**
     * Keeps the child row's views in the view tag so a reused row skips findViewById.
     */
    private class DrawerChildItemViewHolder {
        var nameView: TextView? = null

        var badgeView: TextView? = null
    }

    /**
     * Group row counterpart to the child holder, with the expand indicator added.
     */
    private class DrawerItemViewHolder {
        var nameView: TextView? = null

        var badgeView: TextView? = null

        var indicatorView: TextView? = null
    }

    /**
     * Returns null when the group has no subItems, but an out-of-range childPosition still throws.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): MenuEntry? {
        return menuItemList[groupPosition].subItems?.get(childPosition)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        baseView: View?,
        parent: ViewGroup?
    ): View {
        val view = inflateChildView(baseView, parent)
        // The cast holds only for views made by inflateChildView, which stores this holder type in
        // the tag.
        val holder = view.tag as DrawerChildItemViewHolder

        // subItems is non-null here because getChildrenCount reports 0 children for a group
        // without subItems.
        holder.nameView!!.text = menuItemList[groupPosition].subItems!![childPosition].itemName
        menuItemList[groupPosition].subItems!![childPosition].badgeCount.also {
            holder.badgeView!!.text = formatBadge(it)
            // The badge is hidden for counts of 0 or below, though its text is still set.
            holder.badgeView!!.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
        return view
    }

    /**
     * Caps the badge text, so 1000 gives "999+" and 999 gives "999".
     */
    private fun formatBadge(badgeCount: Int) = if (badgeCount > 999) "999+" else "$badgeCount"

    /**
     * A non-null baseView is returned as is and is expected to carry a DrawerChildItemViewHolder
     * tag.
     */
    private fun inflateChildView(baseView: View?, parent: ViewGroup?): View {
        var view = baseView
        if (view == null) {
            view = LayoutInflater.from(context)
                .inflate(childLayoutId, parent, false)
            val holder = DrawerChildItemViewHolder()
            holder.nameView = view.findViewById(R.id.drawerItemName)
            holder.badgeView = view.findViewById(R.id.drawerItemBadge)
            view.tag = holder
        }
        return view!!
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return menuItemList[groupPosition].subItems?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): DrawerMenuItem {
        return menuItemList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return menuItemList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        baseView: View?,
        parent: ViewGroup?
    ): View {
        val view = inflateGroupView(baseView, parent)
        val holder = view.tag as DrawerItemViewHolder

        // The badge and indicator are rebound on every call because a reused view keeps the
        // previous group's state.
        bindBadge(groupPosition, holder)
        bindIndicator(groupPosition, isExpanded, holder)

        holder.nameView!!.text = menuItemList[groupPosition].itemName
        return view
    }

    private fun bindIndicator(
        groupPosition: Int,
        isExpanded: Boolean,
        holder: DrawerItemViewHolder
    ) {
        // Only null is checked, so a group with an empty subItems list still shows the indicator.
        if (menuItemList[groupPosition].subItems != null) {
            holder.indicatorView!!.visibility = View.VISIBLE
            // The arrow string follows the expanded state and is drawn in the font set in
            // inflateGroupView.
            holder.indicatorView!!.text =
                context.getString(if (isExpanded) R.string.ic_angle_up else R.string.ic_angle_down)
        } else {
            holder.indicatorView!!.visibility = View.GONE
        }
    }

    private fun bindBadge(groupPosition: Int, holder: DrawerItemViewHolder) {
        // A messages entry with an unread count of 0 falls through. isRenreTia is false for it, so
        // its badge ends up hidden.
        if (isMessagesItem(groupPosition)) {
            if (DashboardFeatureApi.getApi().unreadCount > 0) {
                holder.badgeView!!.visibility = View.VISIBLE
                holder.badgeView!!.text = formatBadge(DashboardFeatureApi.getApi().unreadCount)

                return
            }
        }

        // RenreTia entries use their own badgeCount, so 5 shows "5" and 0 hides the badge.
        if (isRenreTia(groupPosition)) {
            holder.badgeView!!.visibility = if (menuItemList[groupPosition].badgeCount > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            holder.badgeView!!.text = formatBadge(menuItemList[groupPosition].badgeCount)
        } else {
            // Every other group hides the badge, clearing any state left on a reused view.
            holder.badgeView!!.visibility = View.GONE
        }
    }

    /**
     * Three MenuItemType values count as messages entries.
     */
    private fun isMessagesItem(groupPosition: Int) =
        menuItemList[groupPosition].navPosition == MenuItemType.CoachMessages
                || menuItemList[groupPosition].navPosition == MenuItemType.SAMessages
                || menuItemList[groupPosition].navPosition == MenuItemType.ComplianceMessages

    private fun isRenreTia(groupPosition: Int) =
        menuItemList[groupPosition].navPosition == MenuItemType.CoachRenreTia
                || menuItemList[groupPosition].navPosition == MenuItemType.ComplianceRenreTia

    private fun inflateGroupView(baseView: View?, parent: ViewGroup?): View {
        var view = baseView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(groupLayoutId, parent, false)
            val holder = DrawerItemViewHolder()
            holder.nameView = view.findViewById(R.id.drawerItemName)
            holder.badgeView = view.findViewById(R.id.drawerItemBadge)
            holder.indicatorView = view.findViewById(R.id.drawerGroupIndicator)
            // The font is set only when the view is first inflated, and reused views keep it.
            holder.indicatorView!!.typeface = ResourcesCompat.getFont(context, R.font.active_icon)
            view.tag = holder
        }
        return view!!
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
