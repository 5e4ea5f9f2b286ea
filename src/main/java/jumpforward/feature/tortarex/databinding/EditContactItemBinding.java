/*
 * Binds the edit_contact_item layout: a LinearLayout root holding an ActiveIconView
 * (editItemDelete), a Spinner (editItemDropdown) and an EditText (editItemValue). inflate builds
 * the layout and passes its root to bind, and bind can also be called on a view that is already
 * inflated. bind looks up the three children in a fixed order and throws a NullPointerException
 * naming the first missing id, so every field of a returned instance is non-null.
 */
package jumpforward.feature.tortarex.databinding;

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
  private final LinearLayout rootView;

  @NonNull
  public final ActiveIconView editItemDelete;

  @NonNull
  public final Spinner editItemDropdown;

  @NonNull
  public final EditText editItemValue;

  private EditContactItemBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveIconView editItemDelete, @NonNull Spinner editItemDropdown,
      @NonNull EditText editItemValue) {
    this.rootView = rootView;
    this.editItemDelete = editItemDelete;
    this.editItemDropdown = editItemDropdown;
    this.editItemValue = editItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than the parent; attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.edit_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditContactItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // Worked case: if edit_item_value is missing, the icon and spinner lookups succeed first and
    // the message names edit_item_value.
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EditContactItemBinding((LinearLayout) rootView, editItemDelete, editItemDropdown,
          editItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
