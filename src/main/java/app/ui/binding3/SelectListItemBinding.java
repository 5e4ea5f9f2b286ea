/*
 * Wraps the select_list_item layout, a RelativeLayout with a CheckBox and an AutofitTextView, in a
 * holder with both as non-null fields. bind resolves select_item_checked and then
 * select_item_label below the root; inflate and inflateAndAttach inflate the layout and hand it to
 * bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

import me.grantland.widget.AutofitTextView;

public final class SelectListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AutofitTextView label;

  private SelectListItemBinding(@NonNull RelativeLayout root,
      @NonNull CheckBox checkBox, @NonNull AutofitTextView label) {
    this.root = root;
    this.checkBox = checkBox;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectListItemBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found when falling through to the throw
    int id = R.id.select_item_checked;
    // If the checkbox is missing, the label lookup is skipped and id still names
    // select_item_checked when the throw below builds its message.
    CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
    if (checkBox != null) {
      id = R.id.select_item_label;
      AutofitTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label != null) {
        // A root of a type other than RelativeLayout throws ClassCastException here even though
        // both children were found.
        return new SelectListItemBinding((RelativeLayout) rootView, checkBox, label);
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static SelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static SelectListItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added as parent's last child only when attachToParent is true; the holder wraps
    // the inflated view, never parent.
    View view = inflater.inflate(R.layout.select_list_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
