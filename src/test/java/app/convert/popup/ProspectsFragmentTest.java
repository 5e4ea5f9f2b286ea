package app.convert.popup;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import com.vallelor.college.Rows;

/**
 * A coach signed in through the stand-in opens the drawer's Prospects and sees the sport's prospects;
 * a search that finds none says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ProspectsFragmentTest extends DrawerScreen {

    /** The rows' titles as a user reads them, then the footer row's count (or the empty list's words). */
    private static List<String> rowTitles(RecyclerView list) {
        return Rows.read(list, row -> {
            TextView title = row.findViewById(jumpforward.feature.coach.R.id.main_title);
            if (title == null) title = row.findViewById(jumpforward.feature.coach.R.id.footer_text_view);
            if (title == null) title = row.findViewById(jumpforward.feature.coach.R.id.empty_message);
            return title == null ? null : title.getText().toString();
        });
    }

    @Test
    public void showsTheSignedInCoachsProspects() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        Fragment fragment = openFromDrawer(MenuItemType.Prospects);
        RecyclerView list = app.coach.binding.FragmentProspectsBinding.bind(fragment.requireView()).prospectsList;
        // Read to its end, the list brings in its next page; the footer then counts every prospect.
        waitFor(() -> rowTitles(list).contains("13 Prospect(s) out of 13"));
        List<String> rows = rowTitles(list);
        assertEquals("Brooks, Avery", rows.get(0));
        assertEquals(14, rows.size());

        TextView search = fragment.requireView().findViewById(jumpforward.feature.coach.R.id.searchEditText);
        search.setText("zzqx");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rowTitles(list).size() == 1);
        assertEquals(List.of("No prospects match \"zzqx\"."), rowTitles(list));
    }
}
