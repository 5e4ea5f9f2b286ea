package app.convert.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;

/** A coach signed in through the stand-in opens the drawer's Prospects and sees the sport's prospects. */
@RunWith(RobolectricTestRunner.class)
public class ProspectsFragmentTest extends DrawerScreen {

    private static List<String> rowTitles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(jumpforward.feature.coach.R.id.main_title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void showsTheSignedInCoachsProspects() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        Fragment fragment = openFromDrawer(MenuItemType.Prospects);
        RecyclerView list = app.coach.binding.FragmentProspectsBinding.bind(fragment.requireView()).prospectsList;
        waitFor(() -> rowTitles(list).contains("Brooks, Avery"));
        assertEquals("Brooks, Avery", rowTitles(list).get(0));
        TextView footer = fragment.requireView().findViewById(jumpforward.feature.coach.R.id.footer_text_view);
        assertTrue(footer.getText().toString(), footer.getText().toString().endsWith("out of 13"));
    }
}
