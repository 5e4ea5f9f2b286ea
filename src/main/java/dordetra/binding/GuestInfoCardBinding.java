/*
 * Binds the guest info card layout to typed references for sixteen child views plus its
 * ConstraintLayout root. Callers can use either inflate overload, both of which end in bind, or
 * they can pass an already inflated view straight to bind. bind looks up each child by resource id
 * in a fixed order and builds the instance only once every child is found, so each public field is
 * non-null for the binding's lifetime. If a view is missing, bind raises a NullPointerException
 * naming its id instead. The private constructor sets every field exactly once.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

import me.grantland.widget.AutofitTextView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class GuestInfoCardBinding implements ViewBinding {
  /**
   * Root of the inflated card, returned by getRoot. It is private, so callers reach it through the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView actionMore;

  @NonNull
  public final TextView labelGuestHomePhone;

  @NonNull
  public final TextView labelGuestMobilePhone;

  @NonNull
  public final TextView labelGuestSpecialAccommodations;

  @NonNull
  public final LinearLayout layoutGuestEmail;

  @NonNull
  public final LinearLayout layoutGuestHomePhone;

  @NonNull
  public final LinearLayout layoutGuestMobilePhone;

  @NonNull
  public final LinearLayout layoutGuestSpecialAccommodations;

  /**
   * One of two children typed as AutofitTextView rather than TextView. A view of another class at
   * text_guest_email would fail the cast inside bind with a ClassCastException.
   */
  @NonNull
  public final AutofitTextView textGuestEmail;

  @NonNull
  public final TextView textGuestHomePhone;

  @NonNull
  public final TextView textGuestMobilePhone;

  @NonNull
  public final AutofitTextView textGuestName;

  @NonNull
  public final TextView textGuestRelationship;

  @NonNull
  public final TextView textGuestSpecialAccommodations;

  @NonNull
  public final TextView textGuestStatus;

  @NonNull
  public final TextView textGuestStatusDate;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   * Many arguments share the TextView type, so the order must match the parameter names: a swap
   * would still compile.
   */
  private GuestInfoCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView actionMore,
      @NonNull TextView labelGuestHomePhone, @NonNull TextView labelGuestMobilePhone,
      @NonNull TextView labelGuestSpecialAccommodations, @NonNull LinearLayout layoutGuestEmail,
      @NonNull LinearLayout layoutGuestHomePhone, @NonNull LinearLayout layoutGuestMobilePhone,
      @NonNull LinearLayout layoutGuestSpecialAccommodations,
      @NonNull AutofitTextView textGuestEmail, @NonNull TextView textGuestHomePhone,
      @NonNull TextView textGuestMobilePhone, @NonNull AutofitTextView textGuestName,
      @NonNull TextView textGuestRelationship,
      @NonNull TextView textGuestSpecialAccommodations, @NonNull TextView textGuestStatus,
      @NonNull TextView textGuestStatusDate) {
    this.rootLayout = rootLayout;
    this.actionMore = actionMore;
    this.labelGuestHomePhone = labelGuestHomePhone;
    this.labelGuestMobilePhone = labelGuestMobilePhone;
    this.labelGuestSpecialAccommodations = labelGuestSpecialAccommodations;
    this.layoutGuestEmail = layoutGuestEmail;
    this.layoutGuestHomePhone = layoutGuestHomePhone;
    this.layoutGuestMobilePhone = layoutGuestMobilePhone;
    this.layoutGuestSpecialAccommodations = layoutGuestSpecialAccommodations;
    this.textGuestEmail = textGuestEmail;
    this.textGuestHomePhone = textGuestHomePhone;
    this.textGuestMobilePhone = textGuestMobilePhone;
    this.textGuestName = textGuestName;
    this.textGuestRelationship = textGuestRelationship;
    this.textGuestSpecialAccommodations = textGuestSpecialAccommodations;
    this.textGuestStatus = textGuestStatus;
    this.textGuestStatusDate = textGuestStatusDate;
  }

  /**
   * Narrows ViewBinding's getRoot return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, nothing is attached and the root's layout params from the XML are not resolved
   * against any container.
   */
  @NonNull
  public static GuestInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the card's own root rather
    // than the parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.card_guest_info_layout, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static GuestInfoCardBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // id is reassigned before every lookup, so after a break it holds the id that came back null.
    // For example, if action_more is found but label_guest_home_phone is not, the exception names
    // label_guest_home_phone and none of the later ids are searched.
    missingId: {
      id = R.id.action_more;
      // findChildViewById returns null when no child carries this id. Its generic result is cast
      // to the declared variable type at this assignment.
      TextView actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.label_guest_home_phone;
      TextView labelGuestHomePhone = ViewBindings.findChildViewById(rootView, id);
      if (labelGuestHomePhone == null) {
        break missingId;
      }

      id = R.id.label_guest_mobile_phone;
      TextView labelGuestMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (labelGuestMobilePhone == null) {
        break missingId;
      }

      id = R.id.label_guest_special_accommodations;
      TextView labelGuestSpecialAccommodations = ViewBindings.findChildViewById(rootView, id);
      if (labelGuestSpecialAccommodations == null) {
        break missingId;
      }

      id = R.id.layout_guest_email;
      LinearLayout layoutGuestEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuestEmail == null) {
        break missingId;
      }

      id = R.id.layout_guest_home_phone;
      LinearLayout layoutGuestHomePhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuestHomePhone == null) {
        break missingId;
      }

      id = R.id.layout_guest_mobile_phone;
      LinearLayout layoutGuestMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuestMobilePhone == null) {
        break missingId;
      }

      id = R.id.layout_guest_special_accommodations;
      LinearLayout layoutGuestSpecialAccommodations = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuestSpecialAccommodations == null) {
        break missingId;
      }

      id = R.id.text_guest_email;
      AutofitTextView textGuestEmail = ViewBindings.findChildViewById(rootView, id);
      if (textGuestEmail == null) {
        break missingId;
      }

      id = R.id.text_guest_home_phone;
      TextView textGuestHomePhone = ViewBindings.findChildViewById(rootView, id);
      if (textGuestHomePhone == null) {
        break missingId;
      }

      id = R.id.text_guest_mobile_phone;
      TextView textGuestMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (textGuestMobilePhone == null) {
        break missingId;
      }

      id = R.id.text_guest_name;
      AutofitTextView textGuestName = ViewBindings.findChildViewById(rootView, id);
      if (textGuestName == null) {
        break missingId;
      }

      id = R.id.text_guest_relationship;
      TextView textGuestRelationship = ViewBindings.findChildViewById(rootView, id);
      if (textGuestRelationship == null) {
        break missingId;
      }

      id = R.id.text_guest_special_accommodations;
      TextView textGuestSpecialAccommodations = ViewBindings.findChildViewById(rootView, id);
      if (textGuestSpecialAccommodations == null) {
        break missingId;
      }

      id = R.id.text_guest_status;
      TextView textGuestStatus = ViewBindings.findChildViewById(rootView, id);
      if (textGuestStatus == null) {
        break missingId;
      }

      id = R.id.text_guest_status_date;
      TextView textGuestStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (textGuestStatusDate == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root cast throws a ClassCastException
      // if the view passed in is not a ConstraintLayout.
      return new GuestInfoCardBinding((ConstraintLayout) rootView, actionMore, labelGuestHomePhone,
          labelGuestMobilePhone, labelGuestSpecialAccommodations, layoutGuestEmail, layoutGuestHomePhone,
          layoutGuestMobilePhone, layoutGuestSpecialAccommodations, textGuestEmail, textGuestHomePhone,
          textGuestMobilePhone, textGuestName, textGuestRelationship, textGuestSpecialAccommodations,
          textGuestStatus, textGuestStatusDate);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
