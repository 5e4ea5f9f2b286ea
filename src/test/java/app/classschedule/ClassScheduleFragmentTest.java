package app.classschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.vallelor.college.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.config5.StudentAthleteScreen;
import app.form.MenuItemType;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.feature.fenrovan.R;

/** F1: athlete1's Class Schedule, opened from the drawer, shows the stand-in's terms and courses. */
@RunWith(RobolectricTestRunner.class)
public class ClassScheduleFragmentTest extends StudentAthleteScreen {

    @Test
    public void classScheduleShowsTheTermsAndTheirCourses() throws InterruptedException {
        MainActivity screen = signInAsAthlete();
        openFromDrawer(MenuItemType.SAClassSchedules);
        until(() -> texts(screen).contains("Calculus II"));
        // One tab a term, latest first.
        ViewGroup tabs = screen.findViewById(R.id.tabs);
        assertEquals(List.of("Spring 2025", "Fall 2024"),
                Rows.read((ViewGroup) tabs.getChildAt(0), tab -> String.join(" ", texts(tab))));
        // Latest term first; its courses with instructor, building and one row a meeting day.
        assertTrue(texts(screen).containsAll(List.of("Spring 2025", "Fall 2024", "Calculus II", "Dr. Rivera", "Hall 101",
                "Sports Nutrition", "Monday", "Wednesday", "Friday", "Tuesday", "1:00 PM - 2:15 PM", "Calculus I")));
    }
}
