/*
 * Gives typed access to the comp_tickets_inbox_request_info_add_guest_button_view layout: its
 * FrameLayout root and the LinearLayoutCompat with id addGuestButton. Callers inflate through
 * either overload, or call bind on a tree they already hold, and get back an object whose two
 * views are fixed for its lifetime.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class DordeTraInboxRequestInfoAddGuestButtonViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared as LinearLayoutCompat, so the view found under addGuestButton must be of that class
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayoutCompat addGuestButton;

    private DordeTraInboxRequestInfoAddGuestButtonViewBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayoutCompat addGuestButton) {
        this.rootView = rootView;
        this.addGuestButton = addGuestButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DordeTraInboxRequestInfoAddGuestButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and a false flag, the root is returned detached, and the caller adds
        // getRoot() wherever it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DordeTraInboxRequestInfoAddGuestButtonViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comp_tickets_inbox_request_info_add_guest_button_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DordeTraInboxRequestInfoAddGuestButtonViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.addGuestButton;
            LinearLayoutCompat addGuestButton = ViewBindings.findChildViewById(rootView, id);
            if (addGuestButton == null) {
                break missingId;
            }

            // The cast to FrameLayout requires the layout's top element to be one. Binding another
            // tree here throws ClassCastException.
            return new DordeTraInboxRequestInfoAddGuestButtonViewBinding((FrameLayout) rootView, addGuestButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
