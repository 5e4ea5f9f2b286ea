/*
 * Drives the app's profile screens end to end under Robolectric, against the test server that the
 * base class provides. openRow opens a drawer list, taps the row whose visible text holds a name,
 * checks which screen was started and builds that screen from the started intent. openEditor taps
 * the profile's edit action and stores the started intent in the field opened; done later hands
 * that same intent back with the editor's result, so done must follow openEditor on the same
 * profile. subScreen does the same hand-off for screens started from the editor or the address
 * screen, but keeps its intent local. Visibility checks go through texts and shows, which count
 * only laid-out, shown views after layOut has run the main looper.
 */
package jumpforward.feature.zentezo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.edit.holders.EditContactViewHolder;
import app.net.ServerOverride;
import app.form.MenuItemType;
import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.ZenteZoScreen;
import jumpforward.feature.zentezo.api.data.AddItem;
import jumpforward.feature.zentezo.edit.views.MainAddSubSelectActivity;
import jumpforward.feature.zentezo.edit.views.MainAddressEditActivity;
import jumpforward.feature.zentezo.edit.views.MainEditActivity;

/**
 * A coach opens a school, a club and a student-athlete from their lists' rows; the profile loads
 * from the stand-in (a school's and a club's Prospects page lists only theirs), the edit action opens the edit screen, Done saves a changed field, and the
 * reloaded profile shows it, the student-athlete's home address (picked through the address and
 * state screens) included. A compliance user's roster row opens the athlete's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends ZenteZoScreen {

    /** The texts of [view] and its children that show with a size. */
    private static void texts(View view, List<String> out) {
        // A view that is hidden or has no width or height adds nothing, and neither do any of its
        // children, because the recursion stops here. A row that is still unmeasured therefore
        // reads as empty until layOut has run.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return;
        // EditText and Button extend TextView, so typed field values and button labels are
        // collected too; this is why shows can find a value that was just typed into an edit row.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Children are visited depth first in child-index order, so the collected texts follow
            // the view tree and not the on-screen reading order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Whether [screen]'s window, as it lays itself out, shows [text]. */
    private static boolean shows(Activity screen, String text) {
        // The layout pass runs first so that views added since the last pass have a size and are
        // not skipped by texts.
        layOut();
        List<String> all = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), all);
        // The match is a case-sensitive substring test on each text, so a first name alone matches
        // a full name shown in one TextView, but text split across two views never matches.
        for (String t : all) if (t.contains(text)) return true;
        return false;
    }

    /** Taps the profile's tab [index] (the tab strip of [tabsId]). */
    private static void tab(Activity profile, int tabsId, int index) {
        ViewGroup tabs = profile.findViewById(tabsId);
        // The strip's first child holds the tab views, and index picks one of them: 0 is the first
        // tab, 1 the second.
        Finger.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        // The pager slides to the page over frames that draw the window (the test host draws none by itself).
        View window = profile.getWindow().getDecorView();
        // The bitmap is the window's size, so the window must already be laid out;
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Forty frames of 20 ms each advance the looper by 800 ms in total and draw the window
        // after every step, which is what lets the pager's animation run to its end.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.draw(frame);
        }
    }

    /** The rows that the profile's shown Prospects page lists, as a user reads them. */
    private static List<String> prospectsPage(FragmentActivity profile) {
        // Fragments are read only after a layout pass; a ProspectsFragment whose view has not been
        // created yet is skipped, and the result is then empty.
        layOut();
        List<String> titles = new ArrayList<>();
        for (Fragment page : profile.getSupportFragmentManager().getFragments()) {
            // Titles from every created ProspectsFragment are added to one list, so pages that are
            // kept alive but off screen can add their rows as well.
            if (!(page instanceof app.convert.popup.ProspectsFragment) || page.getView() == null) continue;
            RecyclerView list = page.requireView().findViewById(jumpforward.feature.coach.R.id.prospects_list);
            titles.addAll(Rows.read(list, row -> {
                TextView title = row.findViewById(jumpforward.feature.coach.R.id.main_title);
                // A row without a title view adds an empty string, which keeps the list aligned
                // with the rows but never matches a name.
                return title == null ? "" : title.getText().toString();
            }));
        }
        return titles;
    }

    /** The row at [position] of [list], scrolled into the window as a user scrolls to it. */
    private static View row(ListView list, int position) {
        // The row is matched on its adapter position and not on its child index, so the lookup
        // still works after the list has scrolled and recycled its views.
        return Rows.find(list, row -> list.getPositionForView(row) == position);
    }

    /** Taps the row showing [name] in the list that drawer entry [item] shows and starts the screen it opens. */
    private <T extends Activity> ActivityController<T> openRow(MenuItemType item, String name, Class<T> type) throws InterruptedException {
        // The drawer entry's fragment must have a view, because requireView throws
        // IllegalStateException otherwise.
        Fragment list = openFromDrawer(item);
        ListView rows = list.requireView().findViewById(jumpforward.feature.coach.R.id.lv_main);
        // The search waits until at least two rows have loaded, so it does not run against an
        // empty list or a partly loaded one.
        waitFor(() -> Rows.read(rows, row -> row).size() >= 2);
        Finger.tap(Rows.find(rows, row -> {
            List<String> shown = new ArrayList<>();
            texts(row, shown);
            // The row's shown texts are joined with a bar and both sides are lowercased, so the
            // match ignores case and a name cannot match across the end of one text and the start
            // of the next.
            return String.join("|", shown).toLowerCase().contains(name.toLowerCase());
        }));
        Intent opened = nextStarted();
        // The started screen's class must equal the requested type before it is built; otherwise
        // the test fails here instead of failing later inside the wrong screen.
        assertEquals(type.getName(), opened.getComponent().getClassName());
        // The screen is built from the intent the app started, so the extras the row put there
        // reach the new screen.
        return Robolectric.buildActivity(type, opened).setup();
    }

    /**
     * Set by openEditor and read by done and by the refused-Done test when they hand the editor's
     * result back; only one editor is open at a time, so one field is enough.
     */
    private Intent opened;

    /** The profile's edit action: the edit screen with at least [rows] rows, laid out. */
    private ActivityController<MainEditActivity> openEditor(Activity profile, int rows) throws InterruptedException {
        // A fresh layout is requested so that the action bar's edit action has a size and can be
        // found before it is tapped.
        profile.getWindow().getDecorView().requestLayout();
        layOut();
        Finger.tap(profile.findViewById(R.id.action_edit_profile));
        // The profile starts the editor for a result; this consumes that start, and keeping its
        // intent lets the result be matched to the request later.
        opened = shadowOf(profile).getNextStartedActivityForResult().intent;
        ActivityController<MainEditActivity> editor = Robolectric.buildActivity(MainEditActivity.class, opened).setup();
        RecyclerView list = editor.get().findViewById(R.id.edit_list);
        // Waiting for more than rows items guarantees that position rows exists: edit(profile, 10,
        // …) waits for at least 11 items before it touches row 10.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > rows);
        layOut();
        return editor;
    }

    private static EditContactViewHolder row(ActivityController<MainEditActivity> editor, int field) {
        // This cast fails with ClassCastException if the row at that position is bound to a
        // different holder type.
        return (EditContactViewHolder) holder(editor, field);
    }

    /** The edit screen's row at [position], scrolled into the window as a user scrolls to it. */
    private static RecyclerView.ViewHolder holder(ActivityController<MainEditActivity> editor, int position) {
        RecyclerView list = editor.get().findViewById(R.id.edit_list);
        // Without the scroll, a row below the window has no holder, and
        // findViewHolderForAdapterPosition returns null for it.
        list.scrollToPosition(position);
        // The layout pass binds the rows brought in by the scroll before their holder is looked
        // up.
        layOut();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Runs the windows' pending layout passes. */
    private static void layOut() {
        // Advances the main looper clock by 100 ms and runs everything that falls due in that
        // time, layout and posted tasks included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The edit screen's Done: the result goes back to [profile]. */
    private void done(Activity profile, ActivityController<MainEditActivity> editor) throws InterruptedException {
        Finger.tap(editor.get().findViewById(R.id.actionbar_done));
        // Done only finishes the screen once the save has answered, so the result code and data
        // are read only after that.
        waitFor(editor.get()::isFinishing);
        // The result is delivered against the intent openEditor stored, which is what lets the
        // profile match it to its request.
        shadowOf(profile).receiveResult(opened, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
        // The editor is torn down after the hand-off so that its lifecycle ends before the profile
        // reloads.
        editor.pause().stop().destroy();
    }

    /** The profile's edit action: types [text] in edit row [field], taps Done, and hands the result back. */
    private void edit(Activity profile, int field, String text) throws InterruptedException {
        ActivityController<MainEditActivity> editor = openEditor(profile, field);
        // The name label of the row being edited must be hidden while its field is shown.
        assertFalse(row(editor, field).itemName.isShown());
        row(editor, field).editText.getEditText().setText(text);
        done(profile, editor);
    }

    /** Starts the screen that [from] started for a result and hands its result back when [work] is done. */
    private <T extends Activity> void subScreen(Activity from, Class<T> type, ScreenWork<T> work) throws InterruptedException {
        // A local intent is used here, so nested calls (the state list inside the address screen)
        // each hand their result to the screen that started them, and the field opened stays
        // untouched.
        Intent opened = shadowOf(from).getNextStartedActivityForResult().intent;
        ActivityController<T> screen = Robolectric.buildActivity(type, opened).setup();
        // work has to end by tapping something that finishes the screen, Done or Cancel; the next
        // wait passes only once the screen is finishing.
        work.on(screen.get());
        waitFor(screen.get()::isFinishing);
        shadowOf(from).receiveResult(opened, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        screen.pause().stop().destroy();
    }

    /**
     * Unlike Consumer, this lets the work lambda itself call waitFor and nested subScreen calls,
     * which throw InterruptedException.
     */
    private interface ScreenWork<T> {
        void on(T screen) throws InterruptedException;
    }

    @Test
    public void schoolProfileEditIsReadBack() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        ActivityController<jumpforward.feature.zentezo.profile.views.schools.MainSchoolProfileActivity> school =
                openRow(MenuItemType.Schools, "Lincoln High", jumpforward.feature.zentezo.profile.views.schools.MainSchoolProfileActivity.class);
        // The profile has loaded once its head coach's name is shown.
        waitFor(() -> shows(school.get(), "Dale Fisher"));
        // The bar holds the shown page's items only (its title shows whole): Multi select on Prospects, none on Info.
        school.get().getWindow().getDecorView().requestLayout();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) school.get().findViewById(R.id.school_tabs)).getChildAt(0);
        // The second tab is the Prospects page, and the multi-select item appears only after a
        // later layout pass, so each check of the wait runs layOut first.
        Finger.tap(tabs.getChildAt(1));
        waitFor(() -> { layOut(); return school.get().findViewById(jumpforward.feature.coach.R.id.multi_select) != null; });
        Finger.tap(tabs.getChildAt(0));
        layOut();
        // Back on the first tab, the multi-select item is gone from the window.
        assertNull(school.get().findViewById(jumpforward.feature.coach.R.id.multi_select));
        // Edit row 1 holds the head coach's first name, and the new value is read back in the full
        // name shown on the profile.
        edit(school.get(), 1, "Dana");
        waitFor(() -> shows(school.get(), "Dana Fisher"));
        school.pause().stop().destroy();
    }

    @Test
    public void schoolProspectsPageListsTheSchoolsProspects() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        ActivityController<jumpforward.feature.zentezo.profile.views.schools.MainSchoolProfileActivity> school =
                openRow(MenuItemType.Schools, "Lincoln High", jumpforward.feature.zentezo.profile.views.schools.MainSchoolProfileActivity.class);
        waitFor(() -> shows(school.get(), "Dale Fisher"));
        tab(school.get(), R.id.school_tabs, 1);
        // Rows appear once the page's list has loaded, so the first check waits and the later ones
        // can assert directly.
        waitFor(() -> prospectsPage(school.get()).contains("Brooks, Avery"));
        assertTrue(prospectsPage(school.get()).contains("Foster, Morgan"));
        // A prospect of another school is absent, which shows that the page filters its rows and
        // does not list every prospect.
        assertFalse(prospectsPage(school.get()).contains("Diaz, Jordan"));
        school.pause().stop().destroy();
    }

    @Test
    public void clubProspectsPageListsTheClubsProspects() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        ActivityController<jumpforward.feature.zentezo.profile.views.clubs.MainClubProfileActivity> club =
                openRow(MenuItemType.Clubs, "Lone Star FC", jumpforward.feature.zentezo.profile.views.clubs.MainClubProfileActivity.class);
        // Unlike the school test, this switches tabs without first waiting for the profile to
        // load.
        tab(club.get(), R.id.club_tabs, 1);
        waitFor(() -> prospectsPage(club.get()).contains("Brooks, Avery"));
        assertTrue(prospectsPage(club.get()).contains("Evans, Taylor"));
        assertFalse(prospectsPage(club.get()).contains("Diaz, Jordan"));
        club.pause().stop().destroy();
    }

    @Test
    public void clubProfileEditIsReadBack() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        ActivityController<jumpforward.feature.zentezo.profile.views.clubs.MainClubProfileActivity> club =
                openRow(MenuItemType.Clubs, "Lone Star FC", jumpforward.feature.zentezo.profile.views.clubs.MainClubProfileActivity.class);
        waitFor(() -> shows(club.get(), "Luis Ortega"));
        // Row 1 of the club editor is the head coach's first name.
        edit(club.get(), 1, "Lucas");
        waitFor(() -> shows(club.get(), "Lucas Ortega"));
        club.pause().stop().destroy();
    }

    /** Done while the network is down: the edit screen shows its rows again, and Done once it is back saves. */
    @Test
    public void clubProfileEditLeftOpenAfterAFailedSubmitCanBeRetried() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        ActivityController<jumpforward.feature.zentezo.profile.views.clubs.MainClubProfileActivity> club =
                openRow(MenuItemType.Clubs, "Lone Star FC", jumpforward.feature.zentezo.profile.views.clubs.MainClubProfileActivity.class);
        waitFor(() -> shows(club.get(), "Luis Ortega"));
        ActivityController<MainEditActivity> editor = openEditor(club.get(), 1);
        row(editor, 1).editText.getEditText().setText("Lucas");
        // Nothing answers at the server's address.
        ServerOverride.setBaseUrl("http://127.0.0.1:9/");
        Finger.tap(editor.get().findViewById(R.id.actionbar_done));
        // The failed submit shows this toast and leaves the screen open.
        waitFor(() -> "Error submitting club profile".equals(ShadowToast.getTextOfLatestToast()));
        layOut();
        // After the failure the editor is not finishing, its progress view is hidden, and the
        // typed value is still in its row.
        assertFalse(editor.get().isFinishing());
        assertFalse(editor.get().findViewById(R.id.editProgress).isShown());
        assertTrue(shows(editor.get(), "Lucas"));
        // The base URL is pointed back at the test server, so the same open editor can retry.
        ServerOverride.setBaseUrl(server.url());
        // done reuses the intent that openEditor stored, so the retry's result still reaches the
        // club profile.
        done(club.get(), editor);
        waitFor(() -> shows(club.get(), "Lucas Ortega"));
        club.pause().stop().destroy();
    }

    /** Done with the head coach's last name cleared: the stand-in refuses it, and the edit screen stays open on its rows. */
    @Test
    public void clubProfileEditRefusedByTheServerStaysOpen() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        ActivityController<jumpforward.feature.zentezo.profile.views.clubs.MainClubProfileActivity> club =
                openRow(MenuItemType.Clubs, "Lone Star FC", jumpforward.feature.zentezo.profile.views.clubs.MainClubProfileActivity.class);
        waitFor(() -> shows(club.get(), "Luis Ortega"));
        // Waiting for row 2 to exist is what lets the head coach's last name be cleared.
        ActivityController<MainEditActivity> editor = openEditor(club.get(), 2);
        row(editor, 2).editText.getEditText().setText("");
        Finger.tap(editor.get().findViewById(R.id.actionbar_done));
        // The wait ends on either outcome, so it also returns if the screen finishes; the
        // assertion below then reports that case.
        waitFor(() -> editor.get().isFinishing() || "Error submitting club profile".equals(ShadowToast.getTextOfLatestToast()));
        layOut();
        assertFalse(editor.get().isFinishing());
        assertFalse(editor.get().findViewById(R.id.editProgress).isShown());
        // The first name, still shown, means the rows came back after the refusal.
        assertTrue(shows(editor.get(), "Luis"));
        editor.pause().stop().destroy();
        club.pause().stop().destroy();
    }

    @Test
    public void studentAthleteProfileEditIsReadBack() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        ActivityController<jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity> athlete =
                openRow(MenuItemType.StudentAthletes, "Riley", jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity.class);
        waitFor(() -> shows(athlete.get(), "Biology"));
        // Row 10 of this editor holds the field whose value is shown on the profile.
        edit(athlete.get(), 10, "Chemistry");
        waitFor(() -> shows(athlete.get(), "Chemistry"));
        athlete.pause().stop().destroy();
    }

    /** Turning the device re-creates the student-athlete edit screen, before and after a grad year is picked and cancelled: it shows the year it had. */
    @Test
    public void studentAthleteEditOutlivesRecreation() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        ActivityController<jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity> athlete =
                openRow(MenuItemType.StudentAthletes, "Riley", jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity.class);
        waitFor(() -> shows(athlete.get(), "Biology"));
        ActivityController<MainEditActivity> editor = openEditor(athlete.get(), 5);
        // Re-creating the screen once before reading the row checks that the rows are rebuilt from
        // saved state.
        editor.recreate();
        List<String> kept = new ArrayList<>(), shown = new ArrayList<>();
        // Position 14 holds the grad year row; its texts are kept to compare after the cancelled
        // pick.
        texts(holder(editor, 14).itemView, kept); // "Anticipated Graduation Year"
        Finger.tap(holder(editor, 14).itemView);
        subScreen(editor.get(), jumpforward.feature.zentezo.edit.views.MainEditSubSelectActivity.class, years -> {
            Finger.tap(row(years.findViewById(R.id.single_select_list), 3)); // "2029"
            Finger.tap(years.findViewById(R.id.actionbar_cancel));
        });
        // A second re-creation after the cancelled sub-screen must give the row the same texts it
        // had before.
        editor.recreate();
        texts(holder(editor, 14).itemView, shown);
        assertEquals(kept, shown);
        editor.pause().stop().destroy();
        athlete.pause().stop().destroy();
    }

    /** Done refused for an empty first name, then back: the profile keeps the athlete's name. */
    @Test
    public void studentAthleteEditLeftAfterARefusedDoneKeepsTheName() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        ActivityController<jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity> athlete =
                openRow(MenuItemType.StudentAthletes, "Riley", jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity.class);
        waitFor(() -> shows(athlete.get(), "Biology"));
        // The shown name is taken before editing so that it can be compared after the editor is
        // left.
        TextView name = athlete.get().findViewById(R.id.athlete_name);
        String shown = name.getText().toString();
        assertFalse(shown.isEmpty());
        ActivityController<MainEditActivity> editor = openEditor(athlete.get(), 1);
        // Row 1 is the first name; clearing it makes Done refuse the save.
        row(editor, 1).editText.getEditText().setText("");
        Finger.tap(editor.get().findViewById(R.id.actionbar_done));
        layOut();
        // The refused Done leaves the editor open, so Back is the way out.
        assertFalse(editor.get().isFinishing());
        editor.get().getOnBackPressedDispatcher().onBackPressed();
        // Whatever result Back sets is handed to the profile against the stored intent, just as
        // done would hand it.
        shadowOf(athlete.get()).receiveResult(opened, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
        editor.pause().stop().destroy();
        // The profile's name view still reads as it did before the edit.
        assertEquals(shown, name.getText().toString());
        athlete.pause().stop().destroy();
    }

    @Test
    public void studentAthleteAddressEditIsReadBack() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        ActivityController<jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity> athlete =
                openRow(MenuItemType.StudentAthletes, "Riley", jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity.class);
        waitFor(() -> shows(athlete.get(), "Biology"));
        // Waiting for position 5 makes sure the address row at position 4 exists before it is
        // tapped.
        ActivityController<MainEditActivity> editor = openEditor(athlete.get(), 5);
        Finger.tap(row(editor, 4).itemView);
        subScreen(editor.get(), MainAddressEditActivity.class, address -> {
            ListView rows = address.findViewById(R.id.edit_list);
            // The address screen's adapter fills after it opens, so more than five items must
            // exist before rows 0 and 4 are read.
            waitFor(() -> rows.getAdapter().getCount() > 5);
            // The first row's name label is hidden, as in the edit screen's rows.
            assertFalse(row(rows, 0).findViewById(R.id.addItemName).isShown());
            // The screen opens on the athlete's kept home address, its state picked.
            assertEquals("88 Elm St", ((AddItem) rows.getAdapter().getItem(0)).getEditTextValue());
            assertEquals("Texas", ((AddItem) rows.getAdapter().getItem(4)).getDescription());
            ((AddItem) rows.getAdapter().getItem(0)).setEditTextValue("12 Elm St");
            ((AddItem) rows.getAdapter().getItem(2)).setEditTextValue("Austin");
            // The values set on the items directly are laid out before the state row is tapped.
            layOut();
            Finger.tap(row(rows, 4));
            // This nested call keeps its own intent, so the state list's result goes to the
            // address screen and not to the editor.
            subScreen(address, MainAddSubSelectActivity.class, states -> {
                ListView options = states.findViewById(R.id.single_select_list);
                assertTrue(shows(states, "Texas"));
                // The first option is picked; the recreation test below shows that it is Colorado.
                Finger.tap(row(options, 0));
                Finger.tap(states.findViewById(R.id.actionbar_done));
            });
            // Done on the address screen finishes it, and the outer subScreen hands its result
            // back to the editor.
            Finger.tap(address.findViewById(R.id.actionbar_done));
        });
        // The edit card names the picked state.
        assertTrue(shows(editor.get(), "Austin, Colorado 78701"));
        // The editor is saved through the intent that openEditor stored.
        done(athlete.get(), editor);
        waitFor(() -> shows(athlete.get(), "12 Elm St, Austin, Colorado"));
        athlete.pause().stop().destroy();
    }

    /** Turning the device re-creates the address's State list: it still lists the states, and the one picked then is kept. */
    @Test
    public void studentAthleteAddressStateSubSelectOutlivesRecreation() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        ActivityController<jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity> athlete =
                openRow(MenuItemType.StudentAthletes, "Riley", jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity.class);
        waitFor(() -> shows(athlete.get(), "Biology"));
        ActivityController<MainEditActivity> editor = openEditor(athlete.get(), 5);
        Finger.tap(row(editor, 4).itemView);
        subScreen(editor.get(), MainAddressEditActivity.class, address -> {
            ListView rows = address.findViewById(R.id.edit_list);
            waitFor(() -> rows.getAdapter().getCount() > 5);
            Finger.tap(row(rows, 4));
            // The state list is started by hand instead of through subScreen, so that it can be
            // re-created between setup and the pick.
            Intent pick = shadowOf(address).getNextStartedActivityForResult().intent;
            ActivityController<MainAddSubSelectActivity> states = Robolectric.buildActivity(MainAddSubSelectActivity.class, pick).setup();
            // The screen is re-created before anything is tapped, so the options it shows come
            // from the re-created screen.
            states.recreate();
            layOut();
            Finger.tap(row(states.get().findViewById(R.id.single_select_list), 0));
            Finger.tap(states.get().findViewById(R.id.actionbar_done));
            shadowOf(address).receiveResult(pick, shadowOf(states.get()).getResultCode(), shadowOf(states.get()).getResultIntent());
            states.pause().stop().destroy();
            // After the result is handed back, the address screen's state item holds the option
            // picked on the re-created list.
            assertEquals("Colorado", ((AddItem) rows.getAdapter().getItem(4)).getDescription());
            // Cancel ends the address screen, and subScreen then waits for it to finish and hands
            // its result back.
            Finger.tap(address.findViewById(R.id.actionbar_cancel));
        });
        // The editor is closed without Done, so nothing from this test is saved.
        editor.pause().stop().destroy();
        athlete.pause().stop().destroy();
    }

    /** The institution no longer lists Mobile, the type of Riley's number: the profile still opens and shows it. */
    @Test
    public void studentAthletePhoneOfAnUnlistedTypeIsShown() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        // The server's institution data is changed before the profile opens, so the profile reads
        // the shortened list.
        com.google.gson.JsonArray types = server.data.institution.getAsJsonArray("PhoneTypes");
        // The list is walked from the end so that removing item i shifts only items already
        // visited; walking forward would skip the item after each removal.
        for (int i = types.size() - 1; i >= 0; i--) {
            // Every phone type whose ID is 3 is removed, not only the first one.
            if (types.get(i).getAsJsonObject().get("ID").getAsInt() == 3) types.remove(i);
        }
        ActivityController<jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity> athlete =
                openRow(MenuItemType.StudentAthletes, "Riley", jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity.class);
        // The number is still shown even though its type is no longer listed.
        waitFor(() -> shows(athlete.get(), "555-0401"));
        athlete.pause().stop().destroy();
    }

    @Test
    public void rosterAthleteRowOpensTheProfile() throws InterruptedException {
        // A compliance user's drawer has the rosters entry used here.
        signInToMain("compliance1", "Comply#2025");
        ActivityController<jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity> athlete =
                openRow(MenuItemType.ComplianceRosters, "Turner", jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity.class);
        // The athlete's email, once shown, proves that the profile loaded after the roster row was
        // tapped.
        waitFor(() -> shows(athlete.get(), "alex.turner@college.example"));
        athlete.pause().stop().destroy();
    }

    /** The editor's Anticipated Grad Year row opens generation A's option list; the year picked there is saved and shown. */
    @Test
    public void studentAthleteGradYearPickedInTheSubSelectIsReadBack() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        ActivityController<jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity> athlete =
                openRow(MenuItemType.StudentAthletes, "Riley", jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity.class);
        waitFor(() -> shows(athlete.get(), "Biology"));
        ActivityController<MainEditActivity> editor = openEditor(athlete.get(), 5);
        RecyclerView list = editor.get().findViewById(R.id.edit_list);
        int year = 0;
        // The loop tests a row's texts only after year has been increased, so it stops one past
        // the matching position: if row 14 holds the label, year ends at 15 and row 14 is tapped.
        // If no row has the label, holder runs past the list and returns null.
        for (List<String> shown = new ArrayList<>(); !shown.contains("Anticipated Graduation Year"); year++) {
            shown.clear();
            texts(holder(editor, year).itemView, shown);
        }
        Finger.tap(holder(editor, year - 1).itemView);
        subScreen(editor.get(), jumpforward.feature.zentezo.edit.views.MainEditSubSelectActivity.class, years -> {
            ListView options = years.findViewById(R.id.single_select_list);
            // The grad year list holds exactly four options.
            assertEquals(4, Rows.read(options, row -> row).size());
            Finger.tap(row(options, 3)); // "2029"
            Finger.tap(years.findViewById(R.id.actionbar_done));
        });
        // The picked year goes back to the editor inside subScreen, and Done then saves it to the
        // profile.
        done(athlete.get(), editor);
        waitFor(() -> shows(athlete.get(), "2029"));
        athlete.pause().stop().destroy();
    }

    /** Turning the device re-creates the Anticipated Grad Year option list: it still lists the years, and the one picked then is saved. */
    @Test
    public void studentAthleteGradYearSubSelectOutlivesRecreation() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        ActivityController<jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity> athlete =
                openRow(MenuItemType.StudentAthletes, "Riley", jumpforward.feature.zentezo.profile.views.studentathlets.MainSAProfileActivity.class);
        waitFor(() -> shows(athlete.get(), "Biology"));
        ActivityController<MainEditActivity> editor = openEditor(athlete.get(), 5);
        int year = 0;
        for (List<String> shown = new ArrayList<>(); !shown.contains("Anticipated Graduation Year"); year++) {
            shown.clear();
            texts(holder(editor, year).itemView, shown);
        }
        Finger.tap(holder(editor, year - 1).itemView);
        // The option list is started by hand instead of through subScreen so that it can be
        // re-created before the pick.
        Intent pick = shadowOf(editor.get()).getNextStartedActivityForResult().intent;
        ActivityController<jumpforward.feature.zentezo.edit.views.MainEditSubSelectActivity> years =
                Robolectric.buildActivity(jumpforward.feature.zentezo.edit.views.MainEditSubSelectActivity.class, pick).setup();
        // The re-created list must still have its four options.
        years.recreate();
        layOut();
        ListView options = years.get().findViewById(R.id.single_select_list);
        assertEquals(4, Rows.read(options, row -> row).size());
        Finger.tap(row(options, 3)); // "2029"
        Finger.tap(years.get().findViewById(R.id.actionbar_done));
        // The pick's result is handed to the editor against the intent the editor used to start
        // the list.
        shadowOf(editor.get()).receiveResult(pick, shadowOf(years.get()).getResultCode(), shadowOf(years.get()).getResultIntent());
        years.pause().stop().destroy();
        // done hands the editor's result to the profile against the intent stored by openEditor.
        done(athlete.get(), editor);
        waitFor(() -> shows(athlete.get(), "2029"));
        athlete.pause().stop().destroy();
    }
}
