/*
 * Holds typed references to twenty-five views of the profile card, in rows whose ids name date of
 * birth, ethnicity, high school graduation date, international student and on campus, all under a
 * LinearLayout root. Inflation creates the card layout and delegates to bind. bind looks up every
 * view by id in a fixed order and returns a binding only when all are found. Otherwise it throws
 * an exception naming the first absent id. Every field is final and set once by the private
 * constructor, so callers can read the references but cannot swap them.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

import me.grantland.widget.AutofitTextView;

public final class CardMyProfileOthersInfoMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateOfBirthInfoLabelLayout;

  @NonNull
  public final TextView dateOfBirthInfoValue;

  @NonNull
  public final LinearLayout dateOfBirthInfoValueLayout;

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

  @NonNull
  public final RelativeLayout ethnicityInfoLayout;

  /**
   * Typed as AutofitTextView, unlike the plain TextView value fields beside it, so callers get
   * that class's own members as well as the TextView ones.
   */
  @NonNull
  public final AutofitTextView ethnicityInfoValue;

  @NonNull
  public final TextView ethnicityInfoValue1;

  @NonNull
  public final LinearLayout ethnicityInfoValueLayout;

  /**
   * Declared as ActiveIconView, whereas both date rows use ImageView for their nav icons, so code
   * that handles the three icons alike has to allow for the different type.
   */
  @NonNull
  public final ActiveIconView ethnicityItemNavIcon;

  @NonNull
  public final TextView ethnicityLabel;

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
   * The row container and its Switch are separate fields, so a caller can change the row's
   * visibility and the switch's checked state independently.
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
   * Private, so instances come only from bind, which passes a non-null argument for every
   * parameter. The parameter order must match the call in bind. Many adjacent parameters share a
   * type, so swapping two of them would still compile but would wire the wrong views to the
   * fields.
   */
  private CardMyProfileOthersInfoMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateOfBirthInfoLabelLayout, @NonNull TextView dateOfBirthInfoValue,
      @NonNull LinearLayout dateOfBirthInfoValueLayout, @NonNull ImageView dateOfBirthItemNavIcon,
      @NonNull TextView dateOfBirthLabel, @NonNull RelativeLayout dateOfBirthLayout,
      @NonNull TextView dateOfBirthValue, @NonNull LinearLayout ethnicityInfoLabelLayout,
      @NonNull RelativeLayout ethnicityInfoLayout, @NonNull AutofitTextView ethnicityInfoValue,
      @NonNull TextView ethnicityInfoValue1, @NonNull LinearLayout ethnicityInfoValueLayout,
      @NonNull ActiveIconView ethnicityItemNavIcon, @NonNull TextView ethnicityLabel,
      @NonNull LinearLayout hsGradDateInfoLabelLayout, @NonNull TextView hsGradDateInfoValue,
      @NonNull LinearLayout hsGradDateInfoValueLayout, @NonNull ImageView hsGradDateItemNavIcon,
      @NonNull TextView hsGradDateLabel, @NonNull RelativeLayout hsGradDateLayout,
      @NonNull TextView hsGradDateValue, @NonNull RelativeLayout internationalStudentLayout,
      @NonNull Switch internationalStudentSwitch, @NonNull RelativeLayout onCampusLayout,
      @NonNull Switch onCampusSwitch) {
    this.rootView = rootView;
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
    this.ethnicityInfoValue1 = ethnicityInfoValue1;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMyProfileOthersInfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached card with no parent to take layout parameters from; adding getRoot() to a
    // hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMyProfileOthersInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout parameters from it;
    // attaching happens below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.card_my_profile_others_info_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMyProfileOthersInfoMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // Every break jumps past the return at the end of this block to the exception code, so
    // reaching that code means exactly one lookup has just come back null.
    missingId: {
      // Lookups follow the order in which the fields are declared and stop at the first null. For
      // example, if both dateOfBirthLabel and onCampusSwitch are missing, only dateOfBirthLabel is
      // reported.
      id = R.id.date_of_birth_info_label_layout;
      LinearLayout dateOfBirthInfoLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthInfoLabelLayout == null) {
        break missingId;
      }

      id = R.id.date_of_birth_info_value;
      TextView dateOfBirthInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthInfoValue == null) {
        break missingId;
      }

      id = R.id.date_of_birth_info_value_layout;
      LinearLayout dateOfBirthInfoValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthInfoValueLayout == null) {
        break missingId;
      }

      id = R.id.date_of_birth_item_nav_icon;
      ImageView dateOfBirthItemNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthItemNavIcon == null) {
        break missingId;
      }

      id = R.id.dateOfBirthLabel;
      TextView dateOfBirthLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthLabel == null) {
        break missingId;
      }

      id = R.id.dateOfBirthLayout;
      RelativeLayout dateOfBirthLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthLayout == null) {
        break missingId;
      }

      id = R.id.dateOfBirthValue;
      TextView dateOfBirthValue = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthValue == null) {
        break missingId;
      }

      id = R.id.ethnicity_info_label_layout;
      LinearLayout ethnicityInfoLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (ethnicityInfoLabelLayout == null) {
        break missingId;
      }

      id = R.id.ethnicityInfoLayout;
      RelativeLayout ethnicityInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ethnicityInfoLayout == null) {
        break missingId;
      }

      id = R.id.ethnicityInfoValue;
      // The declared type fixes the cast applied to the lookup's generic result. A view with this
      // id that is not an AutofitTextView therefore fails with ClassCastException here instead of
      // taking the null branch.
      AutofitTextView ethnicityInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (ethnicityInfoValue == null) {
        break missingId;
      }

      // This id differs from the one bound to ethnicityInfoValue above; the trailing 1 in the
      // field name only keeps the two fields apart, and both views must be present for bind to
      // succeed.
      id = R.id.ethnicity_info_value;
      TextView ethnicityInfoValue1 = ViewBindings.findChildViewById(rootView, id);
      if (ethnicityInfoValue1 == null) {
        break missingId;
      }

      id = R.id.ethnicity_info_value_layout;
      LinearLayout ethnicityInfoValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (ethnicityInfoValueLayout == null) {
        break missingId;
      }

      id = R.id.ethnicity_item_nav_icon;
      ActiveIconView ethnicityItemNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (ethnicityItemNavIcon == null) {
        break missingId;
      }

      id = R.id.ethnicityLabel;
      TextView ethnicityLabel = ViewBindings.findChildViewById(rootView, id);
      if (ethnicityLabel == null) {
        break missingId;
      }

      id = R.id.hs_grad_date_info_label_layout;
      LinearLayout hsGradDateInfoLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (hsGradDateInfoLabelLayout == null) {
        break missingId;
      }

      id = R.id.hs_grad_date_info_value;
      TextView hsGradDateInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (hsGradDateInfoValue == null) {
        break missingId;
      }

      id = R.id.hs_grad_date_info_value_layout;
      LinearLayout hsGradDateInfoValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (hsGradDateInfoValueLayout == null) {
        break missingId;
      }

      id = R.id.hs_grad_date_item_nav_icon;
      ImageView hsGradDateItemNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (hsGradDateItemNavIcon == null) {
        break missingId;
      }

      id = R.id.hsGradDateLabel;
      TextView hsGradDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (hsGradDateLabel == null) {
        break missingId;
      }

      id = R.id.hsGradDateLayout;
      RelativeLayout hsGradDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (hsGradDateLayout == null) {
        break missingId;
      }

      id = R.id.hsGradDateValue;
      TextView hsGradDateValue = ViewBindings.findChildViewById(rootView, id);
      if (hsGradDateValue == null) {
        break missingId;
      }

      id = R.id.international_student_layout;
      RelativeLayout internationalStudentLayout = ViewBindings.findChildViewById(rootView, id);
      if (internationalStudentLayout == null) {
        break missingId;
      }

      id = R.id.internationalStudentSwitch;
      Switch internationalStudentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (internationalStudentSwitch == null) {
        break missingId;
      }

      id = R.id.on_campus_layout;
      RelativeLayout onCampusLayout = ViewBindings.findChildViewById(rootView, id);
      if (onCampusLayout == null) {
        break missingId;
      }

      id = R.id.onCampusSwitch;
      Switch onCampusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onCampusSwitch == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, and the arguments must stay in
      // the constructor's declared order because many neighbouring parameters share a type.
      return new CardMyProfileOthersInfoMainBinding((LinearLayout) rootView,
          dateOfBirthInfoLabelLayout, dateOfBirthInfoValue, dateOfBirthInfoValueLayout,
          dateOfBirthItemNavIcon, dateOfBirthLabel, dateOfBirthLayout, dateOfBirthValue,
          ethnicityInfoLabelLayout, ethnicityInfoLayout, ethnicityInfoValue,
          ethnicityInfoValue1, ethnicityInfoValueLayout, ethnicityItemNavIcon, ethnicityLabel,
          hsGradDateInfoLabelLayout, hsGradDateInfoValue, hsGradDateInfoValueLayout,
          hsGradDateItemNavIcon, hsGradDateLabel, hsGradDateLayout, hsGradDateValue,
          internationalStudentLayout, internationalStudentSwitch, onCampusLayout, onCampusSwitch);
    }
    // getResourceName turns the integer id back into its package:type/entry name. If only the last
    // lookup failed, for example, the message ends in id/onCampusSwitch and points to the layout
    // entry that must be restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
