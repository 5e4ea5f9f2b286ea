/*
 * Wraps the workflow_search_view layout, whose root is itself a JFSearchView, so no child lookup
 * is needed. getRoot and searchView return the same instance.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.JFSearchView;

public final class WorkflowSearchViewBinding implements ViewBinding {
  @NonNull
  private final JFSearchView rootView;

  @NonNull
  public final JFSearchView searchView;

  private WorkflowSearchViewBinding(@NonNull JFSearchView rootView,
      @NonNull JFSearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public JFSearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkflowSearchViewBinding bind(@NonNull View rootView) {
    // The cast below accepts null, so without this check a null root would yield a binding whose
    // non-null fields hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a JFSearchView throws ClassCastException here.
    JFSearchView searchView = (JFSearchView) rootView;

    return new WorkflowSearchViewBinding((JFSearchView) rootView, searchView);
  }

  @NonNull
  public static WorkflowSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind to cast.
    View root = inflater.inflate(R.layout.workflow_search_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
