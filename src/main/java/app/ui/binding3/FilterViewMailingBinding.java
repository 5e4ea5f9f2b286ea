/*
 * Binds the mailing filter layout: a LinearLayout root holding a container LinearLayout, a
 * MultiSelectFilterView for content and a SingleSelectFilterView for the operator. bind looks them
 * up in that order and throws NullPointerException naming the first missing id. inflate creates
 * the view detached, optionally attaches it, and then binds it, so both entry points give the same
 * checks.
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
import jumpforward.foundation.resources.widget.filter.MultiSelectFilterView;
import jumpforward.foundation.resources.widget.filter.SingleSelectFilterView;

public final class FilterViewMailingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Found by its own id lookup rather than taken from the root, so it is required as a separate
     * view with that id.
     */
    @NonNull
    public final LinearLayout editItemContainer;

    /**
     * The content view is a MultiSelectFilterView while the operator view is a
     * SingleSelectFilterView. Each id must point at a view of that class, or the typed assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final MultiSelectFilterView editItemContent;

    @NonNull
    public final SingleSelectFilterView editItemOperator;

    private FilterViewMailingBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout editItemContainer,
            @NonNull MultiSelectFilterView editItemContent,
            @NonNull SingleSelectFilterView editItemOperator) {
        this.root = root;
        this.editItemContainer = editItemContainer;
        this.editItemContent = editItemContent;
        this.editItemOperator = editItemOperator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FilterViewMailingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edit_item_container;
            LinearLayout editItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (editItemContainer == null) {
                break missingId;
            }

            id = R.id.edit_item_content;
            MultiSelectFilterView editItemContent = ViewBindings.findChildViewById(rootView, id);
            if (editItemContent == null) {
                break missingId;
            }

            id = R.id.edit_item_operator;
            SingleSelectFilterView editItemOperator = ViewBindings.findChildViewById(rootView, id);
            if (editItemOperator == null) {
                break missingId;
            }

            return new FilterViewMailingBinding((LinearLayout) rootView, editItemContainer,
                    editItemContent, editItemOperator);
        }
        // Turns the leftover id into its resource name, so a missing operator view reports the
        // edit_item_operator resource rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FilterViewMailingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterViewMailingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is passed as false so the return value is the layout root; addView below attaches
        // it when requested.
        View root = inflater.inflate(R.layout.filter_view_mailing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
