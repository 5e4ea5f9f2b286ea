/*
 * Binds the form_edit_text_input layout: a LinearLayout root with an editable text field and a
 * spacer view. inflate and inflateAndAttach inflate the layout and delegate to bind. bind looks up
 * edit_item_value and then inner_space, and either returns an immutable holder or throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.R.IdRes;

public final class FormEditTextInputBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EditText editItemValue;

    /**
     * Typed as a plain View, so the inner_space lookup accepts any view type.
     */
    @NonNull
    public final View innerSpace;

    private FormEditTextInputBinding(@NonNull LinearLayout root, @NonNull EditText editItemValue,
                                @NonNull View innerSpace) {
        this.root = root;
        this.editItemValue = editItemValue;
        this.innerSpace = innerSpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormEditTextInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FormEditTextInputBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only provides layout params. The view is attached
        // afterwards when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.form_edit_text_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormEditTextInputBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The text field is searched first. If it is absent, inner_space is never looked up
            // and the error names edit_item_value.
            id = IdRes.edit_item_value;
            EditText editItemValue = ViewBindings.findChildViewById(rootView, id);
            if (editItemValue == null) {
                break missingId;
            }

            id = IdRes.inner_space;
            View innerSpace = ViewBindings.findChildViewById(rootView, id);
            if (innerSpace == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Any other root type throws a ClassCastException
            // after both lookups pass.
            return new FormEditTextInputBinding((LinearLayout) rootView, editItemValue, innerSpace);
        }
        // For example, when edit_item_value is found but inner_space is not, id is
        // IdRes.inner_space, and its package:type/entry name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
