/*
 * Deprecated static helpers that return the ViewModelStore a fragment or activity already owns, by
 * calling its own getViewModelStore. Both are marked for use on the main thread.
 */
package app.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

/**
 * Exposes the fragment- and activity-scoped {@link ViewModelStore}.
 */
@Deprecated
public class ViewModelStores {
    /**
     * Private constructor, so the class cannot be instantiated from outside.
     */
    private ViewModelStores() {
    }

    @Deprecated
    @androidx.annotation.MainThread
    @androidx.annotation.NonNull
    public static ViewModelStore ofFragment(@androidx.annotation.NonNull Fragment fragment) {
        return fragment.getViewModelStore();
    }

    @Deprecated
    @androidx.annotation.MainThread
    @androidx.annotation.NonNull
    public static ViewModelStore ofActivity(@androidx.annotation.NonNull FragmentActivity activity) {
        return activity.getViewModelStore();
    }
}
