/*
 * Wraps an inflated card_profile_inner_main layout with a LinearLayout root and thirteen child
 * views: icons, text views and the layouts that hold them. The inflate overloads create the view
 * tree and always finish in bind. bind resolves the children one by one in a fixed order. It
 * returns a binding only when every child is found; otherwise it throws, naming the first missing
 * ID.
 */
package jumpforward.foundation.resources.databinding;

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

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class CardProfileInnerMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActiveIconView activeItemNavIcon;

  @NonNull
  public final RelativeLayout cardInfoLayout;

  @NonNull
  public final RelativeLayout cardProfileInnerLayout;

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
   * Private, so instances come only from bind, which has already checked every view for null
   * before this runs.
   */
  private CardProfileInnerMainBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveIconView activeItemNavIcon, @NonNull RelativeLayout cardInfoLayout,
      @NonNull RelativeLayout cardProfileInnerLayout, @NonNull ActiveIconView contactActionIcon,
      @NonNull ActiveIconView contactIcon, @NonNull TextView contactItem,
      @NonNull LinearLayout contactItemLayout, @NonNull TextView contactType,
      @NonNull LinearLayout contactTypeLayout, @NonNull TextView infoLabel,
      @NonNull LinearLayout infoLabelLayout, @NonNull TextView infoValue,
      @NonNull LinearLayout infoValueLayout) {
    this.rootView = rootView;
    this.activeItemNavIcon = activeItemNavIcon;
    this.cardInfoLayout = cardInfoLayout;
    this.cardProfileInnerLayout = cardProfileInnerLayout;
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
  public static CardProfileInnerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProfileInnerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means parent is used only for layout params. The explicit
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_profile_inner_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProfileInnerMainBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each search, so breaking out of this labeled block carries the
    // failing ID to the code after it. Lookups after the first miss are skipped entirely.
    missingId: {
      // The thirteen searches run in the order written. When several views are missing, only the
      // earliest one in this sequence is reported.
      id = R.id.active_item_nav_icon;
      // findChildViewById searches beneath rootView and returns null when no view has that ID. The
      // result is assigned to the declared type, so a view of another class under this ID raises
      // ClassCastException instead of reaching the null check.
      ActiveIconView activeItemNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (activeItemNavIcon == null) {
        break missingId;
      }

      id = R.id.card_info_layout;
      RelativeLayout cardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoLayout == null) {
        break missingId;
      }

      id = R.id.card_profile_inner_layout;
      RelativeLayout cardProfileInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileInnerLayout == null) {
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

      // The root is cast to LinearLayout only here. A different root type therefore throws
      // ClassCastException after all thirteen children were already found.
      return new CardProfileInnerMainBinding((LinearLayout) rootView, activeItemNavIcon,
          cardInfoLayout, cardProfileInnerLayout, contactActionIcon, contactIcon, contactItem,
          contactItemLayout, contactType, contactTypeLayout, infoLabel, infoLabelLayout, infoValue,
          infoValueLayout);
    }
    // Runs only on a break. It turns the integer ID into its resource name for a readable error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
