/*
 * Holds typed references to the form_edit_editable_label_input views: an ActiveIconView, a
 * TextView value and a plain View spacer under a LinearLayout root. Every path to an instance runs
 * through bind, which looks up each child by id. bind either returns a complete binding or throws
 * naming the first id it could not find.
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
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class EditableLabelInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ActiveIconView editIcon;

  @NonNull
  public final TextView editItemValue;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View innerSpace;

  private EditableLabelInputBinding(@NonNull LinearLayout rootLayout,
      @NonNull ActiveIconView editIcon, @NonNull TextView editItemValue,
      @NonNull View innerSpace) {
    this.rootLayout = rootLayout;
    this.editIcon = editIcon;
    this.editItemValue = editItemValue;
    this.innerSpace = innerSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EditableLabelInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditableLabelInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params but nothing is attached here. The addView that follows
    // does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form_edit_editable_label_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditableLabelInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each of the three lookups (edit_icon, then edit_item_value, then
    // inner_space), so after a break it names exactly the view that was null.
    missingId: {
      id = R.id.edit_icon;
      ActiveIconView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.edit_item_value;
      TextView editItemValue = ViewBindings.findChildViewById(rootView, id);
      if (editItemValue == null) {
        break missingId;
      }

      id = R.id.inner_space;
      View innerSpace = ViewBindings.findChildViewById(rootView, id);
      if (innerSpace == null) {
        break missingId;
      }

      return new EditableLabelInputBinding((LinearLayout) rootView, editIcon, editItemValue,
          innerSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
