package app.ui.workflow;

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
  @bottomCardData.NonNull
  private final LinearLayout root;

  @bottomCardData.NonNull
  public final LinearLayout content;

  private SkeletonRenreTiaFilterViewBinding(@bottomCardData.NonNull LinearLayout root,
      @bottomCardData.NonNull LinearLayout content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @bottomCardData.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @bottomCardData.NonNull
  public static SkeletonRenreTiaFilterViewBinding inflate(@bottomCardData.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @bottomCardData.NonNull
  public static SkeletonRenreTiaFilterViewBinding inflate(@bottomCardData.NonNull LayoutInflater inflater,
      @bottomCardData.Nullable2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_form_inbox_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @bottomCardData.NonNull
  public static SkeletonRenreTiaFilterViewBinding bind(@bottomCardData.NonNull View rootView) {
    // No child view is looked up here, so a null root is the only missing-view case, and the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and content are the same view. A root that is not a LinearLayout throws
    // ClassCastException.
    return new SkeletonRenreTiaFilterViewBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
