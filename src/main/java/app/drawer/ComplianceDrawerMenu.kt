/*
 * Builds the fragments behind a compliance drawer, choosing one from a MenuItemType through
 * feature APIs reached by static accessors. createFragment dispatches each item either straight to
 * a feature fragment or, for ticket and RenreTia entries, to a private builder that first
 * assembles an options list for an OptionsPicker. Each such list marks one entry as selected, the
 * item that was opened, so the picker shows where the user is. The ticket builders share
 * buildCompTicketItems and the RenreTia builders share buildRenreTiaItems, so entries stay in the
 * same order whichever item started the screen.
 */
package app.drawer

import android.content.Context
import androidx.fragment.app.Fragment
import app.calendar.CalendarFeatureApi
import app.velviren.DordeTraFeatureApi
import app.compliance3.ComplianceFeatureApi
import app.config2.SettingFeatureApi
import app.form.MenuItemType
import chat.api.MessageFeatureApi
import coach.api.CoachFeatureApi
import jumpforward.feature.dashboard.R
import optionsdialog.OptionsPicker
import session.SessionStore
import workflow.WorkflowFeatureApi
import workflow.WorkflowFeatureApi.WorkflowStatus

/**
 * dordeTraEnabled only changes which entries go into the ticket picker list; createFragment still
 * builds ticket fragments when it is false.
 */
class ComplianceDrawerMenu(
    override val menuItems: List<DrawerMenuItem>,
    private val dordeTraEnabled: Boolean
) : DrawerMenu {
    /**
     * Returns false whatever menuItems holds, because the getter reads no state.
     */
    override val isEnabled: Boolean
        get() = false

    /**
     * ComplianceMessages is the item to open when none was chosen, and createFragment maps it to
     * the message feature fragment.
     */
    override val defaultItem: MenuItemType get() = MenuItemType.ComplianceMessages

    /**
     * Returns null only for picker-backed items (RenreTia and DordeTra entries) when no listener
     * is given, since those fragments need one to report a change of option; every other item
     * always yields a fragment.
     */
    override fun createFragment(context: Context, item: MenuItemType, listener: OptionsPicker.OnChangeListener<MenuItemType>?): Fragment? {
        return when (item) {
            MenuItemType.ComplianceRosters -> ComplianceFeatureApi.getApi().getFirstFragment()
            MenuItemType.ComplianceDepartments -> ComplianceFeatureApi.getApi().getSecondFragment()
            MenuItemType.ComplianceMessages -> MessageFeatureApi.get().getFragment()
            MenuItemType.ComplianceRenreTia_assign_to_me -> if (listener != null) createRenreTiaFragment(context, WorkflowStatus.AssignedToMe, listener) else null
            MenuItemType.ComplianceRenreTia_ongoing -> if (listener != null) createRenreTiaFragment(context, WorkflowStatus.Ongoing, listener) else null
            MenuItemType.ComplianceRenreTia_finished -> if (listener != null) createRenreTiaFragment(context, WorkflowStatus.Finished, listener) else null
            MenuItemType.ComplianceRenreTia_form_library -> if (listener != null) createFormLibraryFragment(context, listener) else null
            MenuItemType.ComplianceCalendar -> CalendarFeatureApi.api.getCalendarFragment()
            MenuItemType.Settings -> SettingFeatureApi.getFeatureApi().createFragment()
            MenuItemType.ComplianceDordeTra_AssignTicket -> if (listener != null) createAssignTicketFragment(context, listener) else null
            MenuItemType.ComplianceDordeTra_WelnoRio -> if (listener != null) createWelnoRioFragment(context, listener) else null
            MenuItemType.ComplianceDordeTra_EditTickets -> if (listener != null) createEditTicketsFragment(context, listener) else null
            MenuItemType.ComplianceDordeTra_TicketWindows -> if (listener != null) createTicketWindowsFragment(context, listener) else null
            // Only the ticket inbox passes the session key to its fragment.
            MenuItemType.ComplianceDordeTra_TicketInbox -> if (listener != null) createTicketInboxFragment(context, listener) else null
            // Any item not matched here, Settings excepted, falls back to the compliance first
            // fragment, the same one ComplianceRosters gets.
            MenuItemType.ComplianceProspect -> CoachFeatureApi.resolve().getProspectsFragment()
            else -> ComplianceFeatureApi.getApi().getFirstFragment()
        }
    }

    /**
     * A missing session hash key is passed as an empty string, because orEmpty turns null into ""
     * before the call.
     */
    private fun createTicketInboxFragment(context: Context, listener: OptionsPicker.OnChangeListener<MenuItemType>): Fragment {
        val options = buildCompTicketItems(context, MenuItemType.ComplianceDordeTra_TicketInbox)
        val api = DordeTraFeatureApi.instance
        val selectedOption = context.getString(R.string.drawer_menu_item_comp_tickets)
        return api.getTicketDetailFragment(SessionStore.currentSessionHashKey().orEmpty(), selectedOption, options, listener)
    }

    /**
     * WelnoRio opens the reassign-ticket fragment, under the same comp tickets title the other
     * ticket screens use.
     */
    private fun createWelnoRioFragment(context: Context, listener: OptionsPicker.OnChangeListener<MenuItemType>): Fragment {
        val options = buildCompTicketItems(context, MenuItemType.ComplianceDordeTra_WelnoRio)
        val api = DordeTraFeatureApi.instance
        val selectedOption = context.getString(R.string.drawer_menu_item_comp_tickets)
        return api.getReassignTicketFragment(selectedOption, options, listener)
    }

    /**
     * TicketWindows opens the assigned-tickets fragment, with TicketWindows marked as selected in
     * the options.
     */
    private fun createTicketWindowsFragment(context: Context, listener: OptionsPicker.OnChangeListener<MenuItemType>): Fragment {
        val options = buildCompTicketItems(context, MenuItemType.ComplianceDordeTra_TicketWindows)
        val api = DordeTraFeatureApi.instance
        val selectedOption = context.getString(R.string.drawer_menu_item_comp_tickets)
        return api.getAssignedTicketsFragment(selectedOption, options, listener)
    }

    /**
     * EditTickets opens the transfer-ticket fragment; the options list is built fresh on each
     * call.
     */
    private fun createEditTicketsFragment(context: Context, listener: OptionsPicker.OnChangeListener<MenuItemType>): Fragment {
        val options = buildCompTicketItems(context, MenuItemType.ComplianceDordeTra_EditTickets)
        val api = DordeTraFeatureApi.instance
        val selectedOption = context.getString(R.string.drawer_menu_item_comp_tickets)
        return api.getTransferTicketFragment(selectedOption, options, listener)
    }

    /**
     * Same flow as the other ticket builders, only inlined: options with AssignTicket selected,
     * then the comp tickets title.
     */
    private fun createAssignTicketFragment(context: Context, listener: OptionsPicker.OnChangeListener<MenuItemType>): Fragment {
        val options = buildCompTicketItems(context, MenuItemType.ComplianceDordeTra_AssignTicket)
        return DordeTraFeatureApi.instance.getAssignTicketFragment(context.getString(R.string.drawer_menu_item_comp_tickets), options, listener)
    }

    /** The assign-ticket entry is always present; the other comp ticket entries only when enabled. */
    private fun buildCompTicketItems(context: Context, selectedItem: MenuItemType): ArrayList<OptionsPicker.OptionsItem<MenuItemType>> {
        val items: ArrayList<OptionsPicker.OptionsItem<MenuItemType>> = ArrayList<OptionsPicker.OptionsItem<MenuItemType>>()
        // With dordeTraEnabled false the list holds only the assign-ticket entry, so a picker
        // opened from, say, TicketInbox then has no entry marked selected.
        if (dordeTraEnabled) {
            addCompTicketItems(context, selectedItem, items)
        }
        // Added after the other ticket entries, so assign-ticket is always the last option; with
        // the flag on the list has five entries, with it off one.
        addAssignTicketItem(context, selectedItem, items)
        return items
    }

    private fun createFormLibraryFragment(context: Context, listener: OptionsPicker.OnChangeListener<MenuItemType>): Fragment {
        val options = buildRenreTiaItems(context, MenuItemType.ComplianceRenreTia_form_library)
        val api = WorkflowFeatureApi.workflowFeatureApi
        val selectedOption = context.getString(R.string.drawer_menu_item_form_inbox)
        return api.createRenreTiaFragment(selectedOption, options, listener)
    }

    /**
     * AssignedToMe and any status other than Ongoing or Finished fall to the assign-to-me entry;
     * for example Finished selects ComplianceRenreTia_finished, so that entry is marked in the
     * four-item list passed to createInboxFragment.
     */
    private fun createRenreTiaFragment(context: Context, status: WorkflowStatus, listener: OptionsPicker.OnChangeListener<MenuItemType>): Fragment {
        val defaultItem: MenuItemType = when (status) {
            WorkflowStatus.Ongoing -> MenuItemType.ComplianceRenreTia_ongoing
            WorkflowStatus.Finished -> MenuItemType.ComplianceRenreTia_finished
            else -> MenuItemType.ComplianceRenreTia_assign_to_me
        }
        val options = buildRenreTiaItems(context, defaultItem)
        val api = WorkflowFeatureApi.workflowFeatureApi
        val selectedOption = context.getString(R.string.drawer_menu_item_form_inbox)
        return api.createInboxFragment(status, selectedOption, options, listener)
    }

    /**
     * Always yields the same four RenreTia entries, since no flag gates them, with only the
     * selected one differing.
     */
    private fun buildRenreTiaItems(context: Context, selectedItem: MenuItemType): ArrayList<OptionsPicker.OptionsItem<MenuItemType>> {
        val items: ArrayList<OptionsPicker.OptionsItem<MenuItemType>> = ArrayList<OptionsPicker.OptionsItem<MenuItemType>>()
        addRenreTiaItems(context, selectedItem, items)
        return items
    }

    private fun addAssignTicketItem(context: Context, selectedItem: MenuItemType, options: ArrayList<OptionsPicker.OptionsItem<MenuItemType>>) {
        // The third argument is true only when selectedItem is this same constant, compared by
        // identity with ===.
        val item: OptionsPicker.OptionsItem<MenuItemType> = OptionsPicker.OptionsItem(
            context.getString(R.string.drawer_menu_item_comp_tickets_assign_ticket),
            MenuItemType.ComplianceDordeTra_AssignTicket,
            selectedItem === MenuItemType.ComplianceDordeTra_AssignTicket
        )
        options.add(item)
    }

    /**
     * Appends four entries in a fixed order: ticket inbox, WelnoRio, edit tickets, ticket windows,
     * each selected only when it matches selectedItem.
     */
    private fun addCompTicketItems(context: Context, selectedItem: MenuItemType, list: ArrayList<OptionsPicker.OptionsItem<MenuItemType>>) {
        list.add(OptionsPicker.OptionsItem(
            context.getString(R.string.drawer_menu_item_comp_tickets_ticket_inbox),
            MenuItemType.ComplianceDordeTra_TicketInbox,
            (selectedItem === MenuItemType.ComplianceDordeTra_TicketInbox)
        ))
        list.add(OptionsPicker.OptionsItem(
            context.getString(R.string.drawer_menu_item_comp_tickets_guest_review),
            MenuItemType.ComplianceDordeTra_WelnoRio,
            (selectedItem === MenuItemType.ComplianceDordeTra_WelnoRio)
        ))
        list.add(OptionsPicker.OptionsItem(
            context.getString(R.string.drawer_menu_item_comp_tickets_edit_tickets),
            MenuItemType.ComplianceDordeTra_EditTickets,
            (selectedItem === MenuItemType.ComplianceDordeTra_EditTickets)
        ))
        list.add(OptionsPicker.OptionsItem(
            context.getString(R.string.drawer_menu_item_comp_tickets_ticket_windows),
            MenuItemType.ComplianceDordeTra_TicketWindows,
            (selectedItem === MenuItemType.ComplianceDordeTra_TicketWindows)
        ))
    }

    /**
     * Appends assign-to-me, ongoing, finished and form library in that order; the form library
     * entry leads to createFormLibraryFragment rather than an inbox.
     */
    private fun addRenreTiaItems(context: Context, selectedItem: MenuItemType, list: ArrayList<OptionsPicker.OptionsItem<MenuItemType>>) {
        list.add(OptionsPicker.OptionsItem(
            context.getString(R.string.drawer_menu_item_form_inbox_assign_to_me),
            MenuItemType.ComplianceRenreTia_assign_to_me,
            (selectedItem === MenuItemType.ComplianceRenreTia_assign_to_me)
        ))
        list.add(OptionsPicker.OptionsItem(
            context.getString(R.string.drawer_menu_item_form_inbox_ongoing),
            MenuItemType.ComplianceRenreTia_ongoing,
            (selectedItem === MenuItemType.ComplianceRenreTia_ongoing)
        ))
        list.add(OptionsPicker.OptionsItem(
            context.getString(R.string.drawer_menu_item_form_inbox_finished),
            MenuItemType.ComplianceRenreTia_finished,
            (selectedItem === MenuItemType.ComplianceRenreTia_finished)
        ))
        list.add(OptionsPicker.OptionsItem(
            context.getString(R.string.drawer_menu_item_form_inbox_form_library),
            MenuItemType.ComplianceRenreTia_form_library,
            (selectedItem === MenuItemType.ComplianceRenreTia_form_library)
        ))
    }
}
