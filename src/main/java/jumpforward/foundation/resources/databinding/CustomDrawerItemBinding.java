/*
 * Wraps an inflated custom_drawer_item layout: a RelativeLayout root with eleven children,
 * including a badge and name text, a Spinner, a header, a logo image, and layout containers. The
 * inflate overloads create the view tree and always hand it to bind. bind looks up each child by
 * ID in a fixed order and returns a binding only when all eleven are present. Otherwise it throws
 * with the resource name of the first absent one.
 */
package jumpforward.foundation.resources.databinding;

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
   * Private; only bind creates instances, and only after each view has passed its null check.
   */
  private CustomDrawerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView drawerItemBadge, @NonNull TextView drawerItemName,
      @NonNull Spinner drawerSpinner, @NonNull TextView drawerTitle,
      @NonNull LinearLayout headerLayout, @NonNull ImageView institutionLogo,
      @NonNull ConstraintLayout itemLayout, @NonNull LinearLayout spinnerLayout,
      @NonNull TextView subTextInstitution, @NonNull TextView textMainName,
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent is consulted only for layout params. Attaching
    // happens by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDrawerItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every search lets a break report exactly which lookup failed. Lookups
    // after a miss never run, so only one missing ID is ever named per call.
    missingId: {
      id = R.id.drawerItemBadge;
      TextView drawerItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemBadge == null) {
        break missingId;
      }

      id = R.id.drawerItemName;
      TextView drawerItemName = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemName == null) {
        break missingId;
      }

      id = R.id.drawerSpinner;
      // Only the Spinner view itself is found here. This binding sets up no adapter or selection
      // for it.
      Spinner drawerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (drawerSpinner == null) {
        break missingId;
      }

      id = R.id.drawerTitle;
      TextView drawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerTitle == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.institutionLogo;
      ImageView institutionLogo = ViewBindings.findChildViewById(rootView, id);
      if (institutionLogo == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      LinearLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.sub_text_institution;
      TextView subTextInstitution = ViewBindings.findChildViewById(rootView, id);
      if (subTextInstitution == null) {
        break missingId;
      }

      id = R.id.text_main_name;
      TextView textMainName = ViewBindings.findChildViewById(rootView, id);
      if (textMainName == null) {
        break missingId;
      }

      // This is the last of the eleven lookups. Passing it means every child was found and the
      // constructor below can receive only non-null views.
      id = R.id.userInfoLayout;
      RelativeLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point. A different root type throws
      // ClassCastException after all lookups succeeded.
      return new CustomDrawerItemBinding((RelativeLayout) rootView, drawerItemBadge, drawerItemName,
          drawerSpinner, drawerTitle, headerLayout, institutionLogo, itemLayout, spinnerLayout,
          subTextInstitution, textMainName, userInfoLayout);
    }
    // Executed only after a break. It maps the integer ID to its resource name so the error
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
