/*
 * Binds a list screen rooted in a CoordinatorLayout with an action button bar, an app bar, a list
 * inside a swipe-refresh wrapper and a progress overlay. The inflate overloads create the tree and
 * pass it to bind. Bind resolves the five children in a fixed order and builds the holder only
 * after each is found. The first absent child ends the search and raises a NullPointerException
 * carrying its resource name.
 */
package app.ui.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.ActionButtonsView;

public final class RenreTiaBinding implements RootViewProvider {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ActionButtonsView actionButtonsView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView formList;

  @NonNull
  public final SwipeRefreshLayout formRefresh;

  /**
   * A FrameLayout overlay rather than a ProgressBar widget; bind casts to FrameLayout.
   */
  @NonNull
  public final FrameLayout progressBar;

  private RenreTiaBinding(@NonNull CoordinatorLayout root,
      @NonNull ActionButtonsView actionButtonsView, @NonNull AppBarLayout appBarLayout,
      @NonNull RecyclerView formList, @NonNull SwipeRefreshLayout formRefresh,
      @NonNull FrameLayout progressBar) {
    this.root = root;
    this.actionButtonsView = actionButtonsView;
    this.appBarLayout = appBarLayout;
    this.formList = formList;
    this.formRefresh = formRefresh;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static RenreTiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenreTiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when supplied, only provides layout parameters. attachToParent true with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_form_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenreTiaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // action_buttons_view is searched first, so a layout missing it fails before any other
      // lookup.
      id = R.ViewIds.action_buttons_view;
      ActionButtonsView actionButtonsView = (ActionButtonsView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (actionButtonsView == null) {
        break missingId;
      }

      id = R.ViewIds.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.ViewIds.form_list;
      RecyclerView formList = (RecyclerView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (formList == null) {
        break missingId;
      }

      // If form_refresh is absent, the first three lookups succeed and id stays at form_refresh.
      // progress_bar is then never searched before the exception.
      id = R.ViewIds.form_refresh;
      SwipeRefreshLayout formRefresh = (SwipeRefreshLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (formRefresh == null) {
        break missingId;
      }

      id = R.ViewIds.progress_bar;
      FrameLayout progressBar = (FrameLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CoordinatorLayout.
      return new RenreTiaBinding((CoordinatorLayout) rootView, actionButtonsView, appBarLayout,
          formList, formRefresh, progressBar);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
