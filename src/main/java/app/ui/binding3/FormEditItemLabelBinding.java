/*
 * Binds the labelled row used in edit forms. `inflate` creates the tree from its layout and calls
 * `bind`. `bind` looks up an action icon, a count text and a label text by id and stores them with
 * the `LinearLayout` root in an immutable holder. Construction happens only after all three
 * lookups return non-null. A missing child ends `bind` with a `NullPointerException` whose message
 * holds that child's resource name.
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

public final class FormEditItemLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActiveIconView actionButton;

  @NonNull
  public final TextView itemCountView;

  @NonNull
  public final TextView itemLabelView;

  private FormEditItemLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveIconView actionButton,
      @NonNull TextView itemCountView,
      @NonNull TextView itemLabelView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.itemCountView = itemCountView;
    this.itemLabelView = itemLabelView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The order is `action_button`, `edit_item_count`, `edit_item_label`; with the count and the
   * label both missing, the error names `edit_item_count`.
   */
  @NonNull
  public static FormEditItemLabelBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.action_button;
      ActiveIconView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.edit_item_count;
      TextView itemCountView = ViewBindings.findChildViewById(rootView, id);
      if (itemCountView == null) {
        break missingId;
      }

      // `InputLabelTopBinding` and `InputLabelCollapsedBinding` look up this same id. Each lookup
      // is confined to the root it is given, so sharing the id across layouts does not mix their
      // views.
      id = R.id.edit_item_label;
      TextView itemLabelView = ViewBindings.findChildViewById(rootView, id);
      if (itemLabelView == null) {
        break missingId;
      }

      // If the layout's top view is not a `LinearLayout`, this cast throws `ClassCastException`
      // once all lookups have passed.
      return new FormEditItemLabelBinding((LinearLayout) rootView, actionButton, itemCountView, itemLabelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormEditItemLabelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEditItemLabelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When `attachToParent` is true, `parent` must be non-null, since it is used directly for
    // `addView` after inflation.
    View root = inflater.inflate(jumpforward.foundation.resources.R.layout.form_edit_item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
