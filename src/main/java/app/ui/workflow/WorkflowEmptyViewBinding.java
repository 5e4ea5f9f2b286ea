/*
 * Binds the workflow_empty_view layout: a LinearLayout root, exposed again as emptyLayout, and a
 * TextView child. inflate creates the view and passes it to bind, which looks up only the message
 * by ID and throws a NullPointerException naming that ID if it is absent.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jumpforward.feature.workflow.R;

public final class WorkflowEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView emptyMessage;

  /**
   * Refers to the same object as root, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  private WorkflowEmptyViewBinding(@NonNull LinearLayout root,
      @NonNull TextView emptyMessage,
      @NonNull LinearLayout emptyLayout) {
    this.root = root;
    this.emptyMessage = emptyMessage;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WorkflowEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.workflow_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkflowEmptyViewBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // Taken after the message lookup, so a missing message is reported before any cast is tried;
      // a root that is not a LinearLayout then fails here with ClassCastException.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      return new WorkflowEmptyViewBinding((LinearLayout) rootView, emptyMessage, emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
