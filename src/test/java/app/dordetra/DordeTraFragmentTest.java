/*
 * Drives the comp-tickets screens, as an athlete and as a coach, against the server that
 * DrawerScreen starts. The screens covered are DordeTraFragment with its events and guests tabs,
 * the agreement, ticket assignment, guest and teammate pickers, and the add-guest form. Helpers
 * wait for lists to load, find shown cards by position, and let the main looper run so recycler
 * rows are laid out. Each child activity is built with Robolectric from the intent the previous
 * screen started, then taken through pause, stop and destroy, in a finally block where a failure
 * could skip it. Tests that change tickets or guests reopen the screen from the drawer to read the
 * changed state back.
 */
package app.dordetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.form.MenuItemType;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.dordetra.R;
import androidx.recyclerview.widget.RecyclerView;
import dordetra.viewmodel.DordeTraViewModelProvider;
import jumpforward.feature.dordetra.views.addnewguest.AddGuestActivity;
import jumpforward.feature.dordetra.views.agreement.DordeTraAgreementActivity;
import jumpforward.feature.dordetra.views.assignguests.AssignGuestsTicketActivity;
import jumpforward.feature.dordetra.views.assigntickets.AssignTicketsActivity;
import jumpforward.feature.dordetra.views.transftertickets.TransferUserTicketActivity;

/** Comp Tickets as a signed-in user opens it from the drawer of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DordeTraFragmentTest extends DrawerScreen {

    /** The events tab of the comp-tickets screen, once its list has loaded. */
    private ListView events(Fragment tickets) throws InterruptedException {
        // Fails early, naming the fragment shown, when the drawer opened something other than the
        // comp-tickets screen.
        assertTrue(String.valueOf(tickets), tickets instanceof DordeTraFragment);
        // The pager must attach its pages before the first one can be found by its tag "f0".
        idle();
        Fragment events = tickets.getChildFragmentManager().findFragmentByTag("f0");
        ListView list = events.requireView().findViewById(R.id.sportingEventCardListView);
        // It returns only once the adapter holds at least one event, so callers never see an empty
        // list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * The view under that id must be a TextView; a missing id fails with an exception.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the windows lay out what changed. */
    private static void laidOut() {
        // Advances the main looper by 50 ms so posted layout passes run and the rows have children
        // to read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The card of a list at that position, as the screen shows it. */
    private static View shownCard(ListView list, int position) {
        // Matches on the adapter position of each row, not on its index among the child views.
        return Rows.find(list, row -> list.getPositionForView(row) == position);
    }

    /** The first laid-out row of a recycler list. */
    private static View shownRow(RecyclerView rows, int index) {
        // The index counts laid-out children only, so 0 is the first row on screen.
        laidOut();
        return rows.getChildAt(index);
    }

    /** Taps the comp-tickets screen's Guests tab: the guests fragment. */
    private static Fragment openGuests(Fragment tickets) {
        // The tabs view's first child is the strip of tabs; its child 1 is the Guests tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) tickets.requireView().findViewById(R.id.tabs)).getChildAt(0);
        Finger.tap(strip.getChildAt(1));
        idle();
        // The second page's fragment is tagged "f1".
        return tickets.getChildFragmentManager().findFragmentByTag("f1");
    }

    @Test
    public void anAthleteAcceptsTheAgreementBeforeAssigningAnEventsTickets() throws InterruptedException {
        signInToMain("athlete1", "Athlete#2025");
        ListView list = events(openFromDrawer(MenuItemType.SADordeTra));
        // Home games with an open window: the stand-in's River College game, 4 tickets, 1 given.
        assertEquals(1, list.getAdapter().getCount());
        View card = shownCard(list, 0);
        assertEquals("vs. River College", text(card, R.id.eventNameTitle));
        // Four tickets minus the one given leaves 3 shown.
        assertEquals("3", text(card, R.id.availableTicketsCount));

        // For an athlete the assign button leads to the agreement first, carrying event 501.
        Finger.tap(shownCard(list, 0).findViewById(R.id.assignTicketsButton));
        Intent opened = nextStarted();
        assertEquals(DordeTraAgreementActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(501, opened.getIntExtra("EventId", -1));

        // The agreement is destroyed in finally, so a failed step still tears it down.
        ActivityController<DordeTraAgreementActivity> controller =
                Robolectric.buildActivity(DordeTraAgreementActivity.class, opened).setup();
        try {
            DordeTraAgreementActivity agreement = controller.get();
            TextView message = agreement.findViewById(R.id.agreementMessageTextView);
            // The agreement text arrives asynchronously.
            waitFor(() -> message.getText().length() > 0);
            assertTrue(message.getText().toString().startsWith("Complimentary tickets are for your own guests only."));
            // A hidden retry button shows that the agreement loaded.
            assertFalse(agreement.findViewById(R.id.pageLoadFailedRetryButton).isShown());
            Finger.tap(agreement.findViewById(R.id.acknowledgeCheckBox));
            // Continue goes to AssignTicketsActivity only after the checkbox is ticked.
            Finger.tap(agreement.findViewById(R.id.continueButton));
            ActivityController<AssignTicketsActivity> assignController =
                    Robolectric.buildActivity(AssignTicketsActivity.class, shadowOf(agreement).getNextStartedActivity()).setup();
            AssignTicketsActivity assign = assignController.get();
            idle();
            // The stand-in's two questions of the sport (its archived third is not asked); Submit waits for a Yes to each.
            ViewGroup questions = assign.findViewById(R.id.customQuestionsContainer);
            assertEquals(2, questions.getChildCount());
            assertEquals("Will each guest show a photo ID at the gate?", text(questions.getChildAt(1), R.id.title));
            View submit = assign.findViewById(R.id.submitButton);
            assertFalse(submit.isEnabled());
            Finger.tap(questions.getChildAt(0).findViewById(R.id.radioYes));
            // One Yes of the two questions still leaves Submit disabled.
            assertFalse(submit.isEnabled());
            Finger.tap(questions.getChildAt(1).findViewById(R.id.radioYes));
            Finger.tap(submit);
            waitFor(assign::isFinishing);
            // The assign screen is torn down here, inside the try, and the agreement after it in
            // finally.
            assignController.pause().stop().destroy();
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aCoachPicksTheSportWhoseEventsTheListShows() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        Fragment tickets = openFromDrawer(MenuItemType.CoachDordeTra_AssignTicket);
        ListView list = events(tickets);
        View screen = tickets.getChildFragmentManager().findFragmentByTag("f0").requireView();
        Finger.tap(screen.findViewById(R.id.sportInfo));
        // The sport picker is a dialog fragment tagged SportInfoDialogFragment, on the main
        // activity.
        DialogFragment sheet = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("SportInfoDialogFragment");
        RecyclerView rows = sheet.requireDialog().findViewById(R.id.list_view);
        // laidOut runs inside the poll so the recycler lays out between checks; two rows means the
        // coach's two sports.
        waitFor(() -> {
            laidOut();
            return rows.getChildCount() == 2;
        });
        // The sheet names each of the coach's sports.
        assertEquals("Soccer", text(rows.getChildAt(0), R.id.options_item));
        assertEquals("Tennis", text(rows.getChildAt(1), R.id.options_item));
        Finger.tap(rows.getChildAt(1));
        // Choosing Tennis reloads the events; the wait ends when "vs. Bay College" heads the list.
        waitFor(() -> Rows.read(list, row -> text(row, R.id.eventNameTitle)).indexOf("vs. Bay College") == 0);
        assertEquals("Tennis", text(screen, R.id.sportInfoLabel));
    }

    @Test
    public void aCoachAssignsATicketOfAnEventToAGuest() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        ListView list = events(openFromDrawer(MenuItemType.CoachDordeTra_AssignTicket));
        View card = shownCard(list, 0);
        // The coach starts from all 4 tickets free.
        assertEquals("4", text(card, R.id.availableTicketsCount));
        Finger.tap(shownCard(list, 0).findViewById(R.id.assignTicketsButton));
        Intent opened = nextStarted();
        assertEquals(AssignTicketsActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<AssignTicketsActivity> assignController =
                Robolectric.buildActivity(AssignTicketsActivity.class, opened).setup();
        AssignTicketsActivity assign = assignController.get();
        // The assignment screen reads its data from the shared view model, so the test waits for
        // the assignment to load there.
        waitFor(() -> DordeTraViewModelProvider.INSTANCE.provideViewModel().getAssignment() != null);
        idle();
        assertFalse(assign.findViewById(R.id.pageLoadFailedRetryButton).isShown());
        // The guest item opens the guest picker as a new activity.
        Finger.tap(assign.findViewById(R.id.assignGuestItem));
        Intent guestsIntent = shadowOf(assign).getNextStartedActivity();
        ActivityController<AssignGuestsTicketActivity> guestsController =
                Robolectric.buildActivity(AssignGuestsTicketActivity.class, guestsIntent).setup();
        AssignGuestsTicketActivity guests = guestsController.get();
        idle();
        Fragment all = guests.getSupportFragmentManager().findFragmentByTag("f0");
        RecyclerView rows = all.requireView().findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The first row on screen is the coach's guest "Jordan Coach", and tapping it picks that
        // guest.
        View row = shownRow(rows, 0);
        assertEquals("Jordan Coach", text(row, R.id.guestNameLabel));
        Finger.tap(row);
        idle();
        guestsController.pause().stop().destroy();

        // The acknowledge box must be ticked before the submit goes through.
        Finger.tap(assign.findViewById(R.id.acknowledgeCheckBox));
        Finger.tap(assign.findViewById(R.id.submitButton));
        waitFor(assign::isFinishing);
        assignController.pause().stop().destroy();

        // Reopening from the drawer refetches the events, so 4 - 1 = 3 shows that the server took
        // the assignment.
        list = events(openFromDrawer(MenuItemType.CoachDordeTra_AssignTicket));
        assertEquals("3", text(shownCard(list, 0), R.id.availableTicketsCount));
    }

    /** The guest names the guests tab shows, once it has shown count cards. */
    private static List<String> guestNames(ListView list, int count) throws InterruptedException {
        // Waiting for an exact count keeps the names from being read mid-reload.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return Rows.read(list, row -> text(row, R.id.text_guest_name));
    }

    @Test
    public void anAthleteHidesAGuestAndReadsTheGuestsEditHistory() throws InterruptedException {
        signInToMain("athlete1", "Athlete#2025");
        Fragment guests = openGuests(openFromDrawer(MenuItemType.SADordeTra));
        ListView list = guests.requireView().findViewById(R.id.guestsCardListView);
        assertEquals(List.of("Dana Athlete", "Chris Athlete"), guestNames(list, 2));

        // The card at position 1 is "Chris Athlete". Its menu offers edit, history and hide, and
        // hiding leaves only Dana shown.
        Finger.tap(shownCard(list, 1).findViewById(R.id.action_more));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Edit guest", text(menu.getContentView(), R.id.edit_text_view));
        assertEquals("History", text(menu.getContentView(), R.id.history_text_view));
        Finger.tap(menu.getContentView().findViewById(R.id.archive_unarchive_text_view));
        assertEquals(List.of("Dana Athlete"), guestNames(list, 1));

        // The archived switch adds hidden guests: Chris comes back and "Alex Former" joins.
        Finger.tap(guests.requireView().findViewById(R.id.archivedSwitch));
        assertEquals(List.of("Dana Athlete", "Chris Athlete", "Alex Former"), guestNames(list, 3));

        // Position 1 is again Chris, now hidden, and the menu opens his history.
        Finger.tap(shownCard(list, 1).findViewById(R.id.action_more));
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Finger.tap(menu.getContentView().findViewById(R.id.history_text_view));
        // Until the history popup opens, the latest popup is still the menu, so the poll checks
        // for the history list inside it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                        .findViewById(R.id.edit_history_list_view) != null);
        ListView history = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.edit_history_list_view);
        assertEquals(2, history.getAdapter().getCount());
        // The newest entry is the hide just made, logged under the athlete's name "Sam Athlete".
        assertEquals("Guest hidden changed by Sam Athlete", text(shownCard(history, 0), R.id.changes_log));

        // The guest's owner edits the guest: the form holds the guest, and the saved name is listed.
        Finger.tap(shownCard(list, 0).findViewById(R.id.action_more));
        Finger.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.edit_text_view));
        ActivityController<AddGuestActivity> edit = Robolectric.buildActivity(AddGuestActivity.class, nextStarted()).setup();
        try {
            // The add-guest form needs its three essential rows; row 2 holds the last name.
            EditText lastName = questions(edit.get(), R.id.essentialContainer, 3).getChildAt(2).findViewById(R.id.questionEditText);
            assertEquals("Athlete", lastName.getText().toString());
            lastName.setText("Lee");
            Finger.tap(edit.get().findViewById(R.id.submitButton));
            // A dialog showing marks the save as done.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            edit.pause().stop().destroy();
        }
        // Chris is still hidden, so the only card left is Dana under the new last name.
        list = openGuests(openFromDrawer(MenuItemType.SADordeTra)).requireView().findViewById(R.id.guestsCardListView);
        assertEquals(List.of("Dana Lee"), guestNames(list, 1));
    }

    @Test
    public void anAthleteAsksForAGuestsEditHistoryWhileOfflineAndKeepsTheList() throws InterruptedException {
        signInToMain("athlete1", "Athlete#2025");
        Fragment guests = openGuests(openFromDrawer(MenuItemType.SADordeTra));
        ListView list = guests.requireView().findViewById(R.id.guestsCardListView);
        assertEquals(List.of("Dana Athlete", "Chris Athlete"), guestNames(list, 2));

        // With the server stopped, the history request fails.
        server.stop();
        Finger.tap(shownCard(list, 0).findViewById(R.id.action_more));
        Finger.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.history_text_view));
        // The failed call is told in a toast; no history opens and the screen is not dimmed.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        idle();
        assertEquals(guests.getString(R.string.network_is_offline), ShadowToast.getTextOfLatestToast());
        // An alpha of 1 means the window keeps full opacity.
        assertEquals(1f, main.get().getWindow().getAttributes().alpha, 0f);
        // Read directly, without waiting: the list must be unchanged right away.
        assertEquals(List.of("Dana Athlete", "Chris Athlete"), Rows.read(list, row -> text(row, R.id.text_guest_name)));
    }

    /** The question rows of a container of the add-guest screen, once count have been built. */
    private static ViewGroup questions(AddGuestActivity addGuest, int id, int count) throws InterruptedException {
        ViewGroup container = addGuest.findViewById(id);
        // It waits for at least count rows, since the rows are built after the screen loads.
        waitFor(() -> container.getChildCount() >= count);
        return container;
    }

    @Test
    public void anAthleteAddsAGuestToTheGuestList() throws InterruptedException {
        signInToMain("athlete1", "Athlete#2025");
        Finger.tap(openGuests(openFromDrawer(MenuItemType.SADordeTra)).requireView().findViewById(R.id.layout_add_guest));
        ActivityController<AddGuestActivity> controller = Robolectric.buildActivity(AddGuestActivity.class, nextStarted()).setup();
        try {
            AddGuestActivity addGuest = controller.get();
            ViewGroup essential = questions(addGuest, R.id.essentialContainer, 3);
            assertFalse(addGuest.findViewById(R.id.pageLoadFailedRetryButton).isShown());
            // The first essential row's options button opens the relationships picker. Done
            // accepts its preset choice, which the last check reads as "Friend".
            Finger.tap(essential.getChildAt(0).findViewById(R.id.optionsButton));
            idle();
            DialogFragment relationships = (DialogFragment) addGuest.getSupportFragmentManager()
                    .findFragmentByTag("RelationshipsOptionDialog");
            Finger.tap(relationships.getDialog().findViewById(R.id.options_done_button));
            idle();
            ((EditText) essential.getChildAt(1).findViewById(R.id.questionEditText)).setText("Robin");
            ((EditText) essential.getChildAt(2).findViewById(R.id.questionEditText)).setText("Guest");
            Finger.tap(addGuest.findViewById(R.id.submitButton));
            // A saved guest is confirmed in a dialog and the form starts over.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            controller.pause().stop().destroy();
        }

        // A fresh drawer open refetches the guests; the new guest comes third.
        ListView list = openGuests(openFromDrawer(MenuItemType.SADordeTra)).requireView()
                .findViewById(R.id.guestsCardListView);
        assertEquals(List.of("Dana Athlete", "Chris Athlete", "Robin Guest"), guestNames(list, 3));
        assertEquals("Friend", text(shownCard(list, 2), R.id.text_guest_relationship));
    }

    @Test
    public void aCoachTransfersATicketOfAnEventToATeammate() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        ListView list = events(openFromDrawer(MenuItemType.CoachDordeTra_AssignTicket));
        Finger.tap(shownCard(list, 0).findViewById(R.id.assignTicketsButton));
        ActivityController<AssignTicketsActivity> assignController =
                Robolectric.buildActivity(AssignTicketsActivity.class, nextStarted()).setup();
        AssignTicketsActivity assign = assignController.get();
        waitFor(() -> DordeTraViewModelProvider.INSTANCE.provideViewModel().getAssignment() != null);
        idle();
        // The transfer item opens the teammate picker as a new activity.
        Finger.tap(assign.findViewById(R.id.assignTransferItem));
        ActivityController<TransferUserTicketActivity> transferController =
                Robolectric.buildActivity(TransferUserTicketActivity.class, shadowOf(assign).getNextStartedActivity()).setup();
        idle();
        Fragment all = transferController.get().getSupportFragmentManager().findFragmentByTag("f0");
        RecyclerView rows = all.requireView().findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        laidOut();
        // The scan covers laid-out rows only; if no row is "Sam Athlete", teammate stays null and
        // the tap below throws.
        View teammate = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("Sam Athlete".equals(text(rows.getChildAt(i), R.id.userNameLabel))) teammate = rows.getChildAt(i);
        }
        // A tap on the name container picks the teammate.
        Finger.tap(teammate.findViewById(R.id.nameContainer));
        idle();
        transferController.pause().stop().destroy();

        Finger.tap(assign.findViewById(R.id.acknowledgeCheckBox));
        Finger.tap(assign.findViewById(R.id.submitButton));
        waitFor(assign::isFinishing);
        assignController.pause().stop().destroy();

        list = events(openFromDrawer(MenuItemType.CoachDordeTra_AssignTicket));
        // As with assigning, one ticket transferred leaves 4 - 1 = 3 free.
        assertEquals("3", text(shownCard(list, 0), R.id.availableTicketsCount));
    }
}
