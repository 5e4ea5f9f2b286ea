package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

/**
 * A view binding class for the layout file {@code R.layout.dialog_list_view}
 *
 * @see ViewBinding
 */
public final class DialogListViewBinding implements ViewBinding {

    private @NonNull final CoordinatorLayout rootView;

    public final @NonNull RecyclerView listView;

    private DialogListViewBinding(
        final @NonNull CoordinatorLayout rootView,
        final @NonNull RecyclerView listView
    ) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    public @NonNull CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Only the RecyclerView is required. If no child has list_view, the block is left and the
     * exception names that id.
     */
    public static @NonNull DialogListViewBinding bind(final @NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list_view;
            final RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) break missingId;

            // The root must be a CoordinatorLayout, otherwise this cast throws ClassCastException.
            // It is reached only after the list was found.
            return new DialogListViewBinding(
                (CoordinatorLayout) rootView,
                listView
            );
        }

        // id still holds list_view here, the only lookup that can fail.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates a new instance of {@link DialogListViewBinding} to host, and optionally binds it to, the View hierarchy parsed
     * from the layout file {@code R.layout.dialog_list_view}
     *
     * @see DialogListViewBinding#inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
     */
    public static @NonNull DialogListViewBinding inflate(final @NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * Inflates a new instance of {@link DialogListViewBinding} to host, and optionally binds it to, the View hierarchy parsed
     * from the layout file {@code R.layout.dialog_list_view}
     *
     * @param layoutInflater  The device's {@link LayoutInflater LayoutInflater} that parses the XML.
     * @param parent  The {@link ViewGroup ViewGroup} that will become the parent of the inflated Views' RootLayout if {@code attachToParent} is true.
     * @param attachToParent  {@code true} if the inflated Views should be attached to the {@code parent}.
     */
    public static @NonNull DialogListViewBinding inflateWithParent(final @NonNull LayoutInflater layoutInflater, final @Nullable ViewGroup parent, final boolean attachToParent) {
        // The parent is passed only to build layout params; attaching happens below when
        // requested. attachToParent true with a null parent throws NullPointerException at
        // addView.
        final View root = layoutInflater.inflate(R.layout.dialog_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
