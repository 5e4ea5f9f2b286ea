/*
 * Binds the upload file screen, whose LinearLayout root holds a RecyclerView with ID list. Unlike
 * the bindings with several children, bind performs one lookup and throws at once when it returns
 * null. It then builds the binding with the root passed both as the root and as container.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.feature.tortarex.R.ViewIds;

/**
 * A view binding class for the "activity_upload_file" XML layout file.
 */
public final class UploadFileActivityBinding implements RootViewProvider {

    /**
     * Same object as container; both fields refer to the view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView list;

    /**
     * Parameters come in the order root, list, container, unlike the field order, so callers must
     * pass list second.
     */
    private UploadFileActivityBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final RecyclerView list,
            @NonNull final LinearLayout container
    ) {
        this.rootView = rootView;
        this.list = list;
        this.container = container;
    }

    public static @NonNull
    UploadFileActivityBinding bind(@NonNull final View view) {
        int id;
        id = ViewIds.list;
        final RecyclerView list;
        list = ViewFinder.findViewByIdRecursive(view, id);
        // With a single lookup, the failing ID is known here and no tracking across steps is
        // needed.
        if (list == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        final LinearLayout root;
        // Throws ClassCastException if the given view is not a LinearLayout.
        root = (LinearLayout) view;
        return new UploadFileActivityBinding(root, list, root);
    }

    public static @NonNull
    UploadFileActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    UploadFileActivityBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        final int layout = R.layout.activity_upload_file;
        final View view = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }
}
