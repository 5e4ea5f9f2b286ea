package jumpforward.feature.zentezo;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import app.dordetra.DrawerScreen;
import com.vallelor.college.Finger;
import com.vallelor.college.Rows;

/**
 * The program's own path to the search, filter, profile and message screens: sign in, the main
 * screen from the sign-in's started intent, a drawer entry, then the shown list's action or row.
 */
public abstract class ZenteZoScreen extends DrawerScreen {

    /** Taps the action bar item [id] of the shown screen (its view on the toolbar) and gives the intent it started. */
    protected Intent tapAction(int id) {
        idle();
        View item = main.get().findViewById(id);
        assertNotNull("the toolbar shows no item " + id, item);
        Finger.tap(item);
        idle();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /**
     * A finger's swipe from left to right across [row] as the window gets it: down at a third of the row, moves
     * every 16 ms with the clock moving on, up at four fifths of the row.
     */
    protected static void swipeRight(View row) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue("the row is not shown", row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        View window = row.getRootView();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f, x0 = at[0] + row.getWidth() / 3f, x1 = at[0] + row.getWidth() * 4 / 5f;
        long t0 = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x0, y, 0));
        long t = t0;
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            t = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(t0, t, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t0, t + 16, MotionEvent.ACTION_UP, x1, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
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

    /** Waits until [list] shows at least [rows] rows as a user scrolls it in its window. */
    protected static void waitForRows(ListView list, int rows) throws InterruptedException {
        waitFor(() -> Rows.read(list, row -> row).size() >= rows);
    }
}
