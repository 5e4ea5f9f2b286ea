/*
 * Signs a compliance user in and opens Rosters or Departments from the drawer, keeping the shown
 * fragment in rosters for the helpers. Tabs are switched by tapping their titles in the strip, and
 * a tab's page fragment is found by ViewPager2's "f"+position tag. Names are read from a tab's
 * ListView the way a user scrolls it, polling until rows appear. pickInTitle changes the sport or
 * department through the action bar's title sheet, after which the tests poll for the narrowed
 * list. The profile test builds UserProfileActivity from the intent a row tap started and compares
 * its cards' titles and values in order.
 */
package app.roster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import jumpforward.feature.compliance.roster.views.UserProfileActivity;
import jumpforward.feature.compliance.R;
import session.SessionStore;

/** A compliance user signed in through the stand-in opens Rosters and Departments from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class RosterFragmentTest extends DrawerScreen {

    /**
     * Set by open to the fragment openFromDrawer returned: the tabbed Rosters screen or the
     * Departments list.
     */
    private Fragment rosters;

    private void open(MenuItemType item) throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        rosters = openFromDrawer(item);
    }

    /** Taps the action bar's title, picks [option] in the sheet it opens and taps Done. */
    private void pickInTitle(String option) {
        Finger.tap(main.get().getSupportActionBar().getCustomView()
                .findViewById(jumpforward.foundation.resources.R.id.titleFrame));
        // The sheet is found by its tag in the main activity's fragment manager; requireDialog
        // throws if the fragment has no dialog yet.
        Dialog sheet = ((DialogFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("OptionsTitleDialogFragment")).requireDialog();
        // The sheet's RecyclerView has no child rows until a layout pass runs, so Rows.find would
        // see nothing without this step.
        layOut();
        RecyclerView rows = sheet.findViewById(R.id.list_view);
        // A row matches when any options_item TextView under it has that text; the tap then goes
        // to that row's options_item view.
        Finger.tap(Rows.find(rows, row -> texts(row, R.id.options_item).contains(option)).findViewById(R.id.options_item));
        Finger.tap(sheet.findViewById(R.id.options_done_button));
        idle();
    }

    /** Runs the windows' pending layout passes. */
    private static void layOut() {
        // idleFor also advances the paused looper's clock by 100 ms, so tasks delayed within that
        // window run too, which idle() alone would not do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The tab at position, shown by touching its title in the tab strip. */
    private Fragment tab(int position) {
        // The tab layout's first child is the strip that holds one view per tab, in position
        // order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) rosters.requireView().findViewById(R.id.tabs)).getChildAt(0);
        Finger.tap(strip.getChildAt(position));
        // Confirms that the tap really switched the pager, so a missed tap fails here rather than
        // later with a wrong list.
        assertEquals(position, ((ViewPager2) rosters.requireView().findViewById(R.id.pager)).getCurrentItem());
        return rosters.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    private static ListView list(Fragment tab) {
        return tab.requireView().findViewById(R.id.lv_main);
    }

    /** The names that the tab's list shows, read as a user scrolls it, once the list has loaded. */
    private static List<String> people(Fragment tab) throws InterruptedException {
        List<String> names = new ArrayList<>();
        // The list is cleared on each try so the result is the latest read rather than a merge of
        // several reads.
        waitFor(() -> {
            names.clear();
            names.addAll(names(list(tab)));
            // Polls until at least one name appears, so a tab with an empty list fails with "timed
            // out" instead of returning an empty list.
            return !names.isEmpty();
        });
        return names;
    }

    /** The names in [list]'s shown rows (a student-athlete's or a person's name). */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>(Rows.read(list, RosterFragmentTest::name));
        names.removeIf(Objects::isNull);
        return names;
    }

    private static String name(View row) {
        TextView name = row.findViewById(R.id.athlete_name);
        // Athlete rows use athlete_name; the coach, staff and department rows fall back to name.
        if (name == null) name = row.findViewById(R.id.name);
        // isShown is false when the view or any ancestor is not visible, so hidden name views
        // count as no name and are dropped by names().
        return name != null && name.isShown() ? name.getText().toString() : null;
    }

    /** The row of [list] that shows [name], scrolled into the window. */
    private static View row(ListView list, String name) {
        return Rows.find(list, row -> name.equals(name(row)));
    }

    @Test
    public void eachTabShowsTheRosterOfTheUsersSports() throws InterruptedException {
        open(MenuItemType.ComplianceRosters);
        Fragment athletes = tab(0);
        assertEquals(List.of("PRICE, CAMERON", "SANTOS, BLAIR", "TURNER, ALEX"), people(athletes));
        View row = row(list(athletes), "PRICE, CAMERON");
        assertEquals("Senior", ((TextView) row.findViewById(R.id.athlete_grade)).getText().toString());

        Fragment coaches = tab(1);
        assertEquals(List.of("COACH, PAT", "HALE, ROBIN"), people(coaches));
        row = row(list(coaches), "HALE, ROBIN");
        assertEquals("Tennis", ((TextView) row.findViewById(R.id.first_description)).getText().toString());

        Fragment staff = tab(2);
        assertEquals(List.of("COMPLIANCE, LEE", "REED, MORGAN"), people(staff));
    }

    @Test
    public void choosingASportReloadsTheTabWithThatSport() throws InterruptedException {
        open(MenuItemType.ComplianceRosters);
        Fragment athletes = tab(0);
        // Waiting for the first load makes the later poll for exactly one name succeed only after
        // the reload for the chosen sport.
        people(athletes);
        pickInTitle("Tennis");
        waitFor(() -> names(list(athletes)).size() == 1);
        assertEquals(List.of("PRICE, CAMERON"), people(athletes));
        assertEquals(12, SessionStore.getSelectedTab());
    }

    /** The texts of the views with that id under root, in order. */
    private static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        // Pre-order walk: a matching view comes before its descendants, and children are visited
        // by index, so the texts follow layout order.
        if (root.getId() == id && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    @Test
    public void aCoachRowOpensThatCoachsProfile() throws InterruptedException {
        open(MenuItemType.ComplianceRosters);
        Fragment coaches = tab(1);
        people(coaches);
        Finger.tap(row(list(coaches), "HALE, ROBIN"));
        Intent opened = nextStarted();
        assertEquals(UserProfileActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class, opened).setup();
        try {
            UserProfileActivity profile = controller.get();
            assertEquals("Hale Robin", ((TextView) profile.findViewById(R.id.userNameTextView)).getText().toString());
            assertEquals("Assistant Coach", ((TextView) profile.findViewById(R.id.userDescriptionTextView)).getText().toString());
            View details = profile.findViewById(R.id.card_bottom);
            // The bottom card stays hidden until the profile details arrive, so its visibility is
            // polled before its texts are read.
            waitFor(() -> details.getVisibility() == View.VISIBLE);
            assertEquals(List.of("Middle Name", "Address", "Status", "Sport"), texts(details, R.id.profileCustomItemTitleText));
            assertEquals(List.of("Jo", "14 Court Lane, Austin, TX 78701", "Active", "Tennis"),
                    texts(details, R.id.profileCustomItemValueText));
            View contacts = profile.findViewById(R.id.card_top);
            assertEquals(View.VISIBLE, contacts.getVisibility());
            assertEquals(List.of("Mobile", "Work"), texts(contacts, R.id.contact_type));
            assertEquals(List.of("555-0311", "robin.hale@college.example"), texts(contacts, R.id.contact_item));
            // isShown is false when the label or any of its ancestors is not visible.
            assertFalse(contacts.findViewById(R.id.info_label).isShown());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void departmentsListTheInstitutionsStaffAndNarrowToADepartment() throws InterruptedException {
        open(MenuItemType.ComplianceDepartments);
        TextView picked = main.get().getSupportActionBar().getCustomView()
                .findViewById(jumpforward.foundation.resources.R.id.subtitleView);
        assertEquals("All Departments", picked.getText().toString());
        // The unfiltered list is read after the subtitle check, and people() waits for it to load.
        assertEquals(List.of("COMPLIANCE, LEE", "REED, MORGAN", "YOUNG, JESSE"), people(rosters));

        pickInTitle("Academics");
        // After the pick, polls until the list shrinks to one name, which means the narrowed list
        // has replaced the full one.
        waitFor(() -> names(list(rosters)).size() == 1);
        assertEquals(List.of("REED, MORGAN"), people(rosters));
    }
}
