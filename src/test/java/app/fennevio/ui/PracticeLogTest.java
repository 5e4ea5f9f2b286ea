/*
 * Covers the practice-log screens end to end against a local server. It checks that the two log
 * pages list the right weeks, that a week opens with its days and total time, and that approving
 * an answered week finishes it with RESULT_OK and moves it to the completed page. It also checks
 * that a typed answer keeps its text after a longer question list is scrolled; for that, the
 * server is restarted with an edited seed. logPages, approve and tapTab are shared steps, and each
 * test tears down the week controller it builds.
 */
package app.fennevio.ui;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iangclifton.android.floatlabel.FloatLabel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import app.config5.StudentAthleteScreen;
import app.form.MenuItemType;
import app.net.ServerOverride;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.feature.fenrovan.R;
import jumpforward.feature.fenrovan.fennevio.views.PracticeLogWeekActivity;
import standin.server.StandInServer;

/**
 * F2: athlete1's Practice Logs, opened from the drawer, list the weeks to sign; a week opens with
 * its schedule and is signed on its approval tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeLogTest extends StudentAthleteScreen {

    private ActivityController<PracticeLogWeekActivity> week;

    @After
    public void closeWeek() {
        // Null if the test failed before a week was opened; the teardown order mirrors the
        // system's lifecycle.
        if (week != null) week.pause().stop().destroy();
    }

    /** The pages (needs attention, completed) of the screen's practice logs. */
    private static View[] logPages(MainActivity screen) {
        Fragment logs = null;
        // The last matching fragment is kept; if the main screen holds none, logs stays null and
        // the lookup below throws a NullPointerException.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FenneVioFragment) logs = f;
        }
        // requireView throws if either page has no view yet, so this is called only after the logs
        // screen is open.
        return new View[] {logs.getChildFragmentManager().findFragmentByTag("f0").requireView(),
                logs.getChildFragmentManager().findFragmentByTag("f1").requireView()};
    }

    private static void approve(Fragment approval) {
        Finger.tap(approval.requireView().findViewById(R.id.buttonApprove));
        // Idle lets the confirmation dialog show before it is fetched as the latest dialog.
        idle();
        Finger.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Taps the week's tab titled [title] on its tab strip. */
    private static void tapTab(PracticeLogWeekActivity weekScreen, String title) {
        for (TextView t : textViews(weekScreen.findViewById(R.id.tabs))) {
            // Every matching tab is tapped, since the loop doesn't break.
            if (title.contentEquals(t.getText())) Finger.tap(t);
        }
    }

    @Test
    public void practiceLogWeekOpensWithItsScheduleAndIsSigned() throws InterruptedException {
        MainActivity screen = open(MenuItemType.SAFenneVio);
        View[] pages = logPages(screen);
        // Both pages load on their own, so the wait holds until each shows a week of its own.
        until(() -> texts(pages[0]).contains("March 3 - 9") && texts(pages[1]).contains("February 24 - March 2"));
        assertTrue(texts(pages[0]).containsAll(List.of("March 10 - 16", "Pat Coach")));
        // A week that is already signed is listed only on the completed page.
        assertFalse(texts(pages[0]).contains("February 24 - March 2"));
        // isShown is false unless the view and all its ancestors are visible, so this checks the
        // empty message isn't on screen.
        assertFalse(pages[0].findViewById(R.id.practice_logs_empty_text).isShown());

        // The week's row opens the week, as a tap does.
        TextView row = null;
        for (TextView t : textViews(pages[0])) {
            if (t.getText().toString().equals("March 3 - 9")) row = t;
        }
        Finger.tap(row);
        Intent started = nextStarted();
        // The row's tap must target the week activity; the intent is then replayed, because the
        // runner doesn't launch it.
        assertEquals(PracticeLogWeekActivity.class.getName(), started.getComponent().getClassName());
        week = Robolectric.buildActivity(PracticeLogWeekActivity.class, started).setup();
        PracticeLogWeekActivity weekScreen = week.get();
        // The week's seven days, and the athlete's activities of the sport that week: 90 + 60 minutes.
        until(() -> texts(weekScreen).contains("2h 30m"));
        // One entry is collected per day row, so seven rows means a full week.
        assertEquals(7, Rows.read(weekScreen.findViewById(R.id.recyclerViewEventDays), day -> day).size());

        tapTab(weekScreen, "Approval");
        idle();
        // The approval fragment is reachable by its tag only after the tab tap and idle.
        Fragment approval = weekScreen.getSupportFragmentManager().findFragmentByTag("f1");
        until(() -> texts(approval.requireView()).contains("Did you take part in every activity listed for this week?"));

        // Answer yes and approve: the week is signed and moves to the completed page.
        RecyclerView list = approval.requireView().findViewById(R.id.recyclerViewEditList);
        View first = Rows.find(list, q -> list.getChildAdapterPosition(q) == 0);
        // The typed-answer field is hidden before any choice is made.
        assertFalse(first.findViewById(R.id.editEditText).isShown());
        // Choice index 1 is picked here; the refusal test picks index 2, which brings up the
        // follow-up question instead.
        Finger.pick(first.findViewById(R.id.editDirectTypeSpinner), 1);
        idle();
        approve(approval);
        // A signed week finishes its activity, and the test waits for that before reading the
        // result code.
        until(weekScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(weekScreen).getResultCode());
        // Selecting the menu item again reloads the logs, so the page views are fetched afresh
        // instead of reusing the old ones.
        select(screen, MenuItemType.SAFenneVio);
        View[] reloaded = logPages(screen);
        until(() -> texts(reloaded[1]).contains("March 3 - 9"));
        // The signed week has left the needs-attention page, not just been added to the completed
        // one.
        assertFalse(texts(reloaded[0]).contains("March 3 - 9"));
    }

    @Test
    public void typedAnswerStaysAfterScrollingTheQuestions() throws Exception {
        // The stand-in again, with ten more questions answered in words after the seed's two.
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/server-data.json"))).getAsJsonObject();
        // The list sits under FenroVan, PracticeLogQuestions; index 1 is the seed's second
        // question, which serves as the template.
        JsonArray questions = seed.getAsJsonObject("FenroVan").getAsJsonArray("PracticeLogQuestions");
        for (int id = 3; id <= 12; id++) {
            // deepCopy is needed: adding the same object ten times would share it, and each
            // addProperty would overwrite the last, leaving every copy and the template with id
            // 12.
            JsonObject q = questions.get(1).getAsJsonObject().deepCopy();
            q.addProperty("QuestionId", id);
            q.addProperty("Ordinal", id);
            questions.add(q);
        }
        // The running server is replaced by one serving the edited seed, and the app's requests
        // are pointed at the new server's url.
        server.stop();
        server = new StandInServer(0, new StringReader(seed.toString()));
        server.start();
        ServerOverride.setBaseUrl(server.url());

        MainActivity screen = open(MenuItemType.SAFenneVio);
        View[] pages = logPages(screen);
        until(() -> texts(pages[0]).contains("March 3 - 9"));
        // findFirst().get() throws NoSuchElementException if no row carries the title.
        Finger.tap(textViews(pages[0]).stream().filter(t -> t.getText().toString().equals("March 3 - 9")).findFirst().get());
        week = Robolectric.buildActivity(PracticeLogWeekActivity.class, nextStarted()).setup();
        tapTab(week.get(), "Approval");
        idle();
        Fragment approval = week.get().getSupportFragmentManager().findFragmentByTag("f1");
        until(() -> texts(approval.requireView()).contains("Did you take part in every activity listed for this week?"));

        // The athlete answers the first question in words, scrolls to the last question and back.
        RecyclerView list = approval.requireView().findViewById(R.id.recyclerViewEditList);
        // Position 1 is the second question; its FloatLabel holds the EditText the athlete types
        // in.
        EditText answer = ((FloatLabel) Rows.find(list, q -> list.getChildAdapterPosition(q) == 1)
                .findViewById(R.id.editEditText)).getEditText();
        answer.setText("Missed Tuesday for an exam");
        // Reading all 12 rows, the 2 seed questions plus 10 copies, scrolls through the list and
        // so rebinds recycled rows.
        assertEquals(12, Rows.read(list, row -> row).size());
        // The row is looked up again, since the earlier view may since have been bound to another
        // position.
        View row = Rows.find(list, q -> list.getChildAdapterPosition(q) == 1);
        assertEquals("Missed Tuesday for an exam",
                ((FloatLabel) row.findViewById(R.id.editEditText)).getEditText().getText().toString());
    }
}
