/*
 * Holds typed references to the seven children of one rename_file_item tree under a FrameLayout
 * root: two ActiveIconViews, a FrameLayout indicator, a divider, an ImageView, a name TextView and
 * a nameEdit EditText. inflate builds the tree and passes it to bind, which finds each child once
 * and throws with the first missing child's resource name, so any constructed instance has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class RenameFileItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ActiveIconView actionIcon;

    @NonNull
    public final FrameLayout actionIndicator;

    /**
     * Typed as plain View, so only View members are available through it without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ActiveIconView iconText;

    /**
     * name and nameEdit are separate views, and bind requires both the TextView and the EditText
     * to be present.
     */
    @NonNull
    public final TextView name;

    @NonNull
    public final EditText nameEdit;

    private RenameFileItemBinding(@NonNull FrameLayout root, @NonNull ActiveIconView actionIcon,
            @NonNull FrameLayout actionIndicator, @NonNull View divider,
            @NonNull ImageView iconImage, @NonNull ActiveIconView iconText, @NonNull TextView name,
            @NonNull EditText nameEdit) {
        this.root = root;
        this.actionIcon = actionIcon;
        this.actionIndicator = actionIndicator;
        this.divider = divider;
        this.iconImage = iconImage;
        this.iconText = iconText;
        this.name = name;
        this.nameEdit = nameEdit;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RenameFileItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.action_icon;
            ActiveIconView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            id = R.id.action_indicator;
            FrameLayout actionIndicator = ViewBindings.findChildViewById(rootView, id);
            if (actionIndicator == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.icon_text;
            ActiveIconView iconText = ViewBindings.findChildViewById(rootView, id);
            if (iconText == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.name_edit;
            EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit == null) {
                break missingId;
            }

            // The cast of rootView to FrameLayout runs only after all seven lookups pass, so a
            // root of another type throws ClassCastException rather than the missing-view error.
            return new RenameFileItemBinding((FrameLayout) rootView, actionIcon, actionIndicator,
                    divider, iconImage, iconText, name, nameEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RenameFileItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the tree detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RenameFileItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the view parent's layout params; the
        // add below runs only when requested and needs a non-null parent.
        View root = inflater.inflate(R.layout.rename_file_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
