/*
 * Binds the form_edit_web_link_input layout, giving typed access to its value EditText, its type
 * label TextView and a plain spacer View inside a LinearLayout root. The inflate overloads create
 * the tree and call bind. bind resolves the three children in order and throws naming the first
 * missing ID.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class FormEditWebLinkInputBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final EditText editItemValue;

  @NonNull public final TextView editType;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses under
   * inner_space.
   */
  @NonNull public final View innerSpace;

  private FormEditWebLinkInputBinding(@NonNull LinearLayout root,
      @NonNull EditText editItemValue, @NonNull TextView editType,
      @NonNull View innerSpace) {
    this.root = root;
    this.editItemValue = editItemValue;
    this.editType = editType;
    this.innerSpace = innerSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormEditWebLinkInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEditWebLinkInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. A caller that sets attachToParent must
    // pass a non-null parent for addView.
    View root = inflater.inflate(R.layout.form_edit_web_link_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormEditWebLinkInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_item_value;
      EditText editItemValue = ViewBindings.findChildViewById(rootView, id);
      if (editItemValue == null) {
        break missingId;
      }

      id = R.id.edit_type;
      TextView editType = ViewBindings.findChildViewById(rootView, id);
      if (editType == null) {
        break missingId;
      }

      id = R.id.inner_space;
      View innerSpace = ViewBindings.findChildViewById(rootView, id);
      if (innerSpace == null) {
        break missingId;
      }

      // Returned only after all three lookups succeed. The cast assumes the root is a
      // LinearLayout.
      return new FormEditWebLinkInputBinding((LinearLayout) rootView, editItemValue, editType,
          innerSpace);
    }
    // Reached only through a break, so id is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
