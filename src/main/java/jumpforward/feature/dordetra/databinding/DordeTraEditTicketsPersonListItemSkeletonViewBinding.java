/*
 * Wraps the person-row placeholder layout, whose FlexboxLayout root has no bound children. bind
 * only checks the root for null and casts it.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import jumpforward.feature.dordetra.R;

public final class DordeTraEditTicketsPersonListItemSkeletonViewBinding implements ViewBinding {
  /**
   * getRoot exposes this as a FlexboxLayout, so flex-specific settings need no cast.
   */
  @NonNull
  private final FlexboxLayout rootView;

  private DordeTraEditTicketsPersonListItemSkeletonViewBinding(@NonNull FlexboxLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraEditTicketsPersonListItemSkeletonViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraEditTicketsPersonListItemSkeletonViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without the view being attached. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_person_list_item_skeleton_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsPersonListItemSkeletonViewBinding bind(
      @NonNull View rootView) {
    // The cast below lets null through, so this check keeps a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than FlexboxLayout throws a ClassCastException here.
    return new DordeTraEditTicketsPersonListItemSkeletonViewBinding((FlexboxLayout) rootView);
  }
}
