/*
 * Wraps the search view skeleton layout and exposes only its LinearLayout root. Inflation goes
 * through bind, which stores the root without resolving any children by id.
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
 * A view binding of {@link View} from the {@code search_view_skeleton.xml} layout file.
 */
public final class SearchViewSkeletonBinding implements ViewBinding {

  private final LinearLayout rootView;

  private SearchViewSkeletonBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the skeleton's own root, which bind casts.
    // Attaching is done separately by addView, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.search_view_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewSkeletonBinding bind(@NonNull View rootView) {
    // A null root fails immediately with message rootView. A root that is not a LinearLayout fails
    // on the cast that follows.
    Objects.requireNonNull(rootView, "rootView");
    return new SearchViewSkeletonBinding((LinearLayout) rootView);
  }
}
