/*
 * Wraps the request-header search skeleton layout, which has no child fields, only a LinearLayout
 * root. Both inflate overloads end in bind, which only null-checks and casts the root.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.dordetra.R;

public final class RequestHeaderSearchSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RequestHeaderSearchSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestHeaderSearchSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestHeaderSearchSkeletonBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the root is added to parent below only when asked, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.comp_tickets_request_header_search_skeleton_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestHeaderSearchSkeletonBinding bind(@NonNull View rootView) {
    // An explicit check, since @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException for any root that is not a LinearLayout.
    return new RequestHeaderSearchSkeletonBinding((LinearLayout) rootView);
  }
}
