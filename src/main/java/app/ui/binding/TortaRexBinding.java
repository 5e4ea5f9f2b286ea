package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jumpforward.feature.tortarex.R;
import jumpforward.feature.tortarex.ui.tabs.quicktab.ProfileQuickTabView;
import jumpforward.foundation.resources.widget.ActiveIconView;

/** A view binding class for the layout <code>activity_prospect_profile.xml</code>. */
public final class TortaRexBinding implements ViewBinding {
  /**
   * The root view of this binding class, which is always a {@link SwipeRefreshLayout} instance.
   */
  @NonNull
  private final SwipeRefreshLayout refreshLayout;

  /** The view of type {@link FloatingActionButton} with ID `add_file`. */
  @NonNull public final FloatingActionButton addFile;
  /** The view of type {@link AppBarLayout} with ID `app_bar_layout`. */
  @NonNull public final AppBarLayout appBarLayout;
  /** The view of type {@link ActiveIconView} with ID `close_quick_tab`. */
  @NonNull public final ActiveIconView closeQuickTab;
  /** The view of type {@link CoordinatorLayout} with ID `document_actions_container`. */
  @NonNull public final CoordinatorLayout documentActionsContainer;
  /** The view of type {@link FrameLayout} with ID `document_content`. */
  @NonNull public final FrameLayout documentContent;
  /** The view of type {@link FragmentContainerView} with ID `header_card_view`. */
  @NonNull public final FragmentContainerView headerCardView;
  /** The view of type {@link PagerSlidingTabStrip} with ID `profile_tab`. */
  @NonNull public final PagerSlidingTabStrip profileTab;
  /** The view of type {@link ViewPager2} with ID `profile_view_pager`. */
  @NonNull public final ViewPager2 profileViewPager;
  /** The view of type {@link FrameLayout} with ID `progress_bar`. */
  @NonNull public final FrameLayout progressBar;
  /** The view of type {@link ProfileQuickTabView} with ID `quick_tab`. */
  @NonNull public final ProfileQuickTabView quickTab;
  /** The view of type {@link LinearLayout} with ID `quick_tab_bar_layout`. */
  @NonNull public final LinearLayout quickTabBarLayout;
  /** The view of type {@link ActiveIconView} with ID `quick_tab_menu`. */
  @NonNull public final ActiveIconView quickTabMenu;
  /** The same {@link SwipeRefreshLayout} as the {@link #getRoot() root view}. */
  @NonNull public final SwipeRefreshLayout refreshRoot;
  /** The view of type {@link LinearLayout} with ID `tab_strip_layout`. */
  @NonNull public final LinearLayout tabStripLayout;

  /**
   * The first parameter is stored as refreshLayout, the root returned by getRoot(). bind passes
   * the same SwipeRefreshLayout again as refreshRoot, so both fields reference one object.
   */
  private TortaRexBinding(
      @NonNull SwipeRefreshLayout root,
      @NonNull FloatingActionButton addFile,
      @NonNull AppBarLayout appBarLayout,
      @NonNull ActiveIconView closeQuickTab,
      @NonNull CoordinatorLayout documentActionsContainer,
      @NonNull FrameLayout documentContent,
      @NonNull FragmentContainerView headerCardView,
      @NonNull PagerSlidingTabStrip profileTab,
      @NonNull ViewPager2 profileViewPager,
      @NonNull FrameLayout progressBar,
      @NonNull ProfileQuickTabView quickTab,
      @NonNull LinearLayout quickTabBarLayout,
      @NonNull ActiveIconView quickTabMenu,
      @NonNull SwipeRefreshLayout refreshRoot,
      @NonNull LinearLayout tabStripLayout) {
    this.refreshLayout = root;
    this.addFile = addFile;
    this.appBarLayout = appBarLayout;
    this.closeQuickTab = closeQuickTab;
    this.documentActionsContainer = documentActionsContainer;
    this.documentContent = documentContent;
    this.headerCardView = headerCardView;
    this.profileTab = profileTab;
    this.profileViewPager = profileViewPager;
    this.progressBar = progressBar;
    this.quickTab = quickTab;
    this.quickTabBarLayout = quickTabBarLayout;
    this.quickTabMenu = quickTabMenu;
    this.refreshRoot = refreshRoot;
    this.tabStripLayout = tabStripLayout;
  }

  /**
   * Returns the same object as the public refreshRoot field.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return refreshLayout;
  }

  /**
   * Binds the given view.
   *
   * @param view The target view to be bound.
   * @return A newly-created binding instance for the target view.
   */
  @NonNull
  public static TortaRexBinding bind(@NonNull View view) {
    // Lookups run in alphabetical ID order, and id keeps the one being tried. If both add_file and
    // tab_strip_layout are missing, the message names add_file. The message has the form "Missing
    // required view with ID: " followed by getResourceName's package:id/name string.
    int id;
    unresolvedId:
    {
      id = R.id.add_file;
      // Each result is cast to its declared type on assignment. A child with a matching ID but a
      // different class throws ClassCastException instead of the missing-view error.
      FloatingActionButton addFile = ViewBindings.findChildViewById(view, id);
      if (addFile == null) {
        break unresolvedId;
      }
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
      if (appBarLayout == null) {
        break unresolvedId;
      }
      id = R.id.close_quick_tab;
      ActiveIconView closeQuickTab = ViewBindings.findChildViewById(view, id);
      if (closeQuickTab == null) {
        break unresolvedId;
      }
      id = R.id.document_actions_container;
      CoordinatorLayout documentActionsContainer = ViewBindings.findChildViewById(view, id);
      if (documentActionsContainer == null) {
        break unresolvedId;
      }
      id = R.id.document_content;
      FrameLayout documentContent = ViewBindings.findChildViewById(view, id);
      if (documentContent == null) {
        break unresolvedId;
      }
      // The FragmentContainerView is required only to exist. Which fragment it hosts is not
      // checked here.
      id = R.id.header_card_view;
      FragmentContainerView headerCardView = ViewBindings.findChildViewById(view, id);
      if (headerCardView == null) {
        break unresolvedId;
      }
      id = R.id.profile_tab;
      PagerSlidingTabStrip profileTab = ViewBindings.findChildViewById(view, id);
      if (profileTab == null) {
        break unresolvedId;
      }
      id = R.id.profile_view_pager;
      ViewPager2 profileViewPager = ViewBindings.findChildViewById(view, id);
      if (profileViewPager == null) {
        break unresolvedId;
      }
      id = R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break unresolvedId;
      }
      id = R.id.quick_tab;
      // quick_tab must be a ProfileQuickTabView or a subclass, or the assignment throws
      // ClassCastException.
      ProfileQuickTabView quickTab = ViewBindings.findChildViewById(view, id);
      if (quickTab == null) {
        break unresolvedId;
      }
      id = R.id.quick_tab_bar_layout;
      LinearLayout quickTabBarLayout = ViewBindings.findChildViewById(view, id);
      if (quickTabBarLayout == null) {
        break unresolvedId;
      }
      id = R.id.quick_tab_menu;
      ActiveIconView quickTabMenu = ViewBindings.findChildViewById(view, id);
      if (quickTabMenu == null) {
        break unresolvedId;
      }
      // The root cast sits between the quick_tab_menu and tab_strip_layout lookups. A root that is
      // not a SwipeRefreshLayout therefore throws ClassCastException before tab_strip_layout is
      // checked. Children earlier in order are still reported by ID if missing.
      SwipeRefreshLayout refreshRoot = (SwipeRefreshLayout) view;
      id = R.id.tab_strip_layout;
      LinearLayout tabStripLayout = ViewBindings.findChildViewById(view, id);
      if (tabStripLayout == null) {
        break unresolvedId;
      }
      // refreshRoot is passed twice, as the root and as the refreshRoot field.
      return new TortaRexBinding(
          refreshRoot,
          addFile,
          appBarLayout,
          closeQuickTab,
          documentActionsContainer,
          documentContent,
          headerCardView,
          profileTab,
          profileViewPager,
          progressBar,
          quickTab,
          quickTabBarLayout,
          quickTabMenu,
          refreshRoot,
          tabStripLayout);
    }
    // Reached only when a required child view is missing.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Inflate an instance of the binding class.
   *
   * @param inflater A layout inflater that is used to inflate the view.
   * @return A newly-created binding instance.
   */
  @NonNull
  public static TortaRexBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root's layout params are not applied and the view is
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate an instance of the binding class.
   *
   * @param inflater A layout inflater that is used to inflate the view.
   * @param container The container object that the generated view will be attached to.
   * @param attachToParent True to attach the generated view to {@code container}, or false
   *     otherwise.
   * @return A newly-created binding instance.
   */
  @NonNull
  public static TortaRexBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the SwipeRefreshLayout root,
    // which bind casts. If attachToParent is true, container must be non-null or addView throws.
    // The view is attached before bind, so it stays in container when bind throws.
    View root = inflater.inflate(R.layout.activity_prospect_profile, container, false);
    if (attachToParent) {
      container.addView(root);
    }
    return bind(root);
  }
}
