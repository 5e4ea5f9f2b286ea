/*
 * Binds the edit-guest layout, a NestedScrollView root holding one required RecyclerView for the
 * edit field list. inflate feeds bind, which fails fast with a NullPointerException naming the id
 * when that list is absent.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class ActivityEditGuestBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView editFieldList;

  private ActivityEditGuestBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView editFieldList) {
    this.rootView = rootView;
    this.editFieldList = editFieldList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditGuestBinding bind(@NonNull View rootView) {
    // Only one child is required, so a single check stands in for the labeled-block pattern.
    // findChildViewById searches below the root, not the root itself.
    int id = R.Ids.edit_field_list;
    RecyclerView editFieldList = ViewBindings.findChildViewById(rootView, id);
    if (editFieldList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout root is a NestedScrollView. Any other root type throws
    // ClassCastException, even after the list was found.
    return new ActivityEditGuestBinding((NestedScrollView) rootView, editFieldList);
  }
}
