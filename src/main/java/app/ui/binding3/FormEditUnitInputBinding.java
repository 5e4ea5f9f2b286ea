/*
 * Binds the form_edit_unit_input layout: a LinearLayout root with an editable value field next to
 * a unit label. Both inflation methods pass their result to bind. bind finds edit_item_value and
 * then unit_text_view, and returns an immutable holder or throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.R.IdRes;

public final class FormEditUnitInputBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EditText editItemValue;

    @NonNull
    public final TextView unitTextView;

    /**
     * The constructor is private, so instances exist only through bind, after both views have been
     * found.
     */
    private FormEditUnitInputBinding(@NonNull LinearLayout root, @NonNull EditText editItemValue, @NonNull TextView unitTextView) {
        this.root = root;
        this.editItemValue = editItemValue;
        this.unitTextView = unitTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormEditUnitInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FormEditUnitInputBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params, since attachToRoot is false. Attaching happens
        // below on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.form_edit_unit_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormEditUnitInputBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The edit field is looked up first. When both views are absent, only edit_item_value
            // is reported.
            id = IdRes.edit_item_value;
            EditText editItemValue = ViewBindings.findChildViewById(rootView, id);
            if (editItemValue == null) {
                break missingId;
            }

            // If only the unit label is missing, id has moved on to IdRes.unit_text_view before
            // the break, so that is the reported name.
            id = IdRes.unit_text_view;
            TextView unitTextView = ViewBindings.findChildViewById(rootView, id);
            if (unitTextView == null) {
                break missingId;
            }

            // Casting the root assumes a LinearLayout. Another root type throws a
            // ClassCastException.
            return new FormEditUnitInputBinding((LinearLayout) rootView, editItemValue, unitTextView);
        }
        // The failing id is resolved to its full resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
