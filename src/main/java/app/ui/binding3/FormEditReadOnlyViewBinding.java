/*
 * Binds the form_edit_ready_only_view layout, exposing a value TextView and a spacer view under a
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind finds both children
 * in order and throws, naming the first one missing.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class FormEditReadOnlyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editItemValue;

  @NonNull
  public final View innerSpace;

  private FormEditReadOnlyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editItemValue, @NonNull View innerSpace) {
    this.rootView = rootView;
    this.editItemValue = editItemValue;
    this.innerSpace = innerSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormEditReadOnlyViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEditReadOnlyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is spelled form_edit_ready_only_view, while the class says ReadOnly;
    // changing either side breaks the reference.
    View root = inflater.inflate(R.layout.form_edit_ready_only_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormEditReadOnlyViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.edit_item_value;
      // If edit_item_value is missing, the search stops here and inner_space is never checked.
      TextView editItemValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editItemValue == null) {
        break missingId;
      }

      id = R.id.inner_space;
      // No cast is applied, so inner_space may be any View subclass; only its presence is
      // required.
      View innerSpace = ViewBindings.findChildViewById(rootView, id);
      if (innerSpace == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type fails here with ClassCastException.
      return new FormEditReadOnlyViewBinding((LinearLayout) rootView, editItemValue, innerSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
