/*
 * Wraps the inbox request skeleton layout, whose only bound view is its CoordinatorLayout root.
 * The inflate overloads inflate the layout and pass its root to bind, which checks for null and
 * casts.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.dordetra.R;

public final class SkeletonInboxRequestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private SkeletonInboxRequestBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonInboxRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonInboxRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_tickets_inbox_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonInboxRequestBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view is not a CoordinatorLayout.
    return new SkeletonInboxRequestBinding((CoordinatorLayout) rootView);
  }
}
