/*
 * Binds the form_edit_email_address_input layout, exposing its single EditText value field and its
 * LinearLayout root. bind is the one place that checks the child and builds the instance, and both
 * inflate overloads end there.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class EmailAddressInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EditText editItemValue;

  private EmailAddressInputBinding(@NonNull LinearLayout rootLayout,
      @NonNull EditText editItemValue) {
    this.rootLayout = rootLayout;
    this.editItemValue = editItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EmailAddressInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailAddressInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is a separate addView step, so the binding is still
    // built from the same root. A null parent with attachToParent true throws on that addView
    // call.
    View root = inflater.inflate(R.layout.form_edit_email_address_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailAddressInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With one required child the labelled block has two exits: a null edit_item_value breaks out
    // to the exception, and anything else returns a binding.
    missingId: {
      id = R.id.edit_item_value;
      EditText editItemValue = ViewBindings.findChildViewById(rootView, id);
      if (editItemValue == null) {
        break missingId;
      }

      return new EmailAddressInputBinding((LinearLayout) rootView, editItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
