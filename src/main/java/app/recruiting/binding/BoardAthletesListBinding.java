/*
 * Finds the recycler view, empty view and swipe refresh layout inside the board athletes list
 * layout and keeps them in final fields next to its ConstraintLayout root. The inflate methods
 * inflate that layout and then call bind, which does every lookup. bind can also be called on its
 * own with a root inflated elsewhere. Once built, an instance never changes which views it points
 * to.
 */
package app.recruiting.binding;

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

public final class BoardAthletesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView athletesRecyclerView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private BoardAthletesListBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView athletesRecyclerView, @NonNull LinearLayout emptyView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.root = root;
    this.athletesRecyclerView = athletesRecyclerView;
    this.emptyView = emptyView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BoardAthletesListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in a fixed order, and each sets id first. The first missing view ends the block
    // and is the only one named in the error, even if later ones are missing too.
    missingId: {
      id = R.id.athletes_recycler_view;
      RecyclerView athletesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (athletesRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast only after all three children were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new BoardAthletesListBinding((ConstraintLayout) rootView, athletesRecyclerView,
          emptyView, swipeRefreshLayout);
    }
    // getResourceName turns the int id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BoardAthletesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardAthletesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the view is added by hand below; with true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_board_athletes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
