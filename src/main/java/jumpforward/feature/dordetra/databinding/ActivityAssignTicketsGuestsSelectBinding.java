/*
 * Binds the activity_assign_tickets_guests_select layout, whose root is a LinearLayout, to five
 * typed view fields, among them the library ViewPager, PagerSlidingTabStrip and JFSearchView. The
 * inflate methods build the tree and pass it to bind; bind checks each id in turn and either
 * builds the object or throws a NullPointerException that names the first missing id.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.JFSearchView;

public final class ActivityAssignTicketsGuestsSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so any other root type
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dordeTraFrame;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final JFSearchView searchView;

  @NonNull
  public final View searchingMaskView;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  private ActivityAssignTicketsGuestsSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dordeTraFrame, @NonNull ViewPager pager,
      @NonNull JFSearchView searchView, @NonNull View searchingMaskView,
      @NonNull PagerSlidingTabStrip tabs) {
    this.rootView = rootView;
    this.dordeTraFrame = dordeTraFrame;
    this.pager = pager;
    this.searchView = searchView;
    this.searchingMaskView = searchingMaskView;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignTicketsGuestsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignTicketsGuestsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach forced to false, the parent only supplies layout parameters and inflate returns
    // the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.activity_assign_tickets_guests_select, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignTicketsGuestsSelectBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its id is reported below.
    int id;
    // id always holds the id of the step that ran last, so after a break it names the view that
    // was missing; e.g. a missing pager stops the steps before searchView, searchingMaskView and
    // tabs are looked up.
    missingId: {
      id = R.id.dordeTraFrame;
      LinearLayout dordeTraFrame = ViewBindings.findChildViewById(rootView, id);
      if (dordeTraFrame == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.searchView;
      JFSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchingMaskView;
      View searchingMaskView = ViewBindings.findChildViewById(rootView, id);
      if (searchingMaskView == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only when all five views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityAssignTicketsGuestsSelectBinding((LinearLayout) rootView, dordeTraFrame,
          pager, searchView, searchingMaskView, tabs);
    }
    // Gives the message the full resource name of the missing id instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
