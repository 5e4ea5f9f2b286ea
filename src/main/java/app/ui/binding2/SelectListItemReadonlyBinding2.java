/*
 * Binds the select_list_item_readonly layout: a RelativeLayout row with an auto-fitting label and
 * two ActiveIconView icons, one for the checked state and one for an action. bind resolves the
 * three children by id and constructs the binding, throwing a NullPointerException for the first
 * missing one. The inflate overloads inflate the layout and delegate to bind.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

import me.grantland.widget.AutofitTextView;

public final class SelectListItemReadonlyBinding2 implements RootViewProvider {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * checkedIcon and actionIcon share a type, so only their ids, select_item_readonly_checked and
     * single_select_list_ActionIcon, tell them apart.
     */
    @NonNull
    public final ActiveIconView checkedIcon;

    @NonNull
    public final AutofitTextView label;

    @NonNull
    public final ActiveIconView actionIcon;

    private SelectListItemReadonlyBinding2(@NonNull RelativeLayout rootView,
            @NonNull ActiveIconView checkedIcon,
                                       @NonNull AutofitTextView label,
                                       @NonNull ActiveIconView actionIcon) {
        this.rootView = rootView;
        this.checkedIcon = checkedIcon;
        this.label = label;
        this.actionIcon = actionIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectListItemReadonlyBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run checked icon, label, then action icon; the exception names only the first
        // missing id, even if later ones are missing too.
        missingId: {
            id = R.id.select_item_readonly_checked;
            ActiveIconView checkedIcon = ViewFinder.findViewByIdRecursive(rootView, id);
            if (checkedIcon == null) {
                break missingId;
            }

            id = R.id.select_item_readonly_label;
            AutofitTextView label = ViewFinder.findViewByIdRecursive(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.single_select_list_ActionIcon;
            ActiveIconView actionIcon = ViewFinder.findViewByIdRecursive(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            // Reached only when all three views exist; the cast requires the layout root to be a
            // RelativeLayout.
            return new SelectListItemReadonlyBinding2((RelativeLayout) rootView, checkedIcon, label,
                    actionIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SelectListItemReadonlyBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectListItemReadonlyBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached at inflation, so bind receives this layout's RelativeLayout root.
        // Attachment to parent, if requested, happens afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.select_list_item_readonly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
