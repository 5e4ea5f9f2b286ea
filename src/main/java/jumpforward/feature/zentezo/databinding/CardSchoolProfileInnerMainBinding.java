/*
 * Holds typed references to the views of the card_school_profile_inner_main layout: a root
 * LinearLayout and twelve children, including two RelativeLayout containers, two ActiveIconView
 * icons, and several TextView and LinearLayout pairs. Both inflate overloads inflate that layout
 * and pass the result to bind, and code with an existing view can call bind directly. bind finds
 * each child by id in a fixed order and builds the object only if none is missing; otherwise it
 * throws with the name of the first missing id.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * Because the constructor is private, every instance comes from bind and has passed all twelve
 * lookups.
 */
public final class CardSchoolProfileInnerMainBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout, matching the cast in bind; callers reach it through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cardSchoolContactLayout;

  @NonNull
  public final RelativeLayout cardSchoolInfoLayout;

  @NonNull
  public final ActiveIconView contactActionIcon;

  @NonNull
  public final ActiveIconView contactIcon;

  @NonNull
  public final TextView contactItem;

  @NonNull
  public final LinearLayout contactItemLayout;

  @NonNull
  public final TextView contactType;

  @NonNull
  public final LinearLayout contactTypeLayout;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final LinearLayout infoLabelLayout;

  @NonNull
  public final TextView infoValue;

  @NonNull
  public final LinearLayout infoValueLayout;

  /**
   * Copies each found view into its final field and does no checking of its own, so it relies on
   * bind to have ruled out nulls.
   */
  private CardSchoolProfileInnerMainBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cardSchoolContactLayout, @NonNull RelativeLayout cardSchoolInfoLayout,
      @NonNull ActiveIconView contactActionIcon, @NonNull ActiveIconView contactIcon,
      @NonNull TextView contactItem, @NonNull LinearLayout contactItemLayout,
      @NonNull TextView contactType, @NonNull LinearLayout contactTypeLayout,
      @NonNull TextView infoLabel, @NonNull LinearLayout infoLabelLayout,
      @NonNull TextView infoValue, @NonNull LinearLayout infoValueLayout) {
    this.rootView = rootView;
    this.cardSchoolContactLayout = cardSchoolContactLayout;
    this.cardSchoolInfoLayout = cardSchoolInfoLayout;
    this.contactActionIcon = contactActionIcon;
    this.contactIcon = contactIcon;
    this.contactItem = contactItem;
    this.contactItemLayout = contactItemLayout;
    this.contactType = contactType;
    this.contactTypeLayout = contactTypeLayout;
    this.infoLabel = infoLabel;
    this.infoLabelLayout = infoLabelLayout;
    this.infoValue = infoValue;
    this.infoValueLayout = infoValueLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSchoolProfileInnerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams until some caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSchoolProfileInnerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below, never by the inflater; the parent is supplied only
    // so the root's layout_ attributes can be turned into LayoutParams for that parent.
    View root = inflater.inflate(R.layout.card_school_profile_inner_main, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object refers to the very views now in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static CardSchoolProfileInnerMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Declaring the views inside the labeled block keeps them out of scope after a break; id,
    // declared outside, carries the failing lookup to the code below.
    missingId: {
      // If only the contact_type view were missing, the first six lookups succeed, the seventh
      // breaks out with id set to R.id.contact_type, and the remaining five are never tried.
      id = R.id.card_school_contact_layout;
      // findChildViewById returns null when no child of rootView has this id, which is the case
      // each if below checks.
      RelativeLayout cardSchoolContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardSchoolContactLayout == null) {
        break missingId;
      }

      id = R.id.card_school_info_layout;
      RelativeLayout cardSchoolInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardSchoolInfoLayout == null) {
        break missingId;
      }

      id = R.id.contact_action_icon;
      ActiveIconView contactActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactActionIcon == null) {
        break missingId;
      }

      id = R.id.contact_icon;
      ActiveIconView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.contact_item;
      TextView contactItem = ViewBindings.findChildViewById(rootView, id);
      if (contactItem == null) {
        break missingId;
      }

      id = R.id.contact_item_layout;
      LinearLayout contactItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactItemLayout == null) {
        break missingId;
      }

      id = R.id.contact_type;
      TextView contactType = ViewBindings.findChildViewById(rootView, id);
      if (contactType == null) {
        break missingId;
      }

      id = R.id.contact_type_layout;
      LinearLayout contactTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactTypeLayout == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.info_label_layout;
      LinearLayout infoLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLabelLayout == null) {
        break missingId;
      }

      id = R.id.info_value;
      TextView infoValue = ViewBindings.findChildViewById(rootView, id);
      if (infoValue == null) {
        break missingId;
      }

      id = R.id.info_value_layout;
      LinearLayout infoValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoValueLayout == null) {
        break missingId;
      }

      // Only reached after all twelve views were found; rootView must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new CardSchoolProfileInnerMainBinding((LinearLayout) rootView, cardSchoolContactLayout,
          cardSchoolInfoLayout, contactActionIcon, contactIcon, contactItem, contactItemLayout,
          contactType, contactTypeLayout, infoLabel, infoLabelLayout, infoValue, infoValueLayout);
    }
    // Turns the failing numeric id into its resource name so the exception text points at a named
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stops bind from ever returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
