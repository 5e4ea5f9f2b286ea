package jumpforward.feature.zentezo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import app.dordetra.DrawerScreen;

/**
 * The program's own path to the search, filter, profile and message screens: sign in, the main
 * screen from the sign-in's started intent, a drawer entry, then the shown list's action or row.
 */
public abstract class ZenteZoScreen extends DrawerScreen {

    /** Taps the action bar item [id] of the shown screen and gives the intent it started. */
    protected Intent tapAction(int id) {
        shadowOf(main.get()).clickMenuItem(id);
        idle();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** Waits for the next screen the main screen starts and gives its intent (permission requests skipped). */
    protected Intent awaitStarted() throws InterruptedException {
        waitFor(() -> {
            Intent next = shadowOf(main.get()).peekNextStartedActivity();
            while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                nextStarted();
                next = shadowOf(main.get()).peekNextStartedActivity();
            }
            return next != null;
        });
        return nextStarted();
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
