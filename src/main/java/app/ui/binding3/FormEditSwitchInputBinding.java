/*
 * Binds a switch input row: a LinearLayout root holding a SwitchCompat and a TextView. bind
 * resolves the switch first and the text view second, and throws naming the first one missing.
 * inflate builds the layout detached, optionally adds it to parent, and returns the bound result.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class FormEditSwitchInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * A SwitchCompat despite the value name. The checked state and the text beside it live in two
     * separate views, and this binding does not link them.
     */
    @NonNull
    public final SwitchCompat editItemValue;

    @NonNull
    public final TextView editSwitchValue;

    private FormEditSwitchInputBinding(@NonNull LinearLayout root,
            @NonNull SwitchCompat editItemValue,
            @NonNull TextView editSwitchValue) {
        this.root = root;
        this.editItemValue = editItemValue;
        this.editSwitchValue = editSwitchValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormEditSwitchInputBinding bind(@NonNull View rootView) {
        // After a break, id holds the failed lookup. If the switch is present but the text view is
        // absent, it is R.id.edit_switch_value.
        int id;
        missingId: {
            id = R.id.edit_item_value;
            SwitchCompat editItemValue = ViewBindings.findChildViewById(rootView, id);
            if (editItemValue == null) {
                break missingId;
            }

            id = R.id.edit_switch_value;
            TextView editSwitchValue = ViewBindings.findChildViewById(rootView, id);
            if (editSwitchValue == null) {
                break missingId;
            }

            return new FormEditSwitchInputBinding((LinearLayout) rootView, editItemValue,
                    editSwitchValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FormEditSwitchInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormEditSwitchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation keeps the return value as the layout root; parent is only consulted
        // for layout params.
        View root = inflater.inflate(R.layout.form_edit_switch_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
