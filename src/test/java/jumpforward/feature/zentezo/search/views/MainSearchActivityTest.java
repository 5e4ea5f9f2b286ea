package jumpforward.feature.zentezo.search.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.form.MenuItemType;
import com.vallelor.college.Rows;
import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.ZenteZoScreen;

/**
 * A signed-in coach taps the Schools, Clubs or Student-Athletes list's search action: the typed
 * text goes to the stand-in, and only the matching rows are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainSearchActivityTest extends ZenteZoScreen {

    private ActivityController<MainSearchActivity> controller;

    @After
    public void closeSearch() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Opens drawer entry [item]'s search action, types [query], waits for the stand-in's rows and reads the
     *  text of each row's [nameId] as the user scrolls the results through the window. */
    private List<String> search(MenuItemType item, String query, int nameId) throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        openFromDrawer(item);
        Intent intent = tapAction(jumpforward.feature.coach.R.id.action_search);
        controller = Robolectric.buildActivity(MainSearchActivity.class, intent).setup();
        SearchView box = controller.get().getSupportActionBar().getCustomView().findViewById(R.id.custom_actionbar_search);
        box.setQuery(query, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        ListView list = controller.get().findViewById(R.id.main_search_list);
        waitFor(() -> !names(list, nameId).isEmpty());
        return names(list, nameId);
    }

    /** The names shown in the list's rows (the footer row has none). */
    private static List<String> names(ListView list, int nameId) {
        List<String> names = new ArrayList<>();
        for (TextView name : Rows.read(list, row -> (TextView) row.findViewById(nameId))) {
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void typedTextListsTheMatchingSchools() throws InterruptedException {
        assertEquals(List.of("LINCOLN HIGH"), search(MenuItemType.Schools, "coln", R.id.high_school_name));
        TextView footer = controller.get().findViewById(R.id.footerListDetails);
        assertEquals(controller.get().getString(R.string.search_school_result_label, 1, 1), footer.getText().toString());
    }

    @Test
    public void typedTextListsTheMatchingClubs() throws InterruptedException {
        assertEquals(List.of("LONE STAR FC"), search(MenuItemType.Clubs, "star", R.id.club_name));
    }

    @Test
    public void typedTextListsTheMatchingStudentAthletes() throws InterruptedException {
        assertEquals(List.of("MORGAN, RILEY"), search(MenuItemType.StudentAthletes, "riley", R.id.athlete_name));
    }
}
