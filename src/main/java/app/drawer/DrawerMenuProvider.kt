/*
 * Maps each MenuItemType to its screen, fetching most fragments from feature API singletons and
 * building the inbox and ticket screens around an option picker whose entries are related
 * MenuItemTypes. Each picker builder marks the entry equal to the requested type as selected and
 * passes the caller's listener on to the feature API. The menu list is supplied to the
 * constructor; defaultItem is CoachMessages and the menu reports itself as always enabled.
 */
package app.drawer

import android.content.Context
import androidx.fragment.app.Fragment
import app.calendar.CalendarFeatureApi
import app.velviren.DordeTraFeatureApi
import app.form.MenuItemType
import app.ixlevex.IxleVexFeatureApi
import app.config2.SettingFeatureApi
import session.SessionStore
import chat.api.MessageFeatureApi
import coach.api.CoachFeatureApi
import jumpforward.feature.dashboard.R
import optionsdialog.OptionsPicker
import workflow.WorkflowFeatureApi
import workflow.WorkflowFeatureApi.WorkflowStatus

class DrawerMenuProvider(override val menuItems: List<DrawerMenuItem>) : DrawerMenu {

    /**
     * Builds the assign-ticket screen with the two-entry comp-tickets picker, Assign ticket
     * preselected. Unlike the other builders, it accepts a null listener and passes it on as it
     * is.
     */
    private fun buildDordeTraFragment(context: Context, selectionListener: OptionsPicker.OnChangeListener<MenuItemType>?): Fragment {
        val options = buildDordeTraItems(context, MenuItemType.CoachDordeTra_AssignTicket)
        val title = context.getString(R.string.drawer_menu_item_comp_tickets)
        return DordeTraFeatureApi.instance.getAssignTicketFragment(title, options, selectionListener)
    }

    /**
     * Returns Ticket inbox then Assign ticket. At most one is selected: the entry equal to
     * initiallySelected, and neither if it is some other type.
     */
    private fun buildDordeTraItems(context: Context, initiallySelected: MenuItemType): ArrayList<OptionsPicker.OptionsItem<MenuItemType>> {
        val items = ArrayList<OptionsPicker.OptionsItem<MenuItemType>>()
        val item2 = OptionsPicker.OptionsItem<MenuItemType>(
            text = context.getString(R.string.drawer_menu_item_comp_tickets_ticket_inbox),
            value = MenuItemType.CoachDordeTra_TicketInbox,
            isSelected = initiallySelected == MenuItemType.CoachDordeTra_TicketInbox
        )
        val item3 = OptionsPicker.OptionsItem<MenuItemType>(
            text = context.getString(R.string.drawer_menu_item_comp_tickets_assign_ticket),
            value = MenuItemType.CoachDordeTra_AssignTicket,
            isSelected = initiallySelected == MenuItemType.CoachDordeTra_AssignTicket
        )
        items.add(item2)
        items.add(item3)

        return items
    }

    private fun buildEvaluationInboxFragment(
        context: Context,
        selectionListener: OptionsPicker.OnChangeListener<MenuItemType>,
        status: WorkflowStatus
    ): Fragment {
        // Ongoing and Finished have their own entries; every other status, AssignedToMe included,
        // preselects assign to me.
        val targetItem = when (status) {
            WorkflowStatus.Ongoing -> MenuItemType.EvaluationInbox_ongoing
            WorkflowStatus.Finished -> MenuItemType.EvaluationInbox_finished
            else -> MenuItemType.EvaluationInbox_assign_to_me
        }
        val options = buildEvaluationInboxItems(context, targetItem)
        val title = context.getString(R.string.drawer_menu_item_evaluation_inbox)
        return WorkflowFeatureApi.workflowFeatureApi
            .createEvaluationInboxFragment(status, title, options, selectionListener)
    }

    /**
     * Returns three entries in the order assign to me, ongoing, finished, with only the one equal
     * to initiallySelected marked selected.
     */
    private fun buildEvaluationInboxItems(
        context: Context,
        initiallySelected: MenuItemType
    ): List<OptionsPicker.OptionsItem<MenuItemType>> {
        val item1 = OptionsPicker.OptionsItem<MenuItemType>(
            text = context.getString(R.string.drawer_menu_item_evaluation_inbox_assign_to_me),
            value = MenuItemType.EvaluationInbox_assign_to_me,
            isSelected = initiallySelected == MenuItemType.EvaluationInbox_assign_to_me
        )
        val item2 = OptionsPicker.OptionsItem<MenuItemType>(
            text = context.getString(R.string.drawer_menu_item_evaluation_inbox_ongoing),
            value = MenuItemType.EvaluationInbox_ongoing,
            isSelected = initiallySelected == MenuItemType.EvaluationInbox_ongoing
        )
        val item3 = OptionsPicker.OptionsItem<MenuItemType>(
            text = context.getString(R.string.drawer_menu_item_evaluation_inbox_finished),
            value = MenuItemType.EvaluationInbox_finished,
            isSelected = initiallySelected == MenuItemType.EvaluationInbox_finished
        )

        return listOf(item1, item2, item3)
    }

    /**
     * Uses the same status-to-entry mapping as the evaluation inbox, but builds the form inbox
     * through createInboxFragment with the four-entry RenreTia picker.
     */
    private fun buildRenreTiaFragment(
        context: Context,
        selectionListener: OptionsPicker.OnChangeListener<MenuItemType>,
        status: WorkflowStatus
    ): Fragment {
        val targetItem = when (status) {
            WorkflowStatus.Ongoing -> MenuItemType.CoachRenreTia_ongoing
            WorkflowStatus.Finished -> MenuItemType.CoachRenreTia_finished
            else -> MenuItemType.CoachRenreTia_assign_to_me
        }
        val options = buildRenreTiaItems(context, targetItem)
        val title = context.getString(R.string.drawer_menu_item_form_inbox)
        return WorkflowFeatureApi.workflowFeatureApi.createInboxFragment(status, title, options, selectionListener)
    }

    private fun buildRenreTiaItems(context: Context, initiallySelected: MenuItemType): ArrayList<OptionsPicker.OptionsItem<MenuItemType>> {
        val items = ArrayList<OptionsPicker.OptionsItem<MenuItemType>>()
        addRenreTiaItems(context, initiallySelected, items)
        return items
    }

    /**
     * Appends four entries in the order assign to me, ongoing, finished, form library, to the end
     * of items without clearing it first, so a caller passing a non-empty list keeps its earlier
     * entries ahead of these.
     */
    private fun addRenreTiaItems(
        context: Context,
        initiallySelected: MenuItemType,
        items: ArrayList<OptionsPicker.OptionsItem<MenuItemType>>
    ) {
        val item1 = OptionsPicker.OptionsItem<MenuItemType>(
            text = context.getString(R.string.drawer_menu_item_form_inbox_assign_to_me),
            value = MenuItemType.CoachRenreTia_assign_to_me,
            isSelected = initiallySelected == MenuItemType.CoachRenreTia_assign_to_me
        )
        val item2 = OptionsPicker.OptionsItem<MenuItemType>(
            text = context.getString(R.string.drawer_menu_item_form_inbox_ongoing),
            value = MenuItemType.CoachRenreTia_ongoing,
            isSelected = initiallySelected == MenuItemType.CoachRenreTia_ongoing
        )
        val item3 = OptionsPicker.OptionsItem<MenuItemType>(
            text = context.getString(R.string.drawer_menu_item_form_inbox_finished),
            value = MenuItemType.CoachRenreTia_finished,
            isSelected = initiallySelected == MenuItemType.CoachRenreTia_finished
        )
        val item4 = OptionsPicker.OptionsItem<MenuItemType>(
            text = context.getString(R.string.drawer_menu_item_form_inbox_form_library),
            value = MenuItemType.CoachRenreTia_form_library,
            isSelected = initiallySelected == MenuItemType.CoachRenreTia_form_library
        )
        items.add(item1)
        items.add(item2)
        items.add(item3)
        items.add(item4)
    }

    /**
     * The form library shares the form inbox title and the four-entry picker, with form library
     * preselected, but is built with createRenreTiaFragment instead of an inbox fragment.
     */
    private fun buildFormLibraryFragment(context: Context, selectionListener: OptionsPicker.OnChangeListener<MenuItemType>): Fragment {
        val options = buildRenreTiaItems(context, MenuItemType.CoachRenreTia_form_library)
        val title = context.getString(R.string.drawer_menu_item_form_inbox)
        return WorkflowFeatureApi.workflowFeatureApi
            .createRenreTiaFragment(title, options, selectionListener)
    }

    private fun buildTicketInboxFragment(
        context: Context,
        selectionListener: OptionsPicker.OnChangeListener<MenuItemType>
    ): Fragment {
        // Uses the same two-entry picker as the assign screen, but with Ticket inbox preselected.
        val options = buildDordeTraItems(context, MenuItemType.CoachDordeTra_TicketInbox)
        // The session key from SessionStore goes first; the comp-tickets label is the picker title.
        val title = context.getString(R.string.drawer_menu_item_comp_tickets)
        // orEmpty hands an empty string instead of null when there is no current session key.
        return DordeTraFeatureApi.instance
            .getTicketDetailFragment(SessionStore.currentSessionHashKey().orEmpty(), title, options, selectionListener)
    }

    /**
     * Returns the screen for item, with every branch returning directly. For a picker-backed type
     * given a null listener, the let yields null and so does the whole call. Any type without a
     * branch falls to the calendar fragment.
     */
    override fun createFragment(
        context: Context,
        item: MenuItemType,
        selectionListener: OptionsPicker.OnChangeListener<MenuItemType>?
    ): Fragment? {
        return when(item) {
            MenuItemType.Prospects -> {
                return CoachFeatureApi.resolve().getProspectsFragment()
            }
            MenuItemType.CoachMessages -> {
                return MessageFeatureApi.get().getFragment()
            }
            MenuItemType.Schools -> {
                return CoachFeatureApi.resolve().getSettingsFragment()
            }
            MenuItemType.Clubs -> {
                return CoachFeatureApi.resolve().getHomeFragment()
            }
            MenuItemType.StudentAthletes -> {
                return CoachFeatureApi.resolve().getTicketsFragment()
            }
            MenuItemType.CoachCalendar -> {
                return CalendarFeatureApi.api.getCalendarFragment()
            }
            // From here, every picker-backed type except CoachDordeTra_AssignTicket returns a
            // fragment only when selectionListener is non-null. For example, CoachRenreTia_ongoing
            // with a null listener returns null.
            MenuItemType.CoachRenreTia_assign_to_me -> {
                selectionListener?.let {
                    return buildRenreTiaFragment(context, it, WorkflowStatus.AssignedToMe)
                }
            }
            MenuItemType.CoachRenreTia_ongoing -> {
                selectionListener?.let {
                    return buildRenreTiaFragment(context, it, WorkflowStatus.Ongoing)
                }
            }
            MenuItemType.CoachRenreTia_finished -> {
                selectionListener?.let {
                    return buildRenreTiaFragment(context, it, WorkflowStatus.Finished)
                }
            }
            MenuItemType.CoachRenreTia_form_library -> {
                selectionListener?.let {
                    return buildFormLibraryFragment(context, it)
                }
            }
            MenuItemType.CoachDordeTra_TicketInbox -> {
                selectionListener?.let {
                    return buildTicketInboxFragment(context, it)
                }
            }
            // This screen is built even with a null listener, because buildDordeTraFragment takes
            // a nullable one.
            MenuItemType.CoachDordeTra_AssignTicket -> {
                return buildDordeTraFragment(context, selectionListener)
            }
            MenuItemType.RecruitingBoards -> {
                return IxleVexFeatureApi.getApi().getFragment()
            }
            MenuItemType.EvaluationInbox_assign_to_me -> {
                selectionListener?.let {
                    return buildEvaluationInboxFragment(context, it, WorkflowStatus.AssignedToMe)
                }
            }
            MenuItemType.EvaluationInbox_ongoing -> {
                selectionListener?.let {
                    return buildEvaluationInboxFragment(context, it, WorkflowStatus.Ongoing)
                }
            }
            MenuItemType.EvaluationInbox_finished -> {
                selectionListener?.let {
                    return buildEvaluationInboxFragment(context, it, WorkflowStatus.Finished)
                }
            }
            // Settings opens the setting feature's secondaryFragment.
            MenuItemType.Settings -> {
                return SettingFeatureApi.getFeatureApi().secondaryFragment
            }
            else -> { CalendarFeatureApi.api.getCalendarFragment() }
        }
    }

    /**
     * DrawerMenuManager.addMenuItem gives new rows this type and inserts them at its menuIndex.
     */
    override val defaultItem: MenuItemType get() {
        return MenuItemType.CoachMessages
    }

    /**
     * Because this is true, DrawerMenuManager reads the saved selection from SessionStore when it
     * is built.
     */
    override val isEnabled: Boolean get() { return true }
}
