package jumpforward.feature.dashboard.drawer.model

import active.jfapplicationdata.GlobalAppData
import android.content.Context
import androidx.fragment.app.Fragment
import com.pelvivio.chat.api.MessageFeatureApi
import jumpforward.feature.calendar.api.CalendarFeatureApi
import jumpforward.feature.compliance.api.ComplianceFeatureApi
import jumpforward.feature.dordetra.api.DordeTraFeatureApi
import jumpforward.feature.dashboard.R
import jumpforward.foundation.resources.data.NavDrawerEnum
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle.OnChangeListener
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle.OptionsItemModel

class DrawerMenuUnify(private val menuItems: List<DrawerItem>, private val isDordeTraAdmin: Boolean) : DrawerMenu {

    override val menuList: List<DrawerItem>
        get() = menuItems

    override fun getMenuItemTargetFragment(context: Context, item: NavDrawerEnum, listener: OnChangeListener<NavDrawerEnum>?): Fragment? {
        return when (item) {
            NavDrawerEnum.ComplianceRosters -> ComplianceFeatureApi.api.getRostersFragment()
            NavDrawerEnum.ComplianceDepartments -> ComplianceFeatureApi.api.getDepartmentsFragment()
            NavDrawerEnum.ComplianceMessages -> MessageFeatureApi.api.getConversationsListFragment()
            NavDrawerEnum.ComplianceCalendar -> CalendarFeatureApi.api.getCalendarFragment()
            NavDrawerEnum.ComplianceDordeTra_TicketInbox -> {
                listener?.let { createTicketInboxFragment(context, it) }
            }
            NavDrawerEnum.ComplianceDordeTra_WelnoRio -> {
                listener?.let { createWelnoRioFragment(context, it) }
            }
            NavDrawerEnum.ComplianceDordeTra_EditTickets -> {
                listener?.let { createEditTicketsFragment(context, it) }
            }
            NavDrawerEnum.ComplianceDordeTra_AssignTicket -> {
                listener?.let { createAssignTicketFragment(context, it) }
            }
            NavDrawerEnum.ComplianceDordeTra_TicketWindows -> {
                listener?.let { createTicketWindowsFragment(context, it) }
            }
            else -> ComplianceFeatureApi.api.getRostersFragment()
        }
    }

    override val isChangeSportEnable: Boolean
        get() = false

    override fun getMessageItemPosition(): NavDrawerEnum = NavDrawerEnum.ComplianceMessages

    private fun createDordeTraOptionsTitleList(context: Context, selected: NavDrawerEnum): ArrayList<OptionsItemModel<NavDrawerEnum>> {
        val optionsTitleList = arrayListOf<OptionsItemModel<NavDrawerEnum>>()
        if (isDordeTraAdmin) {
            createAdminOptionsTitleList(context, selected, optionsTitleList)
        }
        createSelfManagementOptionsTitleList(context, selected, optionsTitleList)
        return optionsTitleList
    }

    private fun createAdminOptionsTitleList(context: Context, selected: NavDrawerEnum, titleOptions: ArrayList<OptionsItemModel<NavDrawerEnum>>) {
        val ticketInboxItem = OptionsItemModel(context.getString(R.string.drawer_menu_item_comp_tickets_ticket_inbox), NavDrawerEnum.ComplianceDordeTra_TicketInbox, selected == NavDrawerEnum.ComplianceDordeTra_TicketInbox)
        val welnoRioItem = OptionsItemModel(context.getString(R.string.drawer_menu_item_comp_tickets_guest_review), NavDrawerEnum.ComplianceDordeTra_WelnoRio, selected == NavDrawerEnum.ComplianceDordeTra_WelnoRio)
        val editTicketsItem = OptionsItemModel(context.getString(R.string.drawer_menu_item_comp_tickets_edit_tickets), NavDrawerEnum.ComplianceDordeTra_EditTickets, selected == NavDrawerEnum.ComplianceDordeTra_EditTickets)
        val ticketWindowsItem = OptionsItemModel(context.getString(R.string.drawer_menu_item_comp_tickets_ticket_windows), NavDrawerEnum.ComplianceDordeTra_TicketWindows, selected == NavDrawerEnum.ComplianceDordeTra_TicketWindows)
        titleOptions.add(ticketInboxItem)
        titleOptions.add(welnoRioItem)
        titleOptions.add(editTicketsItem)
        titleOptions.add(ticketWindowsItem)
    }

    private fun createSelfManagementOptionsTitleList(context: Context, selected: NavDrawerEnum, titleOptions: ArrayList<OptionsItemModel<NavDrawerEnum>>) {
        val assignTicketItem = OptionsItemModel(context.getString(R.string.drawer_menu_item_comp_tickets_assign_ticket), NavDrawerEnum.ComplianceDordeTra_AssignTicket, selected == NavDrawerEnum.ComplianceDordeTra_AssignTicket)
        titleOptions.add(assignTicketItem)
    }

    private fun createTicketInboxFragment(context: Context, listener: OnChangeListener<NavDrawerEnum>): Fragment {
        val dordeTraList = createDordeTraOptionsTitleList(context, NavDrawerEnum.ComplianceDordeTra_TicketInbox)
        return DordeTraFeatureApi.api.getTicketInboxFragment(GlobalAppData.getSessionHashKey(), context.getString(R.string.drawer_menu_item_comp_tickets), dordeTraList, listener)
    }

    private fun createWelnoRioFragment(context: Context, listener: OnChangeListener<NavDrawerEnum>): Fragment {
        val dordeTraList = createDordeTraOptionsTitleList(context, NavDrawerEnum.ComplianceDordeTra_WelnoRio)
        return DordeTraFeatureApi.api.getWelnoRioFragment(context.getString(R.string.drawer_menu_item_comp_tickets), dordeTraList, listener)
    }

    private fun createEditTicketsFragment(context: Context, listener: OnChangeListener<NavDrawerEnum>): Fragment {
        val dordeTraList = createDordeTraOptionsTitleList(context, NavDrawerEnum.ComplianceDordeTra_EditTickets)
        return DordeTraFeatureApi.api.getEditTicketsFragment(context.getString(R.string.drawer_menu_item_comp_tickets), dordeTraList, listener)
    }

    private fun createAssignTicketFragment(context: Context, listener: OnChangeListener<NavDrawerEnum>): Fragment {
        val dordeTraList = createDordeTraOptionsTitleList(context, NavDrawerEnum.ComplianceDordeTra_AssignTicket)
        return DordeTraFeatureApi.api.getAssignTicketFragment(context.getString(R.string.drawer_menu_item_comp_tickets), dordeTraList, listener)
    }

    private fun createTicketWindowsFragment(context: Context, listener: OnChangeListener<NavDrawerEnum>): Fragment {
        val dordeTraList = createDordeTraOptionsTitleList(context, NavDrawerEnum.ComplianceDordeTra_TicketWindows)
        return DordeTraFeatureApi.api.getTicketWindowsFragment(context.getString(R.string.drawer_menu_item_comp_tickets), dordeTraList, listener)
    }

}
