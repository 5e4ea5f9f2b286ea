/*
 * Binds the filter_view_single_select layout: a LinearLayout root with an icon, a label and a
 * value text. inflate and inflateAndAttach inflate the layout and pass its root to bind. bind
 * finds edit_item_icon, edit_item_label and edit_item_value in that order and returns an immutable
 * holder. The first child it cannot find makes it throw a NullPointerException naming that id.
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

public final class FilterViewSingleSelectBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ActiveIconView editItemIcon;

    @NonNull
    public final TextView editItemLabel;

    @NonNull
    public final TextView editItemValue;

    /**
     * The constructor is private and only reached from bind, which guarantees every field is
     * non-null.
     */
    private FilterViewSingleSelectBinding(@NonNull LinearLayout root, @NonNull ActiveIconView editItemIcon,
                                          @NonNull TextView editItemLabel, @NonNull TextView editItemValue) {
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
    public static FilterViewSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FilterViewSingleSelectBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent only shapes the layout params here. Adding the view to parent happens on the
        // next lines when attachToParent is true, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.filter_view_single_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterViewSingleSelectBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The order of lookups decides which id is reported. With both the icon and the label
            // missing, only edit_item_icon appears in the message.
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

            // If the icon and label are found but the value is not, id is edit_item_value when the
            // block is left, so that name is reported.
            id = IdRes.edit_item_value;
            TextView editItemValue = ViewBindings.findChildViewById(rootView, id);
            if (editItemValue == null) {
                break missingId;
            }

            // Casting the root assumes a LinearLayout. Another root type throws a
            // ClassCastException after all lookups have passed.
            return new FilterViewSingleSelectBinding((LinearLayout) rootView, editItemIcon, editItemLabel, editItemValue);
        }
        // getResourceName maps the failing numeric id to its package:type/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
