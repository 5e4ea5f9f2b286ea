/*
 * Holds typed references to the views of the fragment_evaluation_inbox_workflow layout, whose root
 * is a FrameLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds six child views by id in a fixed order: the action buttons, app bar, progress bar, search
 * view frame, workflow list and its SwipeRefreshLayout. The binding is built only when all six are
 * present; otherwise the first absent id is named in a NullPointerException.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.ActionButtonsView;

/**
 * Binding class for the view: jumpforward.feature.workflow:layout/fragment_evaluation_inbox_workflow.
 */
public final class FragmentEvaluationInboxWorkflowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ActionButtonsView actionButtonsView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout progressBar;

  /**
   * Typed as a FrameLayout, not as a search widget.
   */
  @NonNull
  public final FrameLayout searchViewFrameLayout;

  @NonNull
  public final RecyclerView workflowList;

  @NonNull
  public final SwipeRefreshLayout workflowRefresh;

  private FragmentEvaluationInboxWorkflowBinding(@NonNull FrameLayout root,
      @NonNull ActionButtonsView actionButtonsView, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout progressBar, @NonNull FrameLayout searchViewFrameLayout,
      @NonNull RecyclerView workflowList, @NonNull SwipeRefreshLayout workflowRefresh) {
    this.root = root;
    this.actionButtonsView = actionButtonsView;
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.searchViewFrameLayout = searchViewFrameLayout;
    this.workflowList = workflowList;
    this.workflowRefresh = workflowRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEvaluationInboxWorkflowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationInboxWorkflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here, and attaching is left to parent.addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_evaluation_inbox_workflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationInboxWorkflowBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block; its id is reported below.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. A layout lacking
      // both app_bar_layout and workflow_refresh names app_bar_layout.
      id = R.id.action_buttons_view;
      ActionButtonsView actionButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      // The view with the app_bar_layout id must be an AppBarLayout or a subclass of it, otherwise
      // this assignment throws ClassCastException.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_view_frame_layout;
      FrameLayout searchViewFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchViewFrameLayout == null) {
        break missingId;
      }

      id = R.id.workflow_list;
      RecyclerView workflowList = ViewBindings.findChildViewById(rootView, id);
      if (workflowList == null) {
        break missingId;
      }

      id = R.id.workflow_refresh;
      SwipeRefreshLayout workflowRefresh = ViewBindings.findChildViewById(rootView, id);
      if (workflowRefresh == null) {
        break missingId;
      }

      // rootView is cast only after all six children are found, and a root that is not a
      // FrameLayout throws ClassCastException here.
      return new FragmentEvaluationInboxWorkflowBinding((FrameLayout) rootView, actionButtonsView,
          appBarLayout, progressBar, searchViewFrameLayout, workflowList, workflowRefresh);
    }
    // This line is reached only by a break, and id holds the failed lookup. getResourceName makes
    // that id readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
