/*
 * Binds the custom_drawer_item layout, exposing its badge, name, title, spinner, logo, text views
 * and nested layouts as typed, non-null fields under a RelativeLayout root. inflate builds the
 * tree and passes its root to bind. bind looks up eleven children in a fixed order and builds the
 * object only when every one is found; otherwise it throws naming the first absent id. Nothing is
 * shared between instances, and each holds references only to views inside its own tree.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class CustomDrawerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView drawerItemBadge;

  @NonNull
  public final TextView drawerItemName;

  @NonNull
  public final Spinner drawerSpinner;

  @NonNull
  public final TextView drawerTitle;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView institutionLogo;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final TextView subTextInstitution;

  @NonNull
  public final TextView textMainName;

  @NonNull
  public final RelativeLayout userInfoLayout;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the eleven
   * child fields can be null once an instance exists.
   */
  private CustomDrawerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView drawerItemBadge, @NonNull TextView drawerItemName,
      @NonNull Spinner drawerSpinner, @NonNull TextView drawerTitle,
      @NonNull LinearLayout headerLayout,
      @NonNull ImageView institutionLogo,
      @NonNull ConstraintLayout itemLayout,
      @NonNull LinearLayout spinnerLayout,
      @NonNull TextView subTextInstitution,
      @NonNull TextView textMainName,
      @NonNull RelativeLayout userInfoLayout) {
    this.rootView = rootView;
    this.drawerItemBadge = drawerItemBadge;
    this.drawerItemName = drawerItemName;
    this.drawerSpinner = drawerSpinner;
    this.drawerTitle = drawerTitle;
    this.headerLayout = headerLayout;
    this.institutionLogo = institutionLogo;
    this.itemLayout = itemLayout;
    this.spinnerLayout = spinnerLayout;
    this.subTextInstitution = subTextInstitution;
    this.textMainName = textMainName;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are built from a container, and the root is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root rather than the parent; the
    // parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.custom_drawer_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has addView called on it, so a non-null parent is
      // needed in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDrawerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The lookups run in the same order as the constructor's parameters. The id variable is
      // reassigned before each one, so when a lookup returns null, id still holds that child's id
      // for the error message.
      id = R.id.drawerItemBadge;
      TextView drawerItemBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawerItemBadge == null) {
        break missingId;
      }

      id = R.id.drawerItemName;
      TextView drawerItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawerItemName == null) {
        break missingId;
      }

      id = R.id.drawerSpinner;
      // Each cast fixes the view type the layout must use for that id; a drawerSpinner that is not
      // a Spinner fails with ClassCastException rather than the missing-view error.
      Spinner drawerSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (drawerSpinner == null) {
        break missingId;
      }

      id = R.id.drawerTitle;
      TextView drawerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawerTitle == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.institutionLogo;
      ImageView institutionLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (institutionLogo == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      // itemLayout has to be the ConstraintLayout class from androidx; a different layout class
      // under this id fails at this cast.
      ConstraintLayout itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      LinearLayout spinnerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.sub_text_institution;
      TextView subTextInstitution = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTextInstitution == null) {
        break missingId;
      }

      id = R.id.text_main_name;
      TextView textMainName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMainName == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      RelativeLayout userInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout only here, after all eleven lookups, so a
      // missing child is reported before a wrong root type is found.
      return new CustomDrawerItemBinding((RelativeLayout) rootView, drawerItemBadge, drawerItemName, drawerSpinner, drawerTitle, headerLayout, institutionLogo, itemLayout, spinnerLayout, subTextInstitution, textMainName, userInfoLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so the
    // message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
