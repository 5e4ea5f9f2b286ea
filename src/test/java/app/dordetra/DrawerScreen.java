package app.dordetra;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.form.MenuItemType;
import jumpforward.feature.dashboard.drawer.view.DrawerMenuView;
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

    /** Picks [item] in the drawer and gives the screen it shows. */
    protected Fragment openFromDrawer(MenuItemType item) {
        DrawerMenuView drawer = main.get().findViewById(jumpforward.feature.dashboard.R.id.drawer_menu);
        drawer.onValueChanged(item);
        idle();
        Fragment shown = main.get().getSupportFragmentManager().findFragmentById(jumpforward.feature.dashboard.R.id.container);
        assertNotNull(shown);
        return shown;
    }

    /** The next activity that the main screen (or a screen it hosts) started. */
    protected Intent nextStarted() {
        return shadowOf(main.get()).getNextStartedActivity();
    }
}
