/*
 * Wraps the inflated assign-tickets guest selection layout and holds typed references to its
 * frame, pager, search view, searching mask and tab strip. Both inflate overloads end in bind.
 * bind looks up each required child by id, then either builds the binding or throws with the name
 * of the first id it could not find. Every field is set once in the private constructor and never
 * reassigned.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.astuetz.PagerSlidingTabStrip;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.JFSearchView;

public final class ActivityAssignTicketsGuestsSelectBinding implements ViewBinding {
  /**
   * This is the root passed to bind, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dordeTraFrame;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final JFSearchView searchView;

  @NonNull
  public final View searchingMaskView;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  private ActivityAssignTicketsGuestsSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dordeTraFrame,
      @NonNull LinearLayout rootLayout, @NonNull ViewPager2 pager,
      @NonNull JFSearchView searchView, @NonNull View searchingMaskView,
      @NonNull PagerSlidingTabStrip tabs) {
    this.rootView = rootView;
    this.dordeTraFrame = dordeTraFrame;
    this.rootLayout = rootLayout;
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
    // With no parent, the inflated root gets no LayoutParams from a parent and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignTicketsGuestsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated view itself rather than parent.
    // Attaching is done by hand below, so the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_assign_tickets_guests_select, parent, false);
    // A true attachToParent needs a non-null parent. The view is added before bind runs, so if
    // bind throws, the view stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignTicketsGuestsSelectBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it holds the id that failed. For
    // example, if pager is missing, the searchView, searchingMaskView and tabs checks never run,
    // and the message names pager.
    int id;
    missingId: {
      id = R.Ids.dordeTraFrame;
      LinearLayout dordeTraFrame = ViewBindings.findChildViewById(rootView, id);
      if (dordeTraFrame == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a child lookup, so it is the same object that getRoot()
      // returns. A non-LinearLayout root throws ClassCastException here, after dordeTraFrame
      // was already found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.Ids.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.Ids.searchView;
      JFSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.Ids.searchingMaskView;
      View searchingMaskView = ViewBindings.findChildViewById(rootView, id);
      if (searchingMaskView == null) {
        break missingId;
      }

      id = R.Ids.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new ActivityAssignTicketsGuestsSelectBinding((LinearLayout) rootView,
          dordeTraFrame, rootLayout, pager, searchView, searchingMaskView, tabs);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
