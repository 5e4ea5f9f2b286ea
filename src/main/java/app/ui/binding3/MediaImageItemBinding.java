package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * A view binding class for the layout file {@code R.layout.media_image_item}
 *
 * @see ViewBinding
 */
public final class MediaImageItemBinding implements ViewBinding {

    private @NonNull final FrameLayout rootFrame;

    public final @NonNull ActiveIconView activeIcon;

    public final @NonNull TextView durationText;

    public final @NonNull LinearLayout durationLayout;

    public final @NonNull ImageView image;

    private MediaImageItemBinding(
        final @NonNull FrameLayout rootFrame,
        final @NonNull ActiveIconView activeIcon,
        final @NonNull TextView durationText,
        final @NonNull LinearLayout durationLayout,
        final @NonNull ImageView image
    ) {
        this.rootFrame = rootFrame;
        this.activeIcon = activeIcon;
        this.durationText = durationText;
        this.durationLayout = durationLayout;
        this.image = image;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootFrame;
    }

    /**
     * Four children are required, looked up in the order check, duration, duration_view,
     * imageView. The first one absent ends the block, so a layout lacking several reports only the
     * earliest.
     */
    public static @NonNull MediaImageItemBinding bind(final @NonNull View rootFrame) {
        int id;
        missingId: {
            id = R.id.check;
            final ActiveIconView activeIcon = ViewBindings.findChildViewById(rootFrame, id);
            if (activeIcon == null) break missingId;

            id = R.id.duration;
            final TextView durationText = ViewBindings.findChildViewById(rootFrame, id);
            if (durationText == null) break missingId;

            id = R.id.duration_view;
            // durationText and durationLayout come from separate ids, and both must be present for
            // binding to succeed.
            final LinearLayout durationLayout = ViewBindings.findChildViewById(rootFrame, id);
            if (durationLayout == null) break missingId;

            id = R.id.imageView;
            final ImageView image = ViewBindings.findChildViewById(rootFrame, id);
            if (image == null) break missingId;

            // The root must be a FrameLayout. The cast runs only after all four lookups succeed,
            // so a wrong root type throws ClassCastException rather than the missing-view message.
            return new MediaImageItemBinding(
                (FrameLayout) rootFrame,
                activeIcon,
                durationText,
                durationLayout,
                image
            );
        }

        // id is left at the lookup that failed, and getResourceName turns it into the resource
        // name used in the message.
        final String resourceName = rootFrame.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates a new instance of {@link MediaImageItemBinding} to host, and optionally binds it to, the View hierarchy parsed
     * from the layout file {@code R.layout.media_image_item}
     *
     * @see MediaImageItemBinding#inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
     */
    public static @NonNull MediaImageItemBinding inflate(final @NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * Inflates a new instance of {@link MediaImageItemBinding} to host, and optionally binds it to, the View hierarchy parsed
     * from the layout file {@code R.layout.media_image_item}
     *
     * @param layoutInflater  The device's {@link LayoutInflater LayoutInflater} that parses the XML.
     * @param parent  The {@link ViewGroup ViewGroup} that will become the parent of the inflated Views' RootLayout if {@code attachToParent} is true.
     * @param attachToParent  {@code true} if the inflated Views should be attached to the {@code parent}.
     */
    public static @NonNull MediaImageItemBinding inflateWithParent(final @NonNull LayoutInflater layoutInflater, final @Nullable ViewGroup parent, final boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params. The root is added before
        // binding when requested, and a null parent with attachToParent true throws at addView.
        final View root = layoutInflater.inflate(R.layout.media_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
