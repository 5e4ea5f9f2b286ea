/*
 * Gives typed access to a LinearLayout that holds an institution logo image and a divider. Both
 * inflate overloads inflate the layout and pass the result to bind. bind can also take a view the
 * caller already has; it looks up each child by ID and builds the binding only when both children
 * are found.
 */
package jumpforward.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dashboard.R;

public final class InstitutionLogoViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawerLeftPanelHeaderInstitutionLogo;

  @NonNull
  public final View logoDivider;

  private InstitutionLogoViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView drawerLeftPanelHeaderInstitutionLogo, @NonNull View logoDivider) {
    this.rootView = rootView;
    this.drawerLeftPanelHeaderInstitutionLogo = drawerLeftPanelHeaderInstitutionLogo;
    this.logoDivider = logoDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstitutionLogoViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstitutionLogoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params that fit it, while the false flag leaves
    // attaching to the addView below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.institution_logo_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstitutionLogoViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A failed lookup breaks out of this label, which skips the constructor while id still holds
    // the ID that was not found.
    missingId: {
      id = R.id.drawer_left_panel_header_institution_logo;
      ImageView drawerLeftPanelHeaderInstitutionLogo = ViewBindings.findChildViewById(rootView, id);
      if (drawerLeftPanelHeaderInstitutionLogo == null) {
        break missingId;
      }

      id = R.id.logo_divider;
      View logoDivider = ViewBindings.findChildViewById(rootView, id);
      if (logoDivider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new InstitutionLogoViewLayoutBinding((LinearLayout) rootView,
          drawerLeftPanelHeaderInstitutionLogo, logoDivider);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, if only
    // the divider is absent, the message ends in id/logo_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
