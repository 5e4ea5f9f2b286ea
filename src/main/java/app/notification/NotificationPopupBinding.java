/*
 * Binds the notification popup layout. Its root LinearLayout doubles as the content view,
 * alongside the container FrameLayout found inside it. Callers either inflate through this class
 * or bind a view they already have. Binding fails fast with a message naming the missing ID when
 * the container cannot be found.
 */
package app.notification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.notification.R;


public final class NotificationPopupBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout content;

    private NotificationPopupBinding(@NonNull final LinearLayout rootView,
                                     @NonNull final FrameLayout container, @NonNull final LinearLayout content) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NotificationPopupBinding bind(@NonNull final View rootView) {
        // Searches the whole view tree under rootView for the container ID.
        final FrameLayout container = (FrameLayout)ViewFinder.findViewByIdRecursive(rootView, R.Ids.container);
        if (container == null) {
            final String missingId = rootView.getResources().getResourceName(R.Ids.container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root view itself must be a LinearLayout; it serves as both the root and the content.
        final LinearLayout content = (LinearLayout) rootView;

        return new NotificationPopupBinding(content, container, content);
    }

    @NonNull
    public static NotificationPopupBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static NotificationPopupBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
                                                            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing the parent while not attaching lets it supply layout params, and the inflated
        // view, not the parent, is returned.
        final View root = inflater.inflate(R.layout.activity_notification_popup, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
