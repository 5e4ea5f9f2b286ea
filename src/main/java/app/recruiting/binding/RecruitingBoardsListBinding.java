/*
 * Binds the recruiting boards list fragment layout: its AppBarLayout, the empty view with its
 * message label and the boards RecyclerView, all kept beside the CoordinatorLayout root. inflate
 * turns the layout into views and passes the root to bind. bind resolves the four children in the
 * order app_bar_layout, empty_view, empty_view_message, recruiting_boards_list. Any absent child
 * aborts with NullPointerException, so a returned instance has every field set.
 */
package app.recruiting.binding;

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

public final class RecruitingBoardsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyViewMessage;

  @NonNull
  public final RecyclerView recruitingBoardsList;

  private RecruitingBoardsListBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout emptyView,
      @NonNull TextView emptyViewMessage, @NonNull RecyclerView recruitingBoardsList) {
    this.root = root;
    this.appBar = appBar;
    this.emptyView = emptyView;
    this.emptyViewMessage = emptyViewMessage;
    this.recruitingBoardsList = recruitingBoardsList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecruitingBoardsListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The empty_view id is also looked up in the board athletes list binding, but the search is
      // limited to this rootView's children, so only the view in this tree is found.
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

      // The cast to CoordinatorLayout comes last, after every child was found; a root of another
      // type throws ClassCastException.
      return new RecruitingBoardsListBinding((CoordinatorLayout) rootView, appBar, emptyView,
          emptyViewMessage, recruitingBoardsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecruitingBoardsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitingBoardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the view is added to the parent only through the addView
    // below, when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recruiting_boards_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
