/*
 * Binds the form_edit_required_header_view layout, which holds a single label TextView under a
 * LinearLayout root. inflate creates the tree and passes the root to bind. bind returns the
 * wrapper only when the label is found, and otherwise throws, naming edit_item_label.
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

public final class FormEditRequiredHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editItemLabel;

  private FormEditRequiredHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editItemLabel) {
    this.rootView = rootView;
    this.editItemLabel = editItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormEditRequiredHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEditRequiredHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than the parent; the parent
    // still supplies layout params for it.
    View root = inflater.inflate(R.layout.form_edit_required_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormEditRequiredHeaderViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.edit_item_label;
      // The view with this id must be a TextView; another type fails at the cast instead of being
      // reported as missing.
      TextView editItemLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editItemLabel == null) {
        break missingId;
      }

      // Only reached with a non-null label. The root is cast to LinearLayout here, after the child
      // check.
      return new FormEditRequiredHeaderViewBinding((LinearLayout) rootView, editItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
