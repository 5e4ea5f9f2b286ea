package jumpforward.feature.coach.prospects.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dordetra.DrawerScreen;
import jumpforward.feature.coach.R;
import jumpforward.feature.coach.api.CoachFeatureApi;
import jumpforward.feature.coach.api.model.ProspectsModels;
import jumpforward.feature.dashboard.views.MainActivity;

/**
 * P3: the coach's prospects list (generation A's, as its drawer's Prospects entry hands it to the
 * main screen) adds a prospect: the form's choices come from the stand-in, Save with the first
 * name left empty is refused, and once filled the new prospect is in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AddProspectTest extends DrawerScreen {

    @Test
    public void addProspectIsRefusedWithoutFirstNameThenShowsInTheList() throws Exception {
        MainActivity mainActivity = signInToMain("coach1", "Coach#2025");
        Fragment prospects = CoachFeatureApi.Companion.getApi().getProspectsFragment();
        mainActivity.onMenuItemSelected(prospects);
        idle();
        ListView rows = prospects.requireView().findViewById(R.id.lv_main);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);

        shadowOf(mainActivity).clickMenuItem(R.id.action_add_prospect);
        Intent addIntent = nextStarted();
        assertEquals(AddProspectActivity.class.getName(), addIntent.getComponent().getClassName());
        ActivityController<AddProspectActivity> add = Robolectric.buildActivity(AddProspectActivity.class, addIntent).setup();
        RecyclerView form = add.get().findViewById(R.id.edit_list);
        waitFor(() -> form.getAdapter() != null && form.getAdapter().getItemCount() > 0);
        form.measure(0, 0);
        form.layout(0, 0, 1080, 6000);

        ((EditText) form.findViewById(2)).setText("Quinn");
        add.get().findViewById(R.id.actionbar_done).performClick();
        idle();
        assertEquals("First Name is Required", ShadowToast.getTextOfLatestToast());
        assertFalse(add.get().isFinishing());

        ((EditText) form.findViewById(1)).setText("Harper");
        add.get().findViewById(R.id.actionbar_done).performClick();
        waitFor(add.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add.get()).getResultCode());

        shadowOf(mainActivity).receiveResult(addIntent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> {
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                Object row = rows.getAdapter().getItem(i);
                if (row instanceof ProspectsModels.ProspectsModel
                        && "Harper".equals(((ProspectsModels.ProspectsModel) row).firstName)
                        && "Quinn".equals(((ProspectsModels.ProspectsModel) row).lastName)) return true;
            }
            return false;
        });
        assertTrue(rows.getAdapter().getCount() > 1);
        add.pause().stop().destroy();
    }
}
