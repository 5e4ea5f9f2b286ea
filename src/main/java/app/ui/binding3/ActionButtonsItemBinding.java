/*
 * Binds the LinearLayout inflated from the action-button item layout to its single required child,
 * an ActiveIconView, so callers reach it through a typed field. Callers either inflate and bind in
 * one step, or pass an already inflated root to bind. Both paths end in the private constructor,
 * which only stores the views.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ActionButtonsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ActiveIconView actionButton;

    private ActionButtonsItemBinding(@NonNull LinearLayout root,
            @NonNull ActiveIconView actionButton) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionButtonsItemBinding bind(@NonNull View rootView) {
        int id;
        // The id variable is set before each lookup, so when a break leaves the block it still
        // holds the id that was not found, and the message below names that id.
        missingId: {
            id = R.id.action_button;
            ActiveIconView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new ActionButtonsItemBinding((LinearLayout) rootView, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActionButtonsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionButtonsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which bind needs,
        // while parent still supplies layout params; the view is attached by hand below.
        View root = inflater.inflate(R.layout.action_buttons_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
