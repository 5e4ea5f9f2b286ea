/*
 * Binds the profile_header_card_view layout: a CardView with an avatar area, an edit button,
 * email, message and phone icons in an action row, and labels for a prospect's name, school,
 * status and graduation year. bind resolves eleven child views by ID in a fixed sequence and stops
 * at the first missing one with a NullPointerException that names it. The root CardView is held
 * twice, privately as root for getRoot and publicly as rootCard. inflate creates the layout
 * unattached, adds it to a parent first if asked, then passes it to bind.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ProfileHeaderCardBinding implements RootViewProvider {
  @NonNull
  private final CardView root;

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

  @NonNull
  public final ConstraintLayout profileAvatar;

  /**
   * Same object as root; it is assigned from the cast rootView midway through bind.
   */
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final TextView gradYearLabel;

  @NonNull
  public final TextView prospectNameLabel;

  @NonNull
  public final TextView prospectSchoolLabel;

  @NonNull
  public final TextView prospectStatusLabel;

  private ProfileHeaderCardBinding(@NonNull CardView root,
      @NonNull LinearLayout actionButtons,
      @NonNull RoundedImageView editButton,
      @NonNull ActiveIconView email, @NonNull RoundedImageView headShot,
      @NonNull ActiveIconView message, @NonNull ActiveIconView phone,
      @NonNull ConstraintLayout profileAvatar,
      @NonNull CardView rootCard, @NonNull TextView gradYearLabel,
      @NonNull TextView prospectNameLabel,
      @NonNull TextView prospectSchoolLabel,
      @NonNull TextView prospectStatusLabel) {
    this.root = root;
    this.actionButtons = actionButtons;
    this.editButton = editButton;
    this.email = email;
    this.headShot = headShot;
    this.message = message;
    this.phone = phone;
    this.profileAvatar = profileAvatar;
    this.rootCard = rootCard;
    this.gradYearLabel = gradYearLabel;
    this.prospectNameLabel = prospectNameLabel;
    this.prospectSchoolLabel = prospectSchoolLabel;
    this.prospectStatusLabel = prospectStatusLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ProfileHeaderCardBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so the throw after the block reports the lookup that broke.
    // For example, if every view up to profile_avatar is found but prospect_grad_year_label is
    // not, the message names prospect_grad_year_label and the later labels are never looked up.
    int id;
    missingId: {
      id = R.id.action_buttons;
      LinearLayout actionButtons = ViewFinder.findViewByIdRecursive(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.edit_button;
      RoundedImageView editButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.email;
      ActiveIconView email = ViewFinder.findViewByIdRecursive(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.head_shot;
      RoundedImageView headShot = ViewFinder.findViewByIdRecursive(rootView, id);
      if (headShot == null) {
        break missingId;
      }

      id = R.id.message;
      ActiveIconView message = ViewFinder.findViewByIdRecursive(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.phone;
      ActiveIconView phone = ViewFinder.findViewByIdRecursive(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ConstraintLayout profileAvatar = ViewFinder.findViewByIdRecursive(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      // Cast in the middle of the lookups, so a root that is not a CardView throws
      // ClassCastException only after the first seven children are found and before any label is
      // checked.
      CardView rootCard = (CardView) rootView;

      id = R.id.prospect_grad_year_label;
      TextView gradYearLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (gradYearLabel == null) {
        break missingId;
      }

      id = R.id.prospect_name_label;
      TextView prospectNameLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (prospectNameLabel == null) {
        break missingId;
      }

      id = R.id.prospect_school_label;
      TextView prospectSchoolLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (prospectSchoolLabel == null) {
        break missingId;
      }

      id = R.id.prospect_status_label;
      TextView prospectStatusLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (prospectStatusLabel == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts give the same object, stored as root and
      // rootCard.
      return new ProfileHeaderCardBinding((CardView) rootView, actionButtons, editButton, email,
          headShot, message, phone, profileAvatar, rootCard, gradYearLabel, prospectNameLabel,
          prospectSchoolLabel, prospectStatusLabel);
    }
    // getResourceName maps the failing numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileHeaderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the inflater uses parent only for layout params.
    // addView below attaches the root when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.profile_header_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
