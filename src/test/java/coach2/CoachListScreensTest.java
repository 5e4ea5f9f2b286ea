package coach2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import coach.api.CoachFeatureApi;
import jumpforward.feature.coach.R;
import jumpforward.feature.signin.views.SignInScreen;

/**
 * A coach signed in through the stand-in opens the Clubs, Schools and Student-Athletes screens as
 * the drawer does (through the registered coach feature) and sees the selected sport's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachListScreensTest extends SignInScreen {

    @Before
    public void signInCoach() throws InterruptedException {
        session.SessionStore.accountState().setWalkThroughShown();
        enterAccount("coach1");
        enterPassword("Coach#2025");
        waitFor(activity::isFinishing);
    }

    /** Shows [fragment] and gives the text of view [textId] of each list row once [expected] is among them. */
    private static List<String> rows(Fragment fragment, int textId, String expected) throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.requireView().findViewById(R.id.lv_main);
        List<String> texts = new ArrayList<>();
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            texts.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(textId);
                if (text != null) texts.add(text.getText().toString());
            }
            return texts.contains(expected);
        });
        return texts;
    }

    private static String footer(Fragment fragment) {
        return ((TextView) fragment.requireView().getRootView().findViewById(R.id.footerListDetails)).getText().toString();
    }

    @Test
    public void clubsScreenShowsTheSportsClubs() throws InterruptedException {
        Fragment clubs = CoachFeatureApi.Companion.resolve().getHomeFragment();
        assertEquals(Arrays.asList("LONE STAR FC", "FRONT RANGE UNITED", "GULF COAST STRIKERS"),
                rows(clubs, R.id.club_name, "GULF COAST STRIKERS"));
        assertEquals("3 Club(s) out of 3", footer(clubs));
    }

    @Test
    public void schoolsScreenShowsTheSportsSchools() throws InterruptedException {
        Fragment schools = CoachFeatureApi.Companion.resolve().getSettingsFragment();
        assertEquals(Arrays.asList("LINCOLN HIGH", "ROOSEVELT HIGH", "MADISON PREP", "WESTLAKE ACADEMY"),
                rows(schools, R.id.high_school_name, "WESTLAKE ACADEMY"));
        assertEquals("4 School(s) out of 4", footer(schools));
    }

    @Test
    public void studentAthletesScreenShowsTheSportsAthletes() throws InterruptedException {
        Fragment athletes = CoachFeatureApi.Companion.resolve().getTicketsFragment();
        assertEquals(Arrays.asList("ATHLETE, SAM", "MORGAN, RILEY", "NGUYEN, CASEY"),
                rows(athletes, R.id.athlete_name, "NGUYEN, CASEY"));
        assertTrue(footer(athletes), footer(athletes).startsWith("3 Student(s)"));
    }
}
