/*
 * Gives typed access to a number input row: a LinearLayout root holding an EditText and an
 * ActiveIconView. bind() looks up the edit text and then the icon by ID, stops at the first one
 * missing and throws with its resource name. inflate() creates the form_edit_number_input layout
 * and passes it to bind().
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
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class FormEditNumberInputBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ActiveIconView inputIcon;

  private FormEditNumberInputBinding(@NonNull LinearLayout root,
      @NonNull EditText editText, @NonNull ActiveIconView inputIcon) {
    this.root = root;
    this.editText = editText;
    this.inputIcon = inputIcon;
  }

  @NonNull
  public static FormEditNumberInputBinding bind(@NonNull View view) {
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the error path with id
    // set to the missing view's ID.
    missingId: {
      id = R.id.edit_item_value;
      EditText editText = ViewFinder.findViewByIdRecursive(view, id);
      if (editText == null) {
        break missingId;
      }

      // The icon is looked up only after the edit text is found, so if both are missing the
      // message names edit_item_value.
      id = R.id.input_icon_view;
      ActiveIconView inputIcon = ViewFinder.findViewByIdRecursive(view, id);
      if (inputIcon == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type could cause ClassCastException.
      return new FormEditNumberInputBinding((LinearLayout) view, editText, inputIcon);
    }
    // getResourceName gives the ID's package:type/name form for the exception message instead of a
    // number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormEditNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEditNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_edit_number_input, parent, false);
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
