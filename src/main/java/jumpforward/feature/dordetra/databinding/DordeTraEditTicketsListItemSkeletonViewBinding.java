/*
 * Wraps the placeholder list-item layout, whose LinearLayout root has no bound children. inflate
 * passes the new root to bind, which only checks it for null and casts it.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.dordetra.R;

public final class DordeTraEditTicketsListItemSkeletonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DordeTraEditTicketsListItemSkeletonViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraEditTicketsListItemSkeletonViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraEditTicketsListItemSkeletonViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without the view being attached. A non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_list_item_skeleton_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsListItemSkeletonViewBinding bind(@NonNull View rootView) {
    // The cast below accepts null, so without this check a null root would be stored as rootView.
    // The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws a ClassCastException here.
    return new DordeTraEditTicketsListItemSkeletonViewBinding((LinearLayout) rootView);
  }
}
