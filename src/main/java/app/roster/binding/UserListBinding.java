/*
 * Binds the user_list layout, rooted at a RelativeLayout, to eight typed child views: a button, a
 * shimmer text, two icons, a progress indicator, a ListView, a menu container and a
 * SwipeRefreshLayout. Both inflate overloads end in bind, which resolves the children in order. It
 * throws a NullPointerException naming the first id it cannot find; otherwise every field is
 * non-null.
 */
package app.roster.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.romainpiel.shimmer.ShimmerTextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.compliance.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class UserListBinding implements RootViewProvider {
  /**
   * Returned by getRoot. Bind fills it by casting rootView, so a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button tapHereButton;

  @NonNull
  public final ShimmerTextView filterDescription;

  @NonNull
  public final ActiveIconView clearAllIcon;

  @NonNull
  public final ActiveIconView selectAllIcon;

  @NonNull
  public final ProgressBarCircularIndeterminate listProgress;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout selectMenuLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so only bind creates an instance, and only after all eight lookups succeed.
   */
  private UserListBinding(@NonNull RelativeLayout rootLayout, @NonNull Button tapHereButton,
      @NonNull ShimmerTextView filterDescription, @NonNull ActiveIconView clearAllIcon,
      @NonNull ActiveIconView selectAllIcon,
      @NonNull ProgressBarCircularIndeterminate listProgress, @NonNull ListView listView,
      @NonNull RelativeLayout selectMenuLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootLayout = rootLayout;
    this.tapHereButton = tapHereButton;
    this.filterDescription = filterDescription;
    this.clearAllIcon = clearAllIcon;
    this.selectAllIcon = selectAllIcon;
    this.listProgress = listProgress;
    this.listView = listView;
    this.selectMenuLayout = selectMenuLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and the addView below attaches when asked. attachToParent true
    // with a null parent therefore throws a NullPointerException.
    View root = inflater.inflate(R.layout.user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the code after the block can report which id failed.
    int id;
    missingId: {
      // This order fixes which id is reported: if both button_tap_here and srl_main are missing,
      // the message names button_tap_here.
      id = R.id.button_tap_here;
      Button tapHereButton = (Button) ViewFinder.findViewByIdRecursive(rootView, id);
      if (tapHereButton == null) {
        break missingId;
      }

      id = R.id.filter_description;
      ShimmerTextView filterDescription = (ShimmerTextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (filterDescription == null) {
        break missingId;
      }

      id = R.id.img_clear_all;
      ActiveIconView clearAllIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (clearAllIcon == null) {
        break missingId;
      }

      id = R.id.img_select_all;
      ActiveIconView selectAllIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (selectAllIcon == null) {
        break missingId;
      }

      id = R.id.listProgress;
      // A view with this id of another class fails the cast with ClassCastException rather than
      // the missing-view error.
      ProgressBarCircularIndeterminate listProgress = (ProgressBarCircularIndeterminate) ViewFinder.findViewByIdRecursive(rootView, id);
      if (listProgress == null) {
        break missingId;
      }

      id = R.id.lv_main;
      ListView listView = (ListView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.select_menu_layout;
      RelativeLayout selectMenuLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (selectMenuLayout == null) {
        break missingId;
      }

      id = R.id.srl_main;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast happens only after every child check has passed.
      return new UserListBinding((RelativeLayout) rootView, tapHereButton, filterDescription, clearAllIcon, selectAllIcon, listProgress, listView, selectMenuLayout, swipeRefreshLayout);
    }
    // Reached only by a break. getResourceName gives the id's full package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
