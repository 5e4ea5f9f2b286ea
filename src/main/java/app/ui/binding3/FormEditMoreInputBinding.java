/*
 * Holds the three child views of the form_edit_more_input layout under a LinearLayout root.
 * inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind finds each
 * child by ID, or fails naming the first missing one. Callers can also bind a tree inflated
 * elsewhere.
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
import jumpforward.foundation.resources.R.IdRes;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class FormEditMoreInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ActiveIconView editItemIcon;

  @NonNull
  public final LinearLayout editItemLayout;

  @NonNull
  public final TextView editItemValue;

  private FormEditMoreInputBinding(@NonNull LinearLayout root,
      @NonNull ActiveIconView editItemIcon, @NonNull LinearLayout editItemLayout,
      @NonNull TextView editItemValue) {
    this.root = root;
    this.editItemIcon = editItemIcon;
    this.editItemLayout = editItemLayout;
    this.editItemValue = editItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormEditMoreInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the three lookups. A null result breaks to the code below the
    // block, which names the absent view. The order decides which ID is reported when more than
    // one is missing.
    missingId: {
      id = IdRes.edit_item_icon;
      // The declared type fixes the cast, so a view with the right ID but another class throws
      // ClassCastException rather than the missing-view error.
      ActiveIconView editItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (editItemIcon == null) {
        break missingId;
      }

      id = IdRes.edit_item_layout;
      LinearLayout editItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (editItemLayout == null) {
        break missingId;
      }

      id = IdRes.edit_item_value;
      TextView editItemValue = ViewBindings.findChildViewById(rootView, id);
      if (editItemValue == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type shows up as
      // ClassCastException at this point.
      return new FormEditMoreInputBinding((LinearLayout) rootView, editItemIcon, editItemLayout,
          editItemValue);
    }
    // getResourceName turns the numeric ID held in id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormEditMoreInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEditMoreInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root instead of the parent. A
    // given parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.form_edit_more_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
