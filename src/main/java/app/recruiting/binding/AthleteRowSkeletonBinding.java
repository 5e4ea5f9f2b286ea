/*
 * Holds the root LinearLayout of the athlete row skeleton layout, which has no child views to look
 * up. Both inflate methods end in bind, which wraps the given root, and getRoot hands that same
 * root back.
 */
package app.recruiting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.ixlevex.R;

public final class AthleteRowSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private AthleteRowSkeletonBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AthleteRowSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any other view type makes this cast throw ClassCastException.
    return new AthleteRowSkeletonBinding((LinearLayout) rootView);
  }

  @NonNull
  public static AthleteRowSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AthleteRowSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.athlete_recycler_view_row_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
