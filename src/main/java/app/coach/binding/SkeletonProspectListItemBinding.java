/*
 * Wraps the skeleton placeholder layout for a prospect list item, which exposes only its
 * FrameLayout root and no child views. inflate builds the layout detached, optionally attaches it,
 * and passes the root to bind. bind just checks and casts that root.
 */
package app.coach.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.coach.R;

public final class SkeletonProspectListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  private SkeletonProspectListItemBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SkeletonProspectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonProspectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_prospect_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonProspectListItemBinding bind(@NonNull View rootView) {
    // This guards against a null root, even though the parameter is annotated non-null, and fails
    // with the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new SkeletonProspectListItemBinding((FrameLayout) rootView);
  }
}
