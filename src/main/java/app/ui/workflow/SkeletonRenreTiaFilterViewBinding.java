/*
 * Binds the skeleton_form_inbox_filter_view layout, which needs no child lookups. bind only checks
 * the root for null and uses it for both the root and the content field. inflate builds the layout
 * and passes its root to bind.
 */
package app.ui.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import jumpforward.feature.workflow.R;

/**
 * ViewBinding for {@code R.layout.skeleton_form_inbox_filter_view}.
 */
public final class SkeletonRenreTiaFilterViewBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  /**
   * The same view object as root, since bind passes rootView for both.
   */
  @NonNull
  public final LinearLayout content;

  private SkeletonRenreTiaFilterViewBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonRenreTiaFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRenreTiaFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true; the inflater never attaches.
    View root = inflater.inflate(R.layout.skeleton_form_inbox_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRenreTiaFilterViewBinding bind(@NonNull View rootView) {
    // No ids are looked up, so a null root is the only input rejected before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonRenreTiaFilterViewBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
