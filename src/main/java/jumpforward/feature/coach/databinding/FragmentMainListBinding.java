/*
 * Binds the fragment_main_list layout, a RelativeLayout root with eight named children, among them
 * a SwipeRefreshLayout, a ListView, a circular progress bar, a ShimmerTextView, two
 * ActiveIconViews and a Button. inflate builds the tree detached, adds it to parent only when
 * asked, and hands the root to bind. bind looks up the children in declaration order and returns a
 * binding only when all eight are present; the first missing one ends the search and is named in a
 * NullPointerException.
 */
package jumpforward.feature.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.romainpiel.shimmer.ShimmerTextView;

import jumpforward.feature.coach.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class FragmentMainListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonTapHere;

  @NonNull
  public final ShimmerTextView filterDescription;

  @NonNull
  public final ActiveIconView imgClearAll;

  @NonNull
  public final ActiveIconView imgSelectAll;

  @NonNull
  public final ProgressBarCircularIndeterminate listProgress;

  @NonNull
  public final ListView lvMain;

  @NonNull
  public final RelativeLayout selectMenuLayout;

  @NonNull
  public final SwipeRefreshLayout srlMain;

  /**
   * Private, so instances come only from bind, once every child has been found.
   */
  private FragmentMainListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonTapHere, @NonNull ShimmerTextView filterDescription,
      @NonNull ActiveIconView imgClearAll, @NonNull ActiveIconView imgSelectAll,
      @NonNull ProgressBarCircularIndeterminate listProgress, @NonNull ListView lvMain,
      @NonNull RelativeLayout selectMenuLayout, @NonNull SwipeRefreshLayout srlMain) {
    this.rootView = rootView;
    this.buttonTapHere = buttonTapHere;
    this.filterDescription = filterDescription;
    this.imgClearAll = imgClearAll;
    this.imgSelectAll = imgSelectAll;
    this.listProgress = listProgress;
    this.lvMain = lvMain;
    this.selectMenuLayout = selectMenuLayout;
    this.srlMain = srlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, as a fragment would when it attaches the view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns this layout's root rather than parent, so bind always receives the
    // RelativeLayout it casts below.
    View root = inflater.inflate(R.layout.fragment_main_list, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null one, addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.button_tap_here;
      Button buttonTapHere = ViewBindings.findChildViewById(rootView, id);
      if (buttonTapHere == null) {
        break missingId;
      }

      id = R.id.filter_description;
      ShimmerTextView filterDescription = ViewBindings.findChildViewById(rootView, id);
      if (filterDescription == null) {
        break missingId;
      }

      id = R.id.img_clear_all;
      ActiveIconView imgClearAll = ViewBindings.findChildViewById(rootView, id);
      if (imgClearAll == null) {
        break missingId;
      }

      id = R.id.img_select_all;
      ActiveIconView imgSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectAll == null) {
        break missingId;
      }

      id = R.id.listProgress;
      // Like every lookup here, the result type comes from the declaration, so a view with this id
      // of another class throws ClassCastException instead of yielding null.
      ProgressBarCircularIndeterminate listProgress = ViewBindings.findChildViewById(rootView, id);
      if (listProgress == null) {
        break missingId;
      }

      id = R.id.lv_main;
      ListView lvMain = ViewBindings.findChildViewById(rootView, id);
      if (lvMain == null) {
        break missingId;
      }

      id = R.id.select_menu_layout;
      RelativeLayout selectMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectMenuLayout == null) {
        break missingId;
      }

      id = R.id.srl_main;
      // Checked last: a layout missing both lv_main and srl_main reports only lv_main.
      SwipeRefreshLayout srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // RelativeLayout.
      return new FragmentMainListBinding((RelativeLayout) rootView, buttonTapHere,
          filterDescription, imgClearAll, imgSelectAll, listProgress, lvMain, selectMenuLayout,
          srlMain);
    }
    // Reached only after a lookup returned null, with id left at the value set just before that
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
