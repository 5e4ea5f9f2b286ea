/*
 * Inflates skeleton_ticket_windows_sport_name and keeps its root as a plain View. bind searches
 * for no children, so any root type is accepted. inflate builds the view, may attach it to a
 * parent, and passes it to bind.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.dordetra.R;

public final class SkeletonTicketWindowsSportNameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SkeletonTicketWindowsSportNameBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonTicketWindowsSportNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonTicketWindowsSportNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, the root is added with
    // addView after inflation, so parent must then be non-null.
    View root = inflater.inflate(R.layout.skeleton_ticket_windows_sport_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonTicketWindowsSportNameBinding bind(@NonNull View rootView) {
    // A null root is the only failure bind checks for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonTicketWindowsSportNameBinding(rootView);
  }
}
