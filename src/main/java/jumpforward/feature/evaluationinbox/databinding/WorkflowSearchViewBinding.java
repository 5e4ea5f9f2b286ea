/*
 * Binds the workflow_search_view layout, whose root is a JFSearchView exposed both as the root and
 * as workflowSearchView. inflate builds the view and hands it to bind, which needs no child
 * lookups: it only checks for null and casts.
 */
package jumpforward.feature.evaluationinbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.evaluationinbox.R;
import jumpforward.foundation.resources.widget.JFSearchView;

public final class WorkflowSearchViewBinding implements ViewBinding {
  @NonNull
  private final JFSearchView rootView;

  @NonNull
  public final JFSearchView workflowSearchView;

  private WorkflowSearchViewBinding(@NonNull JFSearchView rootView,
      @NonNull JFSearchView workflowSearchView) {
    this.rootView = rootView;
    this.workflowSearchView = workflowSearchView;
  }

  @Override
  @NonNull
  public JFSearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkflowSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.workflow_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkflowSearchViewBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, because casting null succeeds, and
    // would be stored in the fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView; a root of any other type fails here with a
    // ClassCastException.
    JFSearchView workflowSearchView = (JFSearchView) rootView;

    return new WorkflowSearchViewBinding((JFSearchView) rootView, workflowSearchView);
  }
}
