/*
 * Binds one upload file item: a FrameLayout root holding an action icon and indicator, a close
 * confirmation icon, an error text, image and text icons, a name text and a ProgressBar. The
 * inflate overloads create the item and call bind. bind resolves eight IDs in a fixed nested order
 * and constructs the binding only when every one is found; otherwise it reports the first missing
 * ID in a NullPointerException.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.feature.tortarex.R.ViewIds;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * A view binding class for the "upload_file_item" XML layout file.
 */
public final class UploadFileItemBinding implements RootViewProvider {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ActiveIconView actionIcon;
    @NonNull
    public final FrameLayout actionIndicator;
    @NonNull
    public final ActiveIconView closeConfirm;
    /**
     * Filled from the view with ID error.
     */
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ImageView iconImage;
    /**
     * Despite its name, typed as ActiveIconView, the same type as actionIcon and closeConfirm, not
     * TextView.
     */
    @NonNull
    public final ActiveIconView iconText;
    /**
     * Filled from the view with ID name.
     */
    @NonNull
    public final TextView nameText;
    /**
     * A ProgressBar here, whereas FormsBinding maps its progress_bar ID to a FrameLayout.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Parameter order matches the order in which bind looks up the IDs. Three ActiveIconView
     * parameters mean swapped arguments would still compile.
     */
    private UploadFileItemBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final ActiveIconView actionIcon,
            @NonNull final FrameLayout actionIndicator,
            @NonNull final ActiveIconView closeConfirm,
            @NonNull final TextView errorText,
            @NonNull final ImageView iconImage,
            @NonNull final ActiveIconView iconText,
            @NonNull final TextView nameText,
            @NonNull final ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.actionIcon = actionIcon;
        this.actionIndicator = actionIndicator;
        this.closeConfirm = closeConfirm;
        this.errorText = errorText;
        this.iconImage = iconImage;
        this.iconText = iconText;
        this.nameText = nameText;
        this.progressBar = progressBar;
    }

    public static @NonNull
    UploadFileItemBinding bind(@NonNull final View view) {
        // id is updated before each of the eight lookups so the failure path can name it. For
        // example, if icon_image resolves to null, the nesting stops there, icon_text, name and
        // progress_bar are never looked up, and the message names icon_image.
        int id;
        id = ViewIds.action_icon;
        final ActiveIconView actionIcon;
        actionIcon = ViewFinder.findViewByIdRecursive(view, id);
        if (actionIcon != null) {
            id = ViewIds.action_indicator;
            final FrameLayout actionIndicator;
            actionIndicator = ViewFinder.findViewByIdRecursive(view, id);
            if (actionIndicator != null) {
                id = ViewIds.close_confirm;
                final ActiveIconView closeConfirm;
                closeConfirm = ViewFinder.findViewByIdRecursive(view, id);
                if (closeConfirm != null) {
                    id = ViewIds.error;
                    final TextView errorText;
                    errorText = ViewFinder.findViewByIdRecursive(view, id);
                    if (errorText != null) {
                        id = ViewIds.icon_image;
                        final ImageView iconImage;
                        iconImage = ViewFinder.findViewByIdRecursive(view, id);
                        if (iconImage != null) {
                            id = ViewIds.icon_text;
                            final ActiveIconView iconText;
                            iconText = ViewFinder.findViewByIdRecursive(view, id);
                            if (iconText != null) {
                                id = ViewIds.name;
                                final TextView nameText;
                                nameText = ViewFinder.findViewByIdRecursive(view, id);
                                if (nameText != null) {
                                    id = ViewIds.progress_bar;
                                    final ProgressBar progressBar;
                                    progressBar = ViewFinder.findViewByIdRecursive(view, id);
                                    if (progressBar != null) {
                                        // Only reached after eight non-null results. The root is
                                        // cast to FrameLayout, so a different root type throws
                                        // ClassCastException.
                                        return new UploadFileItemBinding(
                                                (FrameLayout) view,
                                                actionIcon,
                                                actionIndicator,
                                                closeConfirm,
                                                errorText,
                                                iconImage,
                                                iconText,
                                                nameText,
                                                progressBar
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path for all eight checks; the name is resolved through the given view's
        // own resources.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public static @NonNull
    UploadFileItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and leaves the item unattached.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    UploadFileItemBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        final int layout = R.layout.upload_file_item;
        // Passing the parent while attachToRoot is false returns the FrameLayout item root rather
        // than the parent, which bind needs for its cast.
        final View view = inflater.inflate(layout, parent, false);
        // When true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public @NonNull
    FrameLayout getRoot() {
        return rootView;
    }
}
