/*
 * Gives typed access to the profile_header_card_view layout: a CardView root whose eleven required
 * children cover the avatar area, name, school, graduation year and status labels, an edit button,
 * and email, message and phone icons. inflate turns the layout into a view tree and passes it to
 * bind. bind looks up all eleven children in alphabetical field order and builds the binding only
 * when every one is found. The first absent id stops the lookups and is reported in a
 * NullPointerException. bind can be used directly on a card view tree built elsewhere.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ProfileHeaderCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found by id like the other children, so its nesting relative to the email, message and phone
   * icons does not affect how each field is resolved.
   */
  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final RoundedImageView editButton;

  @NonNull
  public final ActiveIconView email;

  @NonNull
  public final RoundedImageView headShot;

  @NonNull
  public final ActiveIconView message;

  @NonNull
  public final ActiveIconView phone;

  /**
   * A ConstraintLayout child distinct from headShot; each is looked up separately by its own id.
   */
  @NonNull
  public final ConstraintLayout profileAvatar;

  @NonNull
  public final TextView prospectGradYearLabel;

  @NonNull
  public final TextView prospectNameLabel;

  @NonNull
  public final TextView prospectSchoolLabel;

  @NonNull
  public final TextView prospectStatusLabel;

  /**
   * Private with eleven view arguments in the same order as bind's lookups; bind is its only
   * caller.
   */
  private ProfileHeaderCardViewBinding(@NonNull CardView rootView,
      @NonNull LinearLayout actionButtons, @NonNull RoundedImageView editButton,
      @NonNull ActiveIconView email, @NonNull RoundedImageView headShot,
      @NonNull ActiveIconView message, @NonNull ActiveIconView phone,
      @NonNull ConstraintLayout profileAvatar, @NonNull TextView prospectGradYearLabel,
      @NonNull TextView prospectNameLabel, @NonNull TextView prospectSchoolLabel,
      @NonNull TextView prospectStatusLabel) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.editButton = editButton;
    this.email = email;
    this.headShot = headShot;
    this.message = message;
    this.phone = phone;
    this.profileAvatar = profileAvatar;
    this.prospectGradYearLabel = prospectGradYearLabel;
    this.prospectNameLabel = prospectNameLabel;
    this.prospectSchoolLabel = prospectSchoolLabel;
    this.prospectStatusLabel = prospectStatusLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for the root's layout parameters. Attachment happens by hand
    // below, and only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.profile_header_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderCardViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // Each step overwrites id before its lookup, so whenever the block is left early, id names
    // exactly the child that was not found.
    missingId: {
      id = R.id.action_buttons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.edit_button;
      // editButton and headShot are both RoundedImageView. A view with this id of any other type
      // fails the assignment cast with ClassCastException, before the null check.
      RoundedImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.email;
      ActiveIconView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.head_shot;
      RoundedImageView headShot = ViewBindings.findChildViewById(rootView, id);
      if (headShot == null) {
        break missingId;
      }

      id = R.id.message;
      // The message icon is the fifth lookup. If it is missing, the six lookups after it never
      // run, so other absent children go unreported.
      ActiveIconView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.phone;
      ActiveIconView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ConstraintLayout profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.prospect_grad_year_label;
      TextView prospectGradYearLabel = ViewBindings.findChildViewById(rootView, id);
      if (prospectGradYearLabel == null) {
        break missingId;
      }

      id = R.id.prospect_name_label;
      TextView prospectNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (prospectNameLabel == null) {
        break missingId;
      }

      id = R.id.prospect_school_label;
      TextView prospectSchoolLabel = ViewBindings.findChildViewById(rootView, id);
      if (prospectSchoolLabel == null) {
        break missingId;
      }

      id = R.id.prospect_status_label;
      TextView prospectStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (prospectStatusLabel == null) {
        break missingId;
      }

      // The CardView cast is made only after all eleven lookups succeed, so a wrong root type
      // surfaces as ClassCastException here rather than earlier.
      return new ProfileHeaderCardViewBinding((CardView) rootView, actionButtons, editButton, email,
          headShot, message, phone, profileAvatar, prospectGradYearLabel, prospectNameLabel,
          prospectSchoolLabel, prospectStatusLabel);
    }
    // For example, with action_buttons, edit_button and email present but head_shot absent, id was
    // last set to head_shot, and the exception message ends with that id's full name,
    // ".../head_shot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
