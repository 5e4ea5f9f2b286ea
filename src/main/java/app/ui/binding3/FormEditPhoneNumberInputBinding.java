/*
 * Gives typed access to a phone number input row: a LinearLayout root with a single required
 * EditText. bind() looks up that one ID and either builds the binding or throws naming it.
 * inflate() creates the form_edit_phone_number_input layout and passes it to bind().
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;

public final class FormEditPhoneNumberInputBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText editText;

  private FormEditPhoneNumberInputBinding(@NonNull LinearLayout root,
      @NonNull EditText editText) {
    this.root = root;
    this.editText = editText;
  }

  @NonNull
  public static FormEditPhoneNumberInputBinding bind(@NonNull View view) {
    int id;
    // With only one lookup, the error path below can only ever name edit_item_value.
    missingId: {
      id = R.id.edit_item_value;
      EditText editText = ViewFinder.findViewByIdRecursive(view, id);
      if (editText == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the lookup succeeds, so a wrong root type surfaces as
      // ClassCastException only when the child exists.
      return new FormEditPhoneNumberInputBinding((LinearLayout) view, editText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormEditPhoneNumberInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEditPhoneNumberInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the parent only contributes layout params; the explicit addView below
    // attaches, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.form_edit_phone_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
