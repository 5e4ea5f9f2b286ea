/*
 * Binds the comp_tickets_inbox_guest_list_item_view layout, a FrameLayout root holding a label
 * text view and a removeAction ActiveIconView. The inflate overloads build the view tree and hand
 * it to bind, which requires both children to exist.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class DordeTraInboxGuestListItemViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView labelText;

    /**
     * Typed as the ActiveIconView widget from the foundation resources package. bind assigns the
     * found view to this type without a check, so a view of another class under this id throws
     * ClassCastException.
     */
    @NonNull
    public final ActiveIconView removeAction;

    private DordeTraInboxGuestListItemViewBinding(@NonNull FrameLayout rootView, @NonNull TextView labelText,
            @NonNull ActiveIconView removeAction) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.removeAction = removeAction;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DordeTraInboxGuestListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DordeTraInboxGuestListItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. Attaching happens in the addView step, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.comp_tickets_inbox_guest_list_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DordeTraInboxGuestListItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // labelText is checked first. If it is missing, removeAction is not searched, and the
            // message names id/labelText even when both views are absent.
            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.removeAction;
            ActiveIconView removeAction = ViewBindings.findChildViewById(rootView, id);
            if (removeAction == null) {
                break missingId;
            }

            return new DordeTraInboxGuestListItemViewBinding((FrameLayout) rootView, labelText, removeAction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
