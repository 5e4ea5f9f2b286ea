/*
 * Binds the edit_switch_input layout, a LinearLayout root with one SwitchCompat as its value
 * control. Inflating through either inflate overload ends in bind, which needs the switch below
 * the root and returns a holder exposing it alongside the root from getRoot.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class EditSwitchInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat editItemValue;

  private EditSwitchInputBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat editItemValue) {
    this.rootView = rootView;
    this.editItemValue = editItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSwitchInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSwitchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call and done by addView below, so the root gets
    // parent's layout params either way but joins parent only when asked.
    View root = inflater.inflate(R.layout.edit_switch_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSwitchInputBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.edit_item_value;
      SwitchCompat editItemValue = ViewBindings.findChildViewById(rootView, id);
      if (editItemValue == null) {
        break missingId;
      }

      return new EditSwitchInputBinding((LinearLayout) rootView, editItemValue);
    }
    // Reached only when the switch lookup fails, giving a message such as Missing required view
    // with ID: package:id/edit_item_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
