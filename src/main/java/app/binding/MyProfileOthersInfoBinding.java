/*
 * Binds an inflated card into typed references for its root LinearLayout and twenty-five child
 * views. The field prefixes split those views into five groups: dateOfBirth, ethnicity,
 * hsGradDate, internationalStudent and onCampus. Both inflate overloads inflate
 * card_my_profile_others_info_main and pass the card root to bind. bind checks every id in a fixed
 * order, nested one level per view. Only when all are found does it call the private constructor
 * with the views in that same order. The first missing view ends the chain in a
 * NullPointerException naming its id, so no partly filled binding can exist.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

import me.grantland.widget.AutofitTextView;


import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class MyProfileOthersInfoBinding implements RootViewProvider {
  /**
   * The card root handed to bind, cast to LinearLayout there and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The dateOfBirth group holds two sets of label and value views. One set is the InfoLabelLayout,
   * InfoValue and InfoValueLayout fields; the other is dateOfBirthLabel, dateOfBirthLayout and
   * dateOfBirthValue. bind requires both sets to exist in the layout.
   */
  @NonNull
  public final LinearLayout dateOfBirthInfoLabelLayout;

  @NonNull
  public final TextView dateOfBirthInfoValue;

  @NonNull
  public final LinearLayout dateOfBirthInfoValueLayout;

  /**
   * A plain ImageView here and in the hsGradDate group, while the ethnicity group's nav icon is
   * declared as an ActiveIconView.
   */
  @NonNull
  public final ImageView dateOfBirthItemNavIcon;

  @NonNull
  public final TextView dateOfBirthLabel;

  @NonNull
  public final RelativeLayout dateOfBirthLayout;

  @NonNull
  public final TextView dateOfBirthValue;

  @NonNull
  public final LinearLayout ethnicityInfoLabelLayout;

  /**
   * The ethnicity group has an extra container, ethnicityInfoLayout, that neither date group has;
   * together with ethnicityInfoValueText it gives this group seven fields without a separate value
   * view.
   */
  @NonNull
  public final RelativeLayout ethnicityInfoLayout;

  /**
   * Bound to the id ethnicityInfoValue and typed AutofitTextView. ethnicityInfoValueText below is
   * bound to ethnicity_info_value instead, so the two similar field names map to different ids.
   */
  @NonNull
  public final AutofitTextView ethnicityInfoValue;

  /**
   * Its field name does not follow its id, ethnicity_info_value; renaming either side needs this
   * mapping kept in step.
   */
  @NonNull
  public final TextView ethnicityInfoValueText;

  @NonNull
  public final LinearLayout ethnicityInfoValueLayout;

  @NonNull
  public final ActiveIconView ethnicityItemNavIcon;

  @NonNull
  public final TextView ethnicityLabel;

  /**
   * Mirrors the dateOfBirth group field for field, with the same view types in the same order, and
   * uses the same mix of underscore and camelCase ids.
   */
  @NonNull
  public final LinearLayout hsGradDateInfoLabelLayout;

  @NonNull
  public final TextView hsGradDateInfoValue;

  @NonNull
  public final LinearLayout hsGradDateInfoValueLayout;

  @NonNull
  public final ImageView hsGradDateItemNavIcon;

  @NonNull
  public final TextView hsGradDateLabel;

  @NonNull
  public final RelativeLayout hsGradDateLayout;

  @NonNull
  public final TextView hsGradDateValue;

  /**
   * Each switch has its own RelativeLayout container field. The containers come from underscore
   * ids, while the switches use camelCase ids.
   */
  @NonNull
  public final RelativeLayout internationalStudentLayout;

  @NonNull
  public final Switch internationalStudentSwitch;

  @NonNull
  public final RelativeLayout onCampusLayout;

  @NonNull
  public final Switch onCampusSwitch;

  /**
   * Private, so bind is its only caller; it stores arguments without checks. All parameters are
   * positional. Several share a type, so swapping two of the same type in the call would still
   * compile while binding the wrong views.
   */
  private MyProfileOthersInfoBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout dateOfBirthInfoLabelLayout, @NonNull TextView dateOfBirthInfoValue,
      @NonNull LinearLayout dateOfBirthInfoValueLayout, @NonNull ImageView dateOfBirthItemNavIcon,
      @NonNull TextView dateOfBirthLabel, @NonNull RelativeLayout dateOfBirthLayout,
      @NonNull TextView dateOfBirthValue, @NonNull LinearLayout ethnicityInfoLabelLayout,
      @NonNull RelativeLayout ethnicityInfoLayout, @NonNull AutofitTextView ethnicityInfoValue,
      @NonNull TextView ethnicityInfoValueText, @NonNull LinearLayout ethnicityInfoValueLayout,
      @NonNull ActiveIconView ethnicityItemNavIcon, @NonNull TextView ethnicityLabel,
      @NonNull LinearLayout hsGradDateInfoLabelLayout, @NonNull TextView hsGradDateInfoValue,
      @NonNull LinearLayout hsGradDateInfoValueLayout, @NonNull ImageView hsGradDateItemNavIcon,
      @NonNull TextView hsGradDateLabel, @NonNull RelativeLayout hsGradDateLayout,
      @NonNull TextView hsGradDateValue, @NonNull RelativeLayout internationalStudentLayout,
      @NonNull Switch internationalStudentSwitch, @NonNull RelativeLayout onCampusLayout,
      @NonNull Switch onCampusSwitch) {
    this.rootLayout = rootLayout;
    this.dateOfBirthInfoLabelLayout = dateOfBirthInfoLabelLayout;
    this.dateOfBirthInfoValue = dateOfBirthInfoValue;
    this.dateOfBirthInfoValueLayout = dateOfBirthInfoValueLayout;
    this.dateOfBirthItemNavIcon = dateOfBirthItemNavIcon;
    this.dateOfBirthLabel = dateOfBirthLabel;
    this.dateOfBirthLayout = dateOfBirthLayout;
    this.dateOfBirthValue = dateOfBirthValue;
    this.ethnicityInfoLabelLayout = ethnicityInfoLabelLayout;
    this.ethnicityInfoLayout = ethnicityInfoLayout;
    this.ethnicityInfoValue = ethnicityInfoValue;
    this.ethnicityInfoValueText = ethnicityInfoValueText;
    this.ethnicityInfoValueLayout = ethnicityInfoValueLayout;
    this.ethnicityItemNavIcon = ethnicityItemNavIcon;
    this.ethnicityLabel = ethnicityLabel;
    this.hsGradDateInfoLabelLayout = hsGradDateInfoLabelLayout;
    this.hsGradDateInfoValue = hsGradDateInfoValue;
    this.hsGradDateInfoValueLayout = hsGradDateInfoValueLayout;
    this.hsGradDateItemNavIcon = hsGradDateItemNavIcon;
    this.hsGradDateLabel = hsGradDateLabel;
    this.hsGradDateLayout = hsGradDateLayout;
    this.hsGradDateValue = hsGradDateValue;
    this.internationalStudentLayout = internationalStudentLayout;
    this.internationalStudentSwitch = internationalStudentSwitch;
    this.onCampusLayout = onCampusLayout;
    this.onCampusSwitch = onCampusSwitch;
  }

  /**
   * Returns the card root itself, never the parent that inflate may have added it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, so the card root is returned unattached and
   * takes no layout params from a parent.
   */
  @NonNull
  public static MyProfileOthersInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToRoot needs a non-null root, since the view is added with root.addView after
   * inflation.
   */
  @NonNull
  public static MyProfileOthersInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attach is false so the returned view is the card root that bind expects, while a non-null
    // root still supplies layout params.
    View view = inflater.inflate(R.layout.card_my_profile_others_info_main, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Accepts any view whose tree carries these ids, including one not inflated through this class.
   * rootView itself must be a LinearLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static MyProfileOthersInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // First of twenty-five nested lookups. Each level goes on only when the view above it was
    // found, and id is reassigned at every step.
    LinearLayout dateOfBirthInfoLabelLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.date_of_birth_info_label_layout);
    if (dateOfBirthInfoLabelLayout != null) {
      TextView dateOfBirthInfoValue = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.date_of_birth_info_value);
      if (dateOfBirthInfoValue != null) {
        LinearLayout dateOfBirthInfoValueLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.date_of_birth_info_value_layout);
        if (dateOfBirthInfoValueLayout != null) {
          ImageView dateOfBirthItemNavIcon = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.date_of_birth_item_nav_icon);
          if (dateOfBirthItemNavIcon != null) {
            // The first four dateOfBirth ids use underscores; from here dateOfBirthLabel,
            // dateOfBirthLayout and dateOfBirthValue are camelCase. Each is matched exactly as
            // written.
            TextView dateOfBirthLabel = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.dateOfBirthLabel);
            if (dateOfBirthLabel != null) {
              RelativeLayout dateOfBirthLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.dateOfBirthLayout);
              if (dateOfBirthLayout != null) {
                TextView dateOfBirthValue = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.dateOfBirthValue);
                if (dateOfBirthValue != null) {
                  LinearLayout ethnicityInfoLabelLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.ethnicity_info_label_layout);
                  if (ethnicityInfoLabelLayout != null) {
                    RelativeLayout ethnicityInfoLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.ethnicityInfoLayout);
                    if (ethnicityInfoLayout != null) {
                      // This lookup and the next look alike but use different ids:
                      // ethnicityInfoValue here, ethnicity_info_value for ethnicityInfoValueText.
                      AutofitTextView ethnicityInfoValue = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.ethnicityInfoValue);
                      if (ethnicityInfoValue != null) {
                        TextView ethnicityInfoValueText = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.ethnicity_info_value);
                        if (ethnicityInfoValueText != null) {
                          LinearLayout ethnicityInfoValueLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.ethnicity_info_value_layout);
                          if (ethnicityInfoValueLayout != null) {
                            ActiveIconView ethnicityItemNavIcon = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.ethnicity_item_nav_icon);
                            if (ethnicityItemNavIcon != null) {
                              TextView ethnicityLabel = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.ethnicityLabel);
                              if (ethnicityLabel != null) {
                                // The hsGradDate lookups repeat the dateOfBirth pattern: four
                                // underscore ids followed by three camelCase ids.
                                LinearLayout hsGradDateInfoLabelLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.hs_grad_date_info_label_layout);
                                if (hsGradDateInfoLabelLayout != null) {
                                  TextView hsGradDateInfoValue = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.hs_grad_date_info_value);
                                  if (hsGradDateInfoValue != null) {
                                    LinearLayout hsGradDateInfoValueLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.hs_grad_date_info_value_layout);
                                    if (hsGradDateInfoValueLayout != null) {
                                      ImageView hsGradDateItemNavIcon = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.hs_grad_date_item_nav_icon);
                                      if (hsGradDateItemNavIcon != null) {
                                        TextView hsGradDateLabel = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.hsGradDateLabel);
                                        if (hsGradDateLabel != null) {
                                          RelativeLayout hsGradDateLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.hsGradDateLayout);
                                          if (hsGradDateLayout != null) {
                                            TextView hsGradDateValue = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.hsGradDateValue);
                                            if (hsGradDateValue != null) {
                                              // The last four lookups take the two switch rows,
                                              // container first and then switch, for
                                              // internationalStudent and then onCampus.
                                              RelativeLayout internationalStudentLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.international_student_layout);
                                              if (internationalStudentLayout != null) {
                                                Switch internationalStudentSwitch = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.internationalStudentSwitch);
                                                if (internationalStudentSwitch != null) {
                                                  RelativeLayout onCampusLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.on_campus_layout);
                                                  if (onCampusLayout != null) {
                                                    Switch onCampusSwitch = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.onCampusSwitch);
                                                    if (onCampusSwitch != null) {
                                                      // Reached only after all twenty-five lookups
                                                      // succeed. The arguments follow the constructor's
                                                      // parameter order exactly, with the root cast rather
                                                      // than looked up.
                                                      return new MyProfileOthersInfoBinding((LinearLayout) rootView, dateOfBirthInfoLabelLayout, dateOfBirthInfoValue, dateOfBirthInfoValueLayout, dateOfBirthItemNavIcon, dateOfBirthLabel, dateOfBirthLayout, dateOfBirthValue, ethnicityInfoLabelLayout, ethnicityInfoLayout, ethnicityInfoValue, ethnicityInfoValueText, ethnicityInfoValueLayout, ethnicityItemNavIcon, ethnicityLabel, hsGradDateInfoLabelLayout, hsGradDateInfoValue, hsGradDateInfoValueLayout, hsGradDateItemNavIcon, hsGradDateLabel, hsGradDateLayout, hsGradDateValue, internationalStudentLayout, internationalStudentSwitch, onCampusLayout, onCampusSwitch);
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
            }
          }
        }
      }
    }
    // Example: if every dateOfBirth and ethnicity lookup succeeds but
    // hs_grad_date_info_label_layout is missing, id equals
    // R.ViewId.hs_grad_date_info_label_layout. The remaining hsGradDate and switch ids are never
    // checked, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A missing view surfaces only as this NullPointerException, thrown
    // before any binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
