/*
 * Binds the form_edit_text_input_auto_complete layout: a LinearLayout root holding an
 * auto-complete text field, a spacer view and a clear icon. The inflation methods pass their
 * result to bind. bind finds the three children in a fixed order and builds an immutable holder,
 * or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.R.IdRes;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class FormEditTextAutoCompleteBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * This field is filled from the view with id edit_item_value, not from an id matching its own
     * name.
     */
    @NonNull
    public final AutoCompleteTextView autoCompleteText;

    /**
     * The spacer is kept as a plain View, so any view type with the inner_space id satisfies the
     * lookup.
     */
    @NonNull
    public final View innerSpace;

    @NonNull
    public final ActiveIconView inputClear;

    private FormEditTextAutoCompleteBinding(@NonNull LinearLayout root,
                                       @NonNull AutoCompleteTextView autoCompleteText,
                                       @NonNull View innerSpace,
                                       @NonNull ActiveIconView inputClear) {
        this.root = root;
        this.autoCompleteText = autoCompleteText;
        this.innerSpace = innerSpace;
        this.inputClear = inputClear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormEditTextAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FormEditTextAutoCompleteBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. The view is attached below when attachToParent is
        // true, and a null parent then fails.
        View root = inflater.inflate(R.layout.form_edit_text_input_auto_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormEditTextAutoCompleteBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The lookup result is assigned to an AutoCompleteTextView, so the view with this id
            // must be of that type. The local edit_item_value becomes the autoCompleteText field
            // in the constructor call.
            id = IdRes.edit_item_value;
            AutoCompleteTextView editItemValue = ViewBindings.findChildViewById(rootView, id);
            if (editItemValue == null) {
                break missingId;
            }

            id = IdRes.inner_space;
            View innerSpace = ViewBindings.findChildViewById(rootView, id);
            if (innerSpace == null) {
                break missingId;
            }

            // The clear icon is checked last. If it is the only view missing, the message names
            // input_clear after the other two lookups succeed.
            id = IdRes.input_clear;
            ActiveIconView inputClear = ViewBindings.findChildViewById(rootView, id);
            if (inputClear == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout and throws a ClassCastException for any other
            // root type.
            return new FormEditTextAutoCompleteBinding((LinearLayout) rootView, editItemValue, innerSpace, inputClear);
        }
        // id holds the failed lookup. For example, a missing inner_space leaves id at
        // IdRes.inner_space, whose full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
