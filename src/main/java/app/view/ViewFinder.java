package app.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Searches only the children's subtrees, never root itself: a non-ViewGroup root, or a root whose
 * own id matches, yields null. The first child in index order that holds a match wins.
 */
public class ViewFinder {


    private ViewFinder() {
        //Private constructor
    }

    /**
     * Searches the subtrees of a view group's children for a view by id.
     *
     * @param root View
     * @param id   int
     * @param <T>  type param
     * @return View
     */

    @Nullable
    public static <T extends View> T findViewByIdRecursive(final View root, final @IdRes int id) {

        if (!(root instanceof ViewGroup)) {
            return null;
        }

        // This is a ViewGroup.
        final ViewGroup viewGroup = (ViewGroup) root;
        final int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = viewGroup.getChildAt(i);
            final View r = child.findViewById(id);
            if (r != null) {
                // Unchecked cast, so a T that doesn't match the found view fails at the caller's
                // assignment.
                return (T) r;
            }
        }
        return null;
    }

}
