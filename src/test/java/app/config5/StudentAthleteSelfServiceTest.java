package app.config5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.form.MenuItemType;
import app.fennevio.ui.FenneVioFragment;
import app.notification2.NotificationRouter;
import jumpforward.feature.dashboard.drawer.view.DrawerMenuView;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.feature.fenrovan.R;
import jumpforward.feature.fenrovan.fennevio.views.PracticeLogWeekActivity;
import jumpforward.feature.signin.views.SignInScreen;
import notification2.NotificationPayload;
import session.SessionStore;

/**
 * The student-athlete's own screens (F1-F4), opened from the drawer of the main screen after
 * signing in as athlete1 against the stand-in, and the practice-log push (type 9).
 */
@RunWith(RobolectricTestRunner.class)
public class StudentAthleteSelfServiceTest extends SignInScreen {

    private ActivityController<MainActivity> main;
    private ActivityController<PracticeLogWeekActivity> week;

    @After
    public void closeScreens() {
        if (week != null) week.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
    }

    private MainActivity signInAsAthlete() throws InterruptedException {
        SessionStore.accountState().setWalkThroughShown();
        enterAccount("athlete1");
        enterPassword("Athlete#2025");
        waitFor(activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, started).setup();
        return main.get();
    }

    private MainActivity open(MenuItemType item) throws InterruptedException {
        MainActivity screen = signInAsAthlete();
        ((DrawerMenuView) screen.findViewById(jumpforward.feature.dashboard.R.id.drawer_menu)).selectNavItem(item);
        idle();
        return screen;
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        waitFor(done);
        idle();
    }

    /** The texts of the shown text views under root, in order. */
    private static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    private static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    @Test
    public void classScheduleShowsTheTermsAndTheirCourses() throws InterruptedException {
        MainActivity screen = open(MenuItemType.SAClassSchedules);
        until(() -> texts(screen).contains("Calculus II"));
        ViewPager2 pager = screen.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        List<String> shown = texts(screen);
        // Latest term first; its courses with instructor, building and one row a meeting day.
        assertTrue(shown.containsAll(List.of("Spring 2025", "Fall 2024", "Calculus II", "Dr. Rivera", "Hall 101",
                "Sports Nutrition", "Monday", "Wednesday", "Friday", "Tuesday", "1:00 PM - 2:15 PM", "Calculus I")));
    }

    @Test
    public void practiceLogWeekOpensWithItsScheduleAndIsSigned() throws InterruptedException {
        MainActivity screen = open(MenuItemType.SAFenneVio);
        Fragment logs = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FenneVioFragment) logs = f;
        }
        View needsAttention = logs.getChildFragmentManager().findFragmentByTag("f0").requireView();
        View completed = logs.getChildFragmentManager().findFragmentByTag("f1").requireView();
        until(() -> texts(needsAttention).contains("March 3 - 9") && texts(completed).contains("February 24 - March 2"));
        assertTrue(texts(needsAttention).containsAll(List.of("March 10 - 16", "Pat Coach")));
        assertFalse(texts(needsAttention).contains("February 24 - March 2"));

        // The week's row opens the week, as a tap does.
        TextView row = null;
        for (TextView t : textViews(needsAttention)) {
            if (t.getText().toString().equals("March 3 - 9")) row = t;
        }
        row.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(PracticeLogWeekActivity.class.getName(), started.getComponent().getClassName());
        week = Robolectric.buildActivity(PracticeLogWeekActivity.class, started).setup();
        PracticeLogWeekActivity weekScreen = week.get();
        // The week's seven days, and the athlete's activities of the sport that week: 90 + 60 minutes.
        until(() -> texts(weekScreen).contains("2h 30m"));
        assertEquals(7, ((androidx.recyclerview.widget.RecyclerView) weekScreen.findViewById(R.id.recyclerViewEventDays)).getAdapter().getItemCount());

        // Approval tab: answer yes and approve.
        ((ViewPager2) weekScreen.findViewById(R.id.pager)).setCurrentItem(1, false);
        idle();
        Fragment approval = weekScreen.getSupportFragmentManager().findFragmentByTag("f1");
        until(() -> texts(approval.requireView()).contains("Did you take part in every activity listed for this week?"));
        androidx.recyclerview.widget.RecyclerView list = approval.requireView().findViewById(R.id.recyclerViewEditList);
        ((android.widget.Spinner) list.getChildAt(0).findViewById(R.id.editDirectTypeSpinner)).setSelection(1);
        idle();
        approval.requireView().findViewById(R.id.buttonApprove).performClick();
        idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        until(weekScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(weekScreen).getResultCode());
    }

    private static List<TextView> textViews(View root) {
        List<TextView> found = new ArrayList<>();
        if (root instanceof TextView) found.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(textViews(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void practiceLogPushOpensTheWeek() throws InterruptedException {
        signInAsAthlete();
        Bundle data = new Bundle();
        data.putString("type", "9");
        data.putString("sportId", "11");
        data.putString("weekId", "302");
        data.putString("academicYearId", "2025");
        data.putString("startDate", "2025-03-10T00:00:00");
        data.putString("endDate", "2025-03-16T00:00:00");
        NotificationRouter router = new NotificationRouter("9");
        assertTrue(router.isEnabled());
        Intent intent = router.createIntent(activity, new NotificationPayload(data), true);
        week = Robolectric.buildActivity(PracticeLogWeekActivity.class, intent).setup();
        PracticeLogWeekActivity weekScreen = week.get();
        // The title comes from the week's dates; the schedule from the stand-in.
        // The home game's two hours; the goalkeeper session that week is for another athlete.
        until(() -> texts(weekScreen).contains("2h 0m"));
        assertTrue(texts(weekScreen).contains("March 10 - 16"));
    }

    @Test
    public void formsShowTheAthletesFormList() throws Exception {
        MainActivity screen = open(MenuItemType.SAForms);
        WebView web = screen.findViewById(R.id.webview);
        until(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("/NewSAForm/NewFormList/1?Key=" + SessionStore.getSessionHash() + "&SportId=11"));
        // What the web view shows: the stand-in's page for that address.
        String page = browse(url, null);
        assertTrue(page, page.contains("Medical History") && page.contains("Team Travel Consent"));
    }

    @Test
    public void profileShowsAndSavesTheAthletesProfile() throws InterruptedException {
        MainActivity screen = open(MenuItemType.SAProfile);
        until(() -> texts(screen).contains("S-1016"));
        assertTrue(texts(screen).containsAll(List.of("Sam", "Athlete", "E-2291", "athlete1@college.example",
                "555-0116", "12 College Row", "Columbus")));

        ((TextView) screen.findViewById(R.id.firstNameEditText)).setText("Samuel");
        shadowOf(screen).clickMenuItem(R.id.action_save_profile);
        // A saved profile takes the athlete back to the calendar; opened again, it shows the new name.
        until(() -> screen.getString(jumpforward.feature.dashboard.R.string.drawer_menu_item_calendar)
                .contentEquals(screen.getSupportActionBar().getTitle()));
        ((DrawerMenuView) screen.findViewById(jumpforward.feature.dashboard.R.id.drawer_menu)).selectNavItem(MenuItemType.SAProfile);
        until(() -> texts(screen).contains("Samuel"));
    }

    @Test
    public void profileWithoutAFirstNameIsNotSent() throws InterruptedException {
        MainActivity screen = open(MenuItemType.SAProfile);
        until(() -> texts(screen).contains("S-1016"));
        ((TextView) screen.findViewById(R.id.firstNameEditText)).setText(" ");
        shadowOf(screen).clickMenuItem(R.id.action_save_profile);
        idle();
        android.app.AlertDialog errors = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        assertEquals("First name is required.\n", shadowOf(errors).getMessage().toString());
    }
}
