/*
 * Binds the skeleton_form_inbox_list_item layout, whose only bound view is its top LinearLayout.
 * The inflate overloads inflate unattached, add the root to parent on request, and hand it to
 * bind. bind checks for null and then casts the root.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jumpforward.feature.workflow.R;

/**
 * Layout binding for layout skeleton_form_inbox_list_item.
 */
public final class SkeletonRenreTiaListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only bind creates instances, after the null check.
   */
  private SkeletonRenreTiaListItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonRenreTiaListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, a null parent fails at addView.
   */
  @NonNull
  public static SkeletonRenreTiaListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own view rather than parent.
    View root = inflater.inflate(R.layout.skeleton_form_inbox_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no id lookups, only a null or a non-LinearLayout root can make this fail.
   */
  @NonNull
  public static SkeletonRenreTiaListItemBinding bind(@NonNull View rootView) {
    // A null root yields a NullPointerException labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonRenreTiaListItemBinding((LinearLayout) rootView);
  }
}
