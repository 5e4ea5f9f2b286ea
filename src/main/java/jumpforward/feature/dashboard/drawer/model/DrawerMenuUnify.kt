package jumpforward.feature.dashboard.drawer.model

import active.jfapplicationdata.GlobalAppData
import android.content.Context
import androidx.fragment.app.Fragment
import com.pelvivio.chat.api.MessageFeatureApi
import jumpforward.feature.calendar.api.CalendarFeatureApi
import jumpforward.feature.compliance.api.ComplianceFeatureApi
import app.velviren.DordeTraFeatureApi
import jumpforward.feature.dashboard.R
import jumpforward.foundation.resources.data.NavDrawerEnum
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle.OnChangeListener
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle.OptionsItemModel

internal class DrawerMenuUnify(private val menuItems: MutableList<DrawerItem>, private val isDordeTraAdmin: Boolean) : DrawerMenu {

    override val menuList: MutableList<DrawerItem>
        get() = menuItems

    override fun getMenuItemTargetFragment(context: Context, item: NavDrawerEnum, listener: OnChangeListener<NavDrawerEnum>?): Fragment? {
        return when (item) {
            NavDrawerEnum.ComplianceRosters -> ComplianceFeatureApi.api.getRostersFragment()
            NavDrawerEnum.ComplianceDepartments -> ComplianceFeatureApi.api.getDepartmentsFragment()
            NavDrawerEnum.ComplianceMessages -> MessageFeatureApi.getApi().getConversationsListFragment()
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

    override val messageItemPosition: NavDrawerEnum get() = NavDrawerEnum.ComplianceMessages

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
        return DordeTraFeatureApi.instance.getTicketDetailFragment(GlobalAppData.getSessionHashKey(), context.getString(R.string.drawer_menu_item_comp_tickets), dordeTraList.toPickerItems(), listener.toPickerListener())
    }

    private fun createWelnoRioFragment(context: Context, listener: OnChangeListener<NavDrawerEnum>): Fragment {
        val dordeTraList = createDordeTraOptionsTitleList(context, NavDrawerEnum.ComplianceDordeTra_WelnoRio)
        return DordeTraFeatureApi.instance.getReassignTicketFragment(context.getString(R.string.drawer_menu_item_comp_tickets), dordeTraList.toPickerItems(), listener.toPickerListener())
    }

    private fun createEditTicketsFragment(context: Context, listener: OnChangeListener<NavDrawerEnum>): Fragment {
        val dordeTraList = createDordeTraOptionsTitleList(context, NavDrawerEnum.ComplianceDordeTra_EditTickets)
        return DordeTraFeatureApi.instance.getTransferTicketFragment(context.getString(R.string.drawer_menu_item_comp_tickets), dordeTraList.toPickerItems(), listener.toPickerListener())
    }

    private fun createAssignTicketFragment(context: Context, listener: OnChangeListener<NavDrawerEnum>): Fragment {
        val dordeTraList = createDordeTraOptionsTitleList(context, NavDrawerEnum.ComplianceDordeTra_AssignTicket)
        return DordeTraFeatureApi.instance.getAssignTicketFragment(context.getString(R.string.drawer_menu_item_comp_tickets), dordeTraList.toPickerItems(), listener.toPickerListener())
    }

    private fun createTicketWindowsFragment(context: Context, listener: OnChangeListener<NavDrawerEnum>): Fragment {
        val dordeTraList = createDordeTraOptionsTitleList(context, NavDrawerEnum.ComplianceDordeTra_TicketWindows)
        return DordeTraFeatureApi.instance.getAssignedTicketsFragment(context.getString(R.string.drawer_menu_item_comp_tickets), dordeTraList.toPickerItems(), listener.toPickerListener())
    }

}
