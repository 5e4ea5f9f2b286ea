/*
 * Wraps the skeleton placeholder for a person row, which exposes no child views, only its
 * FlexboxLayout root. bind needs no lookups, so it cannot fail on a missing ID.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import jumpforward.feature.dordetra.R;

public final class PersonListItemSkeletonBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  private PersonListItemSkeletonBinding(@NonNull FlexboxLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonListItemSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonListItemSkeletonBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_person_list_item_skeleton_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonListItemSkeletonBinding bind(@NonNull View rootView) {
    // Checked explicitly because the @NonNull annotation does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FlexboxLayout.
    return new PersonListItemSkeletonBinding((FlexboxLayout) rootView);
  }
}
