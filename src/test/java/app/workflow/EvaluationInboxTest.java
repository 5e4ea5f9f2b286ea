/*
 * Signs a coach in with sport 11 selected, opens the drawer's Evaluation Inbox "Assigned to me"
 * and checks its single row and the action bar title. Both tests share one assertion helper. It
 * opens the inbox from the drawer and polls the workflow list, rebuilding the "name / task" texts
 * on each pass until a bound entry appears. The second test opens the inbox once, recreates the
 * main activity, and only then runs the helper, so the helper's checks apply to the rebuilt
 * screen.
 */
package app.workflow;

import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.form.MenuItemType;
import jumpforward.feature.dashboard.views.MainActivity;
import app.dordetra.DrawerScreen;
import jumpforward.feature.workflow.R;
import session.SessionStore;

/**
 * The drawer's Evaluation Inbox "Assigned to me" choice lists the stand-in's evaluations now
 * waiting on the signed-in coach (Pipeline/GetRenreTia_V2, evaluation type only): its person,
 * workflow and step.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationInboxTest extends DrawerScreen {

    @Test
    public void assignedToMeListsTheCoachsEvaluations() throws Exception {
        signInToMain("coach1", "Coach#2025");
        // The sport is chosen after sign-in and before the inbox opens, so it is in place when the
        // screen loads its list.
        SessionStore.setSelectedSportId(11);
        assertListsTheCoachsEvaluations();
    }

    /** Turning the device re-creates the main screen and the inbox with its list; the inbox opens again from the drawer. */
    @Test
    public void assignedToMeOutlivesRecreation() throws Exception {
        signInToMain("coach1", "Coach#2025");
        SessionStore.setSelectedSportId(11);
        openFromDrawer(MenuItemType.EvaluationInbox_assign_to_me);
        // Recreation destroys and rebuilds the activity; the idle call lets the rebuilt fragments
        // settle before the drawer is used again.
        main.recreate();
        idle();
        assertListsTheCoachsEvaluations();
    }

    private void assertListsTheCoachsEvaluations() throws Exception {
        // The inbox is opened afresh here, so each test checks a fragment attached to the current
        // activity instead of one held from before recreation.
        Fragment shown = openFromDrawer(MenuItemType.EvaluationInbox_assign_to_me);
        assertTrue(String.valueOf(shown), shown instanceof EvaluationInboxFragment);

        List<String> rows = new ArrayList<>();
        waitFor(() -> {
            // The list is looked up on every pass because it may not exist yet while the screen is
            // still loading.
            RecyclerView list = shown.requireView().findViewById(R.id.workflow_list);
            // Cleared each pass so a retried read does not stack duplicate rows.
            rows.clear();
            if (list != null) rows.addAll(Rows.read(list, row -> {
                TextView name = row.findViewById(R.id.name);
                TextView task = row.findViewById(R.id.task);
                // A row without a name view gives "", which is dropped below, so polling ends only
                // once a real entry has been bound.
                return name == null ? "" : name.getText() + " / " + task.getText();
            }));
            rows.removeIf(String::isEmpty);
            return !rows.isEmpty();
        });
        assertEquals(List.of("Pat Coach / Skill Evaluation - Evaluate"), rows);
        View bar = main.get().getSupportActionBar().getCustomView();
        // The title view's id comes from the foundation module's R because the custom bar view is
        // defined there.
        assertEquals("Evaluation inbox", ((TextView) bar.findViewById(jumpforward.foundation.resources.R.id.titleView)).getText().toString());
    }
}
