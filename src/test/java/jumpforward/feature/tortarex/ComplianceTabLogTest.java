package jumpforward.feature.tortarex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import app.profile.tabs.TortaRexPagerAdapter;
import jumpforward.feature.tortarex.data.entity.KeyValueData;
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity;
import jumpforward.feature.tortarex.ui.tabs.compliance.LogPhoneCallActivity;
import jumpforward.feature.tortarex.ui.tabs.compliance.history.LogHistoryActivity;
import jumpforward.foundation.resources.form.view.FormEditActivity;
import kotlin.Pair;

/**
 * R8/R13 from the profile: the Compliance tab's add-call button opens the call log for the
 * prospect; the saved call is listed by the tab's call history (stand-in ProspectLogEndpoints).
 */
@RunWith(RobolectricTestRunner.class)
public class ComplianceTabLogTest extends DrawerScreen {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeOpened() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    @Test
    public void aCallLoggedFromTheComplianceTabIsInItsHistory() throws Exception {
        signInToMain("coach1", "Coach#2025");
        RecyclerView list = openFromDrawer(MenuItemType.Prospects).requireView()
                .findViewById(jumpforward.feature.coach.R.id.prospects_list);
        waitFor(() -> TortaRexProfileTest.row(list, "Brooks, Avery") != null);
        TortaRexProfileTest.row(list, "Brooks, Avery").performClick();
        idle();
        TortaRexActivity profile = start(TortaRexActivity.class, nextStarted());
        TextView name = profile.findViewById(R.id.prospect_name_label);
        waitFor(() -> "Avery Brooks".equals(name.getText().toString()));

        ViewPager2 pager = profile.findViewById(R.id.profile_view_pager);
        int compliance = ((TortaRexPagerAdapter) pager.getAdapter()).getTabTitles().indexOf("Compliance");
        pager.setCurrentItem(compliance, false);
        idle();
        View tab = profile.getSupportFragmentManager().findFragmentByTag("f" + compliance).requireView();
        tab.findViewById(R.id.phone_calls_add).performClick();
        idle();
        LogPhoneCallActivity log = start(LogPhoneCallActivity.class, shadowOf(profile).getNextStartedActivity());
        waitFor(() -> log.getFormAdapter() != null);
        List<KeyValueData> none = Collections.emptyList();
        log.updateTextField(2, "20", false, true);
        log.updatePairField(4, new Pair<>("1", none), false, true);
        log.updatePairField(5, new Pair<>("555-0107", none), false, true);
        log.updatePairField(6, new Pair<>("1001", none), false, true);
        log.updateTextField(7, "555-0200", false, true);
        log.onOptionsItemSelected(new RoboMenuItem(FormEditActivity.SAVE_ITEM_ID));
        waitFor(log::isFinishing);

        tab.findViewById(R.id.phone_calls_view).performClick();
        idle();
        LogHistoryActivity history = start(LogHistoryActivity.class, shadowOf(profile).getNextStartedActivity());
        RecyclerView calls = history.findViewById(R.id.log_history_list_view);
        waitFor(() -> calls.getAdapter() != null && calls.getAdapter().getItemCount() > 0);
        List<String> titles = new ArrayList<>();
        calls.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        calls.layout(0, 0, 1080, 20000);
        for (int i = 0; i < calls.getChildCount(); i++) {
            TextView t = calls.getChildAt(i).findViewById(R.id.item_title_text_view);
            if (t != null) titles.add(t.getText().toString());
        }
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        assertEquals(List.of("Phone call logged on " + today, "Phone call logged on 12/01/2026"), titles);
    }
}
