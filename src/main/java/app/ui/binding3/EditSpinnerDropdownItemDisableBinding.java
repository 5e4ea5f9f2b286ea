/*
 * Binds the disabled variant of the spinner dropdown row, whose layout is a single CheckedTextView
 * with no children to resolve. The inflate overloads inflate it unattached, attach it to the
 * parent only on request, and pass the root to bind, which null-checks and casts it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.R;

public final class EditSpinnerDropdownItemDisableBinding implements ViewBinding {

    @NonNull
    private final CheckedTextView root;

    /**
     * Refers to the same view as root; item and getRoot() return one CheckedTextView.
     */
    @NonNull
    public final CheckedTextView item;

    private EditSpinnerDropdownItemDisableBinding(@NonNull CheckedTextView root, @NonNull CheckedTextView item) {
        this.root = root;
        this.item = item;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return root;
    }

    @NonNull
    public static EditSpinnerDropdownItemDisableBinding bind(@NonNull View rootView) {
        // No child lookup touches rootView here, so without this check a null argument would pass
        // the cast and yield a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CheckedTextView checkedTextView = (CheckedTextView) rootView;

        return new EditSpinnerDropdownItemDisableBinding(checkedTextView, checkedTextView);
    }

    @NonNull
    public static EditSpinnerDropdownItemDisableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditSpinnerDropdownItemDisableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent supplies layout params only; attaching happens in addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.edit_spinner_dropdown_item_disable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
