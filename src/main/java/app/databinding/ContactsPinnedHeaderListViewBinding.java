/*
 * Wraps a layout whose root is itself a PinnedHeaderListView. No children are looked up: the root
 * and listView are the same object. The factories inflate the layout, may attach it, and pass it
 * to bind, which only casts the root.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.PinnedHeaderListView;

import app.view.RootViewProvider;

/**
 * A view binding for {@code contacts_pinned_header_list_view}.
 */
public final class ContactsPinnedHeaderListViewBinding implements RootViewProvider  {
    @NonNull
    private final PinnedHeaderListView root;

    /**
     * Holds the same instance as root; both names reach one list view.
     */
    @NonNull
    public final PinnedHeaderListView listView;

    private ContactsPinnedHeaderListViewBinding(@NonNull PinnedHeaderListView root,
            @NonNull PinnedHeaderListView listView) {
        this.root = root;
        this.listView = listView;
    }

    @Override
    @NonNull
    public PinnedHeaderListView getRoot() {
        return root;
    }

    @NonNull
    public static ContactsPinnedHeaderListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ContactsPinnedHeaderListViewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contacts_pinned_header_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactsPinnedHeaderListViewBinding bind(@NonNull View rootView) {
        // Checked explicitly despite the annotation, so a null argument fails here with the
        // message rootView, before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is any other view type.
        PinnedHeaderListView listView = (PinnedHeaderListView) rootView;

        // The cast is repeated for the root parameter, so both fields receive the one object from
        // above.
        return new ContactsPinnedHeaderListViewBinding((PinnedHeaderListView) rootView, listView);
    }
}
