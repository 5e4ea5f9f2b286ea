/*
 * Wraps the fragment_sa_profile layout, whose RelativeLayout root contains a header frame, a
 * profile frame, a circular progress bar, a ViewPager and a PagerSlidingTabStrip. inflate builds
 * the tree and bind checks the five children one by one. bind returns the binding only when all
 * are present and otherwise throws with the first missing ID.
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

public final class FragmentSaProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final FrameLayout myProfileFrame;

  @NonNull
  public final ProgressBarCircularIndeterminate myProfileProgress;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  /**
   * Reached only from bind, after all five lookups returned non-null views.
   */
  private FragmentSaProfileBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout header,
      @NonNull FrameLayout myProfileFrame,
      @NonNull ProgressBarCircularIndeterminate myProfileProgress, @NonNull ViewPager pager,
      @NonNull PagerSlidingTabStrip tabs) {
    this.rootView = rootView;
    this.header = header;
    this.myProfileFrame = myProfileFrame;
    this.myProfileProgress = myProfileProgress;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument makes this return the layout root rather than the parent; the
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_sa_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks to the throw, so later IDs are not checked
    // once one is missing.
    missingId: {
      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.my_profile_frame;
      FrameLayout myProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (myProfileFrame == null) {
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

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all lookups. A root of another type
      // passes every ID check and then throws ClassCastException.
      return new FragmentSaProfileBinding((RelativeLayout) rootView, header, myProfileFrame,
          myProfileProgress, pager, tabs);
    }
    // Example: with no view carrying R.id.pager, the first three lookups succeed, id is left at
    // R.id.pager, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
