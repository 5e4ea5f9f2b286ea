package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import app.form.MenuItemType;
import app.model.athlete.AthleteModels;
import jumpforward.feature.dashboard.drawer.view.DrawerMenuView;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.feature.setting.R;
import jumpforward.feature.signin.views.SignInScreen;
import session.SessionStore;

/**
 * The student-athlete's drawer choice Settings opens the settings screen for that role (support,
 * privacy policy, version), which loads the user's custom info settings for the selected sport
 * from the stand-in (Settings/GetCustomInfoSettings): the seed's default selection.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends SignInScreen {

    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void studentAthleteSettingsShowTheirRowsAndLoadTheSportsSettings() throws Exception {
        SessionStore.accountState().setWalkThroughShown();
        enterAccount("athlete1");
        enterPassword("Athlete#2025");
        waitFor(activity::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        for (int i = 0; i < 40; i++) {
            idle();
            Thread.sleep(20);
        }

        DrawerMenuView drawer = main.get().findViewById(jumpforward.feature.dashboard.R.id.drawer_menu);
        drawer.onValueChanged(MenuItemType.Settings);
        idle();
        Fragment shown = main.get().getSupportFragmentManager().findFragmentById(jumpforward.feature.dashboard.R.id.container);
        assertTrue(String.valueOf(shown), shown instanceof SettingsFragment);

        RecyclerView list = shown.requireView().findViewById(R.id.list);
        idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView category = list.getChildAt(i).findViewById(R.id.setting_category);
            TextView title = list.getChildAt(i).findViewById(R.id.setting_title);
            TextView subtitle = list.getChildAt(i).findViewById(R.id.setting_subtitle);
            if (category != null) rows.add(category.getText().toString());
            if (title != null) rows.add(title.getText() + " / " + subtitle.getText());
        }
        assertEquals(List.of("Support", "support@vendor.example / ", "Privacy policy / ", "Version / 11.8 rev. 209"), rows);

        SettingsViewModel viewModel = new ViewModelProvider(shown).get(SettingsViewModel.class);
        AtomicReference<Pair<Boolean, AthleteModels.CustomInfoData>> info = new AtomicReference<>();
        viewModel.getInfoState().observe(shown.getViewLifecycleOwner(), info::set);
        waitFor(() -> info.get() != null && info.get().getFirst());
        AthleteModels.CustomInfoData data = info.get().getSecond();
        assertEquals(11, data.sportId);
        assertEquals(6, data.customInfoTabFields.size());
        List<Integer> selected = new ArrayList<>();
        for (AthleteModels.SelectedField f : data.customInfoTabSelectedFields) selected.add(f.fieldKeyId);
        assertEquals(List.of(101, 103, 104), selected);
    }
}
