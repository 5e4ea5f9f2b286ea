/*
 * Gives typed access to the navigation drawer panel layout: a ConstraintLayout root plus sixteen
 * child views found by id. These are a header with app icon, sport name, change button, user and
 * institution names and a logo view; an expandable list; a bottom area with sign-out; and divider
 * and shadow views. inflate and inflateAttached inflate the layout and pass its root to bind. bind
 * checks each id in a fixed order and throws a NullPointerException naming the first missing one.
 * drawerLeftPanel is not looked up but is the root itself, so it and getRoot return the same
 * object.
 */
package app.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jumpforward.feature.dashboard.R;
import jumpforward.feature.dashboard.drawer.view.InstitutionLogoView;

/**
 * Seventeen public fields: sixteen found by id, plus drawerLeftPanel, which is the root.
 */
public final class DrawerMenuBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view type with this id is accepted; bottomShadow and topShadow are
   * the same.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final RelativeLayout drawerLeftPanelBottom;

  @NonNull
  public final ConstraintLayout drawerLeftPanelBottomContainer;

  @NonNull
  public final RelativeLayout drawerLeftPanelHeader;

  @NonNull
  public final ImageView drawerLeftPanelHeaderAppIcon;

  @NonNull
  public final LinearLayout drawerLeftPanelHeaderIcons;

  @NonNull
  public final TextView drawerLeftPanelHeaderSportChangeButton;

  @NonNull
  public final ConstraintLayout drawerLeftPanelHeaderSportContainer;

  @NonNull
  public final TextView drawerLeftPanelHeaderSportName;

  @NonNull
  public final TextView drawerLeftPanelInstitutionName;

  @NonNull
  public final TextView drawerLeftPanelSignOut;

  @NonNull
  public final TextView drawerLeftPanelUserName;

  /**
   * The panel's own logo view type, found like any other child; it does not go through
   * InstitutionLogoViewBinding here.
   */
  @NonNull
  public final InstitutionLogoView institutionLogoView;

  /**
   * The same instance as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout drawerLeftPanel;

  @NonNull
  public final ExpandableListView leftDrawerList;

  @NonNull
  public final View topShadow;

  /**
   * Reached only from bind, after all sixteen lookups have succeeded.
   */
  private DrawerMenuBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull View bottomShadow, @NonNull RelativeLayout drawerLeftPanelBottom,
      @NonNull ConstraintLayout drawerLeftPanelBottomContainer,
      @NonNull RelativeLayout drawerLeftPanelHeader,
      @NonNull ImageView drawerLeftPanelHeaderAppIcon,
      @NonNull LinearLayout drawerLeftPanelHeaderIcons,
      @NonNull TextView drawerLeftPanelHeaderSportChangeButton,
      @NonNull ConstraintLayout drawerLeftPanelHeaderSportContainer,
      @NonNull TextView drawerLeftPanelHeaderSportName,
      @NonNull TextView drawerLeftPanelInstitutionName, @NonNull TextView drawerLeftPanelSignOut,
      @NonNull TextView drawerLeftPanelUserName,
      @NonNull InstitutionLogoView institutionLogoView,
      @NonNull ConstraintLayout drawerLeftPanel, @NonNull ExpandableListView leftDrawerList,
      @NonNull View topShadow) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomShadow = bottomShadow;
    this.drawerLeftPanelBottom = drawerLeftPanelBottom;
    this.drawerLeftPanelBottomContainer = drawerLeftPanelBottomContainer;
    this.drawerLeftPanelHeader = drawerLeftPanelHeader;
    this.drawerLeftPanelHeaderAppIcon = drawerLeftPanelHeaderAppIcon;
    this.drawerLeftPanelHeaderIcons = drawerLeftPanelHeaderIcons;
    this.drawerLeftPanelHeaderSportChangeButton = drawerLeftPanelHeaderSportChangeButton;
    this.drawerLeftPanelHeaderSportContainer = drawerLeftPanelHeaderSportContainer;
    this.drawerLeftPanelHeaderSportName = drawerLeftPanelHeaderSportName;
    this.drawerLeftPanelInstitutionName = drawerLeftPanelInstitutionName;
    this.drawerLeftPanelSignOut = drawerLeftPanelSignOut;
    this.drawerLeftPanelUserName = drawerLeftPanelUserName;
    this.institutionLogoView = institutionLogoView;
    this.drawerLeftPanel = drawerLeftPanel;
    this.leftDrawerList = leftDrawerList;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that root is the ConstraintLayout itself, which the
    // casts in bind need.
    View root = inflater.inflate(R.layout.drawer_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides which id the error names. For example, if both
   * drawer_left_panel_header and top_shadow are absent, only drawer_left_panel_header is reported.
   */
  @NonNull
  public static DrawerMenuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Any break jumps past the return to the code that reports the id held at that moment.
    missingId: {
      id = R.Ids.bottomDivider;
      View bottomDivider = ViewFinder.findViewByIdRecursive(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.Ids.bottom_shadow;
      View bottomShadow = ViewFinder.findViewByIdRecursive(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.Ids.drawer_left_panel_bottom;
      RelativeLayout drawerLeftPanelBottom = ViewFinder.findViewByIdRecursive(rootView, id);
      if (drawerLeftPanelBottom == null) {
        break missingId;
      }

      id = R.Ids.drawer_left_panel_bottom_container;
      ConstraintLayout drawerLeftPanelBottomContainer = ViewFinder.findViewByIdRecursive(rootView, id);
      if (drawerLeftPanelBottomContainer == null) {
        break missingId;
      }

      id = R.Ids.drawer_left_panel_header;
      RelativeLayout drawerLeftPanelHeader = ViewFinder.findViewByIdRecursive(rootView, id);
      if (drawerLeftPanelHeader == null) {
        break missingId;
      }

      id = R.Ids.drawer_left_panel_header_app_icon;
      ImageView drawerLeftPanelHeaderAppIcon = ViewFinder.findViewByIdRecursive(rootView, id);
      if (drawerLeftPanelHeaderAppIcon == null) {
        break missingId;
      }

      id = R.Ids.drawer_left_panel_header_icons;
      LinearLayout drawerLeftPanelHeaderIcons = ViewFinder.findViewByIdRecursive(rootView, id);
      if (drawerLeftPanelHeaderIcons == null) {
        break missingId;
      }

      id = R.Ids.drawer_left_panel_header_sport_change_button;
      TextView drawerLeftPanelHeaderSportChangeButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (drawerLeftPanelHeaderSportChangeButton == null) {
        break missingId;
      }

      id = R.Ids.drawer_left_panel_header_sport_container;
      ConstraintLayout drawerLeftPanelHeaderSportContainer = ViewFinder.findViewByIdRecursive(rootView, id);
      if (drawerLeftPanelHeaderSportContainer == null) {
        break missingId;
      }

      id = R.Ids.drawer_left_panel_header_sport_name;
      TextView drawerLeftPanelHeaderSportName = ViewFinder.findViewByIdRecursive(rootView, id);
      if (drawerLeftPanelHeaderSportName == null) {
        break missingId;
      }

      id = R.Ids.drawer_left_panel_institution_name;
      TextView drawerLeftPanelInstitutionName = ViewFinder.findViewByIdRecursive(rootView, id);
      if (drawerLeftPanelInstitutionName == null) {
        break missingId;
      }

      id = R.Ids.drawer_left_panel_sign_out;
      TextView drawerLeftPanelSignOut = ViewFinder.findViewByIdRecursive(rootView, id);
      if (drawerLeftPanelSignOut == null) {
        break missingId;
      }

      id = R.Ids.drawer_left_panel_user_name;
      TextView drawerLeftPanelUserName = ViewFinder.findViewByIdRecursive(rootView, id);
      if (drawerLeftPanelUserName == null) {
        break missingId;
      }

      id = R.Ids.institution_logo_view;
      InstitutionLogoView institutionLogoView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (institutionLogoView == null) {
        break missingId;
      }

      // Takes the root itself instead of searching for it. If the root is not a ConstraintLayout,
      // ClassCastException is thrown here, after the header and logo lookups and before
      // left_drawer_list is checked.
      ConstraintLayout drawerLeftPanel = (ConstraintLayout) rootView;

      id = R.Ids.left_drawer_list;
      ExpandableListView leftDrawerList = ViewFinder.findViewByIdRecursive(rootView, id);
      if (leftDrawerList == null) {
        break missingId;
      }

      id = R.Ids.top_shadow;
      View topShadow = ViewFinder.findViewByIdRecursive(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // The root is cast again for rootView; this is the same object as drawerLeftPanel.
      return new DrawerMenuBinding((ConstraintLayout) rootView, bottomDivider, bottomShadow, drawerLeftPanelBottom,
          drawerLeftPanelBottomContainer, drawerLeftPanelHeader, drawerLeftPanelHeaderAppIcon,
          drawerLeftPanelHeaderIcons, drawerLeftPanelHeaderSportChangeButton,
          drawerLeftPanelHeaderSportContainer, drawerLeftPanelHeaderSportName,
          drawerLeftPanelInstitutionName, drawerLeftPanelSignOut, drawerLeftPanelUserName,
          institutionLogoView, drawerLeftPanel, leftDrawerList, topShadow);
    }
    // Resolves the last assigned id to its "package:type/entry" name, so the message points at the
    // layout entry that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
