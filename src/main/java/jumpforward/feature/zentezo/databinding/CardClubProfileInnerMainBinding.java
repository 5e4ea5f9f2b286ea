/*
 * Builds the typed view holder for one inner row of the club profile card, which has a contact
 * group and an info group under a LinearLayout root. bind looks up twelve views by ID in a fixed
 * order. First come the two RelativeLayout groups, then the contact action and type icons, the
 * contact item and type texts and their layouts, then the info label and value texts and their
 * layouts. Any absent ID stops the lookups and throws a NullPointerException naming it. A returned
 * instance therefore always holds both groups, even when only one is shown.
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

public final class CardClubProfileInnerMainBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The contact and info groups are both required, so a layout lacking either group cannot be
   * bound, even if only one of them is ever made visible.
   */
  @NonNull
  public final RelativeLayout cardClubContactLayout;

  @NonNull
  public final RelativeLayout cardClubInfoLayout;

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
   * The parameter order matches the order in which bind finds the views.
   */
  private CardClubProfileInnerMainBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cardClubContactLayout,
      @NonNull RelativeLayout cardClubInfoLayout,
      @NonNull ActiveIconView contactActionIcon, @NonNull ActiveIconView contactIcon,
      @NonNull TextView contactItem, @NonNull LinearLayout contactItemLayout,
      @NonNull TextView contactType, @NonNull LinearLayout contactTypeLayout,
      @NonNull TextView infoLabel, @NonNull LinearLayout infoLabelLayout,
      @NonNull TextView infoValue, @NonNull LinearLayout infoValueLayout) {
    this.rootView = rootView;
    this.cardClubContactLayout = cardClubContactLayout;
    this.cardClubInfoLayout = cardClubInfoLayout;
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

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardClubProfileInnerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the row is not attached to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardClubProfileInnerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row itself rather than the parent, which bind needs
    // as its search root.
    View root = inflater.inflate(R.layout.card_club_profile_inner_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardClubProfileInnerMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the whole subtree below the root, so a view is found however deeply it
    // is nested inside its group.
    missingId: {
      id = R.id.card_club_contact_layout;
      RelativeLayout cardClubContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardClubContactLayout == null) {
        break missingId;
      }

      id = R.id.card_club_info_layout;
      RelativeLayout cardClubInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardClubInfoLayout == null) {
        break missingId;
      }

      // The contact IDs here also appear in the guardian card binding. Each lookup is confined to
      // this row's root, so rows bound from the two layouts do not pick up each other's views. If
      // one root held the same ID twice, the lookup would return only the first match.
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

      // If info_label is missing, the eight earlier lookups have already succeeded and id holds
      // R.id.info_label when the block is left, so the exception names info_label.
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

      // The LinearLayout cast comes after all twelve lookups, so a wrong root type is only noticed
      // once every ID has been found.
      return new CardClubProfileInnerMainBinding((LinearLayout) rootView, cardClubContactLayout,
          cardClubInfoLayout, contactActionIcon, contactIcon, contactItem, contactItemLayout,
          contactType, contactTypeLayout, infoLabel, infoLabelLayout, infoValue, infoValueLayout);
    }
    // This line is only reached by a break from the block above. On success the method has already
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
