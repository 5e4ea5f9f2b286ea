package com.vallelor.college;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The suite's one way to tap: a finger touches a view at its centre, down and up on the window that holds
 * it, after the window has been laid out (on the phone-sized screen of robolectric.properties). The tap fails
 * unless the view is shown, enabled, has a size and lies inside its window; a view in a scrolling container
 * is first scrolled into the window, as a user scrolls to it. A long press holds the finger down; a spinner
 * is picked from by tapping it, then the row of the list that it drops down; a dialog is left by the back key.
 */
public final class Finger {

    private Finger() {
    }

    /** Touches [view] at its centre, then lets the touch's click and what it posts run. */
    public static void tap(View view) {
        press(view, 60);
    }

    /** Holds a finger on [view] at its centre past the long-press time, then lifts it. */
    public static void longPress(View view) {
        press(view, ViewConfiguration.getLongPressTimeout() + 100);
    }

    /** Taps [spinner], then the row at [position] of the list that it drops down. */
    public static void pick(Spinner spinner, int position) {
        tap(spinner);
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(name(spinner) + " dropped no list down", shown != null && shown.isShowing());
        ListView list = findList(shown.getContentView());
        tap(Rows.find(list, row -> list.getPositionForView(row) == position));
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses the back key on [dialog]'s window. */
    public static void back(Dialog dialog) {
        View decor = dialog.getWindow().getDecorView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void press(View view, long hold) {
        layOut();
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is not enabled", view.isEnabled());
        assertTrue(name + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")",
                view.getWidth() > 0 && view.getHeight() > 0);
        View root = view.getRootView();
        if (!inside(view, root)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            layOut();
        }
        assertTrue(name + " lies outside its window (" + bounds(view) + " in " + root.getWidth() + "x"
                + root.getHeight() + ")", inside(view, root));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t0 = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        down.recycle();
        if (hold > 60) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        long t1 = hold > 60 ? SystemClock.uptimeMillis() : t0 + hold;
        MotionEvent up = MotionEvent.obtain(t0, t1, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        up.recycle();
        // a list's row click and a pressed view's click run after the pressed-state time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Runs the window's pending layout passes. */
    private static void layOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static boolean inside(View view, View root) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) return false;
        // no scrolling or clipping parent cuts the centre off
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.contains((int) x, (int) y);
    }

    private static String bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return "[" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "]";
    }

    private static String name(View view) {
        String id = null;
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        return view.getClass().getSimpleName() + (id == null ? "" : " #" + id);
    }
}
