/*
 * Binds the web links list layout: a ConstraintLayout root with LinearLayout children
 * edit_web_links and web_links_header, and a RecyclerView of links. The inflate overloads inflate
 * the layout and call bind. bind checks three IDs in order and returns a binding with the root
 * stored twice, as rootView and as container, or throws naming the first missing ID.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.feature.tortarex.R.ViewIds;

/**
 * A view binding class for the "web_links_list" XML layout file.
 */
public final class WebLinksListBinding implements RootViewProvider {

    /**
     * Same instance as container; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout editWebLinks;
    @NonNull
    public final LinearLayout webLinksHeader;
    @NonNull
    public final RecyclerView webLinksListView;
    /**
     * Not looked up by ID; bind sets it to the root view itself.
     */
    @NonNull
    public final ConstraintLayout container;

    private WebLinksListBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final LinearLayout editWebLinks,
            @NonNull final LinearLayout webLinksHeader,
            @NonNull final RecyclerView webLinksListView,
            @NonNull final ConstraintLayout container
    ) {
        this.rootView = rootView;
        this.editWebLinks = editWebLinks;
        this.webLinksHeader = webLinksHeader;
        this.webLinksListView = webLinksListView;
        this.container = container;
    }

    public static @NonNull
    WebLinksListBinding bind(@NonNull final View view) {
        // Holds the ID being looked up. If edit_web_links and web_links_header are found but
        // web_links_list_view is not, the thrown message names web_links_list_view.
        int id;
        id = ViewIds.edit_web_links;
        final LinearLayout editWebLinks;
        editWebLinks = ViewFinder.findViewByIdRecursive(view, id);
        if (editWebLinks != null) {
            id = ViewIds.web_links_header;
            final LinearLayout webLinksHeader;
            webLinksHeader = ViewFinder.findViewByIdRecursive(view, id);
            if (webLinksHeader != null) {
                id = ViewIds.web_links_list_view;
                final RecyclerView webLinksListView;
                webLinksListView = ViewFinder.findViewByIdRecursive(view, id);
                if (webLinksListView != null) {
                    final ConstraintLayout root;
                    // Cast once so the same reference fills both the rootView and container
                    // parameters; a non-ConstraintLayout root throws ClassCastException.
                    root = (ConstraintLayout) view;
                    return new WebLinksListBinding(
                            root,
                            editWebLinks,
                            webLinksHeader,
                            webLinksListView,
                            root
                    );
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public static @NonNull
    WebLinksListBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    WebLinksListBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        final int layout = R.layout.web_links_list;
        // attachToRoot false makes the call return the ConstraintLayout root that bind casts, not
        // the parent.
        final View view = inflater.inflate(layout, parent, false);
        // When true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return rootView;
    }
}
