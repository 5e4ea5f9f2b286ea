package com.vallelor.college;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The suite's one way to read a list: as a user does, in the window that the screen lays out (on the
 * phone-sized screen of robolectric.properties), scrolling the list from its start to its end. A row counts
 * only when it shows with a size; a list that the window leaves with no size has no rows.
 */
public final class Rows {

    private Rows() {
    }

    /** What [read] finds in each row of [list], in the list's order, each row once. */
    public static <T> List<T> read(ViewGroup list, Function<View, T> read) {
        Map<Integer, T> seen = new TreeMap<>();
        scroll(list, row -> false, (position, row) -> seen.putIfAbsent(position, read.apply(row)));
        return new ArrayList<>(seen.values());
    }

    /** Scrolls [list] from its start until a row that [match] accepts shows, and gives that row. */
    public static View find(ViewGroup list, Predicate<View> match) {
        View found = scroll(list, match, (position, row) -> { });
        if (found == null) throw new AssertionError("no such row in " + list.getClass().getSimpleName());
        found.requestRectangleOnScreen(new Rect(0, 0, found.getWidth(), found.getHeight()), true);
        layOut();
        return found;
    }

    private interface Each {
        void row(int position, View row);
    }

    /** Goes through the list's shown rows, from its start, until [stop] accepts one (given) or the list ends. */
    private static View scroll(ViewGroup list, Predicate<View> stop, Each each) {
        layOut();
        if (!list.isShown() || list.getWidth() == 0 || list.getHeight() == 0) return null;
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            boolean across = lm instanceof LinearLayoutManager
                    && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
            rv.scrollToPosition(0);
            layOut();
            // a list that can't scroll holds all its rows; a scroll view round it brings them into the window
            boolean whole = !rv.canScrollVertically(1) && !rv.canScrollHorizontally(1);
            for (int step = 0; step < 1000; step++) {
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View row = rv.getChildAt(i);
                    int position = rv.getChildAdapterPosition(row);
                    if (position == RecyclerView.NO_POSITION || !(whole ? laidOut(row) : shows(row))) continue;
                    each.row(position, row);
                    if (stop.test(row)) return row;
                }
                if (across ? !rv.canScrollHorizontally(1) : !rv.canScrollVertically(1)) return null;
                if (across) rv.scrollBy(Math.max(1, rv.getWidth() / 2), 0);
                else rv.scrollBy(0, Math.max(1, rv.getHeight() / 2));
                layOut();
            }
            return null;
        }
        if (list instanceof AbsListView) {
            AbsListView lv = (AbsListView) list;
            lv.setSelection(0);
            layOut();
            for (int step = 0; step < 1000; step++) {
                for (int i = 0; i < lv.getChildCount(); i++) {
                    View row = lv.getChildAt(i);
                    if (!shows(row)) continue;
                    each.row(lv.getFirstVisiblePosition() + i, row);
                    if (stop.test(row)) return row;
                }
                if (!lv.canScrollList(1)) return null;
                lv.scrollListBy(Math.max(1, lv.getHeight() / 2));
                layOut();
            }
            return null;
        }
        // rows laid out whole in a container (a scroll view scrolls them into the window)
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (!laidOut(row)) continue;
            each.row(i, row);
            if (stop.test(row)) return row;
        }
        return null;
    }

    /** A row of a scrolling list shows when part of it lies in the window. */
    private static boolean shows(View row) {
        return laidOut(row) && row.getGlobalVisibleRect(new Rect());
    }

    private static boolean laidOut(View row) {
        return row.isShown() && row.getWidth() > 0 && row.getHeight() > 0;
    }

    private static void layOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
