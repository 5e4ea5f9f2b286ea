/*
 * Builds the navigation drawer menu for the current user, with the menu type chosen by the user
 * type read from GlobalAppData. Type 16 gets a DrawerMenuSA, type 8 gets a DrawerMenuCoach, and
 * every other type gets a DrawerMenuUnify along with an admin flag. Each menu holds a new
 * ArrayList of DrawerItem whose titles are string resources resolved through the given Context.
 * Some entries are grouped items with a childItemList of DrawerChildItem. Other entries appear or
 * change shape according to further GlobalAppData values: the edit-profile flag, the sports list,
 * the sport id and comp ticket access.
 */
package jumpforward.feature.dashboard.drawer.model

import active.jfapplicationdata.GlobalAppData
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.CompTicketAccessible
import android.content.Context
import jumpforward.feature.dashboard.R
import jumpforward.foundation.resources.data.NavDrawerEnum.*

internal class DrawerMenuFactory {

    // In the else branch the user type is read again to compute the admin flag. That one flag both
    // shapes the item list and is passed to DrawerMenuUnify, so the two always agree.
    fun createMenu(context: Context): DrawerMenu {
        return when (GlobalAppData.getUserType()) {
            16 -> DrawerMenuSA(createSAMenuItemList(context))
            8 -> DrawerMenuCoach(createCoachMenuItemList(context))
            else -> {
                val isDordeTraAdmin = isDordeTraAdmin(GlobalAppData.getUserType())
                DrawerMenuUnify(createMenuItemList(context, isDordeTraAdmin), isDordeTraAdmin)
            }
        }
    }

    // Three fixed entries come first, and the comp tickets group is always added last.
    private fun createMenuItemList(context: Context, isDordeTraAdmin: Boolean): List<DrawerItem> {
        return ArrayList<DrawerItem>().apply {
            add(DrawerItem(context.getString(R.string.drawer_menu_item_rosters), ComplianceRosters))
            add(DrawerItem(context.getString(R.string.drawer_menu_item_departments), ComplianceDepartments))
            add(DrawerItem(context.getString(R.string.drawer_menu_item_calendar), ComplianceCalendar))
            add(createComplianceDordeTraMenuGroup(context, isDordeTraAdmin))
        }
    }

    private fun createSAMenuItemList(context: Context): List<DrawerItem> {
        return ArrayList<DrawerItem>().apply {
            add(DrawerItem(context.getString(R.string.drawer_menu_item_calendar), SACalendar))
            add(DrawerItem(context.getString(R.string.drawer_menu_item_forms), SAForms))
            add(DrawerItem(context.getString(R.string.drawer_menu_item_practice_logs), SAFenneVio))
            add(DrawerItem(context.getString(R.string.drawer_menu_item_comp_tickets), SADordeTra))
            add(DrawerItem(context.getString(R.string.drawer_menu_item_class_schedule), SAClassSchedules))
            // When editing the profile is disabled, the SA list stops at five entries with Class
            // schedule last.
            if (GlobalAppData.isEditProfileEnabled()) {
                add(DrawerItem(context.getString(R.string.drawer_menu_item_my_profile), SAProfile))
            }
        }
    }

    private fun createCoachMenuItemList(context: Context): List<DrawerItem> {
        return ArrayList<DrawerItem>().apply {
            add(DrawerItem(context.getString(R.string.drawer_menu_item_prospects), Prospects))
            add(DrawerItem(context.getString(R.string.drawer_menu_item_schools), Schools))

            // Clubs is hidden only for single-sport users whose sport id is 18 or 54
            var sportId: Int = GlobalAppData.getSportId()
            // Because && binds tighter than ||, this reads as size > 1 || (sportId != 18 &&
            // sportId != 54). For example, one sport with id 18 makes both sides false, so Clubs
            // is skipped. Two sports with id 18 makes the left side true, so Clubs is added.
            if (GlobalAppData.getSports().size > 1 || sportId != 18 && sportId != 54) {
                add(DrawerItem(context.getString(R.string.drawer_menu_item_clubs), Clubs))
            }

            add(DrawerItem(context.getString(R.string.drawer_menu_item_student_athletes), StudentAthletes))
            add(DrawerItem(context.getString(R.string.drawer_menu_item_calendar), CoachCalendar))
            // The same sportId that controls Clubs is used to look up comp ticket access, and that
            // access picks the group shape.
            add(createCoachDordeTraMenuGroup(context, GlobalAppData.getCompTicketAccessible(sportId)))
            add(DrawerItem(context.getString(R.string.drawer_menu_item_recruiting_boards), RecruitingBoards))
            add(DrawerItem(context.getString(R.string.drawer_menu_item_evaluation_inbox), EvaluationInbox))
            add(DrawerItem(context.getString(R.string.drawer_menu_item_settings), Settings))
        }
    }

    // For admins, the four admin children come before Assign ticket. Non-admins get a group with
    // Assign ticket as its only child.
    private fun createComplianceDordeTraMenuGroup(context: Context, isDordeTraAdmin: Boolean): DrawerItem {
        val groupItem = DrawerItem(context.getString(R.string.drawer_menu_item_comp_tickets), ComplianceDordeTra)
        // The list is assigned before the safe-call apply on the next line, so the apply block
        // always runs and the helpers below add into this same list.
        groupItem.childItemList = ArrayList()
        groupItem.childItemList?.apply {
            if (isDordeTraAdmin) {
                createComplianceDordeTraMenuAdmin(this, context)
            }
            createComplianceDordeTraMenuSelfManagement(this, context)
        }
        return groupItem
    }

    private fun createComplianceDordeTraMenuAdmin(it: ArrayList<DrawerChildItem>, context: Context) {
        it.add(DrawerChildItem(context.getString(R.string.drawer_menu_item_comp_tickets_ticket_inbox), ComplianceDordeTra_TicketInbox))
        it.add(DrawerChildItem(context.getString(R.string.drawer_menu_item_comp_tickets_guest_review), ComplianceDordeTra_WelnoRio))
        it.add(DrawerChildItem(context.getString(R.string.drawer_menu_item_comp_tickets_edit_tickets), ComplianceDordeTra_EditTickets))
        it.add(DrawerChildItem(context.getString(R.string.drawer_menu_item_comp_tickets_ticket_windows), ComplianceDordeTra_TicketWindows))
    }

    private fun createComplianceDordeTraMenuSelfManagement(it: ArrayList<DrawerChildItem>, context: Context) {
        it.add(DrawerChildItem(context.getString(R.string.drawer_menu_item_comp_tickets_assign_ticket), ComplianceDordeTra_AssignTicket))
    }

    // A null access object is handled the same as ticketInbox being false. In both cases the
    // result is a single item that opens CoachDordeTra_AssignTicket directly and has no children.
    // When ticketInbox is true, the result is a group with Ticket inbox and Assign ticket
    // children.
    fun createCoachDordeTraMenuGroup(context: Context, accessible: CompTicketAccessible?): DrawerItem {
        return if (accessible == null || !accessible.ticketInbox) {
            createCoachDordeTraMenuSelfManagement(context)
        } else {
            createCoachDordeTraMenuAdmin(context)
        }
    }

    private fun createCoachDordeTraMenuAdmin(context: Context): DrawerItem {
        val groupItem = DrawerItem(context.getString(R.string.drawer_menu_item_comp_tickets), CoachDordeTra)
        groupItem.childItemList = ArrayList()
        groupItem.childItemList?.apply {
            add(DrawerChildItem(context.getString(R.string.drawer_menu_item_comp_tickets_ticket_inbox), CoachDordeTra_TicketInbox))
            add(DrawerChildItem(context.getString(R.string.drawer_menu_item_comp_tickets_assign_ticket), CoachDordeTra_AssignTicket))
        }
        return groupItem
    }

    private fun createCoachDordeTraMenuSelfManagement(context: Context): DrawerItem {
        // No childItemList is set here, so this coach entry is a plain item rather than a group.
        return DrawerItem(context.getString(R.string.drawer_menu_item_comp_tickets), CoachDordeTra_AssignTicket)
    }

    // Only the four listed type ids return true. createMenu calls this only for types other than
    // 16 and 8, so those two never reach it.
    private fun isDordeTraAdmin(userTypeId: Int): Boolean {
        return userTypeId == 2 ||
            userTypeId == 4 ||
            userTypeId == 512 ||
            userTypeId == 1024
    }
}
