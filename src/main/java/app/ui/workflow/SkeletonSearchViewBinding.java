/*
 * Binds the skeleton_search_view layout, which has no id-bound children, so only the top
 * LinearLayout is stored. The inflate overloads inflate the layout, optionally attach it, and pass
 * it to bind. bind rejects null and casts the root to LinearLayout.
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
 * Layout binding for layout skeleton_search_view.
 */
public final class SkeletonSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Called only from bind, once the root is known to be non-null.
   */
  private SkeletonSearchViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is acceptable only when attachToParent is false, because addView is called on
   * it.
   */
  @NonNull
  public static SkeletonSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout's top view for bind.
    View root = inflater.inflate(R.layout.skeleton_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root is stopped by the explicit check, and a root that is not a LinearLayout fails at
   * the cast.
   */
  @NonNull
  public static SkeletonSearchViewBinding bind(@NonNull View rootView) {
    // Names the rootView argument in the exception message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonSearchViewBinding((LinearLayout) rootView);
  }
}
