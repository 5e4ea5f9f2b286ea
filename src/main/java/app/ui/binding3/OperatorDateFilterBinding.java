/*
 * Binds a date filter row made of two operator selectors and two date pickers, exposing all four
 * plus the root LinearLayout. The inflate overloads inflate the row unattached, attach it to the
 * parent only on request, and pass the root to bind. bind resolves date1, date2, operator1 and
 * operator2 in that order and either returns a binding with all four set or throws with the
 * resource name of the first one it could not find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.DateFilterView;
import jumpforward.foundation.resources.widget.filter.SingleSelectFilterView;

public final class OperatorDateFilterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * Paired with operator1; the numbered fields form two parallel operator-and-date pairs.
     */
    @NonNull
    public final DateFilterView date1;

    @NonNull
    public final DateFilterView date2;

    @NonNull
    public final SingleSelectFilterView operator1;

    @NonNull
    public final SingleSelectFilterView operator2;

    private OperatorDateFilterBinding(@NonNull LinearLayout root, @NonNull DateFilterView date1,
                                      @NonNull DateFilterView date2, @NonNull SingleSelectFilterView operator1,
                                      @NonNull SingleSelectFilterView operator2) {
        this.root = root;
        this.date1 = date1;
        this.date2 = date2;
        this.operator1 = operator1;
        this.operator2 = operator2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OperatorDateFilterBinding bind(@NonNull View rootView) {
        // id holds the first view id that could not be found
        int id;
        // Dates are checked before operators, so a missing id is found by walking that order; if
        // only edit_item_operator2 is absent, the first three lookups succeed and the message
        // names edit_item_operator2.
        missingId: {
            id = R.IdRes.edit_item_date1;
            DateFilterView date1 = ViewBindings.findChildViewById(rootView, id);
            if (date1 == null) {
                break missingId;
            }

            id = R.IdRes.edit_item_date2;
            DateFilterView date2 = ViewBindings.findChildViewById(rootView, id);
            if (date2 == null) {
                break missingId;
            }

            id = R.IdRes.edit_item_operator1;
            SingleSelectFilterView operator1 = ViewBindings.findChildViewById(rootView, id);
            if (operator1 == null) {
                break missingId;
            }

            id = R.IdRes.edit_item_operator2;
            SingleSelectFilterView operator2 = ViewBindings.findChildViewById(rootView, id);
            if (operator2 == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all four children are found.
            return new OperatorDateFilterBinding((LinearLayout) rootView, date1, date2, operator1,
                    operator2);
        }
        // Reached only through a break, with id still holding the id of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OperatorDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperatorDateFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Inflating with parent but not attaching gives the root that parent's layout params; the
        // explicit addView then needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.filter_view_operator_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
