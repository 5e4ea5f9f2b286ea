/*
 * Binds the fragment_expanded_card layout, whose root is a NestedScrollView, to typed fields for
 * its header, RecyclerView, ChipGroup of tags and inner ConstraintLayout. Callers go through
 * inflate, which delegates to bind, or call bind directly on an existing root. bind looks up four
 * children in a fixed order and produces an instance only when all four exist. Otherwise it
 * throws, naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import jumpforward.feature.tortarex.R;

public final class ExpandedCardBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final LinearLayout expandedCardHeader;

    @NonNull
    public final RecyclerView expandedCardListView;

    @NonNull
    public final ChipGroup expandedCardTagsContainer;

    /**
     * Unlike the scroll root, this inner ConstraintLayout is a separate child found by its own id.
     */
    @NonNull
    public final ConstraintLayout expandedCardView;

    private ExpandedCardBinding(@NonNull NestedScrollView root, @NonNull LinearLayout expandedCardHeader,
            @NonNull RecyclerView expandedCardListView, @NonNull ChipGroup expandedCardTagsContainer,
            @NonNull ConstraintLayout expandedCardView) {
        this.root = root;
        this.expandedCardHeader = expandedCardHeader;
        this.expandedCardListView = expandedCardListView;
        this.expandedCardTagsContainer = expandedCardTagsContainer;
        this.expandedCardView = expandedCardView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ExpandedCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is built detached. parent, if given, shapes its layout params, and
        // attachToParent alone decides whether addView is called.
        View root = inflater.inflate(R.layout.fragment_expanded_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandedCardBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be reported by name.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // holding the failing resource. For example, if the header and list are found but the tags
        // container is absent, id stays at expanded_card_tags_container and the card view is never
        // searched.
        missingId: {
            id = R.id.expanded_card_header;
            LinearLayout expandedCardHeader = ViewBindings.findChildViewById(rootView, id);
            if (expandedCardHeader == null) {
                break missingId;
            }

            id = R.id.expanded_card_list_view;
            RecyclerView expandedCardListView = ViewBindings.findChildViewById(rootView, id);
            if (expandedCardListView == null) {
                break missingId;
            }

            id = R.id.expanded_card_tags_container;
            ChipGroup expandedCardTagsContainer = ViewBindings.findChildViewById(rootView, id);
            if (expandedCardTagsContainer == null) {
                break missingId;
            }

            id = R.id.expanded_card_view;
            ConstraintLayout expandedCardView = ViewBindings.findChildViewById(rootView, id);
            if (expandedCardView == null) {
                break missingId;
            }

            // The root cast happens last, so a wrong root type only shows up as a
            // ClassCastException after every child lookup has succeeded.
            return new ExpandedCardBinding((NestedScrollView) rootView, expandedCardHeader, expandedCardListView,
                    expandedCardTagsContainer, expandedCardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
