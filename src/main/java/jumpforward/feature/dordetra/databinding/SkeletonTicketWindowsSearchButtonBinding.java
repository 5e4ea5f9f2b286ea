/*
 * Inflates the skeleton_ticket_windows_search_button layout and keeps only its root View. No child
 * views are looked up, so the binding only creates the root and hands it out through getRoot.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.dordetra.R;

public final class SkeletonTicketWindowsSearchButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SkeletonTicketWindowsSearchButtonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonTicketWindowsSearchButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonTicketWindowsSearchButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false while still passing parent gives the root layout params matching
    // the parent; addView then attaches it only when attachToParent is true, which requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.skeleton_ticket_windows_search_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonTicketWindowsSearchButtonBinding bind(@NonNull View rootView) {
    // bind accepts a root of any View type, so a missing root is the only case it rejects.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonTicketWindowsSearchButtonBinding(rootView);
  }
}
