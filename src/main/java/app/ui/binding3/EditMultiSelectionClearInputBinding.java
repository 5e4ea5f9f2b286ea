/*
 * Binds the clear-capable multi-selection layout: a LinearLayout root whose required children are
 * a done action, a clear-selection text, a close icon, a divider, a RecyclerView list, a title
 * label and a title view. bind looks up the seven children one by one and throws on the first one
 * missing, so a returned binding has every field non-null. inflate builds the layout without
 * attaching it, optionally adds it to a parent, then binds it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class EditMultiSelectionClearInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * This is a TextView here, while the plain and search multi-selection bindings read
     * action_done as an ActiveIconView, so the same id maps to different widget types per layout.
     */
    @NonNull
    public final TextView actionDone;

    @NonNull
    public final TextView clearSelect;

    @NonNull
    public final ActiveIconView closeIcon;

    /**
     * Typed only as View, so any widget class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final LinearLayout titleView;

    private EditMultiSelectionClearInputBinding(@NonNull LinearLayout root,
            @NonNull TextView actionDone,
            @NonNull TextView clearSelect,
            @NonNull ActiveIconView closeIcon, @NonNull View divider,
            @NonNull RecyclerView listView, @NonNull TextView titleLabel,
            @NonNull LinearLayout titleView) {
        this.root = root;
        this.actionDone = actionDone;
        this.clearSelect = clearSelect;
        this.closeIcon = closeIcon;
        this.divider = divider;
        this.listView = listView;
        this.titleLabel = titleLabel;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in field order. Each generic result is cast to the variable's type, so a child
     * with the right id but another class throws ClassCastException instead of the missing-view
     * error.
     */
    @NonNull
    public static EditMultiSelectionClearInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_done;
            TextView actionDone = ViewBindings.findChildViewById(rootView, id);
            if (actionDone == null) {
                break missingId;
            }

            id = R.id.clear_select;
            TextView clearSelect = ViewBindings.findChildViewById(rootView, id);
            if (clearSelect == null) {
                break missingId;
            }

            id = R.id.close_icon;
            ActiveIconView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.list_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.title_view;
            LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new EditMultiSelectionClearInputBinding((LinearLayout) rootView, actionDone,
                    clearSelect, closeIcon, divider, listView, titleLabel, titleView);
        }
        // getResourceName gives the full package:type/entry name, so the message shows the
        // readable id rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is never
     * attached.
     */
    @NonNull
    public static EditMultiSelectionClearInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditMultiSelectionClearInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false even when attachToParent is true, so bind receives the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.edit_multi_selection_clear_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
