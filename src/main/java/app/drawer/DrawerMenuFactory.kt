/*
 * Builds the navigation drawer for the signed-in user from session state and wraps the item list
 * in the matching DrawerMenu. createMenu reads the user type from SessionStore and picks the
 * coach, student athlete or compliance builder. The coach builder also reads the sport list, the
 * tier and that tier's config. Each builder adds top-level DrawerMenuItem objects in display
 * order, and some items get a subItems list of MenuEntry children. The factory holds no state, so
 * every call builds new lists and reads SessionStore again.
 */
package app.drawer

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.CompTicketAccessible
import android.content.Context
import app.form.MenuItemType
import app.model2.SportIcon
import session.SessionStore
import jumpforward.feature.dashboard.R

class DrawerMenuFactory {

    /**
     * Builds the coach drawer with nine items, or ten when Clubs is included. The order of the
     * adds below is the order the drawer shows, and Settings always comes last.
     */
    private fun coachMenu(context: Context) : List<DrawerMenuItem>{
        val items = mutableListOf<DrawerMenuItem>()

        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_prospects), MenuItemType.Prospects))

        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_schools), MenuItemType.Schools))
        // The tier is read once here and used twice: for the Clubs check below and as the key for
        // getTierConfig.
        val tier = SessionStore.getTier()
        // Clubs is shown when the user has more than one sport or the tier is neither 18 nor 54.
        // For example, one sport at tier 18 leaves Clubs out, two sports at tier 18 include it,
        // and one sport at tier 3 includes it.
        if (SessionStore.getSports().size > 1
            || tier !in listOf(
                18,
                54
            )) {
            items.add(
                DrawerMenuItem(
                    context.getString(R.string.drawer_menu_item_clubs),
                    MenuItemType.Clubs
                )
            )
        }

        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_student_athletes), MenuItemType.StudentAthletes))


        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_calendar), MenuItemType.CoachCalendar))


        // This is the expandable Form Inbox group with four sub-entries that use the Coach types.
        items.add(coachRenreTiaItem(context))
        // The tier config may be null, and dordeTraMenuFor treats null the same as a config
        // with comp tickets disabled.
        val config = SessionStore.getTierConfig(tier)
        items.add(dordeTraMenuFor(context, config))
        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_recruiting_boards), MenuItemType.RecruitingBoards))
        // This is the Evaluation Inbox group with three sub-entries, placed between Recruiting
        // Boards and Settings.
        items.add(evaluationInboxMenu(context))
        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_settings), MenuItemType.Settings))

        return items
    }

    /**
     * The compliance menu always has seven items. dordeTraV1 changes only the sub-entries under
     * Comp Tickets.
     */
    private fun complianceMenu(context: Context, dordeTraV1: Boolean): List<DrawerMenuItem>  {

        // The order of the adds sets the drawer order: rosters, prospects, departments, calendar,
        // Form Inbox, Comp Tickets, then Settings.
        val items = mutableListOf<DrawerMenuItem>()
        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_rosters), MenuItemType.ComplianceRosters))
        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_prospects), MenuItemType.ComplianceProspect))
        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_departments), MenuItemType.ComplianceDepartments))
        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_calendar), MenuItemType.ComplianceCalendar))
        items.add(complianceRenreTiaMenu(context))
        items.add(complianceDordeTraMenu(context, dordeTraV1))
        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_settings), MenuItemType.Settings))

        return items
    }

    /**
     * Builds a fixed seven-item list for the student athlete user type without reading any session
     * state. Each type here must have a branch in FenroVanMenu.createFragment, or selecting it
     * falls through to the calendar fragment.
     */
    private fun fenroVanMenu(context: Context): List<DrawerMenuItem>{
        val items = mutableListOf<DrawerMenuItem>()
        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_calendar), MenuItemType.SACalendar))
        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_forms), MenuItemType.SAForms))
        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_practice_logs), MenuItemType.SAFenneVio))
        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_comp_tickets), MenuItemType.SADordeTra))
        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_class_schedule), MenuItemType.SAClassSchedules))
        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_my_profile), MenuItemType.SAProfile))
        items.add(DrawerMenuItem(context.getString(R.string.drawer_menu_item_settings), MenuItemType.Settings))

        return items
    }

    /**
     * This returns true for exactly four values: 2, 4, 512 and 1024. For example, 512 gives true,
     * while 8 or 16 give false.
     */
    private fun isLimitedTier( tier: Int): Boolean {
        return tier == 2 ||
                tier == 4 ||
                tier == 512 ||
                tier == 1024

    }

    /**
     * This only delegates to renreTiaMenu, so the coach Form Inbox is identical to that group.
     */
    private fun coachRenreTiaItem(context: Context) : DrawerMenuItem {
        return renreTiaMenu(context)
    }

    /**
     * This is the flat fallback with no sub-items. Its type is CoachDordeTra_AssignTicket, the
     * same type as the Assign Ticket sub-entry in the expanded menu.
     */
    private fun dordeTraItem(context: Context): DrawerMenuItem{
        return DrawerMenuItem(context.getString(R.string.drawer_menu_item_comp_tickets), MenuItemType.CoachDordeTra_AssignTicket)
    }

    private fun dordeTraMenu(context: Context): DrawerMenuItem{
        val menuItem =  DrawerMenuItem(context.getString(R.string.drawer_menu_item_comp_tickets), MenuItemType.CoachDordeTra)
        // subItems is assigned a new list just before the let block, so the block always runs; the
        // safe call is only there because the property is nullable. Ticket Inbox is added before
        // Assign Ticket, so it is shown first.
        menuItem.subItems = ArrayList()
        menuItem.subItems?.let {
            it.add(
                MenuEntry(
                    context.getString(R.string.drawer_menu_item_comp_tickets_ticket_inbox),
                    MenuItemType.CoachDordeTra_TicketInbox
                )
            )

            it.add(
                MenuEntry(
                    context.getString(R.string.drawer_menu_item_comp_tickets_assign_ticket),
                    MenuItemType.CoachDordeTra_AssignTicket
                )
            )
        }
        return menuItem
    }

    private fun renreTiaMenu(context: Context) : DrawerMenuItem {
        // The group has four sub-entries in a fixed order: assigned to me, ongoing, finished, then
        // form library. complianceRenreTiaMenu repeats this order with the Compliance types.
        val renreTiaItem = DrawerMenuItem(context.getString(R.string.drawer_menu_item_form_inbox), MenuItemType.CoachRenreTia)
        renreTiaItem.subItems = ArrayList()
        renreTiaItem.subItems?.let {
            it.add (
                MenuEntry(
                    context.getString(R.string.drawer_menu_item_form_inbox_assign_to_me),
                    MenuItemType.CoachRenreTia_assign_to_me
                )
            )
            it.add (
                MenuEntry(
                    context.getString(R.string.drawer_menu_item_form_inbox_ongoing),
                    MenuItemType.CoachRenreTia_ongoing
                )
            )
            it.add(
                MenuEntry(
                    context.getString(R.string.drawer_menu_item_form_inbox_finished),
                    MenuItemType.CoachRenreTia_finished
                )
            )
            it.add(
                MenuEntry(
                    context.getString(R.string.drawer_menu_item_form_inbox_form_library),
                    MenuItemType.CoachRenreTia_form_library
                )
            )
        }

        return renreTiaItem
    }

    /**
     * This uses the same labels and order as renreTiaMenu, but the item and sub-entry types are
     * the Compliance ones.
     */
    private fun complianceRenreTiaMenu(context: Context) : DrawerMenuItem {
        val renreTiaItem = DrawerMenuItem(context.getString(R.string.drawer_menu_item_form_inbox), MenuItemType.ComplianceRenreTia)
        renreTiaItem.subItems = ArrayList()
        renreTiaItem.subItems?.let {
            it.add (
                MenuEntry(
                    context.getString(R.string.drawer_menu_item_form_inbox_assign_to_me),
                    MenuItemType.ComplianceRenreTia_assign_to_me
                )
            )
            it.add (
                MenuEntry(
                    context.getString(R.string.drawer_menu_item_form_inbox_ongoing),
                    MenuItemType.ComplianceRenreTia_ongoing
                )
            )
            it.add(
                MenuEntry(
                    context.getString(R.string.drawer_menu_item_form_inbox_finished),
                    MenuItemType.ComplianceRenreTia_finished
                )
            )
            it.add(
                MenuEntry(
                    context.getString(R.string.drawer_menu_item_form_inbox_form_library),
                    MenuItemType.ComplianceRenreTia_form_library
                )
            )
        }

        return renreTiaItem
    }

    /**
     * When dordeTraV1 is false, the submenu holds only Assign Ticket. When it is true, the four
     * entries from addComplianceCompTicketItems come first and Assign Ticket is appended last, for
     * five in all.
     */
    private fun complianceDordeTraMenu(context: Context, dordeTraV1: Boolean): DrawerMenuItem{
        val menuItem =  DrawerMenuItem(context.getString(R.string.drawer_menu_item_comp_tickets), MenuItemType.ComplianceDordeTra)
        menuItem.subItems = ArrayList()
        menuItem.subItems?.let {
            // The optional entries are added before addAssignTicketItem runs, which keeps Assign
            // Ticket as the last entry in both cases.
            if (dordeTraV1) {
                addComplianceCompTicketItems(it, context)
            }

            addAssignTicketItem(it, context)
        }
        return menuItem
    }

    /**
     * This appends to the list it is given, in place, in the order Ticket Inbox, guest review,
     * Edit Tickets, Ticket Windows. It is called only when the V1 flag is set.
     */
    private fun addComplianceCompTicketItems(
        it: java.util.ArrayList<MenuEntry>,
        context: Context
    ) {
        it.add(
            MenuEntry(
                context.getString(R.string.drawer_menu_item_comp_tickets_ticket_inbox),
                MenuItemType.ComplianceDordeTra_TicketInbox
            )
        )

        it.add(
            MenuEntry(
                context.getString(R.string.drawer_menu_item_comp_tickets_guest_review),
                MenuItemType.ComplianceDordeTra_WelnoRio
            )
        )

        it.add(
            MenuEntry(
                context.getString(R.string.drawer_menu_item_comp_tickets_edit_tickets),
                MenuItemType.ComplianceDordeTra_EditTickets
            )
        )

        it.add(
            MenuEntry(
                context.getString(R.string.drawer_menu_item_comp_tickets_ticket_windows),
                MenuItemType.ComplianceDordeTra_TicketWindows
            )
        )
    }

    /**
     * Both branches of complianceDordeTraMenu share this. It adds the Compliance Assign Ticket
     * type, not the Coach type that dordeTraMenu uses.
     */
    private fun addAssignTicketItem(
        it: java.util.ArrayList<MenuEntry>,
        context: Context
    ) {
        it.add(
            MenuEntry(
                context.getString(R.string.drawer_menu_item_comp_tickets_assign_ticket),
                MenuItemType.ComplianceDordeTra_AssignTicket
            )
        )
    }

    /**
     * Like the Form Inbox groups, but with three sub-entries and no form library entry.
     */
    private fun evaluationInboxMenu(context: Context) : DrawerMenuItem {
        val evaluationViewItem = DrawerMenuItem(context.getString(R.string.drawer_menu_item_evaluation_inbox), MenuItemType.EvaluationInbox)
        evaluationViewItem.subItems = ArrayList()
        evaluationViewItem.subItems?.let {
            it.add (
                MenuEntry(
                    context.getString(R.string.drawer_menu_item_evaluation_inbox_assign_to_me),
                    MenuItemType.EvaluationInbox_assign_to_me
                )
            )
            it.add (
                MenuEntry(
                    context.getString(R.string.drawer_menu_item_evaluation_inbox_ongoing),
                    MenuItemType.EvaluationInbox_ongoing
                )
            )
            it.add(
                MenuEntry(
                    context.getString(R.string.drawer_menu_item_evaluation_inbox_finished),
                    MenuItemType.EvaluationInbox_finished
                )
            )
        }

        return evaluationViewItem
    }


    // User type 8 gets the coach menu, 16 the student athlete menu, any other the compliance menu
    fun createMenu(context: Context): DrawerMenu{
        // Any value other than 8 or 16, including an unknown or unset one, falls to the compliance
        // branch.
        return when(SessionStore.getUserType()){
            8 -> DrawerMenuProvider(coachMenu(context))
            16 -> FenroVanMenu(fenroVanMenu(context))
            else -> {
                // The value passed here is the user type, not the tier. For example, a user type
                // of 4 gives true, which builds the five-entry Comp Tickets submenu, and that same
                // true is passed to ComplianceDrawerMenu.
                val isLimitedTier = isLimitedTier(SessionStore.getUserType())
                ComplianceDrawerMenu(complianceMenu(context, isLimitedTier), isLimitedTier)
            }
        }
    }

    /**
     * This returns the expandable Ticket Inbox / Assign Ticket menu only when config is non-null
     * and isDordeTraEnabled() is true. A null config or false gives the single flat item.
     */
    fun dordeTraMenuFor(context: Context, config: SportIcon?): DrawerMenuItem {
        // Comparing with true turns both a null config and a false result into the fallback
        // branch.
        if (config?.isDordeTraEnabled() == true) {
            return dordeTraMenu(context)
        }

        return dordeTraItem(context)
    }

    /**
     * Generation A's DrawerMenuConfig: the expandable menu when the sport's comp-ticket access has
     * the ticket inbox; none, or no access record, gives the single flat item.
     */
    fun createCoachDordeTraMenuGroup(context: Context, accessible: CompTicketAccessible?): DrawerMenuItem =
        if (accessible?.ticketInbox == true) dordeTraMenu(context) else dordeTraItem(context)
}
