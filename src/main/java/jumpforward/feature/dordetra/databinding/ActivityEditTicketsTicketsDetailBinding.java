/*
 * Holds typed references to the views of the ticket-detail layout: a coordinator root with an app
 * bar, a tab strip, a non-swiping pager and a progress container. The inflate overloads create the
 * view tree and hand it to bind. bind looks up each required child by id and either builds the
 * holder or throws, naming the first id it could not find. The fields are final and set once by
 * the private constructor, so a holder exists only after every lookup has succeeded.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.CanNotSwipeViewPager;

public final class ActivityEditTicketsTicketsDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CanNotSwipeViewPager pagerView;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final PagerSlidingTabStrip tabsView;

  /**
   * Refers to the same object as the root, because bind takes it from the root view itself rather
   * than from a child lookup.
   */
  @NonNull
  public final CoordinatorLayout ticketsContentView;

  private ActivityEditTicketsTicketsDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CanNotSwipeViewPager pagerView,
      @NonNull LinearLayout progress, @NonNull PagerSlidingTabStrip tabsView,
      @NonNull CoordinatorLayout ticketsContentView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.pagerView = pagerView;
    this.progress = progress;
    this.tabsView = tabsView;
    this.ticketsContentView = ticketsContentView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTicketsTicketsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout parameters for the root, and the returned
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTicketsTicketsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return this layout's root rather than the
    // parent, while the parent still shapes the root's layout parameters; the attaching itself is
    // done by addView.
    View root = inflater.inflate(R.layout.activity_edit_tickets_tickets_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTicketsTicketsDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // id always holds the id being tried, so after a break it names the view that was not found;
    // if several are missing, the earliest in this order is reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.pager_view;
      CanNotSwipeViewPager pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tabs_view;
      PagerSlidingTabStrip tabsView = ViewBindings.findChildViewById(rootView, id);
      if (tabsView == null) {
        break missingId;
      }

      // This cast runs only after all four children are found; a root of another type fails here
      // with a ClassCastException.
      CoordinatorLayout ticketsContentView = (CoordinatorLayout) rootView;

      return new ActivityEditTicketsTicketsDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          pagerView, progress, tabsView, ticketsContentView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
