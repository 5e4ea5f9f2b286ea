/*
 * Binds activity_main_club_profile, whose RelativeLayout root holds layout containers, three
 * TextViews, an ImageView, a ViewPager2 and a PagerSlidingTabStrip. Both inflation paths pass the
 * tree to bind. bind resolves ten required children in a fixed order, then either returns the
 * holder or throws a NullPointerException naming the first one missing. The root is exposed twice:
 * through getRoot and through the public rootAlias field, which hold the same object. Nothing in
 * this class connects the tab strip to the pager; the holder only stores references.
 */
package app.ui.binding2;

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
import androidx.viewpager2.widget.ViewPager2;

import com.astuetz.PagerSlidingTabStrip;

import jumpforward.feature.zentezo.R;

public final class MainClubProfileBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; rootAlias holds the same instance.
   */
  @NonNull
  private final RelativeLayout root;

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

  /**
   * Found by id like the other children; a view of another class under club_pager throws
   * ClassCastException at the cast in bind.
   */
  @NonNull
  public final ViewPager2 clubPager;

  @NonNull
  public final PagerSlidingTabStrip clubTabs;

  @NonNull
  public final TextView clubTeamName;

  @NonNull
  public final ImageView headerImageview;

  @NonNull
  public final FrameLayout mainClubProfileFrame;

  /**
   * Not looked up by id: bind passes the cast contentView here as well as to root.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  private MainClubProfileBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout baseInfo, @NonNull FrameLayout clubHeader,
      @NonNull RelativeLayout clubInformationsContainer,
      @NonNull TextView clubLeagueName, @NonNull TextView clubLocation,
      @NonNull ViewPager2 clubPager, @NonNull PagerSlidingTabStrip clubTabs,
      @NonNull TextView clubTeamName, @NonNull ImageView headerImageview,
      @NonNull FrameLayout mainClubProfileFrame,
      @NonNull RelativeLayout rootAlias) {
    this.root = root;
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
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainClubProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes get no parent LayoutParams and the view is left
    // detached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static MainClubProfileBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the return value is the layout root. A non-null parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_main_club_profile, parent, false);
    // true requires a non-null parent; the view is added to it only after inflation finishes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainClubProfileBinding bind(@NonNull View contentView) {
    // id is reassigned before each lookup, so a failure leaves the first missing child's id for
    // the message below.
    int id;

    id = R.id.base_info;
    // Returns null when no descendant has the id. A differently typed view under the id throws
    // ClassCastException.
    LinearLayout baseInfo = (LinearLayout)ViewBindings.findChildViewById(contentView, id);
    if(baseInfo != null) {
        id = R.id.club_header;
        FrameLayout clubHeader = (FrameLayout)ViewBindings.findChildViewById(contentView, id);
        if(clubHeader != null) {
            id = R.id.club_informations_container;
            RelativeLayout clubInformationsContainer = (RelativeLayout)ViewBindings.findChildViewById(contentView, id);
            if(clubInformationsContainer != null) {
                id = R.id.club_league_name;
                TextView clubLeagueName = (TextView)ViewBindings.findChildViewById(contentView, id);
                if(clubLeagueName != null) {
                    id = R.id.club_location;
                    TextView clubLocation = (TextView)ViewBindings.findChildViewById(contentView, id);
                    if(clubLocation != null) {
                        id = R.id.club_pager;
                        ViewPager2 clubPager = (ViewPager2)ViewBindings.findChildViewById(contentView, id);
                        if(clubPager != null) {
                            id = R.id.club_tabs;
                            PagerSlidingTabStrip clubTabs = (PagerSlidingTabStrip)ViewBindings.findChildViewById(contentView, id);
                            if(clubTabs != null) {
                                id = R.id.club_team_name;
                                TextView clubTeamName = (TextView)ViewBindings.findChildViewById(contentView, id);
                                if(clubTeamName != null) {
                                    id = R.id.header_imageview;
                                    ImageView headerImageview = (ImageView)ViewBindings.findChildViewById(contentView, id);
                                    if(headerImageview != null) {
                                        id = R.id.main_club_profile_frame;
                                        FrameLayout mainClubProfileFrame = (FrameLayout)ViewBindings.findChildViewById(contentView, id);
                                        if(mainClubProfileFrame != null) {
                                            // contentView is cast twice, once for root and once
                                            // for rootAlias. A root that is not a RelativeLayout
                                            // throws ClassCastException, but only after all ten
                                            // lookups succeed.
                                            return new MainClubProfileBinding((RelativeLayout)contentView, baseInfo, clubHeader, clubInformationsContainer, clubLeagueName, clubLocation, clubPager, clubTabs, clubTeamName, headerImageview,mainClubProfileFrame, (RelativeLayout)contentView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // Example: base_info through club_tabs are found but club_team_name is absent. id is left at
    // R.id.club_team_name, and the exception names that resource.
    String resourceName = contentView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
