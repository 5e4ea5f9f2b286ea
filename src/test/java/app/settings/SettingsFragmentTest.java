/*
 * Signs a student-athlete in, opens Settings from the drawer and checks the rows the settings list
 * shows, then reads the sport's custom info through the screen's view model. Row text is collected
 * by visiting each bound row and flattening what it holds into one list. The info check registers
 * an observer on the view model's state and polls until a pair arrives whose Boolean is true. Only
 * then is the second element's sport, field count and selected keys read.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Pair;
import org.junit.Test;
import com.vallelor.college.Rows;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import app.model.athlete.AthleteModels;
import jumpforward.feature.setting.R;

/**
 * The student-athlete's drawer choice Settings opens the settings screen for that role (support,
 * privacy policy, version), which loads the user's custom info settings for the selected sport
 * from the stand-in (Settings/GetCustomInfoSettings): the seed's default selection.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends DrawerScreen {

    @Test
    public void studentAthleteSettingsShowTheirRowsAndLoadTheSportsSettings() throws Exception {
        signInToMain("athlete1", "Athlete#2025");
        Fragment shown = openFromDrawer(MenuItemType.Settings);
        // The message is the shown fragment's text form (or "null"), so a failure names what the
        // drawer actually opened.
        assertTrue(String.valueOf(shown), shown instanceof SettingsFragment);

        RecyclerView list = shown.requireView().findViewById(R.id.list);
        // Lets the main looper run so the adapter has bound its rows before they are read.
        idle();
        List<String> rows = new ArrayList<>();
        // Each row yields its own small list, flattened into rows in read order. A header row
        // gives ["Support"]; a setting row with an empty subtitle gives ["Privacy policy / "].
        for (List<String> words : Rows.read(list, row -> {
            List<String> found = new ArrayList<>();
            TextView category = row.findViewById(R.id.setting_category);
            TextView title = row.findViewById(R.id.setting_title);
            TextView subtitle = row.findViewById(R.id.setting_subtitle);
            if (category != null) found.add(category.getText().toString());
            // The subtitle view is read whenever a title view exists, so an empty subtitle still
            // leaves the trailing " / ".
            if (title != null) found.add(title.getText() + " / " + subtitle.getText());
            return found;
        })) rows.addAll(words);
        assertEquals(List.of("Support", "support@vendor.example / ", "Privacy policy / ", "Version / 11.8 rev. 209"), rows);

        // A provider keyed on the fragment returns the instance held in that fragment's
        // ViewModelStore, so this is the screen's own model, not a fresh one.
        SettingsViewModel viewModel = new ViewModelProvider(shown).get(SettingsViewModel.class);
        AtomicReference<Pair<Boolean, AthleteModels.CustomInfoData>> info = new AtomicReference<>();
        // LiveData hands an active observer its latest value on registration, so a load that
        // finished before this line is still caught.
        viewModel.getInfoState().observe(shown.getViewLifecycleOwner(), info::set);
        // Guarding on the reference first avoids a null dereference before any value arrives; the
        // Boolean must also be true before the data is read.
        waitFor(() -> info.get() != null && info.get().getFirst());
        AthleteModels.CustomInfoData data = info.get().getSecond();
        assertEquals(11, data.sportId);
        assertEquals(6, data.customInfoTabFields.size());
        List<Integer> selected = new ArrayList<>();
        // Keys are collected in list order, so the assertion below checks order as well as
        // membership.
        for (AthleteModels.SelectedField f : data.customInfoTabSelectedFields) selected.add(f.fieldKeyId);
        assertEquals(List.of(101, 103, 104), selected);
    }
}
