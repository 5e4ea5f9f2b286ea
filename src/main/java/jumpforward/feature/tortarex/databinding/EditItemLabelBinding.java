/*
 * Binds the edit_item_label layout, whose root LinearLayout holds a single TextView label. The
 * inflate overloads inflate the layout and hand the root to bind, which finds the label beneath
 * it, casts the root to LinearLayout and keeps both in final fields.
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

public final class EditItemLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editItemLabel;

  private EditItemLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView editItemLabel) {
    this.rootView = rootView;
    this.editItemLabel = editItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is attached only by the
    // explicit addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.edit_item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditItemLabelBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.edit_item_label;
      TextView editItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (editItemLabel == null) {
        break missingId;
      }

      return new EditItemLabelBinding((LinearLayout) rootView, editItemLabel);
    }
    // For the one lookup here, this yields a name such as package:id/edit_item_label, placed after
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
