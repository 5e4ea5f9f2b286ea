package app.dordetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import app.drawer.DrawerMenuItem;
import app.form.MenuItemType;
import app.notification2.NotificationMessagingService;
import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.feature.signin.views.SignInScreen;
import session.SessionStore;

/** The launcher path of the comp-ticket tests: sign in, then MainActivity, then a drawer entry. */
public abstract class DrawerScreen extends SignInScreen {

    protected ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    /** Signs in on the launcher and starts MainActivity from the intent the sign-in started. */
    protected MainActivity signInToMain(String account, String password) throws InterruptedException {
        SessionStore.accountState().setWalkThroughShown();
        enterAccount(account);
        enterPassword(password);
        waitFor(activity::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        for (int i = 0; i < 40; i++) {
            idle();
            Thread.sleep(20);
        }
        return main.get();
    }

    /** A push with [extras] (name, value, ...) reaches the app's messaging service; gives the one notification it shows. */
    protected static Notification receivePush(String... extras) {
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        for (int i = 0; i < extras.length; i += 2) push.putExtra(extras[i], extras[i + 1]);
        Robolectric.buildService(NotificationMessagingService.class, push).create().startCommand(0, 1);
        List<Notification> shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /**
     * Picks [item] in the drawer as a finger does (the toolbar's drawer button, then the entry's row; an entry
     * under a group opens its group first) and gives the screen it shows.
     */
    protected Fragment openFromDrawer(MenuItemType item) throws InterruptedException {
        MainActivity screen = main.get();
        if (!((DrawerLayout) screen.findViewById(jumpforward.feature.dashboard.R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            openDrawer(screen);
        }
        ExpandableListView list = screen.findViewById(jumpforward.feature.dashboard.R.id.left_drawer_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        long row = -1;
        for (int g = 0; g < adapter.getGroupCount() && row == -1; g++) {
            DrawerMenuItem group = (DrawerMenuItem) adapter.getGroup(g);
            if (group.getNavPosition() == item) row = ExpandableListView.getPackedPositionForGroup(g);
            for (int c = 0; group.getSubItems() != null && c < group.getSubItems().size() && row == -1; c++) {
                if (group.getSubItems().get(c).getNavPosition() != item) continue;
                if (!list.isGroupExpanded(g)) tapRow(list, ExpandableListView.getPackedPositionForGroup(g));
                row = ExpandableListView.getPackedPositionForChild(g, c);
            }
        }
        assertNotEquals("no drawer row for " + item, -1, row);
        tapRow(list, row);
        slide(screen);
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(jumpforward.feature.dashboard.R.id.container);
        assertNotNull(shown);
        return shown;
    }

    /**
     * Folds the drawer's open groups as a finger does, before the device turns: a drawer re-created with a
     * group open may lay out its rows before it hides Messages, and then crashes on its own.
     */
    protected void foldDrawerGroups() throws InterruptedException {
        openDrawer(main.get());
        ExpandableListView list = main.get().findViewById(jumpforward.feature.dashboard.R.id.left_drawer_list);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            if (list.isGroupExpanded(g)) tapRow(list, ExpandableListView.getPackedPositionForGroup(g));
        }
    }

    /** Opens the drawer as a user does: a finger on the toolbar's drawer button (the toolbar's navigation button). */
    public static void openDrawer(MainActivity screen) throws InterruptedException {
        Toolbar toolbar = screen.findViewById(jumpforward.feature.dashboard.R.id.toolbar);
        View button = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) button = child;
        }
        assertNotNull("the toolbar shows no drawer button", button);
        Finger.tap(button);
        slide(screen);
        assertTrue(((DrawerLayout) screen.findViewById(jumpforward.feature.dashboard.R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    /** Lets the drawer slide in or out: it moves over frames that draw the window (the test host draws none by itself). */
    private static void slide(MainActivity screen) {
        View window = screen.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.draw(frame);
        }
        idle();
    }

    /** Touches the drawer list's row at [packed], scrolled into the list as a user scrolls to it. */
    private static void tapRow(ExpandableListView list, long packed) throws InterruptedException {
        int flat = list.getFlatListPosition(packed);
        Finger.tap(Rows.find(list, row -> list.getPositionForView(row) == flat));
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    /** The next activity that the main screen (or a screen it hosts) started. */
    protected Intent nextStarted() {
        return shadowOf(main.get()).getNextStartedActivity();
    }
}
