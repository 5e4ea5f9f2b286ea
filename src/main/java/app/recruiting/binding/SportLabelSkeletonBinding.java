/*
 * Wraps the LinearLayout root of the sport label skeleton layout; no child views are bound.
 * inflate builds the view and passes it to bind, and getRoot returns the same view.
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

public final class SportLabelSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private SportLabelSkeletonBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportLabelSkeletonBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the parameter name as the message, before the
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SportLabelSkeletonBinding((LinearLayout) rootView);
  }

  @NonNull
  public static SportLabelSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportLabelSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; adding to it happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sport_label_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
