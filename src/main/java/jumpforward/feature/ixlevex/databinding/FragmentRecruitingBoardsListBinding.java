/*
 * Wraps the boards list screen, whose root is a CoordinatorLayout. It holds typed references to
 * the app bar, the empty-state container and its message, and the RecyclerView of boards.
 * Inflation passes the new root to bind, which finds the four children in a fixed order and
 * throws, naming the first one missing. The list and the empty-state views are bound together, so
 * each must be present in the layout for bind to succeed.
 */
package jumpforward.feature.ixlevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import jumpforward.feature.ixlevex.R;

public final class FragmentRecruitingBoardsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyViewMessage;

  @NonNull
  public final RecyclerView recruitingBoardsList;

  private FragmentRecruitingBoardsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout emptyView,
      @NonNull TextView emptyViewMessage, @NonNull RecyclerView recruitingBoardsList) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyView = emptyView;
    this.emptyViewMessage = emptyViewMessage;
    this.recruitingBoardsList = recruitingBoardsList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecruitingBoardsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecruitingBoardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_recruiting_boards_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecruitingBoardsListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be named.
    int id;
    missingId: {
      // The lookup order decides which id the exception names when several are missing:
      // app_bar_layout first, recruiting_boards_list last.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_message;
      TextView emptyViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMessage == null) {
        break missingId;
      }

      id = R.id.recruiting_boards_list;
      RecyclerView recruitingBoardsList = ViewBindings.findChildViewById(rootView, id);
      if (recruitingBoardsList == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout; any other root type fails with ClassCastException.
      return new FragmentRecruitingBoardsListBinding((CoordinatorLayout) rootView, appBarLayout,
          emptyView, emptyViewMessage, recruitingBoardsList);
    }
    // Turns the int id left by the failed step into its resource name, for example ending in
    // id/empty_view_message if the message text was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
