/*
 * Binds the institution logo layout: a LinearLayout root holding an ImageView and a divider view.
 * inflate and inflateAttached inflate it and pass the root to bind. bind finds the logo and then
 * the divider by id, and throws a NullPointerException naming the first missing one.
 */
package app.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jumpforward.feature.dashboard.R;

public final class InstitutionLogoViewBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id drawer_left_panel_header_institution_logo, not from an id matching the
   * field name.
   */
  @NonNull
  public final ImageView institutionLogo;

  /**
   * Typed as plain View, so any view with the logo_divider id satisfies the lookup.
   */
  @NonNull
  public final View logoDivider;

  /**
   * Only bind calls this, with both children already found.
   */
  private InstitutionLogoViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView institutionLogo, @NonNull View logoDivider) {
    this.rootView = rootView;
    this.institutionLogo = institutionLogo;
    this.logoDivider = logoDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstitutionLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static InstitutionLogoViewBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the LinearLayout itself; it is added to parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.institution_logo_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The logo is checked first, so if both views are absent the error names the logo's id.
   */
  @NonNull
  public static InstitutionLogoViewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.Ids.drawer_left_panel_header_institution_logo;
      ImageView institutionLogo = ViewFinder.findViewByIdRecursive(rootView, id);
      if (institutionLogo == null) {
        break missingId;
      }

      id = R.Ids.logo_divider;
      View logoDivider = ViewFinder.findViewByIdRecursive(rootView, id);
      if (logoDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when both children were
      // found.
      return new InstitutionLogoViewBinding((LinearLayout) rootView, institutionLogo, logoDivider);
    }
    // Resolves the id of the failed lookup to its "package:type/entry" name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
