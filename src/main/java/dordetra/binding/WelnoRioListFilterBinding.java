/*
 * Wraps the comp_tickets_guest_review_list_filter_view layout. It exposes a filter container and
 * three filter groups, sports, status and users type, each made of an indicator TextView, a label
 * TextView and a selection LinearLayout. inflate builds the tree detached, attaches it when asked,
 * and passes it to bind. bind resolves ten ids in a fixed order, group by group, and throws on the
 * first that is missing. The root LinearLayout is cast last and returned by getRoot.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import jumpforward.feature.dordetra.R;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class WelnoRioListFilterBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout filterContainer;

    @NonNull
    public final TextView sportsIndicator;

    @NonNull
    public final TextView sportsLabel;

    @NonNull
    public final LinearLayout sportsSelection;

    @NonNull
    public final TextView statusIndicator;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final LinearLayout statusSelection;

    @NonNull
    public final TextView usersTypeIndicator;

    @NonNull
    public final TextView usersTypeLabel;

    @NonNull
    public final LinearLayout usersTypeSelection;

    /**
     * The parameters repeat the pattern TextView, TextView, LinearLayout for each group, so
     * arguments passed in the wrong order inside a group still compile; bind must keep this exact
     * order.
     */
    private WelnoRioListFilterBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout filterContainer, @NonNull TextView sportsIndicator,
            @NonNull TextView sportsLabel, @NonNull LinearLayout sportsSelection,
            @NonNull TextView statusIndicator, @NonNull TextView statusLabel,
            @NonNull LinearLayout statusSelection, @NonNull TextView usersTypeIndicator,
            @NonNull TextView usersTypeLabel, @NonNull LinearLayout usersTypeSelection) {
        this.rootLayout = rootView;
        this.filterContainer = filterContainer;
        this.sportsIndicator = sportsIndicator;
        this.sportsLabel = sportsLabel;
        this.sportsSelection = sportsSelection;
        this.statusIndicator = statusIndicator;
        this.statusLabel = statusLabel;
        this.statusSelection = statusSelection;
        this.usersTypeIndicator = usersTypeIndicator;
        this.usersTypeLabel = usersTypeLabel;
        this.usersTypeSelection = usersTypeSelection;
    }

    @NonNull
    public static WelnoRioListFilterBinding bind(@NonNull View view) {
        // Lookup order is filter_container, then each group's indicator, label and selection for
        // sports, status and users type; if status_label and users_type_label are both missing,
        // the message names status_label because the search stops at the first null.
        int i = R.id.filter_container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findViewByIdRecursive(view, i);
        if (constraintLayout != null) {
            i = R.id.sports_indicator;
            // Indicator and label share the TextView type, so swapping sports_indicator and
            // sports_label in the layout would bind without error but with the fields reversed;
            // the same holds for the status and users type pairs.
            TextView textView = (TextView) ViewFinder.findViewByIdRecursive(view, i);
            if (textView != null) {
                i = R.id.sports_label;
                TextView textView2 = (TextView) ViewFinder.findViewByIdRecursive(view, i);
                if (textView2 != null) {
                    i = R.id.sports_selection;
                    // Each selection view is cast to LinearLayout, so a selection of another type
                    // in the layout fails with ClassCastException rather than the missing-view
                    // exception.
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(view, i);
                    if (linearLayout != null) {
                        i = R.id.status_indicator;
                        TextView textView3 = (TextView) ViewFinder.findViewByIdRecursive(view, i);
                        if (textView3 != null) {
                            i = R.id.status_label;
                            TextView textView4 = (TextView) ViewFinder.findViewByIdRecursive(view, i);
                            if (textView4 != null) {
                                i = R.id.status_selection;
                                // The three selection lookups are all LinearLayouts, so only their
                                // ids tell them apart; a renamed id in the layout has to be
                                // matched here, or bind throws naming it.
                                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findViewByIdRecursive(view, i);
                                if (linearLayout2 != null) {
                                    i = R.id.users_type_indicator;
                                    TextView textView5 = (TextView) ViewFinder.findViewByIdRecursive(view, i);
                                    if (textView5 != null) {
                                        i = R.id.users_type_label;
                                        TextView textView6 = (TextView) ViewFinder.findViewByIdRecursive(view, i);
                                        if (textView6 != null) {
                                            i = R.id.users_type_selection;
                                            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findViewByIdRecursive(view, i);
                                            if (linearLayout3 != null) {
                                                // The root is cast only after all ten children
                                                // resolve, so a missing child is always reported
                                                // before a root that is not a LinearLayout.
                                                return new WelnoRioListFilterBinding((LinearLayout) view, constraintLayout, textView, textView2, linearLayout, textView3, textView4, linearLayout2, textView5, textView6, linearLayout3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored int id into a readable name such as one ending in
        // id/users_type_selection, which is what the error message shows.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i))
        );
    }

    @NonNull
    public static WelnoRioListFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelnoRioListFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters during inflation, and it must be non-null when
        // attachToParent is true because addView is called on it.
        View inflate = inflater.inflate(R.layout.comp_tickets_guest_review_list_filter_view, parent, false);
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
