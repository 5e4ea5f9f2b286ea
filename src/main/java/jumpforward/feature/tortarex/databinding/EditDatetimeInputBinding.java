/*
 * Binds the edit_datetime_input layout to typed references: a root LinearLayout holding a
 * LinearLayout picker and a TextView value. Callers either inflate the layout through one of the
 * inflate overloads, which end in bind, or pass an already inflated root straight to bind. bind
 * checks that both children exist before it builds the holder of final fields, and otherwise fails
 * with the resource name of the missing id.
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

public final class EditDatetimeInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editItemDatetimePicker;

  @NonNull
  public final TextView editItemValue;

  private EditDatetimeInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editItemDatetimePicker, @NonNull TextView editItemValue) {
    this.rootView = rootView;
    this.editItemDatetimePicker = editItemDatetimePicker;
    this.editItemValue = editItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDatetimeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDatetimeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater give root layout params from
    // parent without adding it; attaching is done below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_datetime_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDatetimeInputBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each lookup sets id before searching, so a break reports the child that failed; the picker
    // is checked before the value view.
    missingId: {
      id = R.id.edit_item_datetime_picker;
      LinearLayout editItemDatetimePicker = ViewBindings.findChildViewById(rootView, id);
      if (editItemDatetimePicker == null) {
        break missingId;
      }

      id = R.id.edit_item_value;
      TextView editItemValue = ViewBindings.findChildViewById(rootView, id);
      if (editItemValue == null) {
        break missingId;
      }

      return new EditDatetimeInputBinding((LinearLayout) rootView, editItemDatetimePicker,
          editItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
