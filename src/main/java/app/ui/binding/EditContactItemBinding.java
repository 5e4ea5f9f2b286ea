/*
 * Binds the contact edit row, a LinearLayout holding a delete icon, a dropdown and a text field.
 * bind looks each child up by id and fails with the missing id's resource name. inflate and
 * inflateWithParent inflate the row layout and then pass its root to bind, so every instance holds
 * all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class EditContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ActiveIconView editItemDelete;

  @NonNull
  public final Spinner editItemDropdown;

  @NonNull
  public final EditText editItemValue;

  private EditContactItemBinding(@NonNull LinearLayout root,
      @NonNull ActiveIconView editItemDelete,
      @NonNull Spinner editItemDropdown,
      @NonNull EditText editItemValue) {
    this.root = root;
    this.editItemDelete = editItemDelete;
    this.editItemDropdown = editItemDropdown;
    this.editItemValue = editItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditContactItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each break leaves the block and skips the remaining lookups. For example, with no
    // edit_item_dropdown, the delete icon is found, the break fires with id set to
    // edit_item_dropdown, and edit_item_value is never searched.
    missingId: {
      id = R.id.edit_item_delete;
      ActiveIconView editItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (editItemDelete == null) {
        break missingId;
      }

      id = R.id.edit_item_dropdown;
      Spinner editItemDropdown = ViewBindings.findChildViewById(rootView, id);
      if (editItemDropdown == null) {
        break missingId;
      }

      id = R.id.edit_item_value;
      EditText editItemValue = ViewBindings.findChildViewById(rootView, id);
      if (editItemValue == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded; the root itself is not looked up and must
      // be a LinearLayout.
      return new EditContactItemBinding((LinearLayout) rootView, editItemDelete, editItemDropdown,
          editItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static EditContactItemBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return EditContactItemBinding.bind(root);
  }
}
