/*
 * Drives the practice-log flow from the main screen to one week's approval tab, and checks that
 * the week is refused while its required question is unanswered. Each test opens the logs from the
 * menu and waits for the week's row. It taps the row, then builds the week activity itself from
 * the intent the tap recorded. The shared week controller is torn down after every test, so a
 * failed assertion doesn't leave the activity alive into the next one.
 */
package app.fennevio.ui;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.config5.StudentAthleteScreen;
import app.form.MenuItemType;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.feature.fenrovan.R;
import jumpforward.feature.fenrovan.fennevio.views.PracticeLogWeekActivity;

/** F2's rule: a practice-log week approved without its required answer is not signed. */
@RunWith(RobolectricTestRunner.class)
public class PracticeLogRefusalTest extends StudentAthleteScreen {

    private ActivityController<PracticeLogWeekActivity> week;

    @After
    public void closeWeek() {
        // The controller is null when a test failed before the week screen was built; pause, stop
        // and destroy take the activity back through its lifecycle in the system's order.
        if (week != null) week.pause().stop().destroy();
    }

    /** Taps the week's tab titled [title] on its tab strip. */
    private static void tapTab(PracticeLogWeekActivity weekScreen, String title) {
        // The loop doesn't stop at the first hit, so every text view on the strip whose text
        // matches the title gets tapped.
        for (TextView t : textViews(weekScreen.findViewById(R.id.tabs))) {
            // contentEquals compares against the CharSequence as it is, so styled tab text still
            // matches.
            if (title.contentEquals(t.getText())) Finger.tap(t);
        }
    }

    @Test
    public void aWeekWithoutTheRequiredAnswerIsNotSigned() throws InterruptedException {
        MainActivity screen = open(MenuItemType.SAFenneVio);
        // The list loads asynchronously, so the row is searched for only after its title has
        // appeared.
        until(() -> texts(screen).contains("March 3 - 9"));
        TextView row = null;
        for (TextView t : textViews(screen.getWindow().getDecorView())) {
            // When several views carry the title, the last one in traversal order is kept.
            if (t.getText().toString().equals("March 3 - 9")) row = t;
        }
        Finger.tap(row);
        // The tap only records the start request, so the recorded intent is replayed here into a
        // real activity; setup runs it through create, start and resume.
        Intent started = nextStarted();
        week = Robolectric.buildActivity(PracticeLogWeekActivity.class, started).setup();
        PracticeLogWeekActivity weekScreen = week.get();
        tapTab(weekScreen, "Approval");
        idle();
        // The approval page can be looked up by its tag only after the tab tap and idle have let
        // the fragment manager add it.
        Fragment approval = weekScreen.getSupportFragmentManager().findFragmentByTag("f1");
        until(() -> texts(approval.requireView()).contains("Did you take part in every activity listed for this week?"));

        // Cleared so that the toast awaited below can only come from this approve attempt.
        ShadowToast.reset();
        Finger.tap(approval.requireView().findViewById(R.id.buttonApprove));
        idle();
        // Approve first asks for confirmation; the positive button of the newest dialog is what
        // submits the week.
        Finger.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Answer: Did you take part in every activity listed for this week?", ShadowToast.getTextOfLatestToast());
        // A refused week stays open, while a signed week finishes its activity.
        assertFalse(weekScreen.isFinishing());
    }

    @Test
    public void answeringNoAsksForTheMissedActivities() throws InterruptedException {
        MainActivity screen = open(MenuItemType.SAFenneVio);
        until(() -> texts(screen).contains("March 3 - 9"));
        TextView row = null;
        for (TextView t : textViews(screen.getWindow().getDecorView())) {
            if (t.getText().toString().equals("March 3 - 9")) row = t;
        }
        Finger.tap(row);
        // The intent is consumed straight from the row's tap, as in the first test.
        week = Robolectric.buildActivity(PracticeLogWeekActivity.class, nextStarted()).setup();
        PracticeLogWeekActivity weekScreen = week.get();
        tapTab(weekScreen, "Approval");
        idle();
        Fragment approval = weekScreen.getSupportFragmentManager().findFragmentByTag("f1");
        until(() -> texts(approval.requireView()).contains("Did you take part in every activity listed for this week?"));

        // No (the third choice, after None and Yes) on the first question makes the second one required.
        androidx.recyclerview.widget.RecyclerView questions = approval.requireView().findViewById(R.id.recyclerViewEditList);
        // The row is chosen by its adapter position 0, the first question, not by its place on
        // screen.
        View first = Rows.find(questions, q -> questions.getChildAdapterPosition(q) == 0);
        Finger.pick(first.findViewById(R.id.editDirectTypeSpinner), 2);
        // Idle lets the list rebind so the follow-up question row appears before Approve is
        // checked.
        idle();
        // With the second question shown unanswered, the week can't be signed: Approve is off.
        assertFalse(approval.requireView().findViewById(R.id.buttonApprove).isEnabled());
    }
}
