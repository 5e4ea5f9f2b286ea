/*
 * Binds the TortaRex profile screen, whose root is a SwipeRefreshLayout holding an AppBarLayout, a
 * PagerSlidingTabStrip, a ViewPager and a LinearLayout field called progressBar. inflate builds
 * the tree from the activity_prospect_profile layout, and bind looks up the four children in
 * order, throwing with the first missing id. The root is exposed twice, through getRoot and
 * through the swipeRefreshLayout field, and both refer to the same object.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;

import jumpforward.feature.tortarex.R;

public final class ActivityTortaRexBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final PagerSlidingTabStrip profileTab;

  @NonNull
  public final ViewPager profileViewPager;

  /**
   * Typed as LinearLayout even though it is named progressBar. The assignment in bind throws
   * ClassCastException unless the view with this id is a LinearLayout.
   */
  @NonNull
  public final LinearLayout progressBar;

  /**
   * Holds the same object as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityTortaRexBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull PagerSlidingTabStrip profileTab,
      @NonNull ViewPager profileViewPager, @NonNull LinearLayout progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.profileTab = profileTab;
    this.profileViewPager = profileViewPager;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTortaRexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTortaRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the activity_prospect_profile layout. attachToRoot false makes inflate return that
    // layout's root instead of the parent.
    View root = inflater.inflate(R.layout.activity_prospect_profile, parent, false);
    // The parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTortaRexBinding bind(@NonNull View rootView) {
    int id;
    // The four child lookups run app bar, tab strip, view pager, progress bar. The first null
    // exits with id left on that view.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.profile_tab;
      PagerSlidingTabStrip profileTab = ViewBindings.findChildViewById(rootView, id);
      if (profileTab == null) {
        break missingId;
      }

      id = R.id.profile_view_pager;
      ViewPager profileViewPager = ViewBindings.findChildViewById(rootView, id);
      if (profileViewPager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root view is itself the swipe refresh layout
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // rootView and swipeRefreshLayout both get the same cast root. A root that is not a
      // SwipeRefreshLayout throws ClassCastException before the holder is built.
      return new ActivityTortaRexBinding((SwipeRefreshLayout) rootView, appBarLayout,
          profileTab, profileViewPager, progressBar, swipeRefreshLayout);
    }
    // Example: if profile_view_pager is missing, id is R.id.profile_view_pager here and the
    // message names it. The root itself never leads here, since it is taken by cast rather than
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
