package app.convert.popup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import jumpforward.feature.coach.R;
import jumpforward.feature.tortarex.TortaRexProfileTest;
import jumpforward.feature.tortarex.ui.tabs.compliance.LogPhoneCallActivity;
import jumpforward.feature.tortarex.ui.tabs.compliance.email.LogEmailActivity;

/**
 * The coach's Prospects list in select mode: More's log actions open the compliance log screens
 * for the selected prospects (one call log for the first, one bulk e-mail log for all).
 */
@RunWith(RobolectricTestRunner.class)
public class ProspectLogActionsTest extends DrawerScreen {

    private View more(RecyclerView list, String... rows) {
        TortaRexProfileTest.row(list, rows[0]).performLongClick();
        idle();
        for (int i = 1; i < rows.length; i++) {
            TortaRexProfileTest.row(list, rows[i]).performClick();
            idle();
        }
        main.get().findViewById(jumpforward.foundation.resources.R.id.more_button).performClick();
        idle();
        DialogFragment sheet = (DialogFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("RosterActionButtonsGridView");
        return sheet.requireDialog().findViewById(android.R.id.content);
    }

    @Test
    public void selectModeLogActionsOpenTheLogScreens() throws Exception {
        signInToMain("coach1", "Coach#2025");
        RecyclerView list = openFromDrawer(MenuItemType.Prospects).requireView().findViewById(R.id.prospects_list);
        waitFor(() -> TortaRexProfileTest.row(list, "Brooks, Avery") != null);

        more(list, "Brooks, Avery", "Diaz, Jordan").findViewById(jumpforward.foundation.resources.R.id.log_email).performClick();
        idle();
        Intent email = nextStarted();
        assertEquals(LogEmailActivity.class.getName(), email.getComponent().getClassName());
        assertArrayEquals(new int[] {1001, 1002}, email.getIntArrayExtra("selected_prospects"));

        more(list, "Brooks, Avery").findViewById(jumpforward.foundation.resources.R.id.log_call).performClick();
        idle();
        Intent call = nextStarted();
        assertEquals(LogPhoneCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(1001L, call.getLongExtra("recruit_id", -1L));
    }
}
