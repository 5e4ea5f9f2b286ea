/*
 * Holds typed references to a guest-detail screen with a linear root. It has name and creation
 * labels, a status icon and label, several container views, and a tab strip with a non-swiping
 * pager. inflate builds R.layout.activity_guest_review_guest_detail and passes the result to bind,
 * which resolves ten children by their camel-case ids and throws with the first missing name.
 * Fields are final and assigned once by the private constructor.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.astuetz.PagerSlidingTabStrip;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.CanNotSwipeViewPager;

public final class ActivityWelnoRioGuestDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guestCreatedLabel;

  /**
   * If the view under this id in the layout is not a LinearLayout, the assignment in bind fails
   * with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout guestDetailTabsFrameView;

  @NonNull
  public final LinearLayout guestNameCreationDateView;

  @NonNull
  public final TextView guestNameLabel;

  /**
   * The status icon and label are looked up before guestStatusView, so if all three are missing,
   * the error names welnoRioStatusIcon.
   */
  @NonNull
  public final ActiveIconView welnoRioStatusIcon;

  @NonNull
  public final TextView welnoRioStatusLabel;

  @NonNull
  public final LinearLayout guestStatusView;

  @NonNull
  public final CanNotSwipeViewPager pagerView;

  /**
   * This class only holds the tab strip and the pager; nothing here connects one to the other.
   */
  @NonNull
  public final PagerSlidingTabStrip tabsView;

  @NonNull
  public final ConstraintLayout topPanelView;

  private ActivityWelnoRioGuestDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guestCreatedLabel, @NonNull LinearLayout guestDetailTabsFrameView,
      @NonNull LinearLayout guestNameCreationDateView, @NonNull TextView guestNameLabel,
      @NonNull ActiveIconView welnoRioStatusIcon, @NonNull TextView welnoRioStatusLabel,
      @NonNull LinearLayout guestStatusView, @NonNull CanNotSwipeViewPager pagerView,
      @NonNull PagerSlidingTabStrip tabsView, @NonNull ConstraintLayout topPanelView) {
    this.rootView = rootView;
    this.guestCreatedLabel = guestCreatedLabel;
    this.guestDetailTabsFrameView = guestDetailTabsFrameView;
    this.guestNameCreationDateView = guestNameCreationDateView;
    this.guestNameLabel = guestNameLabel;
    this.welnoRioStatusIcon = welnoRioStatusIcon;
    this.welnoRioStatusLabel = welnoRioStatusLabel;
    this.guestStatusView = guestStatusView;
    this.pagerView = pagerView;
    this.tabsView = tabsView;
    this.topPanelView = topPanelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelnoRioGuestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, which the caller has to add to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelnoRioGuestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated file is activity_guest_review_guest_detail, and every id that bind expects has
    // to exist in it, or bind throws.
    View root = inflater.inflate(R.layout.activity_guest_review_guest_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelnoRioGuestDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error code, with id still set.
    missingId: {
      id = R.id.guestCreatedLabel;
      TextView guestCreatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestCreatedLabel == null) {
        break missingId;
      }

      id = R.id.guestDetailTabsFrameView;
      LinearLayout guestDetailTabsFrameView = ViewBindings.findChildViewById(rootView, id);
      if (guestDetailTabsFrameView == null) {
        break missingId;
      }

      id = R.id.guestNameCreationDateView;
      LinearLayout guestNameCreationDateView = ViewBindings.findChildViewById(rootView, id);
      if (guestNameCreationDateView == null) {
        break missingId;
      }

      id = R.id.guestNameLabel;
      TextView guestNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestNameLabel == null) {
        break missingId;
      }

      id = R.id.welnoRioStatusIcon;
      ActiveIconView welnoRioStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (welnoRioStatusIcon == null) {
        break missingId;
      }

      id = R.id.welnoRioStatusLabel;
      TextView welnoRioStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (welnoRioStatusLabel == null) {
        break missingId;
      }

      id = R.id.guestStatusView;
      LinearLayout guestStatusView = ViewBindings.findChildViewById(rootView, id);
      if (guestStatusView == null) {
        break missingId;
      }

      id = R.id.pagerView;
      CanNotSwipeViewPager pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.tabsView;
      PagerSlidingTabStrip tabsView = ViewBindings.findChildViewById(rootView, id);
      if (tabsView == null) {
        break missingId;
      }

      id = R.id.topPanelView;
      ConstraintLayout topPanelView = ViewBindings.findChildViewById(rootView, id);
      if (topPanelView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the type that getRoot returns; a different root
      // type throws ClassCastException here.
      return new ActivityWelnoRioGuestDetailBinding((LinearLayout) rootView, guestCreatedLabel,
          guestDetailTabsFrameView, guestNameCreationDateView, guestNameLabel,
          welnoRioStatusIcon, welnoRioStatusLabel, guestStatusView, pagerView, tabsView,
          topPanelView);
    }
    // Reached only through a break, so id is one of the ten ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
