package app.convert.popup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import jumpforward.feature.coach.R;
import jumpforward.feature.tortarex.ui.tabs.compliance.LogPhoneCallActivity;
import jumpforward.feature.tortarex.ui.tabs.compliance.email.LogEmailActivity;
import jumpforward.foundation.resources.form.data.FormFieldEditData;
import jumpforward.foundation.resources.form.view.FormEditActivity;
import kotlin.Pair;
import session.SessionStore;

/**
 * The coach's Prospects list in select mode: More's log actions open the compliance log screens
 * for the selected prospects (one call log for the first, one bulk e-mail log for all, kept for each).
 */
@RunWith(RobolectricTestRunner.class)
public class ProspectLogActionsTest extends DrawerScreen {

    /** A Prospects row's title, or the footer row's count. */
    public static String title(View row) {
        TextView t = row.findViewById(R.id.main_title);
        if (t == null) t = row.findViewById(R.id.footer_text_view);
        return t == null ? null : t.getText().toString();
    }

    /** The row [title], scrolled into the window as a user scrolls to it. */
    public static View row(RecyclerView list, String title) {
        return Rows.find(list, row -> title.equals(title(row)));
    }

    /**
     * The list as a user waits for it: read to its end (which brings in its next page) until the footer counts
     * every prospect, so no page comes in late under a held finger.
     */
    private static boolean loaded(RecyclerView list) {
        List<String> rows = Rows.read(list, ProspectLogActionsTest::title);
        Matcher count = Pattern.compile("(\\d+) Prospect\\(s\\) out of (\\d+)")
                .matcher(rows.isEmpty() || rows.get(rows.size() - 1) == null ? "" : rows.get(rows.size() - 1));
        return rows.contains("Brooks, Avery") && count.matches() && count.group(1).equals(count.group(2));
    }

    private View more(RecyclerView list, String... rows) {
        Finger.longPress(row(list, rows[0]));
        idle();
        for (int i = 1; i < rows.length; i++) {
            Finger.tap(row(list, rows[i]));
        }
        return openMore();
    }

    /** Taps More of the select bar; gives the sheet of actions. */
    private View openMore() {
        Finger.tap(main.get().findViewById(jumpforward.foundation.resources.R.id.more_button));
        idle();
        DialogFragment sheet = (DialogFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("RosterActionButtonsGridView");
        return sheet.requireDialog().findViewById(android.R.id.content);
    }

    @Test
    public void selectModeLogActionsOpenTheLogScreens() throws Exception {
        signInToMain("coach1", "Coach#2025");
        RecyclerView list = openFromDrawer(MenuItemType.Prospects).requireView().findViewById(R.id.prospects_list);
        waitFor(() -> loaded(list));

        Finger.tap(more(list, "Brooks, Avery", "Diaz, Jordan").findViewById(jumpforward.foundation.resources.R.id.log_email));
        idle();
        Intent email = nextStarted();
        assertEquals(LogEmailActivity.class.getName(), email.getComponent().getClassName());
        assertArrayEquals(new int[] {1001, 1002}, email.getIntArrayExtra("selected_prospects"));
        ActivityController<LogEmailActivity> log = Robolectric.buildActivity(LogEmailActivity.class, email).setup();
        waitFor(() -> log.get().getFormAdapter() != null && !log.get().getFormAdapter().getItems().isEmpty());
        List<FormFieldEditData<Object>> fields = log.get().getFormAdapter().getItems();
        fields.get(3).setValue("Camp invitation");
        fields.get(4).setValue("Details of the summer camp");
        idle();
        Finger.tap(log.get().findViewById(FormEditActivity.SAVE_ITEM_ID));
        waitFor(log.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(log.get()).getResultCode());
        log.pause().stop().destroy();
        for (int rid : new int[] {1001, 1002}) {
            String emails = browse(server.url() + "Prospect/GetRecruitComplianceEmails", "{\"SessionHashKey\":\""
                    + SessionStore.getSessionHashKey() + "\",\"RecruitId\":" + rid + "}");
            assertTrue(emails, emails.contains("\"subject\":\"Camp invitation\""));
        }

        // Select mode stays on with both rows chosen: a tap takes Jordan out, leaving Avery alone.
        Finger.tap(row(list, "Diaz, Jordan"));
        Finger.tap(openMore().findViewById(jumpforward.foundation.resources.R.id.log_call));
        idle();
        Intent call = nextStarted();
        assertEquals(LogPhoneCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(1001L, call.getLongExtra("recruit_id", -1L));
    }
}
