/*
 * Binds the prospects screen layout to typed fields: an app bar, an action buttons view, a search
 * frame, a swipe-refresh container with a RecyclerView, a progress frame and an empty view for the
 * tabs. The inflate overloads inflate the layout and pass its root to bind. Bind checks seven
 * descendant IDs in a fixed order and throws a NullPointerException naming the first absent one.
 * If none is absent it casts the root to FrameLayout and stores everything through the private
 * constructor.
 */
package app.coach.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import jumpforward.feature.coach.R;
import jumpforward.foundation.resources.widget.ActionButtonsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentProspectsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionButtonsView actionButtonsView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final RecyclerView prospectsList;

  @NonNull
  public final SwipeRefreshLayout prospectsRefresh;

  /**
   * Bound from the ID search_view_frame_layout.
   */
  @NonNull
  public final FrameLayout searchViewFrame;

  /**
   * Typed as a plain View, so any kind of view carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View tabsEmptyView;

  /**
   * Only reachable from bind, after each argument has passed its null check.
   */
  private FragmentProspectsBinding(@NonNull FrameLayout rootView,
      @NonNull ActionButtonsView actionButtonsView, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout progress, @NonNull RecyclerView prospectsList,
      @NonNull SwipeRefreshLayout prospectsRefresh, @NonNull FrameLayout searchViewFrame,
      @NonNull View tabsEmptyView) {
    this.rootView = rootView;
    this.actionButtonsView = actionButtonsView;
    this.appBarLayout = appBarLayout;
    this.progress = progress;
    this.prospectsList = prospectsList;
    this.prospectsRefresh = prospectsRefresh;
    this.searchViewFrame = searchViewFrame;
    this.tabsEmptyView = tabsEmptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProspectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top view's declared layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProspectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's own FrameLayout root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_prospects, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProspectsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, the error message reports
      // exactly the view that was missing.
      id = R.Ids.action_buttons_view;
      ActionButtonsView actionButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsView == null) {
        break missingId;
      }

      id = R.Ids.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The ID resource name is progress, the same name the confirmation popup binding reads
      // through R.id.
      id = R.Ids.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.Ids.prospects_list;
      RecyclerView prospectsList = ViewBindings.findChildViewById(rootView, id);
      if (prospectsList == null) {
        break missingId;
      }

      id = R.Ids.prospects_refresh;
      SwipeRefreshLayout prospectsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (prospectsRefresh == null) {
        break missingId;
      }

      id = R.Ids.search_view_frame_layout;
      FrameLayout searchViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchViewFrame == null) {
        break missingId;
      }

      id = R.Ids.tabs_empty_view;
      View tabsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tabsEmptyView == null) {
        break missingId;
      }

      // Casting here fails with ClassCastException if the inflated root is not a FrameLayout.
      return new FragmentProspectsBinding((FrameLayout) rootView, actionButtonsView, appBarLayout,
          progress, prospectsList, prospectsRefresh, searchViewFrame, tabsEmptyView);
    }
    // Converts the numeric ID left in id into its "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
