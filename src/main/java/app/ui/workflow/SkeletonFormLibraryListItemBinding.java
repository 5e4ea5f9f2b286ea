/*
 * Binds the skeleton_form_library_list_item layout, which has no id-bound child views, so only its
 * top LinearLayout is kept. Both inflate overloads funnel into bind. bind refuses null and casts
 * the root to LinearLayout.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jumpforward.feature.workflow.R;

/**
 * Layout binding for layout skeleton_form_library_list_item.
 */
public final class SkeletonFormLibraryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Reached only through bind, once rootView is known to be non-null.
   */
  private SkeletonFormLibraryListItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonFormLibraryListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because otherwise addView is called on
   * it.
   */
  @NonNull
  public static SkeletonFormLibraryListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_form_library_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No lookups are needed. The call fails only for a null root, through the explicit check, or for
   * a root that is not a LinearLayout, through the cast.
   */
  @NonNull
  public static SkeletonFormLibraryListItemBinding bind(@NonNull View rootView) {
    // Gives a null argument a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonFormLibraryListItemBinding((LinearLayout) rootView);
  }
}
