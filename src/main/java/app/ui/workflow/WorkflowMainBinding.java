/*
 * Wraps a layout whose root FrameLayout is itself the content container. There are no child
 * lookups, so bind only checks for null and casts.
 */
package app.ui.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.view.RootViewProvider;


import jumpforward.feature.workflow.R;

public final class WorkflowMainBinding implements RootViewProvider {
  @NonNull
  private final FrameLayout root;

  /**
   * Refers to the same view as root.
   */
  @NonNull
  public final FrameLayout container;

  private WorkflowMainBinding(@NonNull FrameLayout root, @NonNull FrameLayout container) {
    this.root = root;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WorkflowMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_workflow_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkflowMainBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException naming the parameter, despite the
    // @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a FrameLayout; both fields get that one view.
    return new WorkflowMainBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
