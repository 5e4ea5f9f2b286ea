/*
 * Holds typed references to the views of the class-schedule layout so callers need no repeated
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind finds six
 * child views by ID, checks each one, and returns a holder whose fields are final. getRoot returns
 * the same RelativeLayout the fields were found under.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.fenrovan.R;

public final class FragmentClassScheduleBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  private final RelativeLayout rootView;

  public final FrameLayout classScheduleFrame;

  public final LinearLayout emptyView;

  public final FrameLayout header;

  public final ViewPager pager;

  public final ProgressBarCircularIndeterminate progressBar;

  public final PagerSlidingTabStrip tabs;

  private FragmentClassScheduleBinding(RelativeLayout rootView, FrameLayout classScheduleFrame,
      LinearLayout emptyView, FrameLayout header, ViewPager pager,
      ProgressBarCircularIndeterminate progressBar, PagerSlidingTabStrip tabs) {
    this.rootView = rootView;
    this.classScheduleFrame = classScheduleFrame;
    this.emptyView = emptyView;
    this.header = header;
    this.pager = pager;
    this.progressBar = progressBar;
    this.tabs = tabs;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentClassScheduleBinding inflate(LayoutInflater inflater) {
    // A null parent with false gives the root no layout params from a parent and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  public static FragmentClassScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach; attaching is done by hand below, so bind gets the same
    // root either way. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_class_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentClassScheduleBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id naming that
    // view. If emptyView and tabs are both absent, the break happens at emptyView and only it is
    // reported.
    missingId: {
      id = R.id.classScheduleFrame;
      FrameLayout classScheduleFrame = ViewBindings.findChildViewById(rootView, id);
      if (classScheduleFrame == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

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

      id = R.id.progressBar;
      // The declared type is enforced by a cast at assignment, so a view with this ID but another
      // class throws ClassCastException instead of breaking out.
      ProgressBarCircularIndeterminate progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException.
      return new FragmentClassScheduleBinding((RelativeLayout) rootView, classScheduleFrame,
          emptyView, header, pager, progressBar, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
