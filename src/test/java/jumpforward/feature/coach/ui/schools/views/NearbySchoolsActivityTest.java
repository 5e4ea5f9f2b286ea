/*
 * Drives the coach's Nearby Schools flow under Robolectric. A @Before step sets up a granted
 * fine-location permission, high-accuracy location mode, an enabled GPS provider and a last known
 * fix at 30.28, -97.75. The test then signs in, opens Schools from the drawer, taps the nearby
 * action and checks that the recorded intent targets NearbySchoolsActivity. Robolectric records
 * started activities instead of launching them, so the activity is built by hand from that intent.
 * Its description and rows are read only once each has loaded, and the controller is torn down in
 * a finally block.
 */
package jumpforward.feature.coach.ui.schools.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.os.Looper;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import jumpforward.feature.coach.R;

/** A coach in Austin opens Nearby Schools from the Schools screen's menu and sees the sport's schools within the radius. */
@RunWith(RobolectricTestRunner.class)
public class NearbySchoolsActivityTest extends DrawerScreen {

    /**
     * Runs before each test, so the location the screen reads is in place before anything signs
     * in.
     */
    @Before
    public void placeTheCoachInAustin() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Granting the permission on the shadow application makes the app's permission checks pass
        // without a runtime dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // High-accuracy mode is written into the secure settings, so a check of whether location
        // is switched on reads it as on.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.28);
        here.setLongitude(-97.75);
        here.setTime(System.currentTimeMillis());
        // GPS last-known-location lookups in this test return this fix, so the expected school
        // count and order rest on these coordinates.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void listsTheSchoolsWithinFiveMilesNearestFirst() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        openFromDrawer(MenuItemType.Schools);
        // the action bar makes its items' views on a frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The nearby action is found in the main screen's view tree, so its item view must already
        // exist; tapping it records an intent.
        Finger.tap(main.get().findViewById(R.id.action_nearby_hs));
        Intent intent = nextStarted();
        assertEquals(NearbySchoolsActivity.class.getName(), intent.getComponent().getClassName());

        // setup() runs create, start, postCreate, resume and visible, so the screen starts loading
        // before the checks below.
        ActivityController<NearbySchoolsActivity> controller = Robolectric.buildActivity(NearbySchoolsActivity.class, intent).setup();
        try {
            NearbySchoolsActivity nearby = controller.get();
            TextView description = nearby.findViewById(R.id.nearby_description);
            // The description stays empty until the nearby search has come back, so its text is
            // compared only once it is non-empty.
            waitFor(() -> description.getText().length() > 0);
            assertEquals("2 Schools within 5 miles", description.getText().toString());

            ListView list = nearby.findViewById(R.id.list);
            waitFor(() -> list.getChildCount() > 0);
            // the loaded list's panel slides up over frames that draw the window (the test host draws none by itself)
            View window = nearby.getWindow().getDecorView();
            // An ARGB_8888 bitmap the size of the decor view gives draw() a canvas to paint on;
            // its pixels are never read.
            Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
            // 40 rounds of 20 ms advance the main looper by 800 ms in all, with one draw per
            // round, so the slide runs frame by frame.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                window.draw(frame);
            }
            List<String> names = Rows.read(list, row -> ((TextView) row.findViewById(R.id.high_school_name)).getText().toString());
            assertEquals(List.of("LINCOLN HIGH", "WESTLAKE ACADEMY"), names);
            // The first row holds its own nearby_description view, and it must be hidden once the
            // list has loaded.
            assertFalse(list.getChildAt(0).findViewById(R.id.nearby_description).isShown());
        } finally {
            // The lifecycle ends even when an assertion above fails, so the activity does not
            // outlive this test.
            controller.pause().stop().destroy();
        }
    }
}
