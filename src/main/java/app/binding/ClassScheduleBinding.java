/*
 * Holds typed references to the six required child views of the fragment_class_schedule layout and
 * to its RelativeLayout root. Callers either use one of the inflate overloads, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks each view up by ID in a
 * fixed order and builds the instance only when all six are found; otherwise it throws a
 * NullPointerException naming the first ID that was not found.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.astuetz.PagerSlidingTabStrip;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.fenrovan.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;


/**
 * Binding for fragment_class_schedule. The IDs header, pager and tabs also appear in
 * FenneVioBinding, and each lookup here starts from this layout's root.
 */
public final class ClassScheduleBinding implements RootViewProvider {
  /**
   * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout classScheduleFrame;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBarCircularIndeterminate progressBar;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  private ClassScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout classScheduleFrame, @NonNull LinearLayout emptyView,
      @NonNull FrameLayout header, @NonNull ViewPager2 pager,
      @NonNull ProgressBarCircularIndeterminate progressBar, @NonNull PagerSlidingTabStrip tabs) {
    this.rootView = rootView;
    this.classScheduleFrame = classScheduleFrame;
    this.emptyView = emptyView;
    this.header = header;
    this.pager = pager;
    this.progressBar = progressBar;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ClassScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachToRoot forced to false so the parent can still supply
    // layout params, then adds the root by hand when asked; a true attachToParent therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_class_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view not found: if
    // header is found but pager is not, id still holds R.ViewId.pager and the message names pager.
    missingId: {
      id = R.ViewId.classScheduleFrame;
      FrameLayout classScheduleFrame = (FrameLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (classScheduleFrame == null) {
        break missingId;
      }
      id = R.ViewId.emptyView;
      LinearLayout emptyView = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.ViewId.header;
      FrameLayout header = (FrameLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.ViewId.pager;
      ViewPager2 pager = (ViewPager2) ViewFinder.findViewByIdRecursive(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.ViewId.progressBar;
      ProgressBarCircularIndeterminate progressBar = (ProgressBarCircularIndeterminate) ViewFinder.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.ViewId.tabs;
      PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) ViewFinder.findViewByIdRecursive(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast requires the layout root to
      // be a RelativeLayout.
      return new ClassScheduleBinding((RelativeLayout) rootView, classScheduleFrame, emptyView,
          header, pager, progressBar, tabs);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
