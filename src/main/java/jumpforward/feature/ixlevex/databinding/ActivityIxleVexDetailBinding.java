/*
 * Wraps the inflated board detail layout and holds typed references to its view pager, position
 * spinner and detail container beside the LinearLayout root. Both inflate overloads end in bind,
 * which looks up each required child by id in a fixed order. It either builds the binding or
 * throws, naming the first view it could not find. Callers read the public fields instead of
 * searching the view tree again.
 */
package jumpforward.feature.ixlevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import jumpforward.feature.ixlevex.R;
import jumpforward.feature.ixlevex.views.BoardPositionSpinnerView;

public final class ActivityIxleVexDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager boardViewPager;

  @NonNull
  public final BoardPositionSpinnerView positionSpinner;

  @NonNull
  public final LinearLayout ixleVexDetail;

  private ActivityIxleVexDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager boardViewPager, @NonNull BoardPositionSpinnerView positionSpinner,
      @NonNull LinearLayout ixleVexDetail) {
    this.rootView = rootView;
    this.boardViewPager = boardViewPager;
    this.positionSpinner = positionSpinner;
    this.ixleVexDetail = ixleVexDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIxleVexDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIxleVexDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a given parent only supplies layout params, and attaching is
    // left to addView below so bind sees the same root either way.
    View root = inflater.inflate(R.layout.activity_recruiting_board_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIxleVexDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be named.
    int id;
    missingId: {
      id = R.id.board_view_pager;
      ViewPager boardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (boardViewPager == null) {
        // Skips the remaining lookups and the return, jumping straight to the throw with id still
        // holding this view's id.
        break missingId;
      }

      id = R.id.position_spinner;
      BoardPositionSpinnerView positionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (positionSpinner == null) {
        break missingId;
      }

      id = R.id.recruiting_board_detail;
      LinearLayout ixleVexDetail = ViewBindings.findChildViewById(rootView, id);
      if (ixleVexDetail == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityIxleVexDetailBinding((LinearLayout) rootView, boardViewPager,
          positionSpinner, ixleVexDetail);
    }
    // getResourceName gives the full package:type/entry form, so if the spinner was the first view
    // not found the message ends in id/position_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
