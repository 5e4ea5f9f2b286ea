/*
 * Binds the fragment_workflow layout, a NestedScrollView root holding a choose-workflow container
 * and a progress FrameLayout. bind requires both child IDs, checking choose_workflow first, and
 * throws a NullPointerException naming the first missing one; the root is cast last.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class WorkflowBinding implements RootViewProvider {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final LinearLayout chooseWorkflow;

  @NonNull
  public final FrameLayout progressBar;

  private WorkflowBinding(@NonNull NestedScrollView root,
      @NonNull LinearLayout chooseWorkflow,
      @NonNull FrameLayout progressBar) {
    this.root = root;
    this.chooseWorkflow = chooseWorkflow;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static WorkflowBinding bind(@NonNull View rootView) {
    // Holds the last ID tried; if choose_workflow resolves but progress_bar does not, the message
    // names progress_bar.
    int id;
    missingId: {
      id = R.id.choose_workflow;
      LinearLayout chooseWorkflow = ViewFinder.findViewByIdRecursive(rootView, id);
      if (chooseWorkflow == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      FrameLayout progressBar = ViewFinder.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a NestedScrollView, after both lookups
      // succeeded.
      return new WorkflowBinding((NestedScrollView) rootView, chooseWorkflow, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WorkflowBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root is returned unattached with no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below runs only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_workflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
