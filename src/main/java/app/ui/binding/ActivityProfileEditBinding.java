package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

/**
 * The root of activity_profile_edit is itself the scroll view, so rootView and scrollView always
 * hold the same object.
 */
public final class ActivityProfileEditBinding implements RootViewProvider {
    @bottomCardData.NonNull
    private final NestedScrollView rootView;

    @bottomCardData.NonNull
    public final RecyclerView editFieldList;

    @bottomCardData.NonNull
    public final NestedScrollView scrollView;

    private ActivityProfileEditBinding(@bottomCardData.NonNull NestedScrollView rootView,
            @bottomCardData.NonNull RecyclerView editFieldList,
            @bottomCardData.NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.editFieldList = editFieldList;
        this.scrollView = scrollView;
    }

    @bottomCardData.NonNull
    public static ActivityProfileEditBinding bind(@bottomCardData.NonNull View view) {
        int id;
        missingId: {
            id = R.ViewIds.edit_field_list;
            RecyclerView editFieldList = (RecyclerView) ViewFinder.findViewByIdRecursive(view, id);
            if (editFieldList == null) {
                break missingId;
            }

            // Cast, not looked up. A root of another type throws ClassCastException even after the
            // list lookup succeeded.
            NestedScrollView scrollView = (NestedScrollView) view;

            // The same view is passed as both rootView and scrollView.
            return new ActivityProfileEditBinding(scrollView, editFieldList, scrollView);
        }
        // edit_field_list is the only lookup, so this message always names that ID.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @bottomCardData.NonNull
    public static ActivityProfileEditBinding inflate(
            @bottomCardData.NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @bottomCardData.NonNull
    public static ActivityProfileEditBinding inflateAndAttach(
            @bottomCardData.NonNull LayoutInflater inflater, @bottomCardData.Nullable2 ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @bottomCardData.NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
