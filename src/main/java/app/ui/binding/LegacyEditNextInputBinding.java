/*
 * Binds a small LinearLayout row made of a count text, an icon and a value text. bind finds the
 * three by id in that order and throws with the resource name of the first missing one. inflate
 * and inflateAndAttach inflate R.layout.legacy_edit_next_input and route the root through bind.
 * getRoot hands back the root for callers that use the RootViewProvider interface.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class LegacyEditNextInputBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView editItemCount;

    @NonNull
    public final ActiveIconView editItemIcon;

    @NonNull
    public final TextView editItemValue;

    private LegacyEditNextInputBinding(@NonNull LinearLayout rootView,
            @NonNull TextView editItemCount,
            @NonNull ActiveIconView editItemIcon,
            @NonNull TextView editItemValue) {
        this.rootView = rootView;
        this.editItemCount = editItemCount;
        this.editItemIcon = editItemIcon;
        this.editItemValue = editItemValue;
    }

    @NonNull
    public static LegacyEditNextInputBinding bind(@NonNull View view) {
        int id;
        // id always holds the id of the lookup in progress. This lets the code after the block
        // report exactly which of edit_item_count, edit_item_icon or edit_item_value was absent.
        missingId: {
            id = R.ViewIds.edit_item_count;
            TextView editItemCount = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (editItemCount == null) {
                break missingId;
            }

            id = R.ViewIds.edit_item_icon;
            // The layout must provide an ActiveIconView here; a different class under this id
            // fails the cast with ClassCastException.
            ActiveIconView editItemIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(view, id);
            if (editItemIcon == null) {
                break missingId;
            }

            id = R.ViewIds.edit_item_value;
            TextView editItemValue = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (editItemValue == null) {
                break missingId;
            }

            // The root itself becomes rootView, and it is cast only once all three children exist.
            return new LegacyEditNextInputBinding((LinearLayout) view, editItemCount, editItemIcon,
                    editItemValue);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LegacyEditNextInputBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as inflateAndAttach with no parent, so the root gets no parent-derived layout
        // params and is not attached anywhere.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LegacyEditNextInputBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.legacy_edit_next_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
