/*
 * Wraps the skeleton_ticket_windows_sport_name layout with no bound children. The root is kept as
 * an untyped View, so bind needs neither a cast nor any lookup and only rejects a null root.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.dordetra.R;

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
  public static SkeletonTicketWindowsSportNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that a non-null parent can still determine LayoutParams.
    // attachToParent then adds the view, which throws on a null parent.
    View root = inflater.inflate(R.layout.skeleton_ticket_windows_sport_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonTicketWindowsSportNameBinding bind(@NonNull View rootView) {
    // Nullness annotations are not checked at runtime, so a null root is rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonTicketWindowsSportNameBinding(rootView);
  }
}
