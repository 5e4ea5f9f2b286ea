/*
 * Binds the comp_tickets_guest_review_list_header_view layout, whose ConstraintLayout root holds a
 * label, a JFSearchView and a LinearLayout with id watchlist_label_view. inflate builds the tree,
 * and bind checks the three children in order and builds the object only when all three exist.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.JFSearchView;

public final class DordeTraWelnoRioListHeaderViewBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the supplied view to ConstraintLayout, so the top element of
     * the bound tree must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    /**
     * Field names are camel-case forms of the snake-case layout ids search_view and
     * watchlist_label_view. The id, not the field name, decides which view is bound.
     */
    @NonNull
    public final JFSearchView searchView;

    @NonNull
    public final LinearLayout watchlistLabelView;

    private DordeTraWelnoRioListHeaderViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView label,
            @NonNull JFSearchView searchView,
            @NonNull LinearLayout watchlistLabelView) {
        this.rootView = rootView;
        this.label = label;
        this.searchView = searchView;
        this.watchlistLabelView = watchlistLabelView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DordeTraWelnoRioListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DordeTraWelnoRioListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout name differs from the class name, and this reference alone ties the binding
        // to comp_tickets_guest_review_list_header_view. parent gives layout params and must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.comp_tickets_guest_review_list_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DordeTraWelnoRioListHeaderViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Reached only if label was found. A missing search_view leaves id at
            // R.id.search_view, and the message names it.
            id = R.id.search_view;
            JFSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.watchlist_label_view;
            LinearLayout watchlistLabelView = ViewBindings.findChildViewById(rootView, id);
            if (watchlistLabelView == null) {
                break missingId;
            }

            return new DordeTraWelnoRioListHeaderViewBinding((ConstraintLayout) rootView, label, searchView,
                    watchlistLabelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
