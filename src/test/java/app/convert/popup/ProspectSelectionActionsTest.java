/*
 * Tests the Prospects list's select-mode archive and convert actions for a coach, through the
 * drawer helpers of DrawerScreen. The @Before step signs in, opens Prospects and keeps the
 * fragment and its RecyclerView in fields. It then waits for the first page to load.
 * selectAndOpenMore reproduces the gestures: a long press on the first row, taps on the rest, then
 * the More button. It returns the content of the action sheet. After the UI steps, each test
 * checks the server's data through prospect(), so it confirms what the server changed as well as
 * what the list shows.
 */
package app.convert.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import app.form.MenuItemType;
import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import jumpforward.feature.coach.R;
import jumpforward.feature.dashboard.views.MainActivity;
import app.dordetra.DrawerScreen;
import session.SessionStore;

/**
 * The coach's drawer choice Prospects, select mode (a long press, then taps), then More: archiving
 * takes the chosen prospects off the list, converting makes them student-athletes for the chosen
 * academic year (Prospects/ArchiveRecruits, GetInstitutionAcademicYearsForPSAtoSAConversion,
 * ConvertPSAsToSAs on the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class ProspectSelectionActionsTest extends DrawerScreen {

    /**
     * Both fields are set by openProspects before each test and read by the helpers below.
     */
    private Fragment shown;
    private RecyclerView list;

    @Before
    public void openProspects() throws Exception {
        signInToMain("coach1", "Coach#2025");
        shown = openFromDrawer(MenuItemType.Prospects);
        // The assertion message is the fragment's string, so a wrong drawer target is named in the
        // failure.
        assertTrue(String.valueOf(shown), shown instanceof ProspectsFragment);
        list = shown.requireView().findViewById(R.id.prospects_list);
        // Only the first page needs to be in; the tests select rows near the top.
        waitFor(() -> titles().contains("Brooks, Avery"));
    }

    /**
     * Rows without a main_title view, such as the footer, give null entries.
     */
    private List<String> titles() {
        return Rows.read(list, row -> title(row));
    }

    private static String title(View row) {
        TextView title = row.findViewById(R.id.main_title);
        return title == null ? null : title.getText().toString();
    }

    /**
     * Matches on the exact title string; the names are written "Last, First".
     */
    private View row(String title) {
        return Rows.find(list, row -> title.equals(title(row)));
    }

    /** Selects the rows (a long press on the first starts select mode) and opens More's actions. */
    private View selectAndOpenMore(String... rows) throws InterruptedException {
        // The long press starts select mode, and only then do plain taps add rows to the
        // selection. The idle after each step lets the list redraw before the next row is looked
        // up.
        Finger.longPress(row(rows[0]));
        idle();
        for (int i = 1; i < rows.length; i++) {
            Finger.tap(row(rows[i]));
            idle();
        }
        Finger.tap(shown.requireView().findViewById(jumpforward.foundation.resources.R.id.more_button));
        idle();
        // The action sheet is a dialog fragment tagged RosterActionButtonsGridView. requireDialog
        // throws if it has no dialog, which fails the test right away.
        DialogFragment sheet = (DialogFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("RosterActionButtonsGridView");
        return sheet.requireDialog().findViewById(android.R.id.content);
    }

    /**
     * A linear scan of the server's prospects by "RID". It returns null when the id is gone, which
     * the convert test relies on.
     */
    private JsonObject prospect(int id) {
        for (JsonObject p : server.data.prospects) {
            if (p.get("RID").getAsInt() == id) return p;
        }
        return null;
    }

    @Test
    public void archivedProspectsLeaveTheList() throws Exception {
        View sheet = selectAndOpenMore("Brooks, Avery", "Diaz, Jordan");
        Finger.tap(sheet.findViewById(jumpforward.foundation.resources.R.id.archive));
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Finger.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The non-empty check keeps the wait from ending while the list is blank mid-reload, which
        // would also lack "Brooks, Avery".
        waitFor(() -> !titles().contains("Brooks, Avery") && !titles().isEmpty());

        assertFalse(titles().contains("Diaz, Jordan"));
        assertTrue(titles().contains("Evans, Taylor"));
        // The server marks the archived prospect with a flag rather than deleting it.
        assertTrue(prospect(1001).get("Archived").getAsBoolean());
        TextView footer = shown.requireView().findViewById(R.id.footer_text_view);
        // The footer's total drops by the two archived prospects to 11.
        assertTrue(footer.getText().toString(), footer.getText().toString().endsWith("out of 11"));
    }

    @Test
    public void convertedProspectBecomesAStudentAthleteOfTheChosenYear() throws Exception {
        View sheet = selectAndOpenMore("Diaz, Jordan");
        Finger.tap(sheet.findViewById(jumpforward.foundation.resources.R.id.convert_to_sa));
        // The year picker is a PopupWindow shown only after the academic years arrive, so the test
        // polls for a showing one.
        waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Spinner years = popup.findViewById(R.id.academic_year_dropdown);
        // Position 1 of the year list is "2026-2027", the year the test converts into.
        assertEquals("2026-2027", years.getAdapter().getItem(1));
        Finger.pick(years, 1);
        Finger.tap(popup.findViewById(R.id.submit_button));
        // Waiting for "Brooks, Avery" as well ensures the list has reloaded, not just emptied.
        waitFor(() -> !titles().contains("Diaz, Jordan") && titles().contains("Brooks, Avery"));

        // Unlike archiving, converting removes prospect 1002, Jordan Diaz, from the server's
        // prospects.
        assertEquals(null, prospect(1002));
        // The new student-athlete is the last one appended, and the chosen year shows as
        // AcademicYearId 2026.
        JsonObject athlete = server.data.studentAthletes.get(server.data.studentAthletes.size() - 1);
        assertEquals("Jordan Diaz 2026", athlete.get("FN").getAsString() + " " + athlete.get("LN").getAsString()
                + " " + athlete.get("AcademicYearId").getAsInt());
    }
}
