/*
 * Holds the LinearLayout root of the search view skeleton layout, which has no child views to look
 * up. The inflate methods inflate it and call bind, which wraps the root for getRoot to return.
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

public final class SearchViewSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private SearchViewSkeletonBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchViewSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen, so bind succeeds for any non-null LinearLayout, whatever it
    // contains.
    return new SearchViewSkeletonBinding((LinearLayout) rootView);
  }

  @NonNull
  public static SearchViewSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the add below is the only attach; with true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.search_view_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
