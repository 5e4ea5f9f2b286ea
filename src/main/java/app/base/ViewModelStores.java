package app.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Exposes the fragment- and activity-scoped {@link ViewModelStore}.
 */
@Deprecated
public class ViewModelStores {
    /**
     * Private constructor; only the static accessors are used.
     */
    private ViewModelStores() {
    }

    /**
     * Both accessors only delegate and are marked for main-thread use.
     */
    @Deprecated
    @app.annotation.MainThread
    @app.annotation.NonNull
    public static ViewModelStore ofFragment(@app.annotation.NonNull Fragment fragment) {
        return fragment.getViewModelStore();
    }

    @Deprecated
    @app.annotation.MainThread
    @app.annotation.NonNull
    public static ViewModelStore ofActivity(@app.annotation.NonNull FragmentActivity activity) {
        return activity.getViewModelStore();
    }
}
