/*
 * Binds a screen layout rooted in a CoordinatorLayout and exposes its app bar, category name and
 * count labels, a flex category area, a list with its swipe-refresh wrapper, a header container
 * and a progress overlay. Both inflate overloads lead into bind, which searches for eight children
 * in a fixed order. Bind constructs the holder only after each child is found. A failure at any
 * step stops further searches and throws a NullPointerException naming the first absent id.
 */
package app.ui.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.workflow.R;

public final class FormLibraryBinding implements RootViewProvider {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView categoryCountTextView;

  @NonNull
  public final TextView categoryNameTextView;

  @NonNull
  public final FlexboxLayout formCategoryLayout;

  @NonNull
  public final RecyclerView formList;

  @NonNull
  public final SwipeRefreshLayout formRefresh;

  /**
   * Declared as a LinearLayout despite its name; bind casts the found view to LinearLayout, so the
   * layout must use that class.
   */
  @NonNull
  public final LinearLayout headerViewFrameLayout;

  /**
   * A FrameLayout, not a ProgressBar widget; the cast in bind requires that type.
   */
  @NonNull
  public final FrameLayout progressBar;

  /**
   * Private, so holders come only from bind, which ensures every argument is non-null.
   */
  private FormLibraryBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView categoryCountTextView, @NonNull TextView categoryNameTextView,
      @NonNull FlexboxLayout formCategoryLayout, @NonNull RecyclerView formList,
      @NonNull SwipeRefreshLayout formRefresh, @NonNull LinearLayout headerViewFrameLayout,
      @NonNull FrameLayout progressBar) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.categoryCountTextView = categoryCountTextView;
    this.categoryNameTextView = categoryNameTextView;
    this.formCategoryLayout = formCategoryLayout;
    this.formList = formList;
    this.formRefresh = formRefresh;
    this.headerViewFrameLayout = headerViewFrameLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout parameters. Adding to the
    // parent is done explicitly below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_form_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormLibraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.ViewIds.category_count_text_view;
      TextView categoryCountTextView = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (categoryCountTextView == null) {
        break missingId;
      }

      id = R.ViewIds.category_name_text_view;
      TextView categoryNameTextView = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (categoryNameTextView == null) {
        break missingId;
      }

      id = R.ViewIds.form_category_layout;
      FlexboxLayout formCategoryLayout = (FlexboxLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (formCategoryLayout == null) {
        break missingId;
      }

      // If form_list is absent, the four lookups before it succeed, id is left at form_list, and
      // the thrown message names it. form_refresh and the later ids are never searched.
      id = R.ViewIds.form_list;
      RecyclerView formList = (RecyclerView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (formList == null) {
        break missingId;
      }

      id = R.ViewIds.form_refresh;
      SwipeRefreshLayout formRefresh = (SwipeRefreshLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (formRefresh == null) {
        break missingId;
      }

      id = R.ViewIds.header_view_frame_layout;
      LinearLayout headerViewFrameLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (headerViewFrameLayout == null) {
        break missingId;
      }

      id = R.ViewIds.progress_bar;
      FrameLayout progressBar = (FrameLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if rootView is not a CoordinatorLayout, even
      // after every child was found.
      return new FormLibraryBinding((CoordinatorLayout) rootView, appBarLayout,
          categoryCountTextView, categoryNameTextView, formCategoryLayout, formList, formRefresh,
          headerViewFrameLayout, progressBar);
    }
    // getResourceName maps the leftover id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
