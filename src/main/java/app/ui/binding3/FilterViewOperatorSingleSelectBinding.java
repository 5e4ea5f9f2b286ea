/*
 * Binds the filter_view_operator_single_select layout: a LinearLayout root holding an icon, a
 * label text and a value text. Inflation goes through inflateAndAttach, and then bind resolves
 * edit_item_icon, edit_item_label and edit_item_value in that order. The ids are the same three
 * that FilterViewSingleSelectBinding looks up, but this class inflates and binds its own layout. A
 * missing child stops the lookups and throws a NullPointerException naming its id.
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
import jumpforward.foundation.resources.R.IdRes;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class FilterViewOperatorSingleSelectBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ActiveIconView editItemIcon;

    @NonNull
    public final TextView editItemLabel;

    @NonNull
    public final TextView editItemValue;

    /**
     * The constructor is private, so every instance comes from bind, after all three children have
     * been found non-null.
     */
    private FilterViewOperatorSingleSelectBinding(@NonNull LinearLayout root,
                                             @NonNull ActiveIconView editItemIcon,
                                             @NonNull TextView editItemLabel,
                                             @NonNull TextView editItemValue) {
        this.root = root;
        this.editItemIcon = editItemIcon;
        this.editItemLabel = editItemLabel;
        this.editItemValue = editItemValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FilterViewOperatorSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FilterViewOperatorSingleSelectBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater only derives layout params from parent. The
        // explicit addView below runs just for attachToParent true and needs a non-null parent.
        View root = inflater.inflate(R.layout.filter_view_operator_single_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterViewOperatorSingleSelectBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The icon is looked up first. When it is absent, neither text view is searched, and
            // the error names edit_item_icon.
            id = IdRes.edit_item_icon;
            ActiveIconView editItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (editItemIcon == null) {
                break missingId;
            }

            id = IdRes.edit_item_label;
            TextView editItemLabel = ViewBindings.findChildViewById(rootView, id);
            if (editItemLabel == null) {
                break missingId;
            }

            // The value view is checked last. So if, for example, only edit_item_value is missing,
            // both earlier lookups succeed and the message reports edit_item_value.
            id = IdRes.edit_item_value;
            TextView editItemValue = ViewBindings.findChildViewById(rootView, id);
            if (editItemValue == null) {
                break missingId;
            }

            // The root must be a LinearLayout. The cast throws a ClassCastException otherwise,
            // even when all three children exist.
            return new FilterViewOperatorSingleSelectBinding((LinearLayout) rootView, editItemIcon,
                    editItemLabel, editItemValue);
        }
        // The failing id is turned into its full resource name, so the message carries a readable
        // name instead of the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
