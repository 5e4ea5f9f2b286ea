/*
 * Holds a typed reference to the edit_item_label TextView inside one legacy_edit_item_label tree
 * with a LinearLayout root. inflate builds the tree and passes it to bind, which throws with the
 * resource name if the label is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class LegacyEditItemLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView editItemLabel;

    private LegacyEditItemLabelBinding(@NonNull LinearLayout root,
            @NonNull TextView editItemLabel) {
        this.root = root;
        this.editItemLabel = editItemLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LegacyEditItemLabelBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.edit_item_label;
            TextView editItemLabel = ViewBindings.findChildViewById(rootView, id);
            if (editItemLabel == null) {
                break missingId;
            }

            return new LegacyEditItemLabelBinding((LinearLayout) rootView, editItemLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LegacyEditItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the returned tree is detached and carries no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LegacyEditItemLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the addView below does, only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.legacy_edit_item_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
