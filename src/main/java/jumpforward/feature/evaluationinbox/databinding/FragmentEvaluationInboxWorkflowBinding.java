/*
 * Binds a screen with a SwipeRefreshLayout root. Inside it are a progress overlay, a RecyclerView
 * with its content container, delete and reassign buttons with their button row, and two dividers.
 * bind resolves the eight child views one at a time in field order and stops at the first that is
 * absent. The refresh layout is taken from the root itself. Inflating and binding an existing view
 * share this single path, and getRoot returns the same SwipeRefreshLayout that is exposed as
 * workflowRefresh.
 */
package jumpforward.feature.evaluationinbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.evaluationinbox.R;

public final class FragmentEvaluationInboxWorkflowBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * This is typed as a FrameLayout, not a ProgressBar, so only FrameLayout methods are available
   * on it.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final LinearLayout workflowActionButtons;

  @NonNull
  public final View workflowActionDivider;

  @NonNull
  public final Button workflowDelete;

  @NonNull
  public final RecyclerView workflowList;

  @NonNull
  public final LinearLayout workflowListContent;

  @NonNull
  public final Button workflowReassign;

  /**
   * This is the same object as rootView and has no ID lookup of its own.
   */
  @NonNull
  public final SwipeRefreshLayout workflowRefresh;

  @NonNull
  public final View workflowSearchDivider;

  private FragmentEvaluationInboxWorkflowBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout progressBar, @NonNull LinearLayout workflowActionButtons,
      @NonNull View workflowActionDivider, @NonNull Button workflowDelete,
      @NonNull RecyclerView workflowList, @NonNull LinearLayout workflowListContent,
      @NonNull Button workflowReassign, @NonNull SwipeRefreshLayout workflowRefresh,
      @NonNull View workflowSearchDivider) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.workflowActionButtons = workflowActionButtons;
    this.workflowActionDivider = workflowActionDivider;
    this.workflowDelete = workflowDelete;
    this.workflowList = workflowList;
    this.workflowListContent = workflowListContent;
    this.workflowReassign = workflowReassign;
    this.workflowRefresh = workflowRefresh;
    this.workflowSearchDivider = workflowSearchDivider;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationInboxWorkflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationInboxWorkflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately below, so the parent here only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_evaluation_inbox_workflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationInboxWorkflowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in this order. For example, if both workflow_list and workflow_search_divider
    // are missing, the error names workflow_list.
    missingId: {
      id = R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.workflow_action_buttons;
      LinearLayout workflowActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (workflowActionButtons == null) {
        break missingId;
      }

      id = R.id.workflow_action_divider;
      View workflowActionDivider = ViewBindings.findChildViewById(rootView, id);
      if (workflowActionDivider == null) {
        break missingId;
      }

      id = R.id.workflow_delete;
      Button workflowDelete = ViewBindings.findChildViewById(rootView, id);
      if (workflowDelete == null) {
        break missingId;
      }

      id = R.id.workflow_list;
      RecyclerView workflowList = ViewBindings.findChildViewById(rootView, id);
      if (workflowList == null) {
        break missingId;
      }

      id = R.id.workflow_list_content;
      LinearLayout workflowListContent = ViewBindings.findChildViewById(rootView, id);
      if (workflowListContent == null) {
        break missingId;
      }

      id = R.id.workflow_reassign;
      Button workflowReassign = ViewBindings.findChildViewById(rootView, id);
      if (workflowReassign == null) {
        break missingId;
      }

      // The child lookup searches only beneath the root, so the root is taken by casting rather
      // than by ID. A root of any other type throws ClassCastException here.
      SwipeRefreshLayout workflowRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.workflow_search_divider;
      View workflowSearchDivider = ViewBindings.findChildViewById(rootView, id);
      if (workflowSearchDivider == null) {
        break missingId;
      }

      // The root reaches the constructor twice: once as rootView and once as workflowRefresh.
      return new FragmentEvaluationInboxWorkflowBinding((SwipeRefreshLayout) rootView, progressBar,
          workflowActionButtons, workflowActionDivider, workflowDelete, workflowList,
          workflowListContent, workflowReassign, workflowRefresh, workflowSearchDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
