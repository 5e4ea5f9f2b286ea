/*
 * Binds a details layout rooted in a FrameLayout holding a progress overlay and a WebView. The
 * inflate overloads pass the tree to bind, which casts the root and resolves the two children in
 * order. Bind returns a holder or throws a NullPointerException naming the first absent id.
 */
package app.ui.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.workflow.R;

public final class WorkflowDetailsBinding implements RootViewProvider {
  @NonNull
  private final FrameLayout root;

  /**
   * The same FrameLayout as the root; bind passes one reference for both fields.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final WebView workflowDetails;

  private WorkflowDetailsBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull FrameLayout progressBar, @NonNull WebView workflowDetails) {
    this.root = root;
    this.container = container;
    this.progressBar = progressBar;
    this.workflowDetails = workflowDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WorkflowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; the parent only sets layout parameters, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_workflow_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkflowDetailsBinding bind(@NonNull View rootView) {
    // Casting before the lookups means a root of another type fails with ClassCastException before
    // any child is searched.
    FrameLayout root = (FrameLayout) rootView;
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.progress_bar;
      FrameLayout progressBar = (FrameLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Searched only after progress_bar is found, so a failure here leaves id at
      // workflow_details.
      id = R.ViewIds.workflow_details;
      WebView workflowDetails = (WebView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (workflowDetails == null) {
        break missingId;
      }

      return new WorkflowDetailsBinding(root, root, progressBar, workflowDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
