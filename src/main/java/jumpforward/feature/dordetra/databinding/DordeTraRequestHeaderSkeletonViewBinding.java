/*
 * Wraps the RelativeLayout root of the comp_tickets_request_header_skeleton_view layout, which
 * exposes no child views. Both inflate overloads end in bind, which only checks for null and
 * casts.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.dordetra.R;

public final class DordeTraRequestHeaderSkeletonViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DordeTraRequestHeaderSkeletonViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraRequestHeaderSkeletonViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraRequestHeaderSkeletonViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns this layout's own root rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.comp_tickets_request_header_skeleton_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraRequestHeaderSkeletonViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DordeTraRequestHeaderSkeletonViewBinding((RelativeLayout) rootView);
  }
}
