/*
 * Binds a club profile layout to typed fields under a RelativeLayout root: team name, league and
 * location TextViews, a header FrameLayout and ImageView, a PagerSlidingTabStrip and a ViewPager,
 * plus layout containers. inflate delegates to bind, which checks the ten child ids in field order
 * and throws on the first absent one. Nothing here connects the tab strip to the pager or gives
 * the pager an adapter; any such wiring happens outside this class after bind returns.
 */
package jumpforward.feature.zentezo.databinding;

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

import jumpforward.feature.zentezo.R;

public final class ActivityMainClubProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baseInfo;

  @NonNull
  public final FrameLayout clubHeader;

  @NonNull
  public final RelativeLayout clubInformationsContainer;

  @NonNull
  public final TextView clubLeagueName;

  @NonNull
  public final TextView clubLocation;

  @NonNull
  public final ViewPager clubPager;

  /**
   * Typed as the tab strip library class; a view of another class under club_tabs fails with
   * ClassCastException during bind instead of producing the missing-view message.
   */
  @NonNull
  public final PagerSlidingTabStrip clubTabs;

  @NonNull
  public final TextView clubTeamName;

  @NonNull
  public final ImageView headerImageview;

  /**
   * Found by id like every other child, so it is a view below the root and a different object from
   * the RelativeLayout held in rootView.
   */
  @NonNull
  public final FrameLayout mainClubProfileFrame;

  /**
   * Argument order mirrors the field list, and bind relies on it; swapping two views of the same
   * type here would compile but bind them to the wrong fields.
   */
  private ActivityMainClubProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baseInfo, @NonNull FrameLayout clubHeader,
      @NonNull RelativeLayout clubInformationsContainer, @NonNull TextView clubLeagueName,
      @NonNull TextView clubLocation, @NonNull ViewPager clubPager,
      @NonNull PagerSlidingTabStrip clubTabs, @NonNull TextView clubTeamName,
      @NonNull ImageView headerImageview, @NonNull FrameLayout mainClubProfileFrame) {
    this.rootView = rootView;
    this.baseInfo = baseInfo;
    this.clubHeader = clubHeader;
    this.clubInformationsContainer = clubInformationsContainer;
    this.clubLeagueName = clubLeagueName;
    this.clubLocation = clubLocation;
    this.clubPager = clubPager;
    this.clubTabs = clubTabs;
    this.clubTeamName = clubTeamName;
    this.headerImageview = headerImageview;
    this.mainClubProfileFrame = mainClubProfileFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainClubProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainClubProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind expects; attachToParent
    // true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_main_club_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainClubProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order, so a missing base_info is reported even if later ids are
      // missing too.
      id = R.id.base_info;
      LinearLayout baseInfo = ViewBindings.findChildViewById(rootView, id);
      if (baseInfo == null) {
        break missingId;
      }

      id = R.id.club_header;
      FrameLayout clubHeader = ViewBindings.findChildViewById(rootView, id);
      if (clubHeader == null) {
        break missingId;
      }

      id = R.id.club_informations_container;
      RelativeLayout clubInformationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clubInformationsContainer == null) {
        break missingId;
      }

      id = R.id.club_league_name;
      TextView clubLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (clubLeagueName == null) {
        break missingId;
      }

      id = R.id.club_location;
      TextView clubLocation = ViewBindings.findChildViewById(rootView, id);
      if (clubLocation == null) {
        break missingId;
      }

      id = R.id.club_pager;
      ViewPager clubPager = ViewBindings.findChildViewById(rootView, id);
      if (clubPager == null) {
        break missingId;
      }

      // If no view with club_tabs exists, the exception names that id; if one exists but is
      // another class, the cast at this assignment fails instead.
      id = R.id.club_tabs;
      PagerSlidingTabStrip clubTabs = ViewBindings.findChildViewById(rootView, id);
      if (clubTabs == null) {
        break missingId;
      }

      id = R.id.club_team_name;
      TextView clubTeamName = ViewBindings.findChildViewById(rootView, id);
      if (clubTeamName == null) {
        break missingId;
      }

      id = R.id.header_imageview;
      ImageView headerImageview = ViewBindings.findChildViewById(rootView, id);
      if (headerImageview == null) {
        break missingId;
      }

      id = R.id.main_club_profile_frame;
      FrameLayout mainClubProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainClubProfileFrame == null) {
        break missingId;
      }

      // All ten views are non-null here; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityMainClubProfileBinding((RelativeLayout) rootView, baseInfo, clubHeader,
          clubInformationsContainer, clubLeagueName, clubLocation, clubPager, clubTabs,
          clubTeamName, headerImageview, mainClubProfileFrame);
    }
    // id holds the id that failed, e.g. club_pager when the first five lookups succeeded, so the
    // message points at one concrete view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
