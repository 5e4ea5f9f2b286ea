/*
 * Wraps the actionbar_custom_view_search layout, whose LinearLayout root must contain one
 * SearchView. Both inflate overloads end in bind, which also accepts a root inflated elsewhere. A
 * missing SearchView ends in a NullPointerException naming its ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import jumpforward.feature.zentezo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionbarCustomSearchBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final SearchView searchView;

    private ActionbarCustomSearchBinding(@NonNull LinearLayout root, @NonNull SearchView searchView)
    {
        this.root = root;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static ActionbarCustomSearchBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionbarCustomSearchBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // The parent only supplies LayoutParams here; attaching is left to the addView below so
        // that bind gets the layout's root, not the parent, and that call needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.actionbar_custom_view_search, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionbarCustomSearchBinding bind(@NonNull View rootView)
    {
        int id = R.id.custom_actionbar_search;
        // A view under this ID that is not a SearchView fails the implicit cast with
        // ClassCastException before the null check runs.
        SearchView searchView = ViewBindings.findChildViewById(rootView, id);
        if (searchView == null)
        {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must itself be a LinearLayout, or this cast throws.
        return new ActionbarCustomSearchBinding((LinearLayout) rootView, searchView);
    }
}
