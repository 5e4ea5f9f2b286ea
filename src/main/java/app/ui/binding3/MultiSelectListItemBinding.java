/*
 * Binds one row of a multi-select list: a LinearLayout root with an ActiveIconView icon and a
 * TextView title. bind resolves the icon first and then the title, and throws NullPointerException
 * naming the first one missing. inflate creates the row detached, attaches it only when asked,
 * then binds it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class MultiSelectListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ActiveIconView selectItemIcon;

    @NonNull
    public final TextView selectItemTitle;

    private MultiSelectListItemBinding(@NonNull LinearLayout root,
            @NonNull ActiveIconView selectItemIcon,
            @NonNull TextView selectItemTitle) {
        this.root = root;
        this.selectItemIcon = selectItemIcon;
        this.selectItemTitle = selectItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MultiSelectListItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception names the missing view. With the icon absent, id
        // is R.id.select_item_icon and the title is never looked up.
        int id;
        missingId: {
            id = R.id.select_item_icon;
            ActiveIconView selectItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectItemIcon == null) {
                break missingId;
            }

            id = R.id.select_item_title;
            TextView selectItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (selectItemTitle == null) {
                break missingId;
            }

            // Both children were found, so the root is cast and stored; a root that is not a
            // LinearLayout throws ClassCastException.
            return new MultiSelectListItemBinding((LinearLayout) rootView, selectItemIcon,
                    selectItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Without a parent, the inflated root gets no container layout params. The three-argument form
     * passes parent for those while still leaving the row detached when attachToParent is false.
     */
    @NonNull
    public static MultiSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiSelectListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the returned view is the row root, which bind requires.
        View root = inflater.inflate(R.layout.multi_select_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
