/*
 * Inflates skeleton_tickets_inbox_request_item and keeps its root, looking up no child views.
 * Unlike the other skeleton bindings here, getRoot returns a CoordinatorLayout, so bind requires
 * the layout root to be one.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.dordetra.R;

public final class SkeletonTicketsInboxRequestItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private SkeletonTicketsInboxRequestItemBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonTicketsInboxRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonTicketsInboxRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params without attaching it; addView does the attaching
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.skeleton_tickets_inbox_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonTicketsInboxRequestItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // After the null check passes, this cast throws ClassCastException when the root is not a
    // CoordinatorLayout.
    return new SkeletonTicketsInboxRequestItemBinding((CoordinatorLayout) rootView);
  }
}
