package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.dordetra.R;

/**
 * The edit tickets tickets detail binding.
 */
public final class EditTicketsTicketsDetailBinding implements RootViewProvider {
  /**
   * The root LinearLayout is also exposed as container, so both fields hold the same view.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Looked up by pager_view, an id that does not match the field name. tabsView likewise uses
   * tabs_view.
   */
  @NonNull
  public final ViewPager2 pager;

  /**
   * Bound as a LinearLayout, so the view with id progress must be one in the layout.
   */
  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final PagerSlidingTabStrip tabsView;

  @NonNull
  public final LinearLayout container;

  private EditTicketsTicketsDetailBinding(@NonNull LinearLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull ViewPager2 pager, @NonNull LinearLayout progress,
      @NonNull PagerSlidingTabStrip tabsView, @NonNull LinearLayout container) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.pager = pager;
    this.progress = progress;
    this.tabsView = tabsView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflate edit tickets tickets detail binding.
   *
   * @param inflater the inflater
   * @return the edit tickets tickets detail binding
   */
  @NonNull
  public static EditTicketsTicketsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate edit tickets tickets detail binding.
   *
   * @param inflater     the inflater
   * @param parent       the parent
   * @param attachToParent the attach to parent
   * @return the edit tickets tickets detail binding
   */
  @NonNull
  public static EditTicketsTicketsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_edit_tickets_tickets_detail, parent, false);
    // parent must be non-null when this is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind edit tickets tickets detail binding.
   *
   * @param rootView the root view
   * @return the edit tickets tickets detail binding
   */
  @NonNull
  public static EditTicketsTicketsDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first missing view among app_bar_layout, pager_view, progress and tabs_view, in that
    // order, is named in the exception.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.pager_view;
      ViewPager2 pager = ViewFinder.findViewByIdRecursive(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewFinder.findViewByIdRecursive(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tabs_view;
      PagerSlidingTabStrip tabsView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (tabsView == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it cannot trigger the missing-view path. A
      // root of another type throws a ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      return new EditTicketsTicketsDetailBinding((LinearLayout) rootView, appBarLayout, pager,
          progress, tabsView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
