/*
 * Binds the edit_select_input layout, whose LinearLayout root holds one Spinner dropdown. The
 * inflate overloads produce the root and hand it to bind, which requires the dropdown beneath it
 * and stores it with the cast root in final fields.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class EditSelectInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner editItemDropdown;

  private EditSelectInputBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner editItemDropdown) {
    this.rootView = rootView;
    this.editItemDropdown = editItemDropdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSelectInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSelectInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding to parent is left to the check below, so
    // a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.edit_select_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSelectInputBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.edit_item_dropdown;
      Spinner editItemDropdown = ViewBindings.findChildViewById(rootView, id);
      if (editItemDropdown == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise a ClassCastException
      // is thrown even though the dropdown was found.
      return new EditSelectInputBinding((LinearLayout) rootView, editItemDropdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
