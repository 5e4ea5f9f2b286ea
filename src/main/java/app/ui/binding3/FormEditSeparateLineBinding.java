/*
 * Wraps a layout with no identified children, so the binding exposes only its LinearLayout root.
 * inflate creates the layout, and bind only checks and casts the root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.R;

public final class FormEditSeparateLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    private FormEditSeparateLineBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormEditSeparateLineBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is the only validation here. A null root throws
        // NullPointerException with the message rootView before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new FormEditSeparateLineBinding((LinearLayout) rootView);
    }

    @NonNull
    public static FormEditSeparateLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormEditSeparateLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so bind gets the layout root; attachment, if any, is done by addView.
        View root = inflater.inflate(R.layout.form_edit_separate_line_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
