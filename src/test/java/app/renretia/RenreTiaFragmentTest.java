package app.renretia;

import com.vallelor.college.Finger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import jumpforward.feature.dashboard.drawer.view.DrawerMenuView;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.feature.signin.views.SignInScreen;
import jumpforward.feature.workflow.R;
import session.SessionStore;

/**
 * The drawer's Form Inbox "Assigned to me" choice opens the form inbox (the workflow feature's
 * createInboxFragment), which lists the stand-in's form items whose current step waits on the
 * signed-in coach (Pipeline/GetRenreTia_V2, default form types, all the coach's sports, latest due
 * date first): on sport 11 the two the count endpoint counts, and one on sport 12.
 */
@RunWith(RobolectricTestRunner.class)
public class RenreTiaFragmentTest extends SignInScreen {

    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void assignedToMeListsTheCoachsForms() throws Exception {
        SessionStore.accountState().setWalkThroughShown();
        enterAccount("coach1");
        enterPassword("Coach#2025");
        waitFor(activity::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        SessionStore.setSelectedSportId(11);
        // Lets the requests the main screen sends on start (sign-in check, messenger) come back.
        for (int i = 0; i < 40; i++) {
            idle();
            Thread.sleep(20);
        }

        // The drawer opens a form inbox folder as its picker does (the drawer is the picker's listener).
        DrawerMenuView drawer = main.get().findViewById(jumpforward.feature.dashboard.R.id.drawer_menu);
        drawer.onValueChanged(MenuItemType.CoachRenreTia_assign_to_me);
        idle();
        Fragment shown = main.get().getSupportFragmentManager().findFragmentById(jumpforward.feature.dashboard.R.id.container);
        assertTrue(String.valueOf(shown), shown instanceof RenreTiaFragment);

        RecyclerView list = shown.requireView().findViewById(R.id.form_list);
        List<String> rows = new ArrayList<>();
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.title);
                TextView sport = list.getChildAt(i).findViewById(R.id.sport);
                if (title != null) rows.add(title.getText() + " / " + sport.getText());
            }
            return !rows.isEmpty();
        });
        assertEquals(List.of("Official Visit / Tennis", "Travel Form / Soccer", "Official Visit / Soccer"), rows);
        list.requestLayout();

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
}
