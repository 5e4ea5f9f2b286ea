/*
 * Gives typed access to the six required views of the activity_practice_log_week layout: two
 * FrameLayouts, a ViewPager, a PagerSlidingTabStrip, a circular progress indicator and an
 * auto-fitting title. inflate creates the tree and hands it to bind. bind checks each ID in a
 * fixed order and constructs the binding only once all six resolve; otherwise it throws. Apart
 * from the view references it holds no state.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.fenrovan.R;

import me.grantland.widget.AutofitTextView;

public final class ActivityPracticeLogWeekBinding implements ViewBinding {
  /**
   * Root view of the layout. bind casts the supplied view to RelativeLayout, so a layout with a
   * different root type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ProgressBarCircularIndeterminate myProfileProgress;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final FrameLayout practiceLogItemsFrame;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final AutofitTextView txtPracticeLogTitle;

  /**
   * Called only from bind, after each argument has been confirmed non-null.
   */
  private ActivityPracticeLogWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout header, @NonNull ProgressBarCircularIndeterminate myProfileProgress,
      @NonNull ViewPager pager, @NonNull FrameLayout practiceLogItemsFrame,
      @NonNull PagerSlidingTabStrip tabs, @NonNull AutofitTextView txtPracticeLogTitle) {
    this.rootView = rootView;
    this.header = header;
    this.myProfileProgress = myProfileProgress;
    this.pager = pager;
    this.practiceLogItemsFrame = practiceLogItemsFrame;
    this.tabs = tabs;
    this.txtPracticeLogTitle = txtPracticeLogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPracticeLogWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPracticeLogWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view. The explicit addView below does that, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_practice_log_week, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPracticeLogWeekBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block instead of returning, which skips the
    // remaining lookups. If pager is absent, for example, practiceLogItemsFrame, tabs and
    // txtPracticeLogTitle are never searched.
    missingId: {
      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.myProfileProgress;
      ProgressBarCircularIndeterminate myProfileProgress = ViewBindings.findChildViewById(rootView, id);
      if (myProfileProgress == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.practiceLogItemsFrame;
      FrameLayout practiceLogItemsFrame = ViewBindings.findChildViewById(rootView, id);
      if (practiceLogItemsFrame == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.txtPracticeLogTitle;
      AutofitTextView txtPracticeLogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPracticeLogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityPracticeLogWeekBinding((RelativeLayout) rootView, header,
          myProfileProgress, pager, practiceLogItemsFrame, tabs, txtPracticeLogTitle);
    }
    // Converts the recorded int ID to its resource name for the message. The failure surfaces as a
    // NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
