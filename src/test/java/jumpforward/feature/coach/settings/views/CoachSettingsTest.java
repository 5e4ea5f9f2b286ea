package jumpforward.feature.coach.settings.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.dordetra.DrawerScreen;
import jumpforward.feature.coach.R;
import jumpforward.feature.coach.api.CoachFeatureApi;
import jumpforward.feature.coach.settings.data.SettingItem;
import jumpforward.feature.coach.settings.data.SettingsEnum;
import jumpforward.feature.coach.settings.data.SettingsModels;
import jumpforward.feature.dashboard.views.MainActivity;

/**
 * X2: the coach's settings (generation A's, as its drawer's Settings entry hands them to the main
 * screen) customise the prospect's Info tab: a field picked on the select screen, carried through
 * the re-order screen, is submitted and comes back from the stand-in on the next load; applying the
 * MyJF layout (generation A's TortaRexFeature) makes that layout's fields the Info tab's.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachSettingsTest extends DrawerScreen {

    private MainActivity mainActivity;

    @Test
    public void pickedInfoFieldIsSubmittedAndLoadedAgain() throws Exception {
        mainActivity = signInToMain("coach1", "Coach#2025");
        ActivityController<SettingsCustomizeSelectActivity> select = openInfoTab();
        ListView fields = select.get().findViewById(R.id.multi_select_list);
        layOut(fields);
        int home = position(fields.getAdapter(), "Home Phone");
        fields.performItemClick(fields.getChildAt(home), home, home);
        select.get().findViewById(R.id.actionbar_done).performClick();

        Intent reorderIntent = shadowOf(select.get()).getNextStartedActivity();
        ActivityController<SettingsReorderSelectedActivity> reorder = Robolectric.buildActivity(SettingsReorderSelectedActivity.class, reorderIntent).setup();
        assertEquals(List.of("Home Phone", "Cell Phone", "Preferred Email", "High School"), names(reorder));
        reorder.get().findViewById(R.id.actionbar_done).performClick();
        shadowOf(select.get()).receiveResult(reorderIntent, Activity.RESULT_OK, shadowOf(reorder.get()).getResultIntent());
        Intent selectIntent = select.getIntent();
        shadowOf(mainActivity).receiveResult(selectIntent, Activity.RESULT_OK, shadowOf(select.get()).getResultIntent());
        waitFor(() -> "Custom Fields submitted successfully!".equals(ShadowToast.getTextOfLatestToast()));
        reorder.pause().stop().destroy();
        select.pause().stop().destroy();

        ActivityController<SettingsCustomizeSelectActivity> again = openInfoTab();
        again.get().findViewById(R.id.actionbar_done).performClick();
        ActivityController<SettingsReorderSelectedActivity> reorderAgain = Robolectric.buildActivity(SettingsReorderSelectedActivity.class,
                shadowOf(again.get()).getNextStartedActivity()).setup();
        assertEquals(List.of("Home Phone", "Cell Phone", "Preferred Email", "High School"), names(reorderAgain));
        reorderAgain.pause().stop().destroy();
        again.pause().stop().destroy();
    }

    /** "Apply MyJF Layout" makes the MyJF layout's fields the Info tab's, as the stand-in reads them back. */
    @Test
    public void appliedMyJFLayoutIsTheInfoTabsSelection() throws Exception {
        mainActivity = signInToMain("coach1", "Coach#2025");
        tapSetting(SettingsEnum.ApplyMyJFLayout);
        waitFor(() -> "Applied".equals(ShadowToast.getTextOfLatestToast()));

        ActivityController<SettingsCustomizeSelectActivity> select = openInfoTab();
        select.get().findViewById(R.id.actionbar_done).performClick();
        ActivityController<SettingsReorderSelectedActivity> reorder = Robolectric.buildActivity(SettingsReorderSelectedActivity.class,
                shadowOf(select.get()).getNextStartedActivity()).setup();
        assertEquals(List.of("High School", "Home Phone"), names(reorder));
        reorder.pause().stop().destroy();
        select.pause().stop().destroy();
    }

    /** Shows a new settings screen, waits for its rows and taps "Info Tab". */
    private ActivityController<SettingsCustomizeSelectActivity> openInfoTab() throws InterruptedException {
        tapSetting(SettingsEnum.InfoTab);
        return Robolectric.buildActivity(SettingsCustomizeSelectActivity.class, nextStarted()).setup();
    }

    /** Shows a new settings screen, waits for its rows and taps the row of [setting]. */
    private void tapSetting(SettingsEnum setting) throws InterruptedException {
        Fragment settings = CoachFeatureApi.Companion.getApi().getSettingsFragment();
        mainActivity.onMenuItemSelected(settings);
        idle();
        ListView rows = settings.requireView().findViewById(R.id.lv_settings);
        waitFor(() -> rows.getAdapter().getCount() > 1);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof SettingItem && ((SettingItem) item).getNavPosition() == setting) {
                rows.performItemClick(null, i, i);
            }
        }
    }

    private static void layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
    }

    private static int position(ListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(((SettingsModels.SelectableInfoModel) adapter.getItem(i)).fieldNameDescription)) return i;
        }
        throw new AssertionError("no " + name);
    }

    private static List<String> names(ActivityController<SettingsReorderSelectedActivity> reorder) {
        ListView list = reorder.get().findViewById(R.id.activity_dynamiclistview_listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((SettingsModels.SelectableInfoModel) list.getAdapter().getItem(i)).fieldNameDescription);
        }
        return names;
    }
}
