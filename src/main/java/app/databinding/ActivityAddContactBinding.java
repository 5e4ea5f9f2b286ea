/*
 * Holds typed references to the add-contact screen's views: the root layout, a search widget, a
 * results list, and two coordinator layouts for the no-result and searching states. inflate builds
 * the layout detached, optionally adds it to a parent, and hands it to bind. bind casts the root,
 * then looks up each child by id and throws, naming the first one missing.
 */
package app.databinding;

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

  /**
   * Not a separate child: bind fills it with the root itself, so this field and getRoot refer to
   * the same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CoordinatorLayout noResultView;

  @NonNull
  public final RecyclerView searchResultsListView;

  @NonNull
  public final ACSearchView searchView;

  @NonNull
  public final CoordinatorLayout searchingView;

  private ActivityAddContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CoordinatorLayout noResultView,
      @NonNull RecyclerView searchResultsListView, @NonNull ACSearchView searchView,
      @NonNull CoordinatorLayout searchingView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params from it, while false
    // leaves attaching to the branch below. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.no_result_view;
      CoordinatorLayout noResultView = ViewBindings.findChildViewById(rootView, id);
      if (noResultView == null) {
        break missingId;
      }

      id = R.id.search_results_list_view;
      RecyclerView searchResultsListView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsListView == null) {
        break missingId;
      }

      id = R.id.search_view;
      ACSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searching_view;
      CoordinatorLayout searchingView = ViewBindings.findChildViewById(rootView, id);
      if (searchingView == null) {
        break missingId;
      }

      return new ActivityAddContactBinding((ConstraintLayout) rootView, contentLayout, noResultView,
          searchResultsListView, searchView, searchingView);
    }
    // id still holds the id whose lookup failed. If both lists were found but the search widget
    // was not, the message names search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
