/*
 * Binds the olympic events screen, whose FrameLayout root holds an add-new control, a header, a
 * RecyclerView list, loading and empty-state layouts, and a ConstraintLayout view. inflate builds
 * the tree from fragment_olympic_events and hands it to bind, which resolves all six children by
 * ID. Each child is required, and the first one not found stops binding with an exception that
 * names it.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.tortarex.R;

public final class FragmentOlympicEventsBinding implements RootViewProvider {
  /**
   * Private, and exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addNew;

  @NonNull
  public final LinearLayout olympicEventsEmptyView;

  @NonNull
  public final LinearLayout olympicEventsHeader;

  /**
   * The events list. No adapter or layout manager is set here; the caller supplies them.
   */
  @NonNull
  public final RecyclerView olympicEventsListView;

  @NonNull
  public final LinearLayout olympicEventsLoading;

  @NonNull
  public final ConstraintLayout olympicEventsView;

  private FragmentOlympicEventsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addNew,
      @NonNull LinearLayout olympicEventsEmptyView, @NonNull LinearLayout olympicEventsHeader,
      @NonNull RecyclerView olympicEventsListView, @NonNull LinearLayout olympicEventsLoading,
      @NonNull ConstraintLayout olympicEventsView) {
    this.rootView = rootView;
    this.addNew = addNew;
    this.olympicEventsEmptyView = olympicEventsEmptyView;
    this.olympicEventsHeader = olympicEventsHeader;
    this.olympicEventsListView = olympicEventsListView;
    this.olympicEventsLoading = olympicEventsLoading;
    this.olympicEventsView = olympicEventsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOlympicEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOlympicEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_olympic_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOlympicEventsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order: add_new, empty view, header, list, loading, view. If the
    // header is absent, for example, the block breaks with id set to R.id.olympic_events_header,
    // and the list and later views are never searched.
    missingId: {
      id = R.id.add_new;
      LinearLayout addNew = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (addNew == null) {
        break missingId;
      }

      id = R.id.olympic_events_empty_view;
      LinearLayout olympicEventsEmptyView = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (olympicEventsEmptyView == null) {
        break missingId;
      }

      id = R.id.olympic_events_header;
      LinearLayout olympicEventsHeader = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (olympicEventsHeader == null) {
        break missingId;
      }

      id = R.id.olympic_events_list_view;
      RecyclerView olympicEventsListView = (RecyclerView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (olympicEventsListView == null) {
        break missingId;
      }

      id = R.id.olympic_events_loading;
      LinearLayout olympicEventsLoading = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (olympicEventsLoading == null) {
        break missingId;
      }

      id = R.id.olympic_events_view;
      // Each cast assumes the layout declares that widget type under this ID. A mismatch throws
      // ClassCastException rather than the missing-view NullPointerException.
      ConstraintLayout olympicEventsView = (ConstraintLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (olympicEventsView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child resolves, so a wrong root type
      // shows up last.
      return new FragmentOlympicEventsBinding((FrameLayout) rootView, addNew,
          olympicEventsEmptyView, olympicEventsHeader, olympicEventsListView,
          olympicEventsLoading, olympicEventsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
