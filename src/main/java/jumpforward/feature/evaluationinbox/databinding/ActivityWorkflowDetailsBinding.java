/*
 * Gives typed access to a WebView with the ID workflow_details inside a FrameLayout root. Both
 * inflate overloads delegate to bind. bind performs the lookup and throws if the WebView is
 * absent.
 */
package jumpforward.feature.evaluationinbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.evaluationinbox.R;

public final class ActivityWorkflowDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView workflowDetails;

  private ActivityWorkflowDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull WebView workflowDetails) {
    this.rootView = rootView;
    this.workflowDetails = workflowDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkflowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkflowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done below with addView.
    View root = inflater.inflate(R.layout.activity_workflow_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkflowDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Breaking out of this label skips the constructor and leaves id at workflow_details for the
    // message below.
    missingId: {
      id = R.id.workflow_details;
      WebView workflowDetails = ViewBindings.findChildViewById(rootView, id);
      if (workflowDetails == null) {
        break missingId;
      }

      return new ActivityWorkflowDetailsBinding((FrameLayout) rootView, workflowDetails);
    }
    // The resource name makes the exception text readable, where the bare ID would be just an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
