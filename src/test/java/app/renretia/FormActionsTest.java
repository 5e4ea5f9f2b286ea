package app.renretia;

import com.vallelor.college.Finger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import app.alvirix.FormAction;
import app.form.MenuItemType;
import jumpforward.feature.dashboard.drawer.view.DrawerMenuView;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.feature.signin.views.SignInScreen;
import jumpforward.feature.workflow.R;
import session.SessionStore;

/**
 * In the form inbox's "Assigned to me" folder the coach marks one waiting form and approves it
 * (Pipeline/ProcessApprove): after the confirmation dialog the list is read again and the
 * approved form has left the folder.
 */
@RunWith(RobolectricTestRunner.class)
public class FormActionsTest extends SignInScreen {

    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void approvedFormLeavesAssignedToMe() throws Exception {
        SessionStore.accountState().setWalkThroughShown();
        enterAccount("coach1");
        enterPassword("Coach#2025");
        waitFor(activity::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        SessionStore.setSelectedSportId(11);
        for (int i = 0; i < 40; i++) {
            idle();
            Thread.sleep(20);
        }
        DrawerMenuView drawer = main.get().findViewById(jumpforward.feature.dashboard.R.id.drawer_menu);
        drawer.onValueChanged(MenuItemType.CoachRenreTia_assign_to_me);
        idle();
        Fragment shown = main.get().getSupportFragmentManager().findFragmentById(jumpforward.feature.dashboard.R.id.container);
        RenreTiaFragment inbox = (RenreTiaFragment) shown;
        RecyclerView list = inbox.requireView().findViewById(R.id.form_list);
        waitFor(() -> rows(list).size() == 3);
        assertEquals("Official Visit / Tennis", rows(list).get(0));

        // Marks the first row and approves it.
        list.requestLayout();
        idle();
        Finger.tap(list.getChildAt(0).findViewById(R.id.select_indicator));
        inbox.accept(FormAction.Approve);
        Dialog confirm = ShadowDialog.getLatestDialog();
        Finger.tap(confirm.findViewById(R.id.workflow_dialog_action));

        waitFor(() -> rows(list).size() == 2);
        assertEquals(List.of("Travel Form / Soccer", "Official Visit / Soccer"), rows(list));
    }

    private static List<String> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            TextView sport = list.getChildAt(i).findViewById(R.id.sport);
            if (title != null) rows.add(title.getText() + " / " + sport.getText());
        }
        return rows;
    }
}
