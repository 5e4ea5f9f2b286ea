/*
 * Holds typed references into the profile-edit layout: its NestedScrollView root and the
 * RecyclerView beneath it. inflate and inflateAndAttach build the tree from
 * R.layout.activity_profile_edit and pass it to bind. bind looks up the list by id and, if it is
 * absent, throws with that id's resource name. All references are final and set once, so a binding
 * always describes the tree it was bound against.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class ActivityProfileEditBinding implements RootViewProvider {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RecyclerView editFieldList;

    /**
     * Refers to the same object as rootView, because bind casts the root itself instead of
     * searching for a child.
     */
    @NonNull
    public final NestedScrollView scrollView;

    private ActivityProfileEditBinding(@NonNull NestedScrollView rootView,
            @NonNull RecyclerView editFieldList,
            @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.editFieldList = editFieldList;
        this.scrollView = scrollView;
    }

    @NonNull
    public static ActivityProfileEditBinding bind(@NonNull View view) {
        int id;
        // id is set before each lookup, so breaking out of this block leaves it holding the id
        // that was not found; the code after the block turns that id into a readable name.
        missingId: {
            id = R.ViewIds.edit_field_list;
            RecyclerView editFieldList = (RecyclerView) ViewFinder.findViewByIdRecursive(view, id);
            if (editFieldList == null) {
                break missingId;
            }

            NestedScrollView scrollView = (NestedScrollView) view;

            return new ActivityProfileEditBinding(scrollView, editFieldList, scrollView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityProfileEditBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileEditBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent to create the root's layout params.
        // Attaching is done by addView only when asked, so bind always receives the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
