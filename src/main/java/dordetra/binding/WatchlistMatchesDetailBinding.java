/*
 * Wraps the watchlist-match detail screen: a scrollable detail view, a tab strip and a ViewPager2,
 * a row of action buttons, a progress overlay and the LinearLayout root. bind finds each child in
 * a fixed order and throws a NullPointerException naming the first ID absent. The inflate
 * overloads inflate the layout detached, optionally add it to parent, and then bind.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.JFScrollView;

public final class WatchlistMatchesDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addToWatchlistButton;

  /**
   * The root itself, the same object getRoot returns; it is cast, not looked up.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Comes from the ID comp_tickets_person_detail_view, which does not match the field name.
   */
  @NonNull
  public final JFScrollView detailView;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final ConstraintLayout matchesDetail;

  @NonNull
  public final LinearLayout operationButtonView;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TabLayout tabIndicator;

  /**
   * Looked up by the ID watchlist_people_view_pager.
   */
  @NonNull
  public final ViewPager2 pager;

  /**
   * Parameters run in a different order from the fields, with detailView and dismissButton before
   * container, and bind passes its arguments in this parameter order.
   */
  private WatchlistMatchesDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button addToWatchlistButton,
      @NonNull JFScrollView detailView, @NonNull Button dismissButton,
      @NonNull LinearLayout container,
      @NonNull ConstraintLayout matchesDetail,
      @NonNull LinearLayout operationButtonView,
      @NonNull FrameLayout progressBar, @NonNull TabLayout tabIndicator,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.addToWatchlistButton = addToWatchlistButton;
    this.detailView = detailView;
    this.dismissButton = dismissButton;
    this.container = container;
    this.matchesDetail = matchesDetail;
    this.operationButtonView = operationButtonView;
    this.progressBar = progressBar;
    this.tabIndicator = tabIndicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistMatchesDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistMatchesDetailBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true the root is added
    // below, so parent must be non-null, and the root stays added even if bind then throws.
    View root = inflater.inflate(R.layout.activity_guest_review_watchlist_matches_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistMatchesDetailBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the shared error below.
    int id;
    // id is updated before each search, so on a break it names the view just missed; the first
    // missing view in this order is the one reported.
    missingId: {
      id = R.id.addToWatchlistButton;
      Button addToWatchlistButton = ViewBindings.findChildViewById(rootView, id);
      if (addToWatchlistButton == null) {
        break missingId;
      }

      id = R.id.comp_tickets_person_detail_view;
      JFScrollView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // Cast instead of searched because the child search skips the root. A root that is not a
      // LinearLayout throws ClassCastException here, after the first three lookups have already
      // passed.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.matches_detail;
      ConstraintLayout matchesDetail = ViewBindings.findChildViewById(rootView, id);
      if (matchesDetail == null) {
        break missingId;
      }

      id = R.id.operation_button_view;
      LinearLayout operationButtonView = ViewBindings.findChildViewById(rootView, id);
      if (operationButtonView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.watchlist_people_view_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new WatchlistMatchesDetailBinding((LinearLayout) rootView, addToWatchlistButton,
          detailView, dismissButton, container, matchesDetail, operationButtonView, progressBar,
          tabIndicator, pager);
    }
    // The resource name of the missing ID, not its number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
