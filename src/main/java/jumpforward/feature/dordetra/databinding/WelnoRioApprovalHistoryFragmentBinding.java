/*
 * Binds the guest_review_approval_history_fragment layout, whose FrameLayout root holds one
 * TimelineListView. inflate builds the tree and delegates to bind. bind finds that timeline by id
 * and returns the binding, or throws a NullPointerException naming the id when it is absent.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.timeline.TimelineListView;

public final class WelnoRioApprovalHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TimelineListView approvalHistoryTimeline;

  private WelnoRioApprovalHistoryFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TimelineListView approvalHistoryTimeline) {
    this.rootView = rootView;
    this.approvalHistoryTimeline = approvalHistoryTimeline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoRioApprovalHistoryFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoRioApprovalHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by the addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.guest_review_approval_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoRioApprovalHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.approval_history_timeline;
      TimelineListView approvalHistoryTimeline = ViewBindings.findChildViewById(rootView, id);
      if (approvalHistoryTimeline == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException.
      return new WelnoRioApprovalHistoryFragmentBinding((FrameLayout) rootView,
          approvalHistoryTimeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
