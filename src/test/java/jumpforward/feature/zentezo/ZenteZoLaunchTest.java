/*
 * For each of three coach lists reached from the drawer, taps the toolbar's filter and search
 * actions. It checks that they start MainFilterActivity and MainSearchActivity, each with a
 * RequestCode extra that tells which list sent it.
 */
package jumpforward.feature.zentezo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.form.MenuItemType;
import jumpforward.feature.zentezo.filter.views.MainFilterActivity;
import jumpforward.feature.zentezo.search.views.MainSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class ZenteZoLaunchTest extends ZenteZoScreen {

    @Test
    public void coachListsOpenFilterAndSearch() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        // Each pair is a MenuItemType ordinal and its expected RequestCode, as in Schools 2, Clubs
        // 3 and StudentAthletes 4; ordinals let an int array hold the pair, and values()[ordinal]
        // turns them back.
        int[][] lists = {{MenuItemType.Schools.ordinal(), 2}, {MenuItemType.Clubs.ordinal(), 3}, {MenuItemType.StudentAthletes.ordinal(), 4}};
        for (int[] list : lists) {
            openFromDrawer(MenuItemType.values()[list[0]]);
            Intent filter = tapAction(jumpforward.feature.coach.R.id.action_filter);
            assertEquals(MainFilterActivity.class.getName(), filter.getComponent().getClassName());
            // The default of 0 makes a missing extra fail the check instead of matching.
            assertEquals(list[1], filter.getIntExtra("RequestCode", 0));
            Intent search = tapAction(jumpforward.feature.coach.R.id.action_search);
            assertEquals(MainSearchActivity.class.getName(), search.getComponent().getClassName());
            assertEquals(list[1], search.getIntExtra("RequestCode", 0));
        }
    }
}
