/*
 * Binds the permission popup layout, exposing its title and message labels, its close and settings
 * text views, and an inner container, next to the root LinearLayout. The inflate overloads inflate
 * the popup unattached, optionally add it to the parent, and pass it to bind. bind resolves all
 * five children in a fixed order and either returns a complete binding or throws with the resource
 * name of the first missing view.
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

public final class PermissionPopupBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView messageLabel;

    /**
     * An inner LinearLayout found by id among the root's descendants; it is a separate object from
     * root.
     */
    @NonNull
    public final LinearLayout popupLayout;

    @NonNull
    public final TextView settingButton;

    @NonNull
    public final TextView titleLabel;

    private PermissionPopupBinding(@NonNull LinearLayout root, @NonNull TextView closeButton,
                                   @NonNull TextView messageLabel, @NonNull LinearLayout popupLayout,
                                   @NonNull TextView settingButton, @NonNull TextView titleLabel) {
        this.root = root;
        this.closeButton = closeButton;
        this.messageLabel = messageLabel;
        this.popupLayout = popupLayout;
        this.settingButton = settingButton;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PermissionPopupBinding bind(@NonNull View rootView) {
        // id holds the first view id that could not be found
        int id;
        // Lookups run close, message, inner layout, settings, title; if only title_label is
        // absent, four lookups succeed and the message names title_label, while if several are
        // absent only the earliest in this order is reported.
        missingId: {
            // The close view is found under the id cross_close, so an error for it shows that
            // name.
            id = R.IdRes.cross_close;
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.IdRes.message_label;
            TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
            if (messageLabel == null) {
                break missingId;
            }

            id = R.IdRes.popup_window_layout;
            LinearLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupLayout == null) {
                break missingId;
            }

            id = R.IdRes.setting_button;
            TextView settingButton = ViewBindings.findChildViewById(rootView, id);
            if (settingButton == null) {
                break missingId;
            }

            id = R.IdRes.title_label;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            // All five children are known to be non-null here; only the root cast can still throw.
            return new PermissionPopupBinding((LinearLayout) rootView, closeButton, messageLabel,
                    popupLayout, settingButton, titleLabel);
        }
        // Reached only through a break, with id holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PermissionPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // The popup is inflated against parent for layout params but attached only by addView
        // below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.permission_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
