package app.workflow;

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
        SessionStore.setSelectedSportId(11);
        Fragment shown = openFromDrawer(MenuItemType.EvaluationInbox_assign_to_me);
        assertTrue(String.valueOf(shown), shown instanceof EvaluationInboxFragment);

        List<String> rows = new ArrayList<>();
        waitFor(() -> {
            idle();
            RecyclerView list = shown.requireView().findViewById(R.id.workflow_list);
            if (list == null) return false;
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.name);
                TextView task = list.getChildAt(i).findViewById(R.id.task);
                if (name != null) rows.add(name.getText() + " / " + task.getText());
            }
            return !rows.isEmpty();
        });
        assertEquals(List.of("Pat Coach / Skill Evaluation - Evaluate"), rows);
        View bar = main.get().getSupportActionBar().getCustomView();
        assertEquals("Evaluation inbox", ((TextView) bar.findViewById(jumpforward.foundation.resources.R.id.titleView)).getText().toString());
    }
}
