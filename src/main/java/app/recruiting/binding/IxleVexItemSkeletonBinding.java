/*
 * Wraps the LinearLayout root of the recruiting boards list item skeleton layout, which has no
 * child views to look up. Both inflate methods lead to bind, and getRoot returns the wrapped view.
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

public final class IxleVexItemSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private IxleVexItemSkeletonBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IxleVexItemSkeletonBinding bind(@NonNull View rootView) {
    // Only null is checked up front, and the message names the parameter; a non-null root of
    // another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IxleVexItemSkeletonBinding((LinearLayout) rootView);
  }

  @NonNull
  public static IxleVexItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxleVexItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the add below throws NullPointerException.
    View root = inflater.inflate(R.layout.recruiting_boards_list_item_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
