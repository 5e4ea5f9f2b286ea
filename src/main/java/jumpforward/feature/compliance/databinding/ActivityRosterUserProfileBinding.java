/*
 * Binds the views of the roster user-profile layout to typed fields, so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and hand the new root to
 * bind. bind looks up eleven required child views by ID in a fixed order, and it builds an
 * instance only after every lookup succeeds. If a lookup returns null, bind stops at that view and
 * throws a NullPointerException that names the resource, so a layout edit that drops or renames
 * one of these IDs fails at bind time. The instance keeps no state beyond the view references the
 * constructor sets once.
 */
package jumpforward.feature.compliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.compliance.R;

public final class ActivityRosterUserProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reached through getRoot. It holds the same view that bind
   * received, already cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baseInfo;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final RoundedImageView headshotImageView;

  @NonNull
  public final RelativeLayout informationsContainer;

  @NonNull
  public final FrameLayout mainProfileFrame;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final TextView userCategoryTextView;

  @NonNull
  public final TextView userDescriptionTextView;

  @NonNull
  public final TextView userNameTextView;

  private ActivityRosterUserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baseInfo, @NonNull FrameLayout header, @NonNull ImageView headerImageView,
      @NonNull RoundedImageView headshotImageView, @NonNull RelativeLayout informationsContainer,
      @NonNull FrameLayout mainProfileFrame, @NonNull ViewPager pager,
      @NonNull PagerSlidingTabStrip tabs, @NonNull TextView userCategoryTextView,
      @NonNull TextView userDescriptionTextView, @NonNull TextView userNameTextView) {
    // The constructor is private and only bind calls it, after checking each argument for null, so
    // every field of a finished instance refers to a real view.
    this.rootView = rootView;
    this.baseInfo = baseInfo;
    this.header = header;
    this.headerImageView = headerImageView;
    this.headshotImageView = headshotImageView;
    this.informationsContainer = informationsContainer;
    this.mainProfileFrame = mainProfileFrame;
    this.pager = pager;
    this.tabs = tabs;
    this.userCategoryTextView = userCategoryTextView;
    this.userDescriptionTextView = userDescriptionTextView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the caller must add getRoot() to a view hierarchy
   * itself.
   */
  @NonNull
  public static ActivityRosterUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRosterUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent. A
    // non-null parent is still used to build layout params from the XML, and attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.activity_roster_user_profile, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. The one-argument
    // overload always passes false, so its null parent is never dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRosterUserProfileBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a break leaves the block, it still names the
    // view that was missing.
    int id;
    // Each break skips the constructor and goes to the error path after the block. Because the
    // lookups run in field order, if both header and tabs were absent, the message would name
    // header, the first failure.
    missingId: {
      id = R.id.base_info;
      LinearLayout baseInfo = ViewBindings.findChildViewById(rootView, id);
      if (baseInfo == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerImageView;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.headshotImageView;
      RoundedImageView headshotImageView = ViewBindings.findChildViewById(rootView, id);
      if (headshotImageView == null) {
        break missingId;
      }

      id = R.id.informations_container;
      RelativeLayout informationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationsContainer == null) {
        break missingId;
      }

      id = R.id.main_profile_frame;
      FrameLayout mainProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainProfileFrame == null) {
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

      id = R.id.userCategoryTextView;
      TextView userCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (userCategoryTextView == null) {
        break missingId;
      }

      id = R.id.userDescriptionTextView;
      TextView userDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (userDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityRosterUserProfileBinding((RelativeLayout) rootView, baseInfo, header,
          headerImageView, headshotImageView, informationsContainer, mainProfileFrame, pager, tabs,
          userCategoryTextView, userDescriptionTextView, userNameTextView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
