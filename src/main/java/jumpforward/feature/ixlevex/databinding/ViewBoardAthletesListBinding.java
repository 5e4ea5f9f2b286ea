/*
 * Wraps the board athletes list layout, a ConstraintLayout root containing a RecyclerView for
 * athletes, a LinearLayout empty view and a SwipeRefreshLayout. Callers inflate through either
 * overload, which routes the detached root into bind. bind resolves the three children by id in a
 * fixed order and returns a binding only when every child is present, so the fields can be used
 * without null checks.
 */
package jumpforward.feature.ixlevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.ixlevex.R;

/**
 * A view binding of {@link ConstraintLayout}
 * from the {@code view_board_athletes_list.xml} layout file.
 */
public final class ViewBoardAthletesListBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final RecyclerView athletesRecyclerView;

  public final LinearLayout emptyView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private ViewBoardAthletesListBinding(ConstraintLayout rootView,
      RecyclerView athletesRecyclerView, LinearLayout emptyView,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.athletesRecyclerView = athletesRecyclerView;
    this.emptyView = emptyView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBoardAthletesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBoardAthletesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the layout's own root instead of the parent, while parent still
    // informs layout parameters. The optional attach is done by addView, which requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_board_athletes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBoardAthletesListBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id takes the next required view's id, so breaking out leaves it naming
    // the first one not found. For example, if athletes_recycler_view and empty_view resolve but
    // swipe_refresh_layout does not, id ends as R.id.swipe_refresh_layout and its resource name
    // goes into the exception message.
    missingId: {
      id = R.id.athletes_recycler_view;
      RecyclerView athletesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (athletesRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Only the root is cast without a lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here even though all three children were found.
      return new ViewBoardAthletesListBinding((ConstraintLayout) rootView, athletesRecyclerView,
          emptyView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
