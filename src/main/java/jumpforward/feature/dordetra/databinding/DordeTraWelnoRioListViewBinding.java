/*
 * Binds the comp_tickets_guest_review_list_view layout: a LinearLayout root holding a LinearLayout
 * emptyView, a RecyclerView guestsListView, a NestedScrollView and a plain View with id
 * operation_button_empty_view. Either inflate overload builds the tree and passes the root to
 * bind, which checks the four children in order and throws if any is missing.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class DordeTraWelnoRioListViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final RecyclerView guestsListView;

    /**
     * Kept as the base View class, so bind accepts any view class under
     * operation_button_empty_view and never fails a cast for this field.
     */
    @NonNull
    public final View operationButtonEmptyView;

    /**
     * Looked up last of the four, so its absence is reported only when the other three were found.
     */
    @NonNull
    public final NestedScrollView scrollView;

    private DordeTraWelnoRioListViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout emptyView,
            @NonNull RecyclerView guestsListView,
            @NonNull View operationButtonEmptyView,
            @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.guestsListView = guestsListView;
        this.operationButtonEmptyView = operationButtonEmptyView;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DordeTraWelnoRioListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DordeTraWelnoRioListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent can be null. With true, addView below needs a non-null
        // parent, and because bind runs after the attach, a failed bind leaves the root added to
        // parent.
        View root = inflater.inflate(R.layout.comp_tickets_guest_review_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DordeTraWelnoRioListViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first miss wins. If empty_view and guests_list_view exist but
            // operation_button_empty_view does not, the message names
            // id/operation_button_empty_view and scroll_view is never searched.
            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.guests_list_view;
            RecyclerView guestsListView = ViewBindings.findChildViewById(rootView, id);
            if (guestsListView == null) {
                break missingId;
            }

            id = R.id.operation_button_empty_view;
            View operationButtonEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (operationButtonEmptyView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new DordeTraWelnoRioListViewBinding((LinearLayout) rootView, emptyView, guestsListView,
                    operationButtonEmptyView, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
