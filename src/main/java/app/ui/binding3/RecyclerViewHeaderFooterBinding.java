/*
 * Binds the recycler_view_header_footer layout, whose root is exposed as a plain View with no
 * child lookups, so bind only checks for null and wraps the view.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.R;

public final class RecyclerViewHeaderFooterBinding implements ViewBinding {
  /**
   * Typed as View, so any root class the layout uses is accepted without a cast.
   */
  @NonNull private final View root;

  private RecyclerViewHeaderFooterBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerViewHeaderFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewHeaderFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false to the inflater and calling addView separately means the root is added at most
    // once.
    View root = inflater.inflate(R.layout.recycler_view_header_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewHeaderFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecyclerViewHeaderFooterBinding(rootView);
  }
}
