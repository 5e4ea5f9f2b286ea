/*
 * Binds the log_item_contacts layout: a count TextView and two LinearLayouts with ids
 * log_contacts_add and log_contacts_view, under a LinearLayout root. Both inflate overloads finish
 * in bind, which checks each child by id in turn. It throws a NullPointerException naming the
 * first absent one, so callers can rely on every public field being set.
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

public final class LogItemContactsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView logContactCount;

    @NonNull
    public final LinearLayout logContactsAdd;

    @NonNull
    public final LinearLayout logContactsView;

    private LogItemContactsBinding(@NonNull LinearLayout root, @NonNull TextView logContactCount,
            @NonNull LinearLayout logContactsAdd, @NonNull LinearLayout logContactsView) {
        this.root = root;
        this.logContactCount = logContactCount;
        this.logContactsAdd = logContactsAdd;
        this.logContactsView = logContactsView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LogItemContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogItemContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and adding afterwards keeps the layout params from
        // parent while leaving attachment to the caller's flag. The one-argument overload passes
        // no parent at all.
        View root = inflater.inflate(R.layout.log_item_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogItemContactsBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be reported by name.
        int id;
        // Checks run count, add, then view. If only log_contacts_view is absent, id ends as
        // log_contacts_view, and the first two lookups are discarded along with the failed bind.
        missingId: {
            id = R.id.log_contact_count;
            TextView logContactCount = ViewBindings.findChildViewById(rootView, id);
            if (logContactCount == null) {
                break missingId;
            }

            id = R.id.log_contacts_add;
            LinearLayout logContactsAdd = ViewBindings.findChildViewById(rootView, id);
            if (logContactsAdd == null) {
                break missingId;
            }

            id = R.id.log_contacts_view;
            LinearLayout logContactsView = ViewBindings.findChildViewById(rootView, id);
            if (logContactsView == null) {
                break missingId;
            }

            // Throws ClassCastException when rootView is not a LinearLayout. The same rootView is
            // stored as the returned binding's root.
            return new LogItemContactsBinding((LinearLayout) rootView, logContactCount, logContactsAdd, logContactsView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
