/*
 * Binds a spinner dropdown row whose whole layout is a single CheckedTextView, so there are no
 * children to look up. bind only checks for null and casts, and the inflate overloads inflate
 * without attaching, optionally add the row to the parent, then bind it.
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

public final class EditSpinnerDropdownItemBinding implements ViewBinding {

    @NonNull
    private final CheckedTextView root;

    /**
     * Same object as root, because the layout's top-level view is the item itself.
     */
    @NonNull
    public final CheckedTextView item;

    private EditSpinnerDropdownItemBinding(@NonNull CheckedTextView root, @NonNull CheckedTextView item) {
        this.root = root;
        this.item = item;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return root;
    }

    @NonNull
    public static EditSpinnerDropdownItemBinding bind(@NonNull View rootView) {
        // Casting null would succeed and leave both fields null, so this check is what keeps the
        // non-null fields non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the top-level view is any other view type.
        CheckedTextView checkedTextView = (CheckedTextView) rootView;

        return new EditSpinnerDropdownItemBinding(checkedTextView, checkedTextView);
    }

    @NonNull
    public static EditSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_spinner_dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
