/*
 * Robolectric tests of the athlete's profile screen in MainActivity, driven through
 * StudentAthleteScreen's helpers. Each test opens the profile from the drawer and waits until the
 * student id is shown before acting. The first test checks the loaded fields, the country picker
 * sheet, and a save that is refused and then accepted; it then reopens the profile to see the
 * stored values. The second test checks that closing the validation dialog with back leaves the
 * progress view hidden. Two local helpers search the whole view tree by id and tell whether a view
 * lies on the pager page that is shown.
 */
package profile.cards;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import app.config5.StudentAthleteScreen;
import app.form.MenuItemType;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.feature.fenrovan.R;

/** F4: athlete1's My Profile, opened from the drawer, shows the stand-in's profile and saves an edit. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest extends StudentAthleteScreen {

    @Test
    public void profileShowsAndSavesTheAthletesProfile() throws InterruptedException {
        MainActivity screen = signInAsAthlete();
        openFromDrawer(MenuItemType.SAProfile);
        until(() -> texts(screen).contains("S-1016"));
        assertTrue(texts(screen).containsAll(List.of("Sam", "Athlete", "E-2291", "athlete1@college.example",
                "555-0116", "12 College Row", "Columbus")));
        // withId also returns hidden matches, so only views with isShown true are counted, and
        // exactly one visible add-email button must remain.
        assertEquals(1, withId(screen.getWindow().getDecorView(), R.id.add_email_button).stream().filter(android.view.View::isShown).count());

        // The country picker, on the contact tab, names its countries.
        Finger.tap(textViews(screen.findViewById(R.id.tabs)).stream().filter(t -> t.getText().toString().equals("Contact Info")).findFirst().get());
        // Of all the views with this id, the tap goes to the first one that has a click listener
        // and lies inside the window horizontally, as onShownPage checks.
        Finger.tap(withId(screen.getWindow().getDecorView(), R.id.country_info_layout).stream()
                .filter(v -> v.hasOnClickListeners() && onShownPage(v)).findFirst().get());
        // Idling runs the tap's posted work, so the bottom sheet's fragment has been added before
        // it is looked up by tag.
        idle();
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("RoundedBottomSheetDialogFragment");
        androidx.recyclerview.widget.RecyclerView rows = picker.requireDialog().findViewById(R.id.list_view);
        // the sheet slides up: a user waits for its rows
        until(() -> !Rows.read(rows, row -> row).isEmpty());
        assertEquals("United States", Rows.read(rows, row -> ((TextView) row.findViewById(R.id.options_item)).getText().toString()).get(0));
        Finger.back(picker.requireDialog());
        // isAdded being false shows that back removed the sheet's fragment, not only its dialog.
        assertFalse(picker.isAdded());
        // The city field is a FloatLabel wrapping an EditText. The one already holding Columbus is
        // picked and changed, and the reopened profile must show the new city.
        withId(screen.getWindow().getDecorView(), R.id.cityEditText).stream()
                .map(v -> ((com.iangclifton.android.floatlabel.FloatLabel) v).getEditText())
                .filter(e -> e.getText().toString().equals("Columbus")).findFirst().get().setText("Dayton");

        // A blank first name is refused before anything is sent.
        TextView firstName = screen.findViewById(R.id.firstNameEditText);
        // A lone space must count as blank, because the dialog below expects the required-name
        // message.
        firstName.setText(" ");
        Finger.tap(screen.findViewById(R.id.action_save_profile));
        idle();
        // The newest AlertDialog that Robolectric tracks is taken as the error list. Its message
        // carries a trailing newline after the single error.
        AlertDialog errors = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("First name is required.\n", shadowOf(errors).getMessage().toString());
        // The neutral button closes the list, so the next save runs on the same screen.
        Finger.tap(errors.getButton(AlertDialog.BUTTON_NEUTRAL));

        firstName.setText("Samuel");
        Finger.tap(screen.findViewById(R.id.action_save_profile));
        // A saved profile takes the athlete back to the calendar; opened again, it shows the new name.
        until(() -> screen.getString(jumpforward.feature.dashboard.R.string.drawer_menu_item_calendar)
                .contentEquals(screen.getSupportActionBar().getTitle()));
        // Reopening from the drawer reloads the profile, so the new name and city show that the
        // edit was stored, not merely left on screen.
        openFromDrawer(MenuItemType.SAProfile);
        until(() -> texts(screen).contains("Samuel"));
        assertTrue(texts(screen).contains("Dayton"));
    }

    @Test
    public void errorListClosedWithBackLeavesNoSpinner() throws InterruptedException {
        MainActivity screen = signInAsAthlete();
        openFromDrawer(MenuItemType.SAProfile);
        until(() -> texts(screen).contains("S-1016"));
        // The progress view is picked by its parent's id, so a view with the same id elsewhere in
        // the tree is not taken by mistake.
        android.view.View progress = withId(screen.getWindow().getDecorView(), R.id.myProfileProgress).stream()
                .filter(v -> ((android.view.View) v.getParent()).getId() == R.id.my_profile_frame).findFirst().get();

        // A blank first name brings the error list; the athlete closes it with back.
        ((TextView) screen.findViewById(R.id.firstNameEditText)).setText(" ");
        Finger.tap(screen.findViewById(R.id.action_save_profile));
        idle();
        AlertDialog errors = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("First name is required.\n", shadowOf(errors).getMessage().toString());
        // Here back, not a dialog button, closes the list, and the progress view must not remain
        // shown after that path.
        Finger.back(errors);
        assertFalse(errors.isShowing());
        assertFalse(progress.isShown());
    }

    /**
     * Depth-first search returning every view with that id: the start view first, then its
     * children in child order. Hidden views are included.
     */
    private static List<android.view.View> withId(android.view.View view, int id) {
        List<android.view.View> found = new java.util.ArrayList<>();
        if (view.getId() == id) found.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                found.addAll(withId(((android.view.ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Whether [v] stands on the pager's shown page (the window's width), not on the page beside it. */
    private static boolean onShownPage(android.view.View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The view's left edge in window coordinates must fall in [0, width). For a
        // 1080-pixel-wide window, a view on the page to the right starts at 1080 or more and is
        // rejected.
        return at[0] >= 0 && at[0] < v.getRootView().getWidth();
    }
}
