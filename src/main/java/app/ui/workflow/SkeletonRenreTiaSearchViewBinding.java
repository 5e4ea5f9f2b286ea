/*
 * Binds the skeleton_form_inbox_search_view layout and keeps just its top LinearLayout, since no
 * child views are bound by id. Both inflate overloads end in bind. bind rejects null and casts the
 * root.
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
 * Layout binding for layout skeleton_form_inbox_search_view.
 */
public final class SkeletonRenreTiaSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private SkeletonRenreTiaSearchViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonRenreTiaSearchViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, as addView is called on it.
   */
  @NonNull
  public static SkeletonRenreTiaSearchViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so bind always receives this layout's root.
    View root = inflater.inflate(R.layout.skeleton_form_inbox_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only failures are a null root, caught below, and a root that is not a LinearLayout, which
   * fails the cast.
   */
  @NonNull
  public static SkeletonRenreTiaSearchViewBinding bind(@NonNull View rootView) {
    // Reports a null argument as a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonRenreTiaSearchViewBinding((LinearLayout) rootView);
  }
}
