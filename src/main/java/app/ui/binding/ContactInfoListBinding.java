/*
 * Wraps the views of the contact_info_list layout in typed final fields: a header row, a
 * RecyclerView, an edit row and the root ConstraintLayout. Both inflate overloads end in bind,
 * which can also be called on a root inflated elsewhere. bind looks up each required child by id
 * and either returns a complete instance or throws, so no field is null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class ContactInfoListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout contactInfoHeader;

    @NonNull
    public final RecyclerView contactInfoListView;

    /**
     * Same object as root, because bind passes the cast root view for both constructor arguments.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout editContactInfo;

    private ContactInfoListBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout contactInfoHeader,
            @NonNull RecyclerView contactInfoListView, @NonNull ConstraintLayout container,
            @NonNull LinearLayout editContactInfo) {
        this.root = root;
        this.contactInfoHeader = contactInfoHeader;
        this.contactInfoListView = contactInfoListView;
        this.container = container;
        this.editContactInfo = editContactInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContactInfoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactInfoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // without adding the view. The view is added below only when attachToParent asks for it.
        View root = inflater.inflate(R.layout.contact_info_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactInfoListBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be reported by name.
        int id;
        // id is set before each search, so breaking out leaves it naming the view that was not
        // found. Lookups run header, list, then edit row, and only the first absent view is
        // reported: if the list and the edit row are both absent, the message names
        // contact_info_list_view.
        missingId: {
            id = R.id.contact_info_header;
            LinearLayout contactInfoHeader = ViewBindings.findChildViewById(rootView, id);
            if (contactInfoHeader == null) {
                break missingId;
            }

            id = R.id.contact_info_list_view;
            RecyclerView contactInfoListView = ViewBindings.findChildViewById(rootView, id);
            if (contactInfoListView == null) {
                break missingId;
            }

            // Throws ClassCastException when rootView is not a ConstraintLayout, after the header
            // and list were found and before the edit row is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.edit_contact_info;
            LinearLayout editContactInfo = ViewBindings.findChildViewById(rootView, id);
            if (editContactInfo == null) {
                break missingId;
            }

            return new ContactInfoListBinding(container, contactInfoHeader, contactInfoListView,
                    container, editContactInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
