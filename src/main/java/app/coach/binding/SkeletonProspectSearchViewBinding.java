/*
 * Wraps the skeleton placeholder for the prospect search view, which exposes only its LinearLayout
 * root. inflate creates the layout without attaching it, optionally adds it to the parent, and
 * passes the root to bind. bind performs no child lookups.
 */
package app.coach.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.coach.R;

public final class SkeletonProspectSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  private SkeletonProspectSearchViewBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SkeletonProspectSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonProspectSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_prospect_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonProspectSearchViewBinding bind(@NonNull View rootView) {
    // This null guard gives a clear message naming rootView, despite the non-null annotation on
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a LinearLayout; any other type throws ClassCastException here.
    return new SkeletonProspectSearchViewBinding((LinearLayout) rootView);
  }
}
