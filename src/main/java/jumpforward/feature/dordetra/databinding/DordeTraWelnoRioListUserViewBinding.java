/*
 * Binds the comp_tickets_guest_review_list_user_view layout, a LinearLayout root with three text
 * views for guest count, user name and user type. Both inflate overloads end in bind, which finds
 * each text view by its snake-case id (guest_count_label, user_name_label, user_type_label) and
 * throws naming the first one absent.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class DordeTraWelnoRioListUserViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * All three text fields are plain TextViews bound by id only, so the order of these labels in
     * the layout has no effect on which field gets which view.
     */
    @NonNull
    public final TextView guestCountLabel;

    @NonNull
    public final TextView userNameLabel;

    @NonNull
    public final TextView userTypeLabel;

    private DordeTraWelnoRioListUserViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView guestCountLabel,
            @NonNull TextView userNameLabel,
            @NonNull TextView userTypeLabel) {
        this.rootView = rootView;
        this.guestCountLabel = guestCountLabel;
        this.userNameLabel = userNameLabel;
        this.userTypeLabel = userTypeLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DordeTraWelnoRioListUserViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root built without parent layout params. Adding it to a container is
        // left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DordeTraWelnoRioListUserViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comp_tickets_guest_review_list_user_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DordeTraWelnoRioListUserViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Searched first. If guest_count_label is missing, the other two ids are not looked up
            // even when they are also absent, and the message ends in id/guest_count_label.
            id = R.id.guest_count_label;
            TextView guestCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (guestCountLabel == null) {
                break missingId;
            }

            id = R.id.user_name_label;
            TextView userNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (userNameLabel == null) {
                break missingId;
            }

            id = R.id.user_type_label;
            TextView userTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (userTypeLabel == null) {
                break missingId;
            }

            // Each argument was null-checked above, so the new object never holds a null view.
            return new DordeTraWelnoRioListUserViewBinding((LinearLayout) rootView, guestCountLabel,
                    userNameLabel, userTypeLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
