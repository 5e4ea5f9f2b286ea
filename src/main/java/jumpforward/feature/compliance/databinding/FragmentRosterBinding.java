/*
 * Binds the roster layout: a LinearLayout root that contains a tab-strip frame, a
 * PagerSlidingTabStrip and a CanNotSwipeViewPager, all required. inflate produces the root, and
 * bind looks up the three children by ID in the order pager, rosterTabsFrame, tabs. bind builds
 * the holder only when every lookup succeeds. The first null lookup ends the labeled block, and
 * its ID is reported in a NullPointerException.
 */
package jumpforward.feature.compliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.astuetz.PagerSlidingTabStrip;

import jumpforward.feature.compliance.R;
import jumpforward.foundation.resources.widget.CanNotSwipeViewPager;

public final class FragmentRosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CanNotSwipeViewPager, so in this layout the view with R.id.pager must be that class
   * or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CanNotSwipeViewPager pager;

  @NonNull
  public final LinearLayout rosterTabsFrame;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  private FragmentRosterBinding(@NonNull LinearLayout rootView,
      @NonNull CanNotSwipeViewPager pager, @NonNull LinearLayout rosterTabsFrame,
      @NonNull PagerSlidingTabStrip tabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.rosterTabsFrame = rosterTabsFrame;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens afterwards through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_roster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRosterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager;
      CanNotSwipeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rosterTabsFrame;
      LinearLayout rosterTabsFrame = ViewBindings.findChildViewById(rootView, id);
      if (rosterTabsFrame == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentRosterBinding((LinearLayout) rootView, pager, rosterTabsFrame, tabs);
    }
    // Example: if rosterTabsFrame were missing, id would still hold R.id.rosterTabsFrame here, and
    // the message would end with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
