/*
 * Provides typed fields for the edit-next-input layout: a count text, an ActiveIconView and a
 * value text under a LinearLayout root. The static inflate methods build the layout and defer to
 * bind. Bind finds the three children in the order count, icon, value, and builds the holder
 * through the private constructor only if none is missing.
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

public final class EditNextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView editItemCount;

  @NonNull
  public final ActiveIconView editItemIcon;

  @NonNull
  public final TextView editItemValue;

  private EditNextInputBinding(@NonNull LinearLayout root,
      @NonNull TextView editItemCount,
      @NonNull ActiveIconView editItemIcon,
      @NonNull TextView editItemValue) {
    this.root = root;
    this.editItemCount = editItemCount;
    this.editItemIcon = editItemIcon;
    this.editItemValue = editItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditNextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. Attaching is left to the explicit addView below,
    // so bind always receives the new view rather than the parent.
    View root = inflater.inflate(R.layout.edit_next_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNextInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.edit_item_count;
      TextView editItemCount = ViewBindings.findChildViewById(rootView, id);
      if (editItemCount == null) {
        break missingId;
      }

      id = R.id.edit_item_icon;
      ActiveIconView editItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (editItemIcon == null) {
        break missingId;
      }

      id = R.id.edit_item_value;
      TextView editItemValue = ViewBindings.findChildViewById(rootView, id);
      if (editItemValue == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new EditNextInputBinding((LinearLayout) rootView, editItemCount, editItemIcon, editItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
