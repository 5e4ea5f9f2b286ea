/*
 * Covers the ticket windows flow under Robolectric. A sport is picked and searched on the drawer's
 * Ticket Windows screen, and the windows activity lists that sport's events. An event's edit
 * control then opens its details activity, where the tests check the window key dialog, required
 * dates on save, a close date after the event starts and the window history. The private helpers
 * walk a view tree depth first: one returns the first view of a given type, the other collects the
 * texts of all TextViews with a given id in tree order. searchSport drives the search and returns
 * the intent it started.
 */
package jumpforward.feature.dordetra.views.ticketwindows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.CalendarInputView;

/** Comp tickets' ticket windows of a sport, searched from a signed-in compliance user's drawer entry. */
@RunWith(RobolectricTestRunner.class)
public class TicketWindowsActivityTest extends DrawerScreen {

    /** The first view of that type under root, or null. */
    private static <T extends View> T find(View root, Class<T> type) {
        // The root is checked before its children, so the result is the first match in a pre-order
        // walk; a non-group view that does not match ends its branch.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            // Returns as soon as one child's subtree yields a match, so later siblings are not
            // visited.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** On the drawer's Ticket Windows screen, picks [sport] and searches: the intent the search starts. */
    private Intent searchSport(String sport) throws InterruptedException {
        // The drawer entry is opened on every call, so each search starts from the Ticket Windows
        // screen as the drawer presents it.
        Fragment windows = openFromDrawer(MenuItemType.ComplianceDordeTra_TicketWindows);
        // The tap happens inside the wait and is retried until the field is shown and the tap has
        // added the sport dialog under its tag; a tap that adds no dialog leaves the condition
        // false.
        waitFor(() -> {
            // The sport field is there once the screen's sports have loaded.
            View field = windows.requireView().findViewById(R.id.sports_selection_filed);
            if (field == null || !field.isShown()) return false;
            Finger.tap(field);
            idle();
            return windows.getParentFragmentManager().findFragmentByTag("TicketsInboxSportChange") != null;
        });
        // The dialog is fetched again by the same tag, outside the lambda, to read its options.
        DialogFragment sheet = (DialogFragment) windows.getParentFragmentManager().findFragmentByTag("TicketsInboxSportChange");
        // The options list is the first RecyclerView in the dialog's window, located by type
        // rather than by id.
        RecyclerView options = find(sheet.requireDialog().getWindow().getDecorView(), RecyclerView.class);
        // Picks the row whose first TextView reads the sport name; a row without any TextView
        // would make find return null, and the getText call would then throw.
        Finger.tap(Rows.find(options, row -> sport.equals(find(row, TextView.class).getText().toString())));
        idle();
        // The search button is tapped only after idling, so the chosen sport has been applied when
        // the search starts.
        Finger.tap(windows.requireView().findViewById(R.id.ticket_windows_search_button));
        idle();
        return nextStarted();
    }

    /** The texts of the views with that id under root, in order. */
    private static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        // Only TextViews with the id are collected; a matching id on another view type is ignored,
        // but that view's children are still searched.
        if (root.getId() == id && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children's texts are appended in child order after the node's own text, keeping
                // the on-screen order the callers compare against.
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    @Test
    public void aSportsWindowsListItsEventsAndAnEventOpensItsDetails() throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        Intent search = searchSport("Soccer");
        assertEquals(TicketWindowsActivity.class.getName(), search.getComponent().getClassName());
        // The search passes the chosen sport's id as a long extra; -1 is returned when the extra
        // is absent, so a missing extra fails the comparison with 11.
        assertEquals(11L, search.getLongExtra("SelectedSportId", -1));
        ActivityController<TicketWindowsActivity> windows = Robolectric.buildActivity(TicketWindowsActivity.class, search).setup();
        try {
            TicketWindowsActivity screen = windows.get();
            RecyclerView list = screen.findViewById(R.id.ticket_windows_list_view);
            // Waits on the adapter's item count because the events load after the activity is set
            // up.
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            List<String> events = new ArrayList<>();
            // A row can hold several title views, so the per-row lists are flattened in row order
            // before they are compared with the two expected events.
            for (List<String> titles : Rows.read(list, row -> texts(row, R.id.title))) events.addAll(titles);
            assertEquals(List.of("vs River College", "at Lake Tech"), events);

            // Finds the row whose titles include the event and taps that row's edit control, which
            // starts the details activity.
            Finger.tap(Rows.find(list, row -> texts(row, R.id.title).contains("vs River College")).findViewById(R.id.item_edit));
            idle();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(EventDetailsActivity.class.getName(), opened.getComponent().getClassName());
            ActivityController<EventDetailsActivity> details = Robolectric.buildActivity(EventDetailsActivity.class, opened).setup();
            try {
                EventDetailsActivity event = details.get();
                TextView name = event.findViewById(R.id.event_name);
                waitFor(() -> name.getText().length() > 0);
                assertEquals("vs River College", name.getText().toString());

                // The window key tells what the windows are.
                Finger.tap(event.findViewById(R.id.window_key_info));
                idle();
                // The key dialog is looked up by its tag in the details activity's own fragment
                // manager.
                DialogFragment key = (DialogFragment) event.getSupportFragmentManager().findFragmentByTag("TicketWindowKeyDialogFragment");
                ArrayList<View> general = new ArrayList<>();
                // Matching part of the explanation's text shows that exactly one view in the
                // dialog carries the general-window description.
                key.requireDialog().getWindow().getDecorView().findViewsWithText(general, "General: when ticket requests", View.FIND_VIEWS_WITH_TEXT);
                assertEquals(1, general.size());
                Finger.tap(key.requireDialog().findViewById(R.id.window_key_close));
                // Closing the key removes its fragment, so isAdded becomes false.
                assertFalse(key.isAdded());

                // Cleared, the event has no main window: Save asks for its dates and the screen stays.
                Finger.tap(event.findViewById(R.id.event_clear));
                Finger.tap(event.findViewById(R.id.event_save));
                idle();
                // Both the input's error flag and the visibility of its hint are checked, so a
                // flag set without the hint shown would fail.
                assertTrue(((CalendarInputView) event.findViewById(R.id.event_window_open)).getHasError());
                assertTrue(event.findViewById(R.id.event_window_open).findViewById(R.id.error_hint).isShown());
                assertEquals(View.VISIBLE, event.findViewById(R.id.event_details_error).getVisibility());
                assertFalse(event.isFinishing());
            } finally {
                details.pause().stop().destroy();
            }
        } finally {
            windows.pause().stop().destroy();
        }
    }

    @Test
    public void aWindowClosingAfterTheEventStartsIsRefused() throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        ActivityController<TicketWindowsActivity> windows = Robolectric.buildActivity(TicketWindowsActivity.class, searchSport("Soccer")).setup();
        // Stays null until the details screen is built, so the finally block destroys it only if
        // it was reached.
        ActivityController<EventDetailsActivity> details = null;
        try {
            RecyclerView list = windows.get().findViewById(R.id.ticket_windows_list_view);
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            Finger.tap(Rows.find(list, row -> texts(row, R.id.title).contains("vs River College")).findViewById(R.id.item_edit));
            idle();
            details = Robolectric.buildActivity(EventDetailsActivity.class, shadowOf(windows.get()).getNextStartedActivity()).setup();
            EventDetailsActivity event = details.get();
            TextView name = event.findViewById(R.id.event_name);
            waitFor(() -> "vs River College".equals(name.getText().toString()));

            // vs River College starts on Mar 6, 2027 at 7:00 PM: its window is set to close two days later.
            View close = event.findViewById(R.id.event_window_close);
            // Tapping the close input's container opens a date picker, and confirming the date
            // then opens a time picker; each is read as the latest dialog shown.
            Finger.tap(close.findViewById(R.id.input_container));
            DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // updateDate takes a zero-based month, so 2 stands for March.
            day.updateDate(2027, 2, 8);
            Finger.tap(day.getButton(DialogInterface.BUTTON_POSITIVE));
            TimePickerDialog hour = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // updateTime takes a 24-hour hour, so 12 with 0 minutes is noon, which the field shows
            // as 12:00 PM.
            hour.updateTime(12, 0);
            Finger.tap(hour.getButton(DialogInterface.BUTTON_POSITIVE));
            idle();
            assertEquals("Mar 8, 2027, 12:00 PM", ((TextView) close.findViewById(R.id.calendar_text)).getText().toString());
            TextView error = close.findViewById(R.id.error_hint);
            // The error hint must be showing, with the message about the event's start, once a
            // close date after that start is entered.
            assertTrue(error.isShown());
            assertEquals("Window dates must be before the event starts.", error.getText().toString());
        } finally {
            if (details != null) details.pause().stop().destroy();
            windows.pause().stop().destroy();
        }
    }

    @Test
    public void anEventsWindowHistoryTellsTheHourOfAnAfternoonChange() throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        ActivityController<TicketWindowsActivity> windows = Robolectric.buildActivity(TicketWindowsActivity.class, searchSport("Soccer")).setup();
        ActivityController<EventDetailsActivity> details = null;
        try {
            RecyclerView list = windows.get().findViewById(R.id.ticket_windows_list_view);
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            Finger.tap(Rows.find(list, row -> texts(row, R.id.title).contains("vs River College")).findViewById(R.id.item_edit));
            idle();
            details = Robolectric.buildActivity(EventDetailsActivity.class, shadowOf(windows.get()).getNextStartedActivity()).setup();
            EventDetailsActivity event = details.get();
            TextView name = event.findViewById(R.id.event_name);
            waitFor(() -> "vs River College".equals(name.getText().toString()));

            // Lee Compliance set the window's start on Jan 10, 2027 at 3:30 in the afternoon.
            Finger.tap(event.findViewById(R.id.window_history));
            idle();
            DialogFragment history = (DialogFragment) event.getSupportFragmentManager().findFragmentByTag("TicketWindowHistoryDialogFragment");
            View sheet = history.requireDialog().getWindow().getDecorView();
            // Waits until at least one timestamp is bound, because the history entries load after
            // the dialog appears.
            waitFor(() -> !texts(sheet, R.id.timestamp).isEmpty());
            assertEquals(List.of("Lee Compliance changed Start Date to 02/20/2027"), texts(sheet, R.id.label));
            // The timestamp uses a 12-hour clock with AM/PM, so an afternoon change shows its hour
            // as 03 PM rather than 15.
            assertEquals(List.of("01/10/2027 03:30 PM"), texts(sheet, R.id.timestamp));
        } finally {
            if (details != null) details.pause().stop().destroy();
            windows.pause().stop().destroy();
        }
    }
}
