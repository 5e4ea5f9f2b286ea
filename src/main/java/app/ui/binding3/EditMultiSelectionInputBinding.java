/*
 * Binds the multi-selection layout: a LinearLayout root whose required children are a done icon, a
 * close icon, a RecyclerView list, a title label and a title view. bind resolves the five ids in
 * order and throws NullPointerException naming the first one absent. inflate creates the view
 * detached, attaches it if asked, and hands it to bind. The fields match the search variant by
 * name and type, but this class reads a separate layout resource.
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

public final class EditMultiSelectionInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Bound as an ActiveIconView here, unlike the clear variant, where action_done is a TextView.
     */
    @NonNull
    public final ActiveIconView actionDone;

    @NonNull
    public final ActiveIconView closeIcon;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final LinearLayout titleView;

    private EditMultiSelectionInputBinding(@NonNull LinearLayout root,
            @NonNull ActiveIconView actionDone,
            @NonNull ActiveIconView closeIcon,
            @NonNull RecyclerView listView, @NonNull TextView titleLabel,
            @NonNull LinearLayout titleView) {
        this.root = root;
        this.actionDone = actionDone;
        this.closeIcon = closeIcon;
        this.listView = listView;
        this.titleLabel = titleLabel;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditMultiSelectionInputBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block the success path returns from inside, so the code after the block
        // runs only when a break signals a missing child.
        missingId: {
            id = R.id.action_done;
            ActiveIconView actionDone = ViewBindings.findChildViewById(rootView, id);
            if (actionDone == null) {
                break missingId;
            }

            id = R.id.close_icon;
            ActiveIconView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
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

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new EditMultiSelectionInputBinding((LinearLayout) rootView, actionDone,
                    closeIcon, listView, titleLabel, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EditMultiSelectionInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditMultiSelectionInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here even when attachToParent is true, so inflate returns the layout
        // root rather than parent, and bind receives the view it expects.
        View root = inflater.inflate(R.layout.edit_multi_selection_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
