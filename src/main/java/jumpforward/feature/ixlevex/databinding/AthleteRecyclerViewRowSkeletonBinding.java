/*
 * Wraps the athlete row placeholder layout and keeps only its LinearLayout root, because no
 * children are bound. inflate builds the view and bind checks and casts it.
 */
package jumpforward.feature.ixlevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import jumpforward.feature.ixlevex.R;

public final class AthleteRecyclerViewRowSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AthleteRecyclerViewRowSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AthleteRecyclerViewRowSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AthleteRecyclerViewRowSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.athlete_recycler_view_row_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AthleteRecyclerViewRowSkeletonBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException carrying the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Any LinearLayout root passes; other view types throw ClassCastException.
    return new AthleteRecyclerViewRowSkeletonBinding((LinearLayout) rootView);
  }
}
