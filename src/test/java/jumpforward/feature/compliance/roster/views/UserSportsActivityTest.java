/*
 * Checks the sports row on a multi-sport coach's profile. The test signs in as a compliance user,
 * opens Rosters from the drawer, switches to its second tab, and taps the coach's row in the child
 * fragment tagged f1. The recorded intent builds UserProfileActivity. Once its details card is
 * visible, the row titled Sport must read 2 sports, and the intent that row starts builds
 * UserSportsActivity, whose sport names are collected in view-tree order. Three recursive helpers
 * read rows and texts. Both controllers are destroyed in finally, the sports one only if it was
 * built.
 */
package jumpforward.feature.compliance.roster.views;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import jumpforward.feature.compliance.R;

/**
 * A coach of several sports, opened from the compliance Rosters' Coaches tab, shows "2 sports" on
 * the profile's details card; tapping that row opens generation A's sports list with each sport.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSportsActivityTest extends DrawerScreen {

    @Test
    public void sportsRowOfACoachListsTheCoachsSports() throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        Fragment rosters = openFromDrawer(MenuItemType.ComplianceRosters);
        // The tab layout's first child is the strip of tab views, so its child 1 is the second
        // tab.
        Finger.tap(((ViewGroup) ((ViewGroup) rosters.requireView().findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1));
        // f1 follows ViewPager2's FragmentStateAdapter tag convention of f plus the item id, so it
        // names the page whose item id is 1.
        ListView coaches = rosters.getChildFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.lv_main);
        // Rows that are hidden or have no name view map to null, so only a shown name can satisfy
        // contains.
        waitFor(() -> Rows.read(coaches, UserSportsActivityTest::name).contains("COACH, PAT"));
        Finger.tap(Rows.find(coaches, row -> "COACH, PAT".equals(name(row))));

        ActivityController<UserProfileActivity> profile = Robolectric.buildActivity(UserProfileActivity.class, nextStarted()).setup();
        // Left null until built, so the finally block can tell whether there is a sports activity
        // to tear down.
        ActivityController<UserSportsActivity> sports = null;
        try {
            View details = profile.get().findViewById(R.id.card_bottom);
            // The card becoming visible is the signal that the profile has loaded its details.
            waitFor(() -> details.getVisibility() == View.VISIBLE);
            View sportRow = row(details, "Sport");
            assertEquals("2 sports", ((TextView) sportRow.findViewById(R.id.profileCustomItemValueText)).getText().toString());
            Finger.tap(sportRow);

            // The sports intent is read from the profile activity's own shadow, because the
            // profile started it.
            Intent opened = org.robolectric.Shadows.shadowOf(profile.get()).getNextStartedActivity();
            sports = Robolectric.buildActivity(UserSportsActivity.class, opened).setup();
            // texts walks the card depth-first in child order, so the expected names are in the
            // order the rows appear.
            assertEquals(List.of("Soccer", "Tennis"), texts(sports.get().findViewById(R.id.sportsCard), R.id.sportNameText));
        } finally {
            if (sports != null) sports.pause().stop().destroy();
            profile.pause().stop().destroy();
        }
    }

    /** The name a roster row shows. */
    private static String name(View row) {
        TextView name = row.findViewById(R.id.name);
        // A missing or hidden name view yields null; callers call equals on the literal, so a null
        // never throws.
        return name != null && name.isShown() ? name.getText().toString() : null;
    }

    /** The details card's row whose title is [title]. */
    private static View row(View root, String title) {
        TextView titleText = root.findViewById(R.id.profileCustomItemTitleText);
        // findViewById returns the first title at or below root, so this returns the topmost
        // clickable view whose first title matches. On a card with several rows, descending past
        // views whose first title belongs to another row is what reaches the right row.
        if (titleText != null && title.contentEquals(titleText.getText()) && root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Collects, depth-first and in child order, the text of every TextView under root with the
     * given id; an empty list means none matched.
     */
    private static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        // The root is checked before its children, so a match at the top comes first in the list.
        if (root.getId() == id && root instanceof TextView) found.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }
}
