package jumpforward.feature.zentezo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.form.MenuItemType;
import jumpforward.feature.dashboard.drawer.view.DrawerMenuView;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.feature.signin.views.SignInScreen;
import session.SessionStore;

/**
 * The program's own path to the search, filter, profile and message screens: sign in, the main
 * screen from the sign-in's started intent, a drawer entry, then the shown list's action or row.
 */
public abstract class ZenteZoScreen extends SignInScreen {

    protected ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    protected void signInAs(String account, String password) throws InterruptedException {
        SessionStore.accountState().setWalkThroughShown();
        enterAccount(account);
        enterPassword(password);
        waitFor(activity::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        for (int i = 0; i < 40; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    /** The drawer's [item], and the fragment it shows. */
    protected Fragment open(MenuItemType item) {
        DrawerMenuView drawer = main.get().findViewById(jumpforward.feature.dashboard.R.id.drawer_menu);
        drawer.onValueChanged(item);
        idle();
        return main.get().getSupportFragmentManager().findFragmentById(jumpforward.feature.dashboard.R.id.container);
    }

    /** Taps the action bar item [id] of the shown screen and gives the intent it started. */
    protected Intent tapAction(int id) {
        shadowOf(main.get()).clickMenuItem(id);
        idle();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** Lays [list] out and waits until it shows at least [rows] rows. */
    protected static void waitForRows(ListView list, int rows) throws InterruptedException {
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            return list.getChildCount() >= rows;
        });
    }
}
