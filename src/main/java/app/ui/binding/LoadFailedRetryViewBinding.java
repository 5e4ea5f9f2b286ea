/*
 * Binds the load-failure view: a LinearLayout root holding an icon, a message text and a retry
 * LinearLayout. bind looks up failed, message and retry_button in that order and throws with the
 * first missing one's resource name. The container field is not looked up by id; it is the root
 * view itself. inflateAndAttach inflates R.layout.load_failed_retry_view and always ends in bind.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class LoadFailedRetryViewBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActiveIconView failedIcon;

    /**
     * Same object as rootView, because bind assigns the root here rather than finding a child by
     * id.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView message;

    @NonNull
    public final LinearLayout retryButton;

    private LoadFailedRetryViewBinding(@NonNull LinearLayout rootView,
            @NonNull ActiveIconView failedIcon,
            @NonNull LinearLayout container, @NonNull TextView message,
            @NonNull LinearLayout retryButton) {
        this.rootView = rootView;
        this.failedIcon = failedIcon;
        this.container = container;
        this.message = message;
        this.retryButton = retryButton;
    }

    @NonNull
    public static LoadFailedRetryViewBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // The icon is stored as failedIcon, but its id is R.ViewIds.failed; searching the
            // layout for one name will not find the other.
            id = R.ViewIds.failed;
            ActiveIconView failedIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(view, id);
            if (failedIcon == null) {
                break missingId;
            }

            // This needs no null check because view is the argument itself. A root of another
            // class throws ClassCastException here, before message and retry_button are looked up.
            LinearLayout container = (LinearLayout) view;

            id = R.ViewIds.message;
            TextView message = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (message == null) {
                break missingId;
            }

            id = R.ViewIds.retry_button;
            LinearLayout retryButton = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
            if (retryButton == null) {
                break missingId;
            }

            return new LoadFailedRetryViewBinding((LinearLayout) view, failedIcon, container, message,
                    retryButton);
        }
        // Only reached by a break, so id is one of failed, message or retry_button.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoadFailedRetryViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LoadFailedRetryViewBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.load_failed_retry_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
