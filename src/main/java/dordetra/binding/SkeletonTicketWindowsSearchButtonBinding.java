/*
 * Wraps the skeleton_ticket_windows_search_button layout, which exposes no child views. The
 * binding holds only its root as a plain View, so any layout root type is accepted and bind never
 * performs id lookups.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.dordetra.R;

public final class SkeletonTicketWindowsSearchButtonBinding implements ViewBinding {
  @NonNull
  private final View root;

  private SkeletonTicketWindowsSearchButtonBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonTicketWindowsSearchButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonTicketWindowsSearchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams. Attachment happens explicitly and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_ticket_windows_search_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonTicketWindowsSearchButtonBinding bind(@NonNull View rootView) {
    // This explicit null check on the root is the only failure bind can raise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonTicketWindowsSearchButtonBinding(rootView);
  }
}
