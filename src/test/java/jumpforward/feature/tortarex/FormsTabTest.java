/*
 * Drives the profile's Forms tab under Robolectric. Each test taps an assign button, waits for the
 * assign sheet's DialogFragment by its tag, picks the first listed form and taps Assign. The tests
 * then check the tab's evaluation count, the workflow inbox the tab opens, or, for a prospect with
 * no mail address, the sheet asking for one and the result popup after Retry. Dialog fragments are
 * captured through one-element arrays so that waitFor lambdas can assign them. Every wait polls
 * until the asynchronous work has landed.
 */
package jumpforward.feature.tortarex;

import com.vallelor.college.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.form.MenuItemType;
import app.workflow.EvaluationInboxFragment;
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity;
import jumpforward.feature.workflow.ui.views.workflow.WorkflowMainActivity;
import session.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // Removes every non-digit and parses the rest, e.g. "3 records" gives 3; this assumes the
        // text holds exactly one number.
        int before = Integer.parseInt(count.getText().toString().replaceAll("\\D", ""));

        Finger.tap(root.findViewById(R.id.assign_evaluation));
        // A one-element array lets the waitFor lambda store the fragment it finds, since lambdas
        // can only capture effectively final locals.
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> {
            dialog[0] = (DialogFragment) profile.get().getSupportFragmentManager().findFragmentByTag("AlviRixDialogFragment");
            return dialog[0] != null && dialog[0].getView() != null;
        });
        // laidOut returns the list once its children exist, so getChildAt(0) is the first form
        // rather than null.
        RecyclerView forms = TortaRexProfileTest.laidOut(dialog[0].requireView().findViewById(R.id.cannot_assigned_psa_list));
        Finger.tap(forms.getChildAt(0));
        Finger.tap(dialog[0].requireView().findViewById(R.id.assign_button));
        waitFor(() -> !dialog[0].isAdded());

        // The tab reloads its count a moment after the assignment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        int after = before + 1;
        // The tab uses the singular string for a count of 1 and the plural one otherwise.
        String expected = after == 1 ? profile.get().getString(R.string.total_record, after)
                : profile.get().getString(R.string.total_records, after);
        waitFor(() -> expected.equals(count.getText().toString()));
        assertEquals(expected, count.getText().toString());
    }
    /** Taps [button] on the Forms tab, picks the first form in the assign sheet and taps Assign; gives the sheet. */
    private DialogFragment assignFirst(View root, int button) throws InterruptedException {
        // The returned sheet may still be attached, so callers wait for it to be removed when that
        // matters.
        Finger.tap(root.findViewById(button));
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> {
            dialog[0] = (DialogFragment) profile.get().getSupportFragmentManager().findFragmentByTag("AlviRixDialogFragment");
            return dialog[0] != null && dialog[0].getView() != null;
        });
        Finger.tap(TortaRexProfileTest.laidOut(dialog[0].requireView().findViewById(R.id.cannot_assigned_psa_list)).getChildAt(0));
        Finger.tap(dialog[0].requireView().findViewById(R.id.assign_button));
        return dialog[0];
    }

    /** Ongoing under Evaluations opens the workflow screen, which lists the evaluation just assigned to the prospect. */
    @Test
    public void ongoingEvaluationsListTheAssignedEvaluation() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Forms").requireView();
        DialogFragment[] dialog = {assignFirst(root, R.id.assign_evaluation)};
        waitFor(() -> !dialog[0].isAdded());

        Finger.tap(root.findViewById(R.id.evaluations_ongoing));
        idle();
        WorkflowMainActivity inbox = start(WorkflowMainActivity.class, nextFromProfile());
        List<String> rows = new ArrayList<>();
        waitFor(() -> {
            // The inbox settles its fragment asynchronously; rows are read only once the container
            // holds the evaluation inbox.
            if (!(inbox.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EvaluationInboxFragment)) return false;
            RecyclerView list = inbox.findViewById(R.id.workflow_list);
            rows.clear();
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                TextView task = list.getChildAt(i).findViewById(R.id.task);
                if (task != null) rows.add(task.getText().toString());
            }
            return !rows.isEmpty();
        });
        // On failure, the message names the fragment that was actually in the container.
        assertTrue(String.valueOf(inbox.getSupportFragmentManager().findFragmentById(R.id.container)),
                inbox.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EvaluationInboxFragment);
        assertEquals(List.of("Skill Evaluation - Evaluate"), rows);
    }
    /** Forms assigned to a prospect with no e-mail address ask for one; given it, Retry assigns them (the result popup). */
    @Test
    public void formsForAProspectWithoutMailAreAssignedOnceAnAddressIsGiven() throws Exception {
        // This test reaches a different prospect through the drawer's Prospects list, after
        // signing in and selecting sport 12, and it replaces the profile field the helpers read.
        signInToMain("coach1", "Coach#2025");
        SessionStore.setSelectedSportId(12);
        RecyclerView prospects = openFromDrawer(MenuItemType.Prospects).requireView().findViewById(jumpforward.feature.coach.R.id.prospects_list);
        waitFor(() -> TortaRexProfileTest.row(prospects, "Quincy, Harper") != null);
        Finger.tap(TortaRexProfileTest.row(prospects, "Quincy, Harper"));
        idle();
        profile = Robolectric.buildActivity(TortaRexActivity.class, nextStarted()).setup();
        View root = openTab("Forms").requireView();
        DialogFragment[] dialog = {assignFirst(root, R.id.assign_workflow)};
        // The sheet returned by assignFirst is swapped for the follow-up sheet that asks for the
        // missing address.
        waitFor(() -> {
            dialog[0] = (DialogFragment) profile.get().getSupportFragmentManager().findFragmentByTag("CannotAssignFormsDialogFragment");
            return dialog[0] != null && dialog[0].getView() != null;
        });
        View sheet = dialog[0].requireView();
        assertEquals(profile.get().getString(R.string.cannot_assign_forms_to_prospect, "Harper Quincy"),
                ((TextView) sheet.findViewById(R.id.label_cannot_assign_forms_to)).getText().toString());
        RecyclerView people = TortaRexProfileTest.laidOut(sheet.findViewById(R.id.cannot_assigned_psa_list));
        ((EditText) people.getChildAt(0).findViewById(R.id.edit_item_value)).setText("harper.quincy@mail.example");
        Finger.tap(sheet.findViewById(R.id.retry));
        PopupWindow[] result = new PopupWindow[1];
        // The result is shown as a PopupWindow, not a dialog, so it is read from the application
        // shadow's latest popup.
        waitFor(() -> (result[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && result[0].isShowing());
        View popup = result[0].getContentView();
        assertEquals(profile.get().getString(R.string.assign_forms_to_prospect, "Harper Quincy"),
                ((TextView) popup.findViewById(R.id.result_dialog_title)).getText().toString());
        // A successful result is formatted with a count of 1 and an empty second argument.
        assertEquals(profile.get().getString(R.string.assign_form_result_success, 1, ""),
                ((TextView) popup.findViewById(R.id.result_label)).getText().toString());
    }
}
