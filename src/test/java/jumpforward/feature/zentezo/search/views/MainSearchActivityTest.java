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
import app.model.prospect.SchoolModels;

/**
 * A signed-in coach taps the Schools list's search action: the typed text goes to the stand-in,
 * and only the matching schools are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainSearchActivityTest extends ZenteZoScreen {

    @Test
    public void typedTextListsTheMatchingSchools() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        openFromDrawer(MenuItemType.Schools);
        Intent intent = tapAction(jumpforward.feature.coach.R.id.action_search);
        ActivityController<MainSearchActivity> controller = Robolectric.buildActivity(MainSearchActivity.class, intent).setup();
        try {
            MainSearchActivity search = controller.get();
            SearchView box = search.getSupportActionBar().getCustomView().findViewById(R.id.custom_actionbar_search);
            box.setQuery("coln", false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));

            ListView list = search.findViewById(R.id.main_search_list);
            ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            waitFor(() -> rows.getCount() > 0);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < rows.getCount(); i++) {
                names.add(((SchoolModels.School2) rows.getItem(i)).name);
            }
            assertEquals(List.of("Lincoln High"), names);
            TextView footer = list.findViewById(R.id.footerListDetails);
            assertEquals(search.getString(R.string.search_school_result_label, 1, 1), footer.getText().toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
