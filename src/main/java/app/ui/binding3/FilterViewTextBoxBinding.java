/*
 * Binds a labelled text filter row: a LinearLayout root with a label TextView and a value
 * EditText. bind finds the label first and the value second, stopping at the first missing one
 * with a NullPointerException that names its ID. inflate creates the row unattached, adds it to
 * the parent if asked, and binds it.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;

public final class FilterViewTextBoxBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final EditText valueEditText;

  private FilterViewTextBoxBinding(@NonNull LinearLayout root,
      @NonNull TextView labelView, @NonNull EditText valueEditText) {
    this.root = root;
    this.labelView = labelView;
    this.valueEditText = valueEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FilterViewTextBoxBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // If the label exists but the value does not, id has already moved on to edit_item_value, so
    // that is the name in the message.
    missingId: {
      id = R.IdRes.edit_item_label;
      TextView labelView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.IdRes.edit_item_value;
      EditText valueEditText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (valueEditText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new FilterViewTextBoxBinding((LinearLayout) rootView, labelView, valueEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FilterViewTextBoxBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterViewTextBoxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The returned view is the inflated layout root because attaching is turned off here.
    View root = inflater.inflate(R.layout.filter_view_text_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
