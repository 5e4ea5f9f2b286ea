/*
 * Binds the fragment_roster layout, whose root must be a LinearLayout, to a pager, a tab frame and
 * a tab strip. bind looks these up in that order and stops at the first absent one, so the error
 * names only that id. inflate just builds the tree and delegates to bind.
 */
package app.roster.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.astuetz.PagerSlidingTabStrip;

import jumpforward.feature.compliance.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class FragmentRosterBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout rosterTabsFrame;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  private FragmentRosterBinding(@NonNull LinearLayout root, @NonNull ViewPager2 pager,
      @NonNull LinearLayout rosterTabsFrame, @NonNull PagerSlidingTabStrip tabs) {
    this.root = root;
    this.pager = pager;
    this.rosterTabsFrame = rosterTabsFrame;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout parameters; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_roster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRosterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the error after the block reports whichever lookup broke
    // out.
    missingId: {
      id = R.Ids.pager;
      ViewPager2 pager = ViewFinder.findViewByIdRecursive(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.Ids.rosterTabsFrame;
      LinearLayout rosterTabsFrame = ViewFinder.findViewByIdRecursive(rootView, id);
      if (rosterTabsFrame == null) {
        break missingId;
      }

      id = R.Ids.tabs;
      PagerSlidingTabStrip tabs = ViewFinder.findViewByIdRecursive(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root cast runs last, after all three children are found.
      return new FragmentRosterBinding((LinearLayout) rootView, pager, rosterTabsFrame, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException naming its resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
