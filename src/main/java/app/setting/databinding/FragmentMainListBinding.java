/*
 * Wraps the fragment_main_list layout in one object that holds its eight child views, among them
 * the list, its swipe-to-refresh container, a progress indicator, the select-all and clear-all
 * icons and a tap-here button. Callers get an instance from either inflate overload or from bind
 * on an existing root. bind resolves every id before it builds anything, so a returned binding has
 * no null fields. getRoot exposes the top-level RelativeLayout that a fragment would return as its
 * view.
 */
package app.setting.databinding;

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

import jumpforward.feature.setting.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class FragmentMainListBinding implements RootViewProvider {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; any other root type throws
   * a ClassCastException in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final ListView mainList;

  @NonNull
  public final RelativeLayout selectMenuLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentMainListBinding(@NonNull RelativeLayout rootView, @NonNull Button tapHereButton,
      @NonNull ShimmerTextView filterDescription, @NonNull ActiveIconView clearAllIcon,
      @NonNull ActiveIconView selectAllIcon,
      @NonNull ProgressBarCircularIndeterminate listProgress, @NonNull ListView mainList,
      @NonNull RelativeLayout selectMenuLayout, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.tapHereButton = tapHereButton;
    this.filterDescription = filterDescription;
    this.clearAllIcon = clearAllIcon;
    this.selectAllIcon = selectAllIcon;
    this.listProgress = listProgress;
    this.mainList = mainList;
    this.selectMenuLayout = selectMenuLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns this layout's root, which bind must
    // receive; a true flag would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_main_list, parent, false);
    // Attaching is done here by hand when asked; a null parent with attachToParent true throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainListBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    // The order of the checks below sets which id is reported; for example, if button_tap_here and
    // lv_main are both missing, only button_tap_here appears in the exception.
    missingId: {
      id = R.Ids.button_tap_here;
      // A found view of the wrong class fails this cast with a ClassCastException, not the
      // missing-view error.
      Button tapHereButton = (Button) ViewFinder.findViewByIdRecursive(rootView, id);
      if (tapHereButton == null) {
        break missingId;
      }

      id = R.Ids.filter_description;
      ShimmerTextView filterDescription = (ShimmerTextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (filterDescription == null) {
        break missingId;
      }

      id = R.Ids.img_clear_all;
      ActiveIconView clearAllIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (clearAllIcon == null) {
        break missingId;
      }

      id = R.Ids.img_select_all;
      ActiveIconView selectAllIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (selectAllIcon == null) {
        break missingId;
      }

      id = R.Ids.listProgress;
      ProgressBarCircularIndeterminate listProgress = (ProgressBarCircularIndeterminate) ViewFinder.findViewByIdRecursive(rootView, id);
      if (listProgress == null) {
        break missingId;
      }

      id = R.Ids.lv_main;
      ListView mainList = (ListView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = R.Ids.select_menu_layout;
      RelativeLayout selectMenuLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (selectMenuLayout == null) {
        break missingId;
      }

      id = R.Ids.srl_main;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only after all eight views were found.
      return new FragmentMainListBinding((RelativeLayout) rootView, tapHereButton, filterDescription,
          clearAllIcon, selectAllIcon, listProgress, mainList, selectMenuLayout, refreshLayout);
    }
    // The resource name, not the bare integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
