package jumpforward.feature.tortarex;

import com.vallelor.college.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.workflow.EvaluationInboxFragment;
import jumpforward.feature.workflow.ui.views.workflow.WorkflowMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * R20 from a Prospects row: the profile's Forms tab (QualaZaFragment) counts the prospect's
 * evaluations; Assign evaluation lists the library's evaluations, and assigning one starts it for
 * the prospect on the stand-in, which the tab's count then reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class FormsTabTest extends ProspectProfileScreen {

    @Test
    public void anAssignedEvaluationStartsForTheProspect() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Forms").requireView();
        TextView count = root.findViewById(R.id.evaluations_count);
        waitFor(() -> count.getText().length() > 0);
        int before = Integer.parseInt(count.getText().toString().replaceAll("\\D", ""));

        Finger.tap(root.findViewById(R.id.assign_evaluation));
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> {
            dialog[0] = (DialogFragment) profile.get().getSupportFragmentManager().findFragmentByTag("AlviRixDialogFragment");
            return dialog[0] != null && dialog[0].getView() != null;
        });
        RecyclerView forms = TortaRexProfileTest.laidOut(dialog[0].requireView().findViewById(R.id.cannot_assigned_psa_list));
        Finger.tap(forms.getChildAt(0));
        Finger.tap(dialog[0].requireView().findViewById(R.id.assign_button));
        waitFor(() -> !dialog[0].isAdded());

        // The tab reloads its count a moment after the assignment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        int after = before + 1;
        String expected = after == 1 ? profile.get().getString(R.string.total_record, after)
                : profile.get().getString(R.string.total_records, after);
        waitFor(() -> expected.equals(count.getText().toString()));
        assertEquals(expected, count.getText().toString());
    }
    /** Ongoing under Evaluations opens the workflow screen, which lists the evaluation just assigned to the prospect. */
    @Test
    public void ongoingEvaluationsListTheAssignedEvaluation() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Forms").requireView();
        Finger.tap(root.findViewById(R.id.assign_evaluation));
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> {
            dialog[0] = (DialogFragment) profile.get().getSupportFragmentManager().findFragmentByTag("AlviRixDialogFragment");
            return dialog[0] != null && dialog[0].getView() != null;
        });
        Finger.tap(TortaRexProfileTest.laidOut(dialog[0].requireView().findViewById(R.id.cannot_assigned_psa_list)).getChildAt(0));
        Finger.tap(dialog[0].requireView().findViewById(R.id.assign_button));
        waitFor(() -> !dialog[0].isAdded());

        Finger.tap(root.findViewById(R.id.evaluations_ongoing));
        idle();
        WorkflowMainActivity inbox = start(WorkflowMainActivity.class, nextFromProfile());
        List<String> rows = new ArrayList<>();
        waitFor(() -> {
            if (!(inbox.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EvaluationInboxFragment)) return false;
            RecyclerView list = inbox.findViewById(R.id.workflow_list);
            rows.clear();
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                TextView task = list.getChildAt(i).findViewById(R.id.task);
                if (task != null) rows.add(task.getText().toString());
            }
            return !rows.isEmpty();
        });
        assertTrue(String.valueOf(inbox.getSupportFragmentManager().findFragmentById(R.id.container)),
                inbox.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EvaluationInboxFragment);
        assertEquals(List.of("Skill Evaluation - Evaluate"), rows);
    }
}
