/*
 * Inflates and binds the add-contact screen layout, whose root must be a ConstraintLayout. Either
 * inflate overload produces an unattached root, attaches it only when asked, then calls bind. bind
 * looks up two CoordinatorLayout containers, a RecyclerView and an ACSearchView in a fixed order.
 * The first id that is not found is turned into its resource name for a NullPointerException, so
 * one call reports at most one missing view.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;
import com.pelvivio.chat.views.widget.ACSearchView;

public final class ActivityAddContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout noResultView;

  @NonNull
  public final RecyclerView searchResultsListView;

  @NonNull
  public final ACSearchView searchView;

  @NonNull
  public final CoordinatorLayout searchingView;

  private ActivityAddContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout noResultView, @NonNull RecyclerView searchResultsListView,
      @NonNull ACSearchView searchView, @NonNull CoordinatorLayout searchingView) {
    this.rootView = rootView;
    this.noResultView = noResultView;
    this.searchResultsListView = searchResultsListView;
    this.searchView = searchView;
    this.searchingView = searchingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params. Attaching
    // afterwards through addView means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.noResultView;
      CoordinatorLayout noResultView = ViewBindings.findChildViewById(rootView, id);
      if (noResultView == null) {
        break missingId;
      }

      id = R.id.searchResultsListView;
      RecyclerView searchResultsListView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsListView == null) {
        break missingId;
      }

      id = R.id.searchView;
      ACSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchingView;
      CoordinatorLayout searchingView = ViewBindings.findChildViewById(rootView, id);
      if (searchingView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type passed to
      // bind ends in a ClassCastException once all four children are found.
      return new ActivityAddContactBinding((ConstraintLayout) rootView, noResultView,
          searchResultsListView, searchView, searchingView);
    }
    // getResourceName gives the package:type/entry form of the id that was being looked up when
    // the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
