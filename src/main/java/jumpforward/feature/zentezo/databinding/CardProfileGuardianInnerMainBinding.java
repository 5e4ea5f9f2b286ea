/*
 * Builds the typed view holder for one inner row of the guardian profile card. The row pairs a
 * contact group with a headshot group under a LinearLayout root. bind looks up eleven views by ID
 * in a fixed order: the two RelativeLayout groups, the contact icons, the contact item and type
 * texts and their layouts, then the headshot image and the guardian name and title texts. The
 * first missing ID is named in a NullPointerException. The contact part uses the same IDs as the
 * club card row, but each binding searches only its own root.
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

import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class CardProfileGuardianInnerMainBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cardGuardianProfileContactInnerLayout;

  @NonNull
  public final RelativeLayout cardGuardianProfileHeadshotInnerLayout;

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

  /**
   * Held as a RoundedImageView, so the layout must declare the headshot with that type for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final RoundedImageView headshot;

  @NonNull
  public final TextView profileGuardianName;

  @NonNull
  public final TextView profileGuardianTitle;

  /**
   * The parameter order matches the order in which bind finds the views.
   */
  private CardProfileGuardianInnerMainBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cardGuardianProfileContactInnerLayout,
      @NonNull RelativeLayout cardGuardianProfileHeadshotInnerLayout,
      @NonNull ActiveIconView contactActionIcon, @NonNull ActiveIconView contactIcon,
      @NonNull TextView contactItem, @NonNull LinearLayout contactItemLayout,
      @NonNull TextView contactType, @NonNull LinearLayout contactTypeLayout,
      @NonNull RoundedImageView headshot, @NonNull TextView profileGuardianName,
      @NonNull TextView profileGuardianTitle) {
    this.rootView = rootView;
    this.cardGuardianProfileContactInnerLayout = cardGuardianProfileContactInnerLayout;
    this.cardGuardianProfileHeadshotInnerLayout = cardGuardianProfileHeadshotInnerLayout;
    this.contactActionIcon = contactActionIcon;
    this.contactIcon = contactIcon;
    this.contactItem = contactItem;
    this.contactItemLayout = contactItemLayout;
    this.contactType = contactType;
    this.contactTypeLayout = contactTypeLayout;
    this.headshot = headshot;
    this.profileGuardianName = profileGuardianName;
    this.profileGuardianTitle = profileGuardianTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProfileGuardianInnerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProfileGuardianInnerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent supplies layout params for the root, while attach false keeps the
    // returned view the row itself. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_profile_guardian_inner_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProfileGuardianInnerMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check leaves the block with id holding that view's ID. For example, if
    // profile_guardian_name is absent, the ten earlier lookups succeed and the exception names
    // profile_guardian_name.
    missingId: {
      id = R.id.card_guardian_profile_contact_inner_layout;
      RelativeLayout cardGuardianProfileContactInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardGuardianProfileContactInnerLayout == null) {
        break missingId;
      }

      id = R.id.card_guardian_profile_headshot_inner_layout;
      RelativeLayout cardGuardianProfileHeadshotInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardGuardianProfileHeadshotInnerLayout == null) {
        break missingId;
      }

      // These contact IDs are shared with the club card row. The lookup is confined to this row's
      // subtree, so the two bindings never see each other's views.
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

      // The headshot is found by ID like the text views, so a missing image fails the whole bind,
      // even though the remaining views have not been checked yet.
      id = R.id.headshot;
      RoundedImageView headshot = ViewBindings.findChildViewById(rootView, id);
      if (headshot == null) {
        break missingId;
      }

      id = R.id.profile_guardian_name;
      TextView profileGuardianName = ViewBindings.findChildViewById(rootView, id);
      if (profileGuardianName == null) {
        break missingId;
      }

      id = R.id.profile_guardian_title;
      TextView profileGuardianTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileGuardianTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven lookups succeed, so a wrong root
      // type surfaces as a ClassCastException here.
      return new CardProfileGuardianInnerMainBinding((LinearLayout) rootView,
          cardGuardianProfileContactInnerLayout, cardGuardianProfileHeadshotInnerLayout,
          contactActionIcon, contactIcon, contactItem, contactItemLayout, contactType,
          contactTypeLayout, headshot, profileGuardianName, profileGuardianTitle);
    }
    // Reached only through a break out of the block above. getResourceName renders the failed id
    // in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
