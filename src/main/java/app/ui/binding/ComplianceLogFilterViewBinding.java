/*
 * Holds typed references to the views of one compliance_log_filter_view tree: a filter container
 * plus three groups, date range, direction and types, each made of an indicator TextView, a label
 * TextView and a FlexboxLayout selection area. inflate builds the tree and passes it to bind,
 * which finds all ten children once. A missing child aborts construction with that child's
 * resource name, so every instance has all fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import jumpforward.feature.tortarex.R;

public final class ComplianceLogFilterViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView dateRangeIndicator;

    @NonNull
    public final TextView dateRangeLabel;

    @NonNull
    public final FlexboxLayout dateRangeSelection;

    @NonNull
    public final TextView directionIndicator;

    @NonNull
    public final TextView directionLabel;

    @NonNull
    public final FlexboxLayout directionSelection;

    /**
     * Found by lookup under the root like the other children, so it is a FlexboxLayout inside the
     * tree and not the LinearLayout root itself.
     */
    @NonNull
    public final FlexboxLayout filterContainer;

    @NonNull
    public final TextView typesIndicator;

    @NonNull
    public final TextView typesLabel;

    @NonNull
    public final FlexboxLayout typesSelection;

    private ComplianceLogFilterViewBinding(@NonNull LinearLayout root,
            @NonNull TextView dateRangeIndicator, @NonNull TextView dateRangeLabel,
            @NonNull FlexboxLayout dateRangeSelection, @NonNull TextView directionIndicator,
            @NonNull TextView directionLabel, @NonNull FlexboxLayout directionSelection,
            @NonNull FlexboxLayout filterContainer, @NonNull TextView typesIndicator,
            @NonNull TextView typesLabel, @NonNull FlexboxLayout typesSelection) {
        this.root = root;
        this.dateRangeIndicator = dateRangeIndicator;
        this.dateRangeLabel = dateRangeLabel;
        this.dateRangeSelection = dateRangeSelection;
        this.directionIndicator = directionIndicator;
        this.directionLabel = directionLabel;
        this.directionSelection = directionSelection;
        this.filterContainer = filterContainer;
        this.typesIndicator = typesIndicator;
        this.typesLabel = typesLabel;
        this.typesSelection = typesSelection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout passed to bind, not filterContainer; the return type is
        // narrowed from View so callers need no cast.
        return root;
    }

    @NonNull
    public static ComplianceLogFilterViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.date_range_indicator;
            TextView dateRangeIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dateRangeIndicator == null) {
                break missingId;
            }

            id = R.id.date_range_label;
            TextView dateRangeLabel = ViewBindings.findChildViewById(rootView, id);
            if (dateRangeLabel == null) {
                break missingId;
            }

            id = R.id.date_range_selection;
            FlexboxLayout dateRangeSelection = ViewBindings.findChildViewById(rootView, id);
            if (dateRangeSelection == null) {
                break missingId;
            }

            id = R.id.direction_indicator;
            TextView directionIndicator = ViewBindings.findChildViewById(rootView, id);
            if (directionIndicator == null) {
                break missingId;
            }

            id = R.id.direction_label;
            TextView directionLabel = ViewBindings.findChildViewById(rootView, id);
            if (directionLabel == null) {
                break missingId;
            }

            id = R.id.direction_selection;
            FlexboxLayout directionSelection = ViewBindings.findChildViewById(rootView, id);
            if (directionSelection == null) {
                break missingId;
            }

            // filter_container is searched after the whole direction group and before the types
            // group, so a layout missing both it and types_indicator reports filter_container.
            id = R.id.filter_container;
            FlexboxLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
            if (filterContainer == null) {
                break missingId;
            }

            id = R.id.types_indicator;
            TextView typesIndicator = ViewBindings.findChildViewById(rootView, id);
            if (typesIndicator == null) {
                break missingId;
            }

            id = R.id.types_label;
            TextView typesLabel = ViewBindings.findChildViewById(rootView, id);
            if (typesLabel == null) {
                break missingId;
            }

            id = R.id.types_selection;
            FlexboxLayout typesSelection = ViewBindings.findChildViewById(rootView, id);
            if (typesSelection == null) {
                break missingId;
            }

            // The root cast happens only here, after all lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException and never the missing-view error.
            return new ComplianceLogFilterViewBinding((LinearLayout) rootView, dateRangeIndicator,
                    dateRangeLabel, dateRangeSelection, directionIndicator, directionLabel,
                    directionSelection, filterContainer, typesIndicator, typesLabel,
                    typesSelection);
        }
        // id still holds the last id tried, which is the one whose lookup returned null, and
        // getResourceName gives its package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ComplianceLogFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the tree gets no container layout params and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComplianceLogFilterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the addView below does so only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.compliance_log_filter_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
