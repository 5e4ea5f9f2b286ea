/*
 * Binds the edit_text_input layout, whose LinearLayout root holds one EditText value field. The
 * inflate overloads inflate the layout and pass it on to bind, which must find that field beneath
 * the root before it builds the holder, or else throws naming the missing id.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class EditTextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editItemValue;

  private EditTextInputBinding(@NonNull LinearLayout rootView, @NonNull EditText editItemValue) {
    this.rootView = rootView;
    this.editItemValue = editItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToParent false sizes the root by parent's layout params without
    // adding it; the addView below attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.edit_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextInputBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.edit_item_value;
      EditText editItemValue = ViewBindings.findChildViewById(rootView, id);
      if (editItemValue == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, which getRoot then returns
      // unchanged.
      return new EditTextInputBinding((LinearLayout) rootView, editItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
