/*
 * Exercises the main screen reached through a real sign-in. Each test signs in on the inherited
 * sign-in screen and builds MainActivity from the intent the finishing sign-in screen recorded. It
 * then lets queued work settle before reading anything. Drawer entries are read as MenuItemType
 * values from the expandable list's groups, and rows are tapped by flat list position. The tests
 * cover per-role menus, sign-out, sport switching, observer counts across recreation, the
 * toolbar's select mode and the checked row. The single controller is kept in a field so @After
 * can tear it down whichever test built it.
 */
package jumpforward.feature.dashboard.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.drawer.DrawerMenuItem;
import app.form.MenuItemType;
import app.module2.AppModuleHolder;
import app.messaging2.ContactRequest;
import com.pelvivio.chat.database.DatabaseChangeReceiver;
import com.pelvivio.chat.views.conversation.widget.messageview.MessagesView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import jumpforward.feature.dashboard.R;
import jumpforward.feature.signin.views.SignInScreen;
import session.SessionStore;

import static app.form.MenuItemType.*;

/**
 * The main screen after signing in through the app against the stand-in: each role's drawer menu
 * (A6), signing out (A7) and switching the sport (A8). Each test needs the features that the screen
 * looks up (sign-in, messages, and the role's first screen) to be registered in the app module.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends SignInScreen {

    /**
     * Set by signIn and left null in a test that never signs in, which closeMain checks before
     * tearing down.
     */
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    private static boolean registered(String feature) {
        // A feature counts as registered when the app module returns a non-null object for its
        // name.
        return AppModuleHolder.getAppModule().getFeature(feature) != null;
    }

    /** Signs in through the sign-in screen and opens the main screen that it started. */
    private MainActivity signIn(String account, String password, String firstScreenFeature) throws InterruptedException {
        // A missing registration shows up as this assertion, before any sign-in step runs.
        assertTrue(registered("SignInFeatureApi") && registered("MessageFeatureApi") && registered(firstScreenFeature));
        SessionStore.accountState().setWalkThroughShown();
        enterAccount(account);
        enterPassword(password);
        // The started intent is read only after the sign-in activity reports finishing.
        waitFor(activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric records started activities instead of launching them, so MainActivity is
        // built here from the recorded intent and kept for @After.
        main = Robolectric.buildActivity(MainActivity.class, started).setup();
        settle();
        return main.get();
    }

    /** Lets the requests that the screen sent on start (sign-in check, messenger) come back. */
    private static void settle() throws InterruptedException {
        // Sleeping between idle() calls lets work on other threads advance in real time; 40 rounds
        // of 20 ms come to at least 800 ms.
        for (int i = 0; i < 40; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    private static List<MenuItemType> menu(MainActivity screen) {
        // Only groups are read: each group is one top-level entry, and a group's child entries are
        // not listed.
        ExpandableListAdapter adapter = ((ExpandableListView) screen.findViewById(R.id.left_drawer_list)).getExpandableListAdapter();
        List<MenuItemType> items = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Each group's getNavPosition gives its MenuItemType, so the list follows drawer order
            // and indexOf gives a group position.
            items.add(((DrawerMenuItem) adapter.getGroup(i)).getNavPosition());
        }
        return items;
    }

    /** Opens the drawer as a user does: a finger on the toolbar's drawer button. */
    private static void openDrawer(MainActivity screen) throws InterruptedException {
        // Delegates to the shared drawer helper, then settles so queued work has run before rows
        // are read.
        app.dordetra.DrawerScreen.openDrawer(screen);
        settle();
    }

    /** Touches the row of [entry] in the open drawer's list. */
    private static void tapDrawerRow(MainActivity screen, MenuItemType entry) throws InterruptedException {
        ExpandableListView list = screen.findViewById(R.id.left_drawer_list);
        // Converting the packed group position to a flat one counts the children shown under
        // expanded groups. For example, with group 0 expanded to three children, group 1 sits at
        // flat position 4.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(menu(screen).indexOf(entry)));
        // The row is matched by the list's position for each view, not by its text.
        Finger.tap(Rows.find(list, row -> list.getPositionForView(row) == flat));
        settle();
    }

    @Test
    public void studentAthleteMenu() throws InterruptedException {
        // The third argument names the feature that supplies this role's first screen.
        MainActivity screen = signIn("athlete1", "Athlete#2025", "CalendarFeatureApi");
        // Messages (available for the athlete's sport) follows the calendar, which opened first.
        assertEquals(Arrays.asList(SACalendar, SAMessages, SAForms, SAFenneVio, SADordeTra, SAClassSchedules, SAProfile, Settings),
                menu(screen));
        assertEquals(screen.getString(R.string.drawer_menu_item_calendar), screen.getSupportActionBar().getTitle());
    }

    @Test
    public void coachMenu() throws InterruptedException {
        MainActivity screen = signIn("coach1", "Coach#2025", "CoachFeatureApi");
        List<MenuItemType> items = menu(screen);
        // Only the first six and the last three entries are fixed; whatever lies between them is
        // not asserted.
        assertEquals(Arrays.asList(Prospects, Schools, Clubs, StudentAthletes, CoachCalendar, CoachMessages), items.subList(0, 6));
        assertEquals(Arrays.asList(RecruitingBoards, EvaluationInbox, Settings), items.subList(items.size() - 3, items.size()));
        assertEquals(screen.getString(R.string.drawer_menu_item_prospects), screen.getSupportActionBar().getTitle());
    }

    @Test
    public void messagesListTheCoachsPendingContactRequest() throws InterruptedException {
        MainActivity screen = signIn("coach1", "Coach#2025", "CoachFeatureApi");
        openDrawer(screen);
        tapDrawerRow(screen, CoachMessages);
        // The stand-in holds one request to this coach, sent by compliance1.
        MessagesView messages = screen.findViewById(com.pelvivio.chat.R.id.messages_list_messages_layout);
        // The cast requires the first item of the messages list to be a ContactRequest.
        ContactRequest request = (ContactRequest) messages.getItem(0);
        assertEquals("Lee", request.getUser().getFirstName());
    }

    @Test
    public void complianceMenu() throws InterruptedException {
        MainActivity screen = signIn("compliance1", "Comply#2025", "ComplianceFeatureApi");
        // The messenger is not available to this user, so there is no Messages entry.
        assertEquals(Arrays.asList(ComplianceRosters, ComplianceProspect, ComplianceDepartments, ComplianceCalendar,
                ComplianceRenreTia, ComplianceDordeTra, Settings), menu(screen));
        // The first entry's screen (Rosters) names itself in the action bar.
        android.view.View bar = screen.getSupportActionBar().getCustomView();
        // This role's action bar uses a custom view, so the title is read from its titleView
        // rather than from getTitle().
        assertEquals("Rosters", ((android.widget.TextView) bar.findViewById(jumpforward.foundation.resources.R.id.titleView)).getText().toString());
    }

    @Test
    public void signOutEndsTheSessionAndReturnsToSignIn() throws InterruptedException {
        MainActivity screen = signIn("athlete1", "Athlete#2025", "CalendarFeatureApi");
        // Task.getResult() throws unless the token task has already completed, so this also checks
        // that registration finished during sign-in.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The server data holds exactly this token, and no other, under key 16.
        assertEquals(Collections.singleton(token), server.data.deviceTokens.get(16L));

        openDrawer(screen);
        Finger.tap(screen.findViewById(R.id.drawer_left_panel_sign_out));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the sign-out dialog.
        Finger.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(screen::isFinishing);

        assertEquals("jumpforward.feature.signin.views.SignInActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SessionStore.isLoggedIn());
        waitFor(() -> server.data.deviceTokens.get(16L).isEmpty());
    }

    @Test
    public void switchingTheSportChangesTheSelectionAndTheMessagesEntry() throws InterruptedException {
        MainActivity screen = signIn("coach1", "Coach#2025", "CoachFeatureApi");
        TextView sportName = screen.findViewById(R.id.drawer_left_panel_header_sport_name);
        assertEquals("Soccer", sportName.getText().toString());
        assertTrue(menu(screen).contains(CoachMessages));

        openDrawer(screen);
        Finger.tap(screen.findViewById(R.id.drawer_left_panel_header_sport_change_button));
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ChooseSportDialogFragment");
        RecyclerView sports = picker.getDialog().findViewById(R.id.list_view);
        // Child 1 of the picker's list is the second sport offered, which the checks below expect
        // to be Tennis with id 12.
        Finger.tap(sports.getChildAt(1));
        Finger.tap(picker.getDialog().findViewById(R.id.options_done_button));
        // Settling lets the sport change and the menu rebuild finish before the header and menu
        // are read.
        settle();

        // The header view was found before the switch, so the same view must have been updated in
        // place.
        assertEquals("Tennis", sportName.getText().toString());
        assertEquals(12, SessionStore.getSportId());
        // The stand-in's messenger serves this coach in Soccer only.
        assertFalse(menu(screen).contains(CoachMessages));
    }

    @Test
    public void switchingToASportWithoutCompTicketAccessLeavesOnlyAssignTicket() throws InterruptedException {
        // A CompTicketAccessible record is added to the sport keyed 11 in the server data before
        // sign-in, so the first sport loads with it.
        com.google.gson.JsonObject access = new com.google.gson.JsonObject();
        access.addProperty("TicketInbox", true);
        server.data.sports.get(11).add("CompTicketAccessible", access);
        MainActivity screen = signIn("coach1", "Coach#2025", "CoachFeatureApi");
        assertTrue(menu(screen).contains(CoachDordeTra));

        openDrawer(screen);
        Finger.tap(screen.findViewById(R.id.drawer_left_panel_header_sport_change_button));
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ChooseSportDialogFragment");
        // Picks the second sport and confirms with the done button, as in the previous test.
        Finger.tap(((RecyclerView) picker.getDialog().findViewById(R.id.list_view)).getChildAt(1));
        Finger.tap(picker.getDialog().findViewById(R.id.options_done_button));
        settle();

        // Tennis has no comp-ticket access record: the group gives way to the single Assign Ticket entry.
        assertEquals(12, SessionStore.getSportId());
        assertTrue(menu(screen).contains(CoachDordeTra_AssignTicket));
        assertFalse(menu(screen).contains(CoachDordeTra));
    }

    /** A rotation re-creates the screen and its drawer; the old drawer stops listening to the chat's changes. */
    @Test
    public void theDrawerOfARecreatedScreenStopsListeningToChatChanges() throws InterruptedException {
        signIn("coach1", "Coach#2025", "CoachFeatureApi");
        // The count is taken after sign-in has settled, so it already includes the current
        // drawer's observer.
        int listeners = DatabaseChangeReceiver.getNotifier().countObservers();
        // recreate destroys the activity and builds a new one through the same controller, so main
        // still refers to the live screen for @After.
        main.recreate();
        settle();
        // An equal count means the new drawer's registration was offset by the old drawer's
        // removal; otherwise the count would be one higher.
        assertEquals(listeners, DatabaseChangeReceiver.getNotifier().countObservers());
    }

    @Test
    public void multiSelectInTheToolbarStartsSelectingProspects() throws InterruptedException {
        MainActivity screen = signIn("coach1", "Coach#2025", "CoachFeatureApi");
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // multi_select is a menu item id from the coach feature, reachable here because its item
        // view is in the toolbar's tree.
        Finger.tap(toolbar.findViewById(jumpforward.feature.coach.R.id.multi_select));
        settle();
        // Selecting, the toolbar offers Select all in place of Multi select.
        assertTrue(toolbar.findViewById(jumpforward.feature.coach.R.id.select_all).isShown());
        // findViewById returns null once the item's view is no longer in the toolbar.
        assertEquals(null, toolbar.findViewById(jumpforward.feature.coach.R.id.multi_select));
    }

    @Test
    public void theChosenEntryIsHighlightedBelowAnOpenGroup() throws InterruptedException {
        MainActivity screen = signIn("compliance1", "Comply#2025", "ComplianceFeatureApi");
        openDrawer(screen);
        // Comp Tickets has sub entries: a tap opens it in the list, above Settings.
        tapDrawerRow(screen, ComplianceDordeTra);
        ExpandableListView list = screen.findViewById(R.id.left_drawer_list);
        // Expansion is checked by group index, which is the entry's position in menu().
        assertTrue(list.isGroupExpanded(menu(screen).indexOf(ComplianceDordeTra)));
        tapDrawerRow(screen, Settings);

        // The drawer is reopened only if the Settings tap closed it; the checked position is read
        // either way.
        if (!((DrawerLayout) screen.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            openDrawer(screen);
        }
        // The expected position is a flat one, so it is pushed down by the children of the
        // expanded group above Settings.
        int settings = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(menu(screen).indexOf(Settings)));
        assertEquals(settings, list.getCheckedItemPosition());
    }
}
