/*
 * Binds the collapsible label header. `inflate` builds its layout and hands the root to `bind`.
 * `bind` finds the label text and the arrow icon by id, then exposes the root both as `rootView`
 * and as `labelLayout`, which are the same `LinearLayout`. If either child is missing, `bind`
 * throws a `NullPointerException` with that id's resource name, so a holder always has all fields
 * set.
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

public final class InputLabelCollapsedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ActiveIconView arrowIcon;

  @NonNull
  public final LinearLayout labelLayout;

  private InputLabelCollapsedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelView,
      @NonNull ActiveIconView arrowIcon,
      @NonNull LinearLayout labelLayout) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.arrowIcon = arrowIcon;
    this.labelLayout = labelLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The label is checked before the arrow, so with both missing the message names
   * `edit_item_label`.
   */
  @NonNull
  public static InputLabelCollapsedBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.edit_item_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.edit_item_label_arrow;
      ActiveIconView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The child lookup does not match the root itself, so the root is cast to reach it; a root
      // of another type throws `ClassCastException`.
      LinearLayout labelLayout = (LinearLayout) rootView;

      return new InputLabelCollapsedBinding((LinearLayout) rootView, labelView, arrowIcon, labelLayout);
    }
    // For example, a missing arrow produces a message ending in `id/edit_item_label_arrow`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InputLabelCollapsedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputLabelCollapsedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout parameters come from `parent` during inflation, and attachment is a separate
    // `addView` that needs `parent` to be non-null when `attachToParent` is true.
    View root = inflater.inflate(jumpforward.foundation.resources.R.layout.input_label_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
