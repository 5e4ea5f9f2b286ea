/*
 * Binds the edit_contacts_input layout: a LinearLayout root holding a TextView (addItemLabel) and
 * two LinearLayouts, editAddContact and editItemContactList. inflate builds the layout and passes
 * its root to bind, and bind can also be called on an existing tree. bind requires all three
 * children and throws a NullPointerException naming the first missing id, so a returned instance
 * has every field set.
 */
package jumpforward.feature.tortarex.databinding;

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
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addItemLabel;

  @NonNull
  public final LinearLayout editAddContact;

  @NonNull
  public final LinearLayout editItemContactList;

  private EditContactsInputBinding(@NonNull LinearLayout rootView, @NonNull TextView addItemLabel,
      @NonNull LinearLayout editAddContact, @NonNull LinearLayout editItemContactList) {
    this.rootView = rootView;
    this.addItemLabel = addItemLabel;
    this.editAddContact = editAddContact;
    this.editItemContactList = editItemContactList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditContactsInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditContactsInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than the parent; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.edit_contacts_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditContactsInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // Worked case: if only edit_item_contact_list is missing, the first two lookups succeed and
    // the message names that id.
    missingId: {
      // The id is spelled add_Item_label, with a capital I; lookups go by that exact resource
      // name, so the layout must use the same spelling.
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EditContactsInputBinding((LinearLayout) rootView, addItemLabel, editAddContact,
          editItemContactList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
