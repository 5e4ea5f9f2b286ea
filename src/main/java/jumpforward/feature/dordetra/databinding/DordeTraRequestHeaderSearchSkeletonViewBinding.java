/*
 * Wraps the comp_tickets_request_header_search_skeleton_view layout by its LinearLayout root
 * alone, with no child fields, so bind needs no id lookups.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.dordetra.R;

/**
 * Page header view.
 */
public final class DordeTraRequestHeaderSearchSkeletonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DordeTraRequestHeaderSearchSkeletonViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraRequestHeaderSearchSkeletonViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraRequestHeaderSearchSkeletonViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only lending layout params. Attaching happens in addView when
    // asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_request_header_search_skeleton_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraRequestHeaderSearchSkeletonViewBinding bind(@NonNull View rootView) {
    // This is the one check bind makes: a null root throws NullPointerException with the message
    // rootView. A root that is not a LinearLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DordeTraRequestHeaderSearchSkeletonViewBinding((LinearLayout) rootView);
  }
}
