/*
 * Binds the contacts-input layout, whose root must be a LinearLayout. inflate builds the tree and
 * hands its root to bind. bind resolves add_Item_label, edit_add_contact and
 * edit_item_contact_list in that order, and throws a NullPointerException naming the first id it
 * cannot find.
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

public final class EditContactsInputBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final TextView addItemLabel;

  @NonNull public final LinearLayout editAddContact;

  @NonNull public final LinearLayout editItemContactList;

  private EditContactsInputBinding(
      @NonNull LinearLayout root,
      @NonNull TextView addItemLabel,
      @NonNull LinearLayout editAddContact,
      @NonNull LinearLayout editItemContactList) {
    this.root = root;
    this.addItemLabel = addItemLabel;
    this.editAddContact = editAddContact;
    this.editItemContactList = editItemContactList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditContactsInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditContactsInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and addView is called only when attachToParent is true. This
    // way bind gets the layout's own root, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.edit_contacts_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditContactsInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_Item_label;
      TextView addItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (addItemLabel == null) {
        break missingId;
      }

      id = R.id.edit_add_contact;
      LinearLayout editAddContact = ViewBindings.findChildViewById(rootView, id);
      if (editAddContact == null) {
        break missingId;
      }

      id = R.id.edit_item_contact_list;
      LinearLayout editItemContactList = ViewBindings.findChildViewById(rootView, id);
      if (editItemContactList == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeeded. A root of another class then
      // throws ClassCastException instead of the missing-id error.
      return new EditContactsInputBinding((LinearLayout) rootView, addItemLabel, editAddContact,
          editItemContactList);
    }
    // id still holds the lookup that broke out of the block, so the message names that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
