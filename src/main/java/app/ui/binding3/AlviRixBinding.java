/*
 * Wraps the assign_workflow layout, a FrameLayout root holding a LinearLayout and a FrameLayout,
 * so callers reach both children through final fields. Every holder comes from bind, called
 * directly or after inflate or inflateAndAttach, and bind throws instead of leaving any field
 * null.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class AlviRixBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout chooseWorkflowLayout;

  @NonNull
  public final FrameLayout workflowProgress;

  private AlviRixBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout chooseWorkflowLayout, @NonNull FrameLayout workflowProgress) {
    this.root = root;
    this.chooseWorkflowLayout = chooseWorkflowLayout;
    this.workflowProgress = workflowProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Checks choose_workflow before workflow_progress; a root that is not a FrameLayout passes both
   * lookups and then fails with ClassCastException at the cast.
   */
  @NonNull
  public static AlviRixBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found when falling through to the throw
    int id = R.id.choose_workflow;
    LinearLayout chooseWorkflowLayout = ViewBindings.findChildViewById(rootView, id);
    if (chooseWorkflowLayout != null) {
      id = R.id.workflow_progress;
      FrameLayout workflowProgress = ViewBindings.findChildViewById(rootView, id);
      if (workflowProgress != null) {
        return new AlviRixBinding((FrameLayout) rootView, chooseWorkflowLayout, workflowProgress);
      }
    }
    // If choose_workflow is missing, id was never reassigned, so the message names choose_workflow
    // and workflow_progress is never checked.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static AlviRixBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no parent-specific layout params until
    // the view is added somewhere.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static AlviRixBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.assign_workflow, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
