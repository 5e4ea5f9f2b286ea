/*
 * Wraps the form_edit_date_input layout, a LinearLayout holding a FrameLayout picker area and a
 * TextView for the value. bind resolves edit_item_date_picker and then edit_item_value below the
 * root and returns a holder only when both exist; inflate and inflateAndAttach inflate the layout
 * and delegate to bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class FormEditDateInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout datePicker;

  @NonNull
  public final TextView valueText;

  private FormEditDateInputBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout datePicker, @NonNull TextView valueText) {
    this.root = root;
    this.datePicker = datePicker;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormEditDateInputBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found when falling through to the throw
    int id = R.id.edit_item_date_picker;
    // A null here skips the second lookup, leaving id at edit_item_date_picker for the message
    // built below.
    FrameLayout datePicker = ViewBindings.findChildViewById(rootView, id);
    if (datePicker != null) {
      id = R.id.edit_item_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText != null) {
        // The root cast comes last, so a root of the wrong type is reported, as
        // ClassCastException, only once both children are found.
        return new FormEditDateInputBinding((LinearLayout) rootView, datePicker, valueText);
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FormEditDateInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FormEditDateInputBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-specific layout params even when
    // attachToParent is false.
    View view = inflater.inflate(R.layout.form_edit_date_input, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
