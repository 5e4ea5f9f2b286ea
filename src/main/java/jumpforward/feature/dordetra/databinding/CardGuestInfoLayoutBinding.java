/*
 * Binds the card_guest_info_layout tree to typed fields. inflate builds the tree and passes it to
 * bind, which looks up seventeen child views by id in a fixed order. bind stops at the first id it
 * cannot find and throws; otherwise it hands all seventeen views and the root to the private
 * constructor. A binding therefore exists only when every listed view is present, so callers can
 * read its fields without null checks.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

import me.grantland.widget.AutofitTextView;

public final class CardGuestInfoLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, taken by casting the view given to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final LinearLayout layoutHeaderMore;

  /**
   * The view with id text_guest_email must be an AutofitTextView, because bind assigns the lookup
   * result to a variable of that type and a plain TextView there would throw ClassCastException.
   */
  @NonNull
  public final AutofitTextView textGuestEmail;

  @NonNull
  public final TextView textGuestHomePhone;

  @NonNull
  public final TextView textGuestMobilePhone;

  /**
   * text_guest_name carries the same type requirement as textGuestEmail.
   */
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
   * Private, so bind is the only caller, and it calls only after every lookup has returned a view.
   */
  private CardGuestInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionMore, @NonNull TextView labelGuestHomePhone,
      @NonNull TextView labelGuestMobilePhone, @NonNull TextView labelGuestSpecialAccommodations,
      @NonNull LinearLayout layoutGuestEmail, @NonNull LinearLayout layoutGuestHomePhone,
      @NonNull LinearLayout layoutGuestMobilePhone,
      @NonNull LinearLayout layoutGuestSpecialAccommodations,
      @NonNull LinearLayout layoutHeaderMore, @NonNull AutofitTextView textGuestEmail,
      @NonNull TextView textGuestHomePhone, @NonNull TextView textGuestMobilePhone,
      @NonNull AutofitTextView textGuestName, @NonNull TextView textGuestRelationship,
      @NonNull TextView textGuestSpecialAccommodations, @NonNull TextView textGuestStatus,
      @NonNull TextView textGuestStatusDate) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.labelGuestHomePhone = labelGuestHomePhone;
    this.labelGuestMobilePhone = labelGuestMobilePhone;
    this.labelGuestSpecialAccommodations = labelGuestSpecialAccommodations;
    this.layoutGuestEmail = layoutGuestEmail;
    this.layoutGuestHomePhone = layoutGuestHomePhone;
    this.layoutGuestMobilePhone = layoutGuestMobilePhone;
    this.layoutGuestSpecialAccommodations = layoutGuestSpecialAccommodations;
    this.layoutHeaderMore = layoutHeaderMore;
    this.textGuestEmail = textGuestEmail;
    this.textGuestHomePhone = textGuestHomePhone;
    this.textGuestMobilePhone = textGuestMobilePhone;
    this.textGuestName = textGuestName;
    this.textGuestRelationship = textGuestRelationship;
    this.textGuestSpecialAccommodations = textGuestSpecialAccommodations;
    this.textGuestStatus = textGuestStatus;
    this.textGuestStatusDate = textGuestStatusDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGuestInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with no parent the root is not added anywhere and gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGuestInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case, so parent only supplies layout parameters. The add
    // below is done by hand when attachToParent is set, and then a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.card_guest_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, provided its root is a LinearLayout with all of these
   * ids; ViewBindings.findChildViewById searches the root's descendants and returns null when none
   * has the id.
   */
  @NonNull
  public static CardGuestInfoLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error code
    // after it; reaching the return means no lookup came back null.
    missingId: {
      id = R.id.action_more;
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

      id = R.id.layout_header_more;
      LinearLayout layoutHeaderMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderMore == null) {
        break missingId;
      }

      id = R.id.text_guest_email;
      // findChildViewById is generic, so its result is cast to AutofitTextView at this assignment,
      // and a mismatch throws here rather than at the null check.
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

      // The root cast runs only after all lookups pass; a root that is not a LinearLayout throws
      // ClassCastException at this point.
      return new CardGuestInfoLayoutBinding((LinearLayout) rootView, actionMore,
          labelGuestHomePhone, labelGuestMobilePhone, labelGuestSpecialAccommodations,
          layoutGuestEmail, layoutGuestHomePhone, layoutGuestMobilePhone,
          layoutGuestSpecialAccommodations, layoutHeaderMore, textGuestEmail, textGuestHomePhone,
          textGuestMobilePhone, textGuestName, textGuestRelationship,
          textGuestSpecialAccommodations, textGuestStatus, textGuestStatusDate);
    }
    // Example: a tree that has action_more but lacks label_guest_home_phone breaks at the second
    // check, so id is R.id.label_guest_home_phone. getResourceName then gives its
    // package-qualified name, ending in id/label_guest_home_phone, for the message. Later ids are
    // not checked, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
