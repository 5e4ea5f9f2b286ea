/*
 * Holds typed references to the views of the drawer_menu_layout, the drawer panel with a header, a
 * sport row, an institution logo, an expandable list and a bottom area with sign-out. inflate
 * creates the layout and passes its root to bind. bind looks up fourteen required children by id,
 * in a fixed order, and casts the root to ConstraintLayout. It stores them all through the private
 * constructor, or it throws as soon as one lookup comes back empty.
 */
package jumpforward.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dashboard.R;
import jumpforward.feature.dashboard.drawer.view.InstitutionLogoView;

public final class DrawerMenuLayoutBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; leftDrawer holds the same object, since bind takes both
   * from the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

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

  @NonNull
  public final InstitutionLogoView institutionLogoView;

  /**
   * Not found by id: this is the root view cast to ConstraintLayout, kept under its own name
   * alongside rootView.
   */
  @NonNull
  public final ConstraintLayout leftDrawer;

  @NonNull
  public final ExpandableListView leftDrawerList;

  private DrawerMenuLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull RelativeLayout drawerLeftPanelBottom,
      @NonNull ConstraintLayout drawerLeftPanelBottomContainer,
      @NonNull RelativeLayout drawerLeftPanelHeader, @NonNull ImageView drawerLeftPanelHeaderAppIcon,
      @NonNull LinearLayout drawerLeftPanelHeaderIcons,
      @NonNull TextView drawerLeftPanelHeaderSportChangeButton,
      @NonNull ConstraintLayout drawerLeftPanelHeaderSportContainer,
      @NonNull TextView drawerLeftPanelHeaderSportName,
      @NonNull TextView drawerLeftPanelInstitutionName, @NonNull TextView drawerLeftPanelSignOut,
      @NonNull TextView drawerLeftPanelUserName,
      @NonNull InstitutionLogoView institutionLogoView, @NonNull ConstraintLayout leftDrawer,
      @NonNull ExpandableListView leftDrawerList) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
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
    this.leftDrawer = leftDrawer;
    this.leftDrawerList = leftDrawerList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only supplies layout parameters. The view is added
    // afterwards only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.drawer_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it is still in scope on the error path
    // after a break.
    int id;
    // Each step assigns id before its lookup and breaks out on null. Control reaches the code
    // after the block only with id naming the first missing view.
    missingId: {
      // Lookups run in this order, and only the first failure is reported. For example, if both
      // drawer_left_panel_header and left_drawer_list are absent, the error names
      // drawer_left_panel_header and the later lookups never run.
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.drawer_left_panel_bottom;
      RelativeLayout drawerLeftPanelBottom = ViewBindings.findChildViewById(rootView, id);
      if (drawerLeftPanelBottom == null) {
        break missingId;
      }

      id = R.id.drawer_left_panel_bottom_container;
      ConstraintLayout drawerLeftPanelBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerLeftPanelBottomContainer == null) {
        break missingId;
      }

      id = R.id.drawer_left_panel_header;
      RelativeLayout drawerLeftPanelHeader = ViewBindings.findChildViewById(rootView, id);
      if (drawerLeftPanelHeader == null) {
        break missingId;
      }

      id = R.id.drawer_left_panel_header_app_icon;
      ImageView drawerLeftPanelHeaderAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawerLeftPanelHeaderAppIcon == null) {
        break missingId;
      }

      id = R.id.drawer_left_panel_header_icons;
      LinearLayout drawerLeftPanelHeaderIcons = ViewBindings.findChildViewById(rootView, id);
      if (drawerLeftPanelHeaderIcons == null) {
        break missingId;
      }

      id = R.id.drawer_left_panel_header_sport_change_button;
      TextView drawerLeftPanelHeaderSportChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (drawerLeftPanelHeaderSportChangeButton == null) {
        break missingId;
      }

      id = R.id.drawer_left_panel_header_sport_container;
      ConstraintLayout drawerLeftPanelHeaderSportContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerLeftPanelHeaderSportContainer == null) {
        break missingId;
      }

      id = R.id.drawer_left_panel_header_sport_name;
      TextView drawerLeftPanelHeaderSportName = ViewBindings.findChildViewById(rootView, id);
      if (drawerLeftPanelHeaderSportName == null) {
        break missingId;
      }

      id = R.id.drawer_left_panel_institution_name;
      TextView drawerLeftPanelInstitutionName = ViewBindings.findChildViewById(rootView, id);
      if (drawerLeftPanelInstitutionName == null) {
        break missingId;
      }

      id = R.id.drawer_left_panel_sign_out;
      TextView drawerLeftPanelSignOut = ViewBindings.findChildViewById(rootView, id);
      if (drawerLeftPanelSignOut == null) {
        break missingId;
      }

      id = R.id.drawer_left_panel_user_name;
      TextView drawerLeftPanelUserName = ViewBindings.findChildViewById(rootView, id);
      if (drawerLeftPanelUserName == null) {
        break missingId;
      }

      // The custom logo view is looked up like any other child; the lookup only needs a view with
      // this id whose type matches InstitutionLogoView.
      id = R.id.institution_logo_view;
      InstitutionLogoView institutionLogoView = ViewBindings.findChildViewById(rootView, id);
      if (institutionLogoView == null) {
        break missingId;
      }

      // The cast sits between the thirteenth and fourteenth lookups. A root that is not a
      // ConstraintLayout therefore raises ClassCastException here only when the thirteen earlier
      // views were all found; otherwise the missing-view error wins.
      ConstraintLayout leftDrawer = (ConstraintLayout) rootView;

      // Last lookup; a missing left_drawer_list is reported only when everything before it,
      // including the root cast, has succeeded.
      id = R.id.left_drawer_list;
      ExpandableListView leftDrawerList = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerList == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it cannot fail here because the same
      // cast already succeeded for leftDrawer.
      return new DrawerMenuLayoutBinding((ConstraintLayout) rootView, bottomDivider,
          drawerLeftPanelBottom, drawerLeftPanelBottomContainer, drawerLeftPanelHeader,
          drawerLeftPanelHeaderAppIcon, drawerLeftPanelHeaderIcons,
          drawerLeftPanelHeaderSportChangeButton, drawerLeftPanelHeaderSportContainer,
          drawerLeftPanelHeaderSportName, drawerLeftPanelInstitutionName, drawerLeftPanelSignOut,
          drawerLeftPanelUserName, institutionLogoView, leftDrawer, leftDrawerList);
    }
    // getResourceName turns the numeric id back into its full resource name so the message is
    // readable. A missing drawer_left_panel_sign_out yields a message ending in that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
