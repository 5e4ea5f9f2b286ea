package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import jumpforward.feature.fenrovan.R;

/**
 * Both fenneVioFrame and header are FrameLayouts. Only their IDs tell them apart, so swapping
 * IDs in the layout still binds without error.
 */
public final class FragmentFenneVioBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout header;

  public final ViewPager pager;

  public final FrameLayout fenneVioFrame;

  public final PagerSlidingTabStrip tabs;

  private FragmentFenneVioBinding(RelativeLayout rootView, FrameLayout header, ViewPager pager,
      FrameLayout fenneVioFrame, PagerSlidingTabStrip tabs) {
    this.rootView = rootView;
    this.header = header;
    this.pager = pager;
    this.fenneVioFrame = fenneVioFrame;
    this.tabs = tabs;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentFenneVioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent still supplies layout params even when attachToParent is false. Adding
   * happens only through addView below.
   */
  public static FragmentFenneVioBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_practice_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFenneVioBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run header, pager, fenneVioFrame, tabs. The exception names the first of these
    // not found.
    missingId: {
      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.fenneVioFrame;
      FrameLayout fenneVioFrame = ViewBindings.findChildViewById(rootView, id);
      if (fenneVioFrame == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four lookups succeed.
      return new FragmentFenneVioBinding((RelativeLayout) rootView, header, pager,
          fenneVioFrame, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
