/*
 * Wraps the add-prospect-new layout: a FrameLayout root that holds a RecyclerView of edit fields
 * and a FrameLayout stored as loadingProgressBar. Both inflate methods build the tree and hand it
 * to bind. bind requires both children, throws a NullPointerException naming the first one it
 * cannot find, and exposes the root again as contentLayout.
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
 * View binding for layout/activity_add_prospect_new.xml.
 */
public final class AddProspectNewBinding implements RootViewProvider {
  @NonNull
  private final android.widget.FrameLayout root;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView editFieldList;

  @NonNull
  public final android.widget.FrameLayout loadingProgressBar;

  @NonNull
  public final android.widget.FrameLayout contentLayout;

  private AddProspectNewBinding(@NonNull android.widget.FrameLayout root,
      @NonNull androidx.recyclerview.widget.RecyclerView editFieldList,
      @NonNull android.widget.FrameLayout loadingProgressBar,
      @NonNull android.widget.FrameLayout contentLayout) {
    this.root = root;
    this.editFieldList = editFieldList;
    this.loadingProgressBar = loadingProgressBar;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static AddProspectNewBinding bind(@NonNull View view) {
    // Lookups run in field order, so when both children are missing the message names
    // edit_field_list.
    androidx.recyclerview.widget.RecyclerView editFieldList = (androidx.recyclerview.widget.RecyclerView) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.edit_field_list);
    if (editFieldList == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.edit_field_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    android.widget.FrameLayout loadingProgressBar = (android.widget.FrameLayout) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.loading_progress_bar);
    if (loadingProgressBar == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.loading_progress_bar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // contentLayout is the same object as root, so changes made through either field affect one
    // view.
    android.widget.FrameLayout _contentLayout = (android.widget.FrameLayout) view;
    return new AddProspectNewBinding((android.widget.FrameLayout) view, editFieldList, loadingProgressBar, _contentLayout);
  }

  @NonNull
  public static AddProspectNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not turned into params until the view is added somewhere.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static AddProspectNewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent-derived layout params.
    // parent.addView below then needs a non-null parent whenever attachToParent is true.
    View view = inflater.inflate(jumpforward.feature.coach.R.layout.activity_add_prospect_new, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return root;
  }
}
