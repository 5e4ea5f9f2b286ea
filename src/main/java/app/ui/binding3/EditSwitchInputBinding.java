/*
 * Binds a vertical form row holding a switch and its text label, exposing both plus the root
 * LinearLayout. The inflate overloads inflate the row unattached, optionally add it to the parent,
 * and pass it to bind, which resolves the switch and then the label and throws with the missing
 * view's resource name if either is absent.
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

public final class EditSwitchInputBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final TextView label;

    private EditSwitchInputBinding(@NonNull LinearLayout root,
                                   @NonNull SwitchCompat toggle, @NonNull TextView label) {
        this.root = root;
        this.toggle = toggle;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditSwitchInputBinding bind(@NonNull View rootView) {
        // id holds the first view id that could not be found
        int id;
        // The toggle is found under edit_item_value and the label under edit_switch_value, so an
        // error message shows these resource names rather than the field names; if both are
        // missing, the toggle's id is reported.
        missingId: {
            id = R.id.edit_item_value;
            SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.edit_switch_value;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root cast runs only after both children are found and throws if the top-level
            // view is not a LinearLayout.
            return new EditSwitchInputBinding((LinearLayout) rootView, toggle, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EditSwitchInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditSwitchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Inflates with parent for layout params but attaches manually, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.form_edit_switch_input_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
