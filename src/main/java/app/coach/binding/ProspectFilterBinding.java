/*
 * Binds the prospect filter layout: a LinearLayout root with an action button row holding apply
 * and clear text views, a RecyclerView of filter categories, a filters container, a circular
 * progress indicator and a single-select view of saved filters. The inflate paths build the tree
 * and call bind. bind looks up seven required children in declaration order, throws a
 * NullPointerException naming the first missing ID, and hands everything to the private
 * constructor. The root is exposed a second time as contentLayout.
 */
package app.coach.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.view.RootViewProvider;
import app.view.ViewFinder;


/**
 * View binding for layout/activity_prospect_filter.xml.
 */
public final class ProspectFilterBinding implements RootViewProvider {
  @NonNull
  private final android.widget.LinearLayout root;

  @NonNull
  public final android.widget.LinearLayout actionButtons;

  @NonNull
  public final android.widget.TextView applyFilter;

  @NonNull
  public final android.widget.TextView clearFilter;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView filterCategoryList;

  @NonNull
  public final android.widget.LinearLayout filtersContainer;

  /**
   * Same object as root; bind never searches for it.
   */
  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final com.gc.materialdesign.views.ProgressBarCircularIndeterminate progressBar;

  @NonNull
  public final jumpforward.foundation.resources.widget.filter.SingleSelectFilterView savedFilters;

  /**
   * Only bind calls this constructor, and bind passes only views it has checked for null, so every
   * field of an instance is non-null.
   */
  private ProspectFilterBinding(@NonNull android.widget.LinearLayout root,
      @NonNull android.widget.LinearLayout actionButtons, @NonNull android.widget.TextView applyFilter,
      @NonNull android.widget.TextView clearFilter,
      @NonNull androidx.recyclerview.widget.RecyclerView filterCategoryList,
      @NonNull android.widget.LinearLayout filtersContainer,
      @NonNull android.widget.LinearLayout contentLayout,
      @NonNull com.gc.materialdesign.views.ProgressBarCircularIndeterminate progressBar,
      @NonNull jumpforward.foundation.resources.widget.filter.SingleSelectFilterView savedFilters) {
    this.root = root;
    this.actionButtons = actionButtons;
    this.applyFilter = applyFilter;
    this.clearFilter = clearFilter;
    this.filterCategoryList = filterCategoryList;
    this.filtersContainer = filtersContainer;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.savedFilters = savedFilters;
  }

  @NonNull
  public static ProspectFilterBinding bind(@NonNull View view) {
    // Lookups start at the passed view. A view found with the wrong class fails the cast with
    // ClassCastException rather than producing the missing-view message.
    android.widget.LinearLayout actionButtons = (android.widget.LinearLayout) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.action_buttons);
    if (actionButtons == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.action_buttons);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    android.widget.TextView applyFilter = (android.widget.TextView) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.apply_filter);
    if (applyFilter == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.apply_filter);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    android.widget.TextView clearFilter = (android.widget.TextView) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.clear_filter);
    if (clearFilter == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.clear_filter);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    androidx.recyclerview.widget.RecyclerView filterCategoryList = (androidx.recyclerview.widget.RecyclerView) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.filter_category_list);
    if (filterCategoryList == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.filter_category_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    android.widget.LinearLayout filtersContainer = (android.widget.LinearLayout) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.filters_container);
    if (filtersContainer == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.filters_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is reused as contentLayout. This cast, like the one in the constructor call, needs
    // the root to be a LinearLayout.
    android.widget.LinearLayout _contentLayout = (android.widget.LinearLayout) view;
    com.gc.materialdesign.views.ProgressBarCircularIndeterminate progressBar = (com.gc.materialdesign.views.ProgressBarCircularIndeterminate) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.progress_bar);
    if (progressBar == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.progress_bar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The saved-filter view is the last required child, so a missing one is reported only after
    // all earlier lookups have passed.
    jumpforward.foundation.resources.widget.filter.SingleSelectFilterView savedFilters = (jumpforward.foundation.resources.widget.filter.SingleSelectFilterView) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.saved_filters);
    if (savedFilters == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.saved_filters);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ProspectFilterBinding((android.widget.LinearLayout) view, actionButtons, applyFilter, clearFilter, filterCategoryList, filtersContainer, _contentLayout, progressBar, savedFilters);
  }

  @NonNull
  public static ProspectFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater cannot derive layout params for the root, so the params are
    // settled only when the caller adds the view to a container.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ProspectFilterBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The explicit addView that
    // follows needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(jumpforward.feature.coach.R.layout.activity_prospect_filter, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Returns the root typed as LinearLayout, which avoids casts at call sites.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root;
  }
}
