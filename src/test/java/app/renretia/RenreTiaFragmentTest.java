package app.renretia;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import jumpforward.feature.workflow.R;
import session.SessionStore;

/**
 * The drawer's Form Inbox "Assigned to me" choice opens the form inbox (the workflow feature's
 * createInboxFragment), which lists the stand-in's form items whose current step waits on the
 * signed-in coach (Pipeline/GetRenreTia_V2, default form types, all the coach's sports, latest due
 * date first): on sport 11 the two the count endpoint counts, and one on sport 12.
 */
@RunWith(RobolectricTestRunner.class)
public class RenreTiaFragmentTest extends DrawerScreen {

    @Test
    public void assignedToMeListsTheCoachsForms() throws Exception {
        signInToMain("coach1", "Coach#2025");
        SessionStore.setSelectedSportId(11);
        Fragment shown = openFromDrawer(MenuItemType.CoachRenreTia_assign_to_me);
        assertTrue(String.valueOf(shown), shown instanceof RenreTiaFragment);

        RecyclerView list = shown.requireView().findViewById(R.id.form_list);
        waitFor(() -> !rows(list).isEmpty());
        assertEquals(List.of("Official Visit / Tennis", "Travel Form / Soccer", "Official Visit / Soccer"), rows(list));

        // The action bar's title view names the inbox.
        assertEquals("Form inbox", ((TextView) main.get().getSupportActionBar().getCustomView()
                .findViewById(jumpforward.foundation.resources.R.id.titleView)).getText().toString());
        // The Workflow and Sport filter buttons open their choice lists, "all" first.
        for (String[] filter : new String[][] {{"filter_workflow", "WorkflowFilterDialogFragment", "All Workflows"},
                {"filter_sport", "SportFilterDialogFragment", "All Sports"}}) {
            Finger.tap(shown.requireView().findViewById(shown.getResources().getIdentifier(filter[0], "id", shown.requireContext().getPackageName())));
            idle();
            android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) shown.getChildFragmentManager().findFragmentByTag(filter[1])).getDialog();
            assertTrue(dialog.isShowing());
            assertEquals(filter[2], ((TextView) dialog.findViewById(R.id.select_all).findViewById(R.id.select_item_title)).getText().toString());
            Finger.tap(dialog.findViewById(R.id.action_done));
            idle();
        }
    }

    /** Turning the device re-creates the main screen and the inbox with it; the inbox opens again from the drawer. */
    @Test
    public void assignedToMeOutlivesRecreation() throws Exception {
        signInToMain("coach1", "Coach#2025");
        SessionStore.setSelectedSportId(11);
        openFromDrawer(MenuItemType.CoachRenreTia_assign_to_me);
        main.recreate();
        idle();
        RecyclerView list = openFromDrawer(MenuItemType.CoachRenreTia_assign_to_me).requireView().findViewById(R.id.form_list);
        waitFor(() -> rows(list).size() == 3);
        assertEquals(List.of("Official Visit / Tennis", "Travel Form / Soccer", "Official Visit / Soccer"), rows(list));
    }

    /** Each form row's title and sport, as a user scrolls the list. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>(Rows.read(list, row -> {
            TextView title = row.findViewById(R.id.title);
            TextView sport = row.findViewById(R.id.sport);
            return title == null ? "" : title.getText() + " / " + sport.getText();
        }));
        rows.removeIf(String::isEmpty);
        return rows;
    }
}
