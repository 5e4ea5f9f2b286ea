/*
 * Wraps the inflated user list screen, a RelativeLayout root holding a swipe-to-refresh ListView,
 * a progress indicator, a shimmering filter description, a tap button, and select-all and
 * clear-all icons inside a select menu layout. The inflate overloads build the view from the
 * user_list layout and hand it to bind. bind looks up each child by id and passes all of them to
 * the private constructor, so a binding is created only when every view was found.
 */
package jumpforward.feature.compliance.databinding;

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

import jumpforward.feature.compliance.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * A view binding class for the user_list.xml layout file
 */
public final class UserListBinding implements ViewBinding {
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

  private UserListBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonTapHere,
      @NonNull ShimmerTextView filterDescription, @NonNull ActiveIconView imgClearAll,
      @NonNull ActiveIconView imgSelectAll,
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
  public static UserListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than by the inflater, so a given parent
    // supplies layout params either way. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error report: the first id whose lookup returns null stays in id
    // and is reported. For example, if both lv_main and srl_main are absent, lv_main is named
    // because it is checked first.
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
      SwipeRefreshLayout srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      // The root is only cast to RelativeLayout here and, unlike the roster item binding, is not
      // also exposed as a public field. A root of another type throws ClassCastException.
      return new UserListBinding((RelativeLayout) rootView, buttonTapHere, filterDescription,
          imgClearAll, imgSelectAll, listProgress, lvMain, selectMenuLayout, srlMain);
    }
    // This is reached only through a break. getResourceName yields the missing id's full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
