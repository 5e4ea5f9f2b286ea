package app.config5;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import jumpforward.feature.dashboard.drawer.view.DrawerMenuView;
import jumpforward.feature.dashboard.views.MainActivity;

/**
 * Shared steps of the student-athlete screen tests, on the launcher path of DrawerScreen: sign in as
 * athlete1 through the sign-in screen against the stand-in, and open an item of the main screen's
 * drawer as a tap on it does.
 */
public abstract class StudentAthleteScreen extends DrawerScreen {

    protected MainActivity signInAsAthlete() throws InterruptedException {
        return signInToMain("athlete1", "Athlete#2025");
    }

    protected static void select(MainActivity screen, MenuItemType item) {
        ((DrawerMenuView) screen.findViewById(jumpforward.feature.dashboard.R.id.drawer_menu)).selectNavItem(item);
        idle();
    }

    protected MainActivity open(MenuItemType item) throws InterruptedException {
        MainActivity screen = signInAsAthlete();
        select(screen, item);
        return screen;
    }

    protected static void until(BooleanSupplier done) throws InterruptedException {
        waitFor(done);
        idle();
    }

    /** The shown text views under root, in order. */
    protected static List<TextView> textViews(View root) {
        List<TextView> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root instanceof TextView) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(textViews(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /** The texts of the shown text views under root, in order. */
    protected static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        for (TextView t : textViews(root)) {
            found.add(t.getText().toString());
        }
        return found;
    }

    protected static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }
}
