/*
 * Gives typed access to the three views of one contact_picker_list_item row: a type label, a value
 * label and an ActiveIconView. inflate builds the row and passes it to bind, which looks up each
 * child by id and builds the instance only when all three are found. A row without one of them
 * fails at once with a NullPointerException naming that id.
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
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ContactPickerListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView contactType;

    @NonNull
    public final TextView contactValue;

    @NonNull
    public final ActiveIconView methodIcon;

    private ContactPickerListItemBinding(@NonNull LinearLayout root, @NonNull TextView contactType,
            @NonNull TextView contactValue, @NonNull ActiveIconView methodIcon) {
        this.root = root;
        this.contactType = contactType;
        this.contactValue = contactValue;
        this.methodIcon = methodIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContactPickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactPickerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params for the row even when it is not attached. With
        // attachToParent false, parent may be null, as the one-argument overload passes it.
        View root = inflater.inflate(R.layout.contact_picker_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactPickerListItemBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be reported by name.
        int id;
        // Checks run contact_type, contact_value, then method_icon, and the value left in id after
        // a break is the first one not found.
        missingId: {
            id = R.id.contact_type;
            TextView contactType = ViewBindings.findChildViewById(rootView, id);
            if (contactType == null) {
                break missingId;
            }

            id = R.id.contact_value;
            TextView contactValue = ViewBindings.findChildViewById(rootView, id);
            if (contactValue == null) {
                break missingId;
            }

            id = R.id.method_icon;
            ActiveIconView methodIcon = ViewBindings.findChildViewById(rootView, id);
            if (methodIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the row root is not a LinearLayout, and it
            // runs only after all three children were found.
            return new ContactPickerListItemBinding((LinearLayout) rootView, contactType, contactValue, methodIcon);
        }
        // getResourceName turns the numeric id into its package:id/entry form, for example one
        // ending in id/method_icon when the icon is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
