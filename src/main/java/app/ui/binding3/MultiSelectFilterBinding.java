/*
 * Binds the multi-select filter row, exposing its count label, icon and value label as typed
 * fields beside the root LinearLayout. The inflate overloads inflate the row unattached,
 * optionally add it to the parent, and hand it to bind. bind looks up count, icon and value in
 * that order and either returns a binding with all three set or throws naming the first one
 * missing.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class MultiSelectFilterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView count;

    @NonNull
    public final ActiveIconView icon;

    @NonNull
    public final TextView value;

    private MultiSelectFilterBinding(@NonNull LinearLayout root, @NonNull TextView count,
                              @NonNull ActiveIconView icon, @NonNull TextView value) {
        this.root = root;
        this.count = count;
        this.icon = icon;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
            return root;
    }

    @NonNull
    public static MultiSelectFilterBinding bind(@NonNull View rootView) {
        // id holds the first view id that could not be found
        int id;
        // Reassigning id before each lookup makes the break carry the failing id; if only
        // edit_item_value is absent, count and icon were found and the message names
        // edit_item_value.
        missingId: {
            id = R.id.edit_item_count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.edit_item_icon;
            ActiveIconView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.edit_item_value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // The root cast comes last, so a missing child is reported before a wrong root type
            // would be.
            return new MultiSelectFilterBinding((LinearLayout) rootView, count, icon, value);
        }
        // Converts the id to its resource name only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiSelectFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiSelectFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                    boolean attachToParent) {
        // The layout is inflated against parent for layout params but attached only through
        // addView below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.filter_view_multi_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
