/*
 * Wraps the root of the skeleton_ticket_windows_sport_name layout without exposing any child
 * views, so bind does no ID lookups and only requires a non-null root. The root is kept as a plain
 * View, since no cast is made.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jumpforward.feature.workflow.R;

public final class SkeletonTicketWindowsSportNameBinding implements ViewBinding {
  @NonNull
  private final View root;

  private SkeletonTicketWindowsSportNameBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonTicketWindowsSportNameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonTicketWindowsSportNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_ticket_windows_sport_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonTicketWindowsSportNameBinding bind(@NonNull View rootView) {
    // With no lookups that can fail, this null check is the only validation; its
    // NullPointerException message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonTicketWindowsSportNameBinding(rootView);
  }
}
