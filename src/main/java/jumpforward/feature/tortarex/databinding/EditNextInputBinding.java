/*
 * Binds the edit_next_input layout, a LinearLayout root with a TextView count, an ActiveIconView
 * icon and a TextView value. Both inflate overloads inflate the layout and pass the root to bind.
 * bind finds the three children in order and stops at the first that is missing; otherwise it
 * wraps them, with the cast root, in a holder of final fields.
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
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class EditNextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editItemCount;

  @NonNull
  public final ActiveIconView editItemIcon;

  @NonNull
  public final TextView editItemValue;

  private EditNextInputBinding(@NonNull LinearLayout rootView, @NonNull TextView editItemCount,
      @NonNull ActiveIconView editItemIcon, @NonNull TextView editItemValue) {
    this.rootView = rootView;
    this.editItemCount = editItemCount;
    this.editItemIcon = editItemIcon;
    this.editItemValue = editItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens in the next step, which throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.edit_next_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNextInputBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Order is count, icon, value: with icon and value both absent, the message names
    // edit_item_icon, since id still holds it when the block is left.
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

      return new EditNextInputBinding((LinearLayout) rootView, editItemCount, editItemIcon,
          editItemValue);
    }
    // The int id resolves to a name like package:id/edit_item_value; an id unknown to these
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
