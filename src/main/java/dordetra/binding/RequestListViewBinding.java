/*
 * Wraps the request list view layout, whose root is a LinearLayout, exposing an empty-state
 * container, an operation button placeholder and the RecyclerView for requests. inflate builds the
 * tree detached, optionally adds it to the parent, and calls bind. bind resolves three ids in
 * order and throws, naming the id it was on, when one is missing.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import jumpforward.feature.dordetra.R;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class RequestListViewBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout emptyView;

    /**
     * This field is typed as plain View, so bind applies no cast to it and accepts a view of any
     * type carrying that id.
     */
    @NonNull
    public final View operationButtonEmptyView;

    @NonNull
    public final RecyclerView requestListView;

    private RequestListViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout emptyView,
            @NonNull View operationButtonEmptyView, @NonNull RecyclerView requestListView) {
        this.rootLayout = rootView;
        this.emptyView = emptyView;
        this.operationButtonEmptyView = operationButtonEmptyView;
        this.requestListView = requestListView;
    }

    @NonNull
    public static RequestListViewBinding bind(@NonNull View view) {
        // Lookup order is empty_view, operation_button_empty_view, then request_list_view; if
        // several are missing, the first in this order is the one named in the exception.
        int i = R.id.empty_view;
        LinearLayout emptyView = (LinearLayout) ViewFinder.findViewByIdRecursive(view, i);
        if (emptyView != null) {
            i = R.id.operation_button_empty_view;
            View operationButtonEmptyView = ViewFinder.findViewByIdRecursive(view, i);
            if (operationButtonEmptyView != null) {
                i = R.id.request_list_view;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findViewByIdRecursive(view, i);
                if (recyclerView != null) {
                    // The root is cast only after all three children resolve, so when the layout
                    // also lacks a child, the missing id is reported instead of a
                    // ClassCastException.
                    return new RequestListViewBinding((LinearLayout) view, emptyView, operationButtonEmptyView, recyclerView);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i))
        );
    }

    @NonNull
    public static RequestListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RequestListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView, and parent must be non-null when attachToParent is true.
        View inflate = inflater.inflate(R.layout.comp_tickets_request_list_view, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
