/*
 * Binds the workflow_empty_view layout, whose root LinearLayout also serves as the workflowEmpty
 * container, and exposes it together with the emptyMessage text view. inflate builds the tree and
 * passes it to bind, which checks that the message view exists before wrapping both views.
 */
package jumpforward.feature.evaluationinbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.evaluationinbox.R;

public final class WorkflowEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final LinearLayout workflowEmpty;

  private WorkflowEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyMessage,
      @NonNull LinearLayout workflowEmpty) {
    this.rootView = rootView;
    this.emptyMessage = emptyMessage;
    this.workflowEmpty = workflowEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkflowEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is only attached by the explicit addView, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.workflow_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkflowEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_message;
      // emptyMessage is the only child lookup; if it is absent the block exits and the exception
      // reports its id.
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // No lookup happens for workflowEmpty: it is the root itself, so rootView and workflowEmpty
      // are the same object and the cast is its only check.
      LinearLayout workflowEmpty = (LinearLayout) rootView;

      return new WorkflowEmptyViewBinding((LinearLayout) rootView, emptyMessage, workflowEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
