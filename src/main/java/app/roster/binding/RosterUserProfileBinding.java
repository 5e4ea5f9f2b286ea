/*
 * Binds the activity_roster_user_profile layout to typed fields for its header images, text views,
 * pager, tab strip and frames. bind checks eleven required children in a fixed order and throws
 * for the first one absent. The root must be a RelativeLayout and fills both the root and
 * contentRoot fields. inflate builds the tree, optionally attaches it, then delegates to bind, so
 * a binding exists only when every view was found.
 */
package app.roster.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.astuetz.PagerSlidingTabStrip;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.compliance.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class RosterUserProfileBinding implements RootViewProvider {
  /**
   * Same view as contentRoot; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout root;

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

  /**
   * Not looked up by id: it is the root view cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final FrameLayout mainProfileFrame;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final TextView userCategoryText;

  @NonNull
  public final TextView userDescriptionText;

  @NonNull
  public final TextView userNameText;

  /**
   * Private, so instances come only from bind after every view was checked.
   */
  private RosterUserProfileBinding(@NonNull RelativeLayout root, @NonNull LinearLayout baseInfo,
      @NonNull FrameLayout header, @NonNull ImageView headerImageView,
      @NonNull RoundedImageView headshotImageView, @NonNull RelativeLayout informationsContainer,
      @NonNull RelativeLayout contentRoot, @NonNull FrameLayout mainProfileFrame,
      @NonNull ViewPager2 pager, @NonNull PagerSlidingTabStrip tabs,
      @NonNull TextView userCategoryText, @NonNull TextView userDescriptionText,
      @NonNull TextView userNameText) {
    this.root = root;
    this.baseInfo = baseInfo;
    this.header = header;
    this.headerImageView = headerImageView;
    this.headshotImageView = headshotImageView;
    this.informationsContainer = informationsContainer;
    this.contentRoot = contentRoot;
    this.mainProfileFrame = mainProfileFrame;
    this.pager = pager;
    this.tabs = tabs;
    this.userCategoryText = userCategoryText;
    this.userDescriptionText = userDescriptionText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RosterUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; attaching then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_roster_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterUserProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the offending id for the message
    // below.
    missingId: {
      id = R.Ids.base_info;
      LinearLayout baseInfo = ViewFinder.findViewByIdRecursive(rootView, id);
      if (baseInfo == null) {
        break missingId;
      }

      // Example: if header is absent, id equals R.Ids.header here and the exception names that
      // resource, skipping the remaining lookups.
      id = R.Ids.header;
      FrameLayout header = ViewFinder.findViewByIdRecursive(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.Ids.headerImageView;
      ImageView headerImageView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.Ids.headshotImageView;
      RoundedImageView headshotImageView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (headshotImageView == null) {
        break missingId;
      }

      id = R.Ids.informations_container;
      RelativeLayout informationsContainer = ViewFinder.findViewByIdRecursive(rootView, id);
      if (informationsContainer == null) {
        break missingId;
      }

      // Needs no lookup or null check; a root that is not a RelativeLayout throws
      // ClassCastException here, after the first five lookups passed.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.Ids.main_profile_frame;
      FrameLayout mainProfileFrame = ViewFinder.findViewByIdRecursive(rootView, id);
      if (mainProfileFrame == null) {
        break missingId;
      }

      // Lookups run in declaration order, so reordering them changes which id is reported when
      // several are missing.
      id = R.Ids.pager;
      ViewPager2 pager = ViewFinder.findViewByIdRecursive(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.Ids.tabs;
      PagerSlidingTabStrip tabs = ViewFinder.findViewByIdRecursive(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The three text views are checked last, so gaps in the header or pager are reported before
      // them.
      id = R.Ids.userCategoryTextView;
      TextView userCategoryText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (userCategoryText == null) {
        break missingId;
      }

      id = R.Ids.userDescriptionTextView;
      TextView userDescriptionText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (userDescriptionText == null) {
        break missingId;
      }

      id = R.Ids.userNameTextView;
      TextView userNameText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // The root is passed twice, as root and as contentRoot.
      return new RosterUserProfileBinding((RelativeLayout) rootView, baseInfo, header,
          headerImageView, headshotImageView, informationsContainer, contentRoot, mainProfileFrame,
          pager, tabs, userCategoryText, userDescriptionText, userNameText);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so callers catching that type also see missing-view
    // failures.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
