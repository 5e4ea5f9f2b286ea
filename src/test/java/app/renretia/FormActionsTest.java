package app.renretia;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.alvirix.FormAction;
import app.form.MenuItemType;
import app.dordetra.DrawerScreen;
import jumpforward.feature.workflow.R;
import session.SessionStore;

/**
 * In the form inbox's "Assigned to me" folder the coach marks one waiting form and approves it
 * (Pipeline/ProcessApprove): after the confirmation dialog the list is read again and the
 * approved form has left the folder.
 */
@RunWith(RobolectricTestRunner.class)
public class FormActionsTest extends DrawerScreen {

    @Test
    public void approvedFormLeavesAssignedToMe() throws Exception {
        signInToMain("coach1", "Coach#2025");
        SessionStore.setSelectedSportId(11);
        Fragment shown = openFromDrawer(MenuItemType.CoachRenreTia_assign_to_me);
        RenreTiaFragment inbox = (RenreTiaFragment) shown;
        RecyclerView list = inbox.requireView().findViewById(R.id.form_list);
        waitFor(() -> RenreTiaFragmentTest.rows(list).size() == 3);
        assertEquals("Official Visit / Tennis", RenreTiaFragmentTest.rows(list).get(0));

        // Marks the first row and approves it.
        Finger.tap(Rows.find(list, row -> row.findViewById(R.id.title) != null).findViewById(R.id.select_indicator));
        ViewGroup actions = inbox.requireView().findViewById(jumpforward.foundation.resources.R.id.action_buttons_layout);
        Finger.tap(actions.getChildAt(FormAction.Approve.ordinal()).findViewById(jumpforward.foundation.resources.R.id.action_button));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Finger.tap(confirm.findViewById(R.id.workflow_dialog_action));

        waitFor(() -> RenreTiaFragmentTest.rows(list).size() == 2);
        assertEquals(List.of("Travel Form / Soccer", "Official Visit / Soccer"), RenreTiaFragmentTest.rows(list));
    }
}
