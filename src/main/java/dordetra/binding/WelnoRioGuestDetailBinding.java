/*
 * Binds the activity_guest_review_guest_detail layout: a LinearLayout root that contains a
 * ConstraintLayout top panel, guest name and creation labels, a status ActiveIconView with its
 * label, and a PagerSlidingTabStrip with a ViewPager2. bind resolves ten children by id and reuses
 * the root itself as contentView, so the binding exposes eleven views plus the root. Every
 * construction path, whether a direct bind or either inflate method, goes through bind's checks.
 * Those checks throw on the first id not found.
 */
package dordetra.binding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.astuetz.PagerSlidingTabStrip;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * View binding for layout activity_guest_review_guest_detail.
 */
public final class WelnoRioGuestDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guestCreatedLabel;

  /**
   * Found under the id guestDetailTabsFrameView; the field name drops the View suffix, as
   * guestNameCreationDate does.
   */
  @NonNull
  public final LinearLayout guestDetailTabsFrame;

  @NonNull
  public final LinearLayout guestNameCreationDate;

  @NonNull
  public final TextView guestNameLabel;

  @NonNull
  public final ActiveIconView welnoRioStatusIcon;

  @NonNull
  public final TextView welnoRioStatusLabel;

  @NonNull
  public final LinearLayout guestStatusView;

  /**
   * Same object as rootView: bind fills it from the root rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout contentView;

  /**
   * The pager and the tab strip are bound separately; nothing in this class connects them.
   */
  @NonNull
  public final ViewPager2 pagerView;

  @NonNull
  public final PagerSlidingTabStrip tabsView;

  @NonNull
  public final ConstraintLayout topPanelView;

  private WelnoRioGuestDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guestCreatedLabel, @NonNull LinearLayout guestDetailTabsFrame,
      @NonNull LinearLayout guestNameCreationDate, @NonNull TextView guestNameLabel,
      @NonNull ActiveIconView welnoRioStatusIcon, @NonNull TextView welnoRioStatusLabel,
      @NonNull LinearLayout guestStatusView, @NonNull LinearLayout contentView,
      @NonNull ViewPager2 pagerView, @NonNull PagerSlidingTabStrip tabsView,
      @NonNull ConstraintLayout topPanelView) {
    this.rootView = rootView;
    this.guestCreatedLabel = guestCreatedLabel;
    this.guestDetailTabsFrame = guestDetailTabsFrame;
    this.guestNameCreationDate = guestNameCreationDate;
    this.guestNameLabel = guestNameLabel;
    this.welnoRioStatusIcon = welnoRioStatusIcon;
    this.welnoRioStatusLabel = welnoRioStatusLabel;
    this.guestStatusView = guestStatusView;
    this.contentView = contentView;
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
  public static WelnoRioGuestDetailBinding bind(@NonNull View view) {
    int id;
    // id tracks the lookup in progress, so on a break the message names the first absent id in
    // this order. A layout lacking both tabsView and topPanelView reports tabsView.
    missingId: {
      id = R.id.guestCreatedLabel;
      TextView guestCreatedLabel = ViewBindings.findChildViewById(view, id);
      if (guestCreatedLabel == null) {
        break missingId;
      }

      id = R.id.guestDetailTabsFrameView;
      LinearLayout guestDetailTabsFrame = ViewBindings.findChildViewById(view, id);
      if (guestDetailTabsFrame == null) {
        break missingId;
      }

      id = R.id.guestNameCreationDateView;
      LinearLayout guestNameCreationDate = ViewBindings.findChildViewById(view, id);
      if (guestNameCreationDate == null) {
        break missingId;
      }

      id = R.id.guestNameLabel;
      TextView guestNameLabel = ViewBindings.findChildViewById(view, id);
      if (guestNameLabel == null) {
        break missingId;
      }

      id = R.id.welnoRioStatusIcon;
      // The view under welnoRioStatusIcon must be an ActiveIconView, or this assignment throws
      // ClassCastException.
      ActiveIconView welnoRioStatusIcon = ViewBindings.findChildViewById(view, id);
      if (welnoRioStatusIcon == null) {
        break missingId;
      }

      id = R.id.welnoRioStatusLabel;
      TextView welnoRioStatusLabel = ViewBindings.findChildViewById(view, id);
      if (welnoRioStatusLabel == null) {
        break missingId;
      }

      id = R.id.guestStatusView;
      LinearLayout guestStatusView = ViewBindings.findChildViewById(view, id);
      if (guestStatusView == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups, so a root that is not a LinearLayout
      // throws ClassCastException before pagerView, tabsView and topPanelView are checked.
      LinearLayout contentView0 = (LinearLayout) view;

      id = R.id.pagerView;
      ViewPager2 pagerView = ViewBindings.findChildViewById(view, id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.tabsView;
      PagerSlidingTabStrip tabsView = ViewBindings.findChildViewById(view, id);
      if (tabsView == null) {
        break missingId;
      }

      id = R.id.topPanelView;
      ConstraintLayout topPanelView = ViewBindings.findChildViewById(view, id);
      if (topPanelView == null) {
        break missingId;
      }

      // The root is passed both as rootView and as contentView, so the two fields alias one view.
      return new WelnoRioGuestDetailBinding((LinearLayout) view, guestCreatedLabel,
          guestDetailTabsFrame, guestNameCreationDate, guestNameLabel, welnoRioStatusIcon,
          welnoRioStatusLabel, guestStatusView, contentView0, pagerView, tabsView, topPanelView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WelnoRioGuestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static WelnoRioGuestDetailBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the inflated root, which bind requires, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_guest_review_guest_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
