/*
 * Each test starts signed in as a coach, opens one list screen from the drawer and checks the row
 * texts and the footer count. The rows helper polls the screen's ListView, rebuilding the visible
 * texts of one view id on each pass until an expected name appears. It returns the texts of that
 * last pass in read order.
 */
package coach2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import com.vallelor.college.Rows;
import jumpforward.feature.coach.R;

/**
 * A coach signed in through the stand-in opens the Clubs, Schools and Student-Athletes screens from the
 * drawer (through the registered coach feature) and sees the selected sport's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachListScreensTest extends DrawerScreen {

    /**
     * Runs before each test, so every test starts from the signed-in main screen.
     */
    @Before
    public void signInCoach() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
    }

    /** The text of view [textId] of each row of [fragment]'s list, read as a user scrolls it, once [expected] is among them. */
    private static List<String> rows(Fragment fragment, int textId, String expected) throws InterruptedException {
        // All three screens use the same list id, so one helper serves them all.
        ListView list = fragment.requireView().findViewById(R.id.lv_main);
        List<String> texts = new ArrayList<>();
        // The data arrives asynchronously, so reading repeats until the expected name shows up.
        waitFor(() -> {
            // Cleared on each attempt so a retry does not append to a previous partial read.
            texts.clear();
            texts.addAll(Rows.read(list, row -> {
                TextView text = row.findViewById(textId);
                // isShown is false when the view or any ancestor is hidden. Such rows, and rows
                // lacking the view, give null and are removed below, leaving only visible names.
                return text != null && text.isShown() ? text.getText().toString() : null;
            }));
            texts.removeIf(Objects::isNull);
            return texts.contains(expected);
        });
        return texts;
    }

    private static String footer(Fragment fragment) {
        // Searched from the root view rather than the fragment's own view, so the footer is found
        // even if it sits outside the fragment's layout.
        return ((TextView) fragment.requireView().getRootView().findViewById(R.id.footerListDetails)).getText().toString();
    }

    @Test
    public void clubsScreenShowsTheSportsClubs() throws InterruptedException {
        Fragment clubs = openFromDrawer(MenuItemType.Clubs);
        assertEquals(Arrays.asList("LONE STAR FC", "FRONT RANGE UNITED", "GULF COAST STRIKERS"),
                rows(clubs, R.id.club_name, "GULF COAST STRIKERS"));
        // The shown count equals the total, so no filter has narrowed the list.
        assertEquals("3 Club(s) out of 3", footer(clubs));
    }

    @Test
    public void schoolsScreenShowsTheSportsSchools() throws InterruptedException {
        Fragment schools = openFromDrawer(MenuItemType.Schools);
        assertEquals(Arrays.asList("LINCOLN HIGH", "ROOSEVELT HIGH", "MADISON PREP", "WESTLAKE ACADEMY"),
                rows(schools, R.id.high_school_name, "WESTLAKE ACADEMY"));
        assertEquals("4 School(s) out of 4", footer(schools));
    }

    @Test
    public void studentAthletesScreenShowsTheSportsAthletes() throws InterruptedException {
        Fragment athletes = openFromDrawer(MenuItemType.StudentAthletes);
        assertEquals(Arrays.asList("ATHLETE, SAM", "MORGAN, RILEY", "NGUYEN, CASEY"),
                rows(athletes, R.id.athlete_name, "NGUYEN, CASEY"));
        // Only the prefix is fixed here; the rest of the athletes' footer text is not checked.
        assertTrue(footer(athletes), footer(athletes).startsWith("3 Student(s)"));
    }
}
