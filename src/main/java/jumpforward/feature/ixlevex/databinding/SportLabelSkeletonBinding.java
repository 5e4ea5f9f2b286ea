/*
 * Wraps the sport label skeleton layout and exposes only its LinearLayout root. Both inflate
 * overloads funnel into bind, which stores the root without any id lookups.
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

/**
 * A view binding of {@link View} from the {@code sport_label_skeleton.xml} layout file.
 */
public final class SportLabelSkeletonBinding implements ViewBinding {

  private final LinearLayout rootView;

  private SportLabelSkeletonBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLabelSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportLabelSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the skeleton's own root, which bind expects.
    // Attaching is done afterwards with addView, so requesting it needs a non-null parent.
    View root = inflater.inflate(R.layout.sport_label_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLabelSkeletonBinding bind(@NonNull View rootView) {
    // A null root is rejected with message rootView before the cast. A root of any type other than
    // LinearLayout throws ClassCastException there.
    Objects.requireNonNull(rootView, "rootView");
    return new SportLabelSkeletonBinding((LinearLayout) rootView);
  }
}
