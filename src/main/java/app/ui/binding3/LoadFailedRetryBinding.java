package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * A view binding class for the layout file {@code R.layout.load_failed_retry_view}
 *
 * @see ViewBinding
 */
public final class LoadFailedRetryBinding implements ViewBinding {

    private @NonNull final LinearLayout rootLayout;

    public final @NonNull ActiveIconView failedIcon;

    public final @NonNull LinearLayout container;

    public final @NonNull TextView messageView;

    public final @NonNull LinearLayout retryButton;

    private LoadFailedRetryBinding(
        final @NonNull LinearLayout rootLayout,
        final @NonNull ActiveIconView failedIcon,
        final @NonNull LinearLayout container,
        final @NonNull TextView messageView,
        final @NonNull LinearLayout retryButton
    ) {
        this.rootLayout = rootLayout;
        this.failedIcon = failedIcon;
        this.container = container;
        this.messageView = messageView;
        this.retryButton = retryButton;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Looks up each required child in a fixed order (failed, message, retry_button). The first one
     * not found ends the labeled block, so the exception names only that earliest id. A binding is
     * returned only when all three exist.
     */
    public static @NonNull LoadFailedRetryBinding bind(final @NonNull View rootLayout) {
        int id;
        missingId: {
            id = R.id.failed;
            final ActiveIconView failedIcon = ViewBindings.findChildViewById(rootLayout, id);
            if (failedIcon == null) break missingId;

            // The root itself serves as the container, so it must be a LinearLayout or this cast
            // throws ClassCastException. The cast runs only after the icon lookup succeeded.
            final LinearLayout container = (LinearLayout) rootLayout;

            id = R.id.message;
            final TextView messageView = ViewBindings.findChildViewById(rootLayout, id);
            if (messageView == null) break missingId;

            id = R.id.retry_button;
            final LinearLayout retryButton = ViewBindings.findChildViewById(rootLayout, id);
            if (retryButton == null) break missingId;

            // container is passed twice, so getRoot() and the public container field are the same
            // view.
            return new LoadFailedRetryBinding(
                container,
                failedIcon,
                container,
                messageView,
                retryButton
            );
        }

        // id still holds the lookup that returned null, so the message names the absent view.
        final String resourceName = rootLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates a new instance of {@link LoadFailedRetryBinding} to host, and optionally binds it to, the View hierarchy parsed
     * from the layout file {@code R.layout.load_failed_retry_view}
     *
     * @see LoadFailedRetryBinding#inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
     */
    public static @NonNull LoadFailedRetryBinding inflate(final @NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * Inflates a new instance of {@link LoadFailedRetryBinding} to host, and optionally binds it to, the View hierarchy parsed
     * from the layout file {@code R.layout.load_failed_retry_view}
     *
     * @param layoutInflater  The device's {@link LayoutInflater LayoutInflater} that parses the XML.
     * @param parent  The {@link ViewGroup ViewGroup} that will become the parent of the inflated Views' RootLayout if {@code attachToParent} is true.
     * @param attachToParent  {@code true} if the inflated Views should be attached to the {@code parent}.
     */
    public static @NonNull LoadFailedRetryBinding inflateWithParent(final @NonNull LayoutInflater layoutInflater, final @Nullable ViewGroup parent, final boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // done below, and only on request. A null parent with attachToParent true throws
        // NullPointerException at addView.
        final View root = layoutInflater.inflate(R.layout.load_failed_retry_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
