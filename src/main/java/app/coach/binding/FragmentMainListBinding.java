/*
 * Binds the main list fragment layout to typed fields: a swipe-refresh container with a list view,
 * a circular progress bar, a shimmer filter description, select-all and clear-all icons inside a
 * selection menu, and a tap-here button. The inflate overloads create the layout and delegate to
 * bind. Bind resolves eight descendant IDs in declaration order and either builds the binding or
 * throws a NullPointerException naming the first ID it could not find. Several field names do not
 * match their IDs, so search by ID when changing the layout.
 */
package app.coach.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.romainpiel.shimmer.ShimmerTextView;

import jumpforward.feature.coach.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentMainListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the ID button_tap_here.
   */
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

  /**
   * Bound from the ID lv_main.
   */
  @NonNull
  public final ListView mainListView;

  @NonNull
  public final RelativeLayout selectMenuLayout;

  /**
   * Bound from the ID srl_main.
   */
  @NonNull
  public final SwipeRefreshLayout mainRefresh;

  /**
   * Private; bind is the only path that fills these fields, after checking each for null.
   */
  private FragmentMainListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button tapHereButton, @NonNull ShimmerTextView filterDescription,
      @NonNull ActiveIconView clearAllIcon, @NonNull ActiveIconView selectAllIcon,
      @NonNull ProgressBarCircularIndeterminate listProgress, @NonNull ListView mainListView,
      @NonNull RelativeLayout selectMenuLayout, @NonNull SwipeRefreshLayout mainRefresh) {
    this.rootView = rootView;
    this.tapHereButton = tapHereButton;
    this.filterDescription = filterDescription;
    this.clearAllIcon = clearAllIcon;
    this.selectAllIcon = selectAllIcon;
    this.listProgress = listProgress;
    this.mainListView = mainListView;
    this.selectMenuLayout = selectMenuLayout;
    this.mainRefresh = mainRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout's top-level layout parameters are dropped by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own RelativeLayout, which bind then
    // casts. Attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_main_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // Lookups search every descendant of the root, however deeply nested, so the ListView can
      // sit inside the SwipeRefreshLayout and still be found.
      id = R.Ids.button_tap_here;
      // The generic lookup throws ClassCastException if a view with this ID is not a Button, which
      // is a different failure from a missing view.
      Button tapHereButton = ViewBindings.findChildViewById(rootView, id);
      if (tapHereButton == null) {
        break missingId;
      }

      id = R.Ids.filter_description;
      ShimmerTextView filterDescription = ViewBindings.findChildViewById(rootView, id);
      if (filterDescription == null) {
        break missingId;
      }

      id = R.Ids.img_clear_all;
      ActiveIconView clearAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearAllIcon == null) {
        break missingId;
      }

      id = R.Ids.img_select_all;
      ActiveIconView selectAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectAllIcon == null) {
        break missingId;
      }

      id = R.Ids.listProgress;
      ProgressBarCircularIndeterminate listProgress = ViewBindings.findChildViewById(rootView, id);
      if (listProgress == null) {
        break missingId;
      }

      id = R.Ids.lv_main;
      ListView mainListView = ViewBindings.findChildViewById(rootView, id);
      if (mainListView == null) {
        break missingId;
      }

      id = R.Ids.select_menu_layout;
      RelativeLayout selectMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectMenuLayout == null) {
        break missingId;
      }

      // The last check; when it passes, id is no longer needed.
      id = R.Ids.srl_main;
      SwipeRefreshLayout mainRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mainRefresh == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and this is checked only here, after all lookups.
      return new FragmentMainListBinding((RelativeLayout) rootView, tapHereButton,
          filterDescription, clearAllIcon, selectAllIcon, listProgress, mainListView,
          selectMenuLayout, mainRefresh);
    }
    // Reached only through a break, with id still set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
