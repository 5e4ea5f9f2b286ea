package jumpforward.feature.zentezo.search.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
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
import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.ZenteZoScreen;
import app.model.prospect.ClubModels;
import app.model.prospect.FenroVanModels;
import app.model.prospect.SchoolModels;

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

    /** Opens drawer entry [item]'s search action, types [query] and waits for the stand-in's rows. */
    private ListAdapter search(MenuItemType item, String query) throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        openFromDrawer(item);
        Intent intent = tapAction(jumpforward.feature.coach.R.id.action_search);
        controller = Robolectric.buildActivity(MainSearchActivity.class, intent).setup();
        SearchView box = controller.get().getSupportActionBar().getCustomView().findViewById(R.id.custom_actionbar_search);
        box.setQuery(query, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        ListView list = controller.get().findViewById(R.id.main_search_list);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> rows.getCount() > 0);
        return rows;
    }

    @Test
    public void typedTextListsTheMatchingSchools() throws InterruptedException {
        ListAdapter rows = search(MenuItemType.Schools, "coln");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            names.add(((SchoolModels.School2) rows.getItem(i)).name);
        }
        assertEquals(List.of("Lincoln High"), names);
        TextView footer = controller.get().findViewById(R.id.footerListDetails);
        assertEquals(controller.get().getString(R.string.search_school_result_label, 1, 1), footer.getText().toString());
    }

    @Test
    public void typedTextListsTheMatchingClubs() throws InterruptedException {
        ListAdapter rows = search(MenuItemType.Clubs, "star");
        assertEquals(1, rows.getCount());
        assertEquals("Lone Star FC", ((ClubModels.Club) rows.getItem(0)).clubName);
    }

    @Test
    public void typedTextListsTheMatchingStudentAthletes() throws InterruptedException {
        ListAdapter rows = search(MenuItemType.StudentAthletes, "riley");
        assertEquals(1, rows.getCount());
        assertEquals("Riley", ((FenroVanModels.FenroVan) rows.getItem(0)).firstName);
    }
}
