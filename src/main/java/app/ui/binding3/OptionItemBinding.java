/*
 * Binds an option row whose root, unlike the other bindings here, is a RelativeLayout holding a
 * CheckBox and a TextView. bind finds the checkbox and then the text, and throws naming the first
 * one missing. inflate creates the row detached, optionally attaches it, and binds it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class OptionItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final CheckBox optionsCheckbox;

    @NonNull
    public final TextView optionsItem;

    private OptionItemBinding(@NonNull RelativeLayout root,
            @NonNull CheckBox optionsCheckbox, @NonNull TextView optionsItem) {
        this.root = root;
        this.optionsCheckbox = optionsCheckbox;
        this.optionsItem = optionsItem;
    }

    /**
     * Declares RelativeLayout, a narrower type than the interface's View, matching the cast in
     * bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static OptionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.options_checkbox;
            CheckBox optionsCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (optionsCheckbox == null) {
                break missingId;
            }

            id = R.id.options_item;
            TextView optionsItem = ViewBindings.findChildViewById(rootView, id);
            if (optionsItem == null) {
                break missingId;
            }

            // The cast is to RelativeLayout, so a layout whose root is any other class throws
            // ClassCastException here.
            return new OptionItemBinding((RelativeLayout) rootView, optionsCheckbox, optionsItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation returns the RelativeLayout root itself, which bind casts.
        View root = inflater.inflate(R.layout.option_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
