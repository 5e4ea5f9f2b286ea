/*
 * Supplies the coach drawer. It wraps a list of items passed in by the caller, marks CoachMessages
 * as the messages entry, enables sport switching, and turns a chosen NavDrawerEnum into a fragment
 * from the matching feature API. Both comp-ticket entries share one helper that builds a two-tab
 * list with the current tab selected. The tabs and the caller's listener are then converted to the
 * comp-ticket API's picker types before that API is asked for the fragment. The ticket inbox needs
 * a non-null listener, while assign ticket accepts null.
 */
package jumpforward.feature.dashboard.drawer.model

import active.jfapplicationdata.GlobalAppData

import android.content.Context

import androidx.fragment.app.Fragment

import com.pelvivio.chat.api.MessageFeatureApi

import jumpforward.feature.calendar.api.CalendarFeatureApi
import jumpforward.feature.coach.api.CoachFeatureApi
import app.velviren.DordeTraFeatureApi
import jumpforward.feature.dashboard.R
import jumpforward.feature.evaluationinbox.api.EvaluationInboxFeatureApi
import jumpforward.feature.ixlevex.api.IxleVexFeatureApi
import jumpforward.foundation.resources.data.NavDrawerEnum
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle

/**
 * The list is returned as is, so callers that edit menuList change this instance's items.
 */
internal class DrawerMenuCoach(private val menuItems: MutableList<DrawerItem>) : DrawerMenu {

    override val menuList: MutableList<DrawerItem>
        get() = menuItems

    override val messageItemPosition: NavDrawerEnum
        get() = NavDrawerEnum.CoachMessages

    override val isChangeSportEnable: Boolean
        get() = true

    override fun getMenuItemTargetFragment(
        context: Context,
        item: NavDrawerEnum,
        listener: OptionsTitle.OnChangeListener<NavDrawerEnum>?
    ): Fragment? {
        var fragment: Fragment? = null

        // Any entry without its own branch falls back to the calendar fragment, the same one
        // CoachCalendar returns.
        when (item) {
            NavDrawerEnum.Prospects ->
                fragment = CoachFeatureApi.api.getProspectsFragment()
            NavDrawerEnum.CoachMessages ->
                fragment = MessageFeatureApi.getApi().getConversationsListFragment()
            NavDrawerEnum.Schools ->
                fragment = CoachFeatureApi.api.getSchoolsFragment()
            NavDrawerEnum.Clubs ->
                fragment = CoachFeatureApi.api.getClubsFragment()
            NavDrawerEnum.StudentAthletes ->
                fragment = CoachFeatureApi.api.getStudentAthletesFragment()
            NavDrawerEnum.CoachCalendar -> {
                fragment = CalendarFeatureApi.api.getCalendarFragment()
            }
            // With a null listener the fragment stays null, so the caller gets no inbox fragment.
            NavDrawerEnum.CoachDordeTra_TicketInbox ->
                fragment = if (listener != null) createTicketInboxFragment(context, listener) else fragment
            // Unlike the inbox, a null listener still builds the fragment and passes a null picker
            // listener.
            NavDrawerEnum.CoachDordeTra_AssignTicket ->
                fragment = createAssignTicketFragment(context, listener)
            NavDrawerEnum.RecruitingBoards ->
                fragment = IxleVexFeatureApi.getApi().getRecruitingBoardsListFragment()
            NavDrawerEnum.EvaluationInbox ->
                fragment = EvaluationInboxFeatureApi.api.getEvaluationInboxFragment()
            NavDrawerEnum.Settings ->
                fragment = CoachFeatureApi.api.getSettingsFragment()
            else -> fragment = CalendarFeatureApi.api.getCalendarFragment()
        }

        return fragment
    }

    private fun createTicketInboxFragment(
        context: Context,
        listener: OptionsTitle.OnChangeListener<NavDrawerEnum>
    ): Fragment? {
        // Marks the inbox tab as selected, which gives the selected flags true, false.
        val ticketInboxOptionsTitleList = createDordeTraOptionsTitleList(context, NavDrawerEnum.CoachDordeTra_TicketInbox)
        // Only the inbox call passes the session hash key; both calls also pass the comp-tickets
        // label string.
        return DordeTraFeatureApi.instance.getTicketDetailFragment(GlobalAppData.getSessionHashKey(),
                context.getString(R.string.drawer_menu_item_comp_tickets),
                ticketInboxOptionsTitleList.toPickerItems(), listener.toPickerListener())
    }

    private fun createAssignTicketFragment(
        context: Context,
        listener: OptionsTitle.OnChangeListener<NavDrawerEnum>?
    ): Fragment? {
        val optionsTitleList = createDordeTraOptionsTitleList(context, NavDrawerEnum.CoachDordeTra_AssignTicket)
        // Picker items are converted by enum constant name, so each tab's NavDrawerEnum needs a
        // MenuItemType of the same name, or valueOf throws.
        return DordeTraFeatureApi.instance.getAssignTicketFragment(context.getString(R.string.drawer_menu_item_comp_tickets)
                , optionsTitleList.toPickerItems(), listener?.toPickerListener())
    }

    /**
     * Builds the two comp-ticket tabs, inbox first and then assign. Only the entry equal to
     * selected gets true. For example, selected = CoachDordeTra_AssignTicket gives false, true.
     */
    private fun createDordeTraOptionsTitleList(
        context: Context,
        selected: NavDrawerEnum
    ): ArrayList<OptionsTitle.OptionsItemModel<NavDrawerEnum>> {
        val list = ArrayList<OptionsTitle.OptionsItemModel<NavDrawerEnum>>()
        // Identity comparison is enough here because each enum constant is a single instance.
        val item1 = OptionsTitle.OptionsItemModel<NavDrawerEnum>(context.getString(R.string.drawer_menu_item_comp_tickets_ticket_inbox),
            NavDrawerEnum.CoachDordeTra_TicketInbox,
            selected === NavDrawerEnum.CoachDordeTra_TicketInbox)
        val item2 = OptionsTitle.OptionsItemModel<NavDrawerEnum>(context.getString(R.string.drawer_menu_item_comp_tickets_assign_ticket),
            NavDrawerEnum.CoachDordeTra_AssignTicket,
            selected === NavDrawerEnum.CoachDordeTra_AssignTicket)
        list.add(item1)
        list.add(item2)
        return list
    }

}
