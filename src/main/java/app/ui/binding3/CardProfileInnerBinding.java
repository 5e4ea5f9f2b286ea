/*
 * Binds the card_profile_inner_main layout. The inflate overloads create the tree, then bind looks
 * up thirteen child views by ID and keeps them, with the LinearLayout root, in public final
 * fields. The lookups are all-or-nothing: either every view is found and a binding is returned, or
 * the first missing one stops bind with an exception. A binding can also be made with bind from a
 * tree inflated elsewhere, as long as every listed ID is present under it.
 */
package app.ui.binding3;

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
import jumpforward.foundation.resources.R.IdRes;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class CardProfileInnerBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. Unlike the children, it is not looked up by ID but taken
   * from the view passed to bind.
   */
  @NonNull
  private final LinearLayout root;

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

  private CardProfileInnerBinding(@NonNull LinearLayout root,
      @NonNull ActiveIconView activeItemNavIcon, @NonNull RelativeLayout cardInfoLayout,
      @NonNull RelativeLayout cardProfileInnerLayout, @NonNull ActiveIconView contactActionIcon,
      @NonNull ActiveIconView contactIcon, @NonNull TextView contactItem,
      @NonNull LinearLayout contactItemLayout, @NonNull TextView contactType,
      @NonNull LinearLayout contactTypeLayout, @NonNull TextView infoLabel,
      @NonNull LinearLayout infoLabelLayout, @NonNull TextView infoValue,
      @NonNull LinearLayout infoValueLayout) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static CardProfileInnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that the failure path can name the absent view. The
    // thirteen lookups run in declaration order. If several IDs are missing, only the first is
    // reported, starting with active_item_nav_icon, so supplying one may reveal the next on the
    // following run.
    missingId: {
      id = IdRes.active_item_nav_icon;
      // findChildViewById is generic in its result, so the declared variable type decides the
      // cast. A view with this ID but a different class fails here with ClassCastException, not
      // with the missing-view message.
      ActiveIconView activeItemNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (activeItemNavIcon == null) {
        break missingId;
      }

      id = IdRes.card_info_layout;
      RelativeLayout cardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoLayout == null) {
        break missingId;
      }

      id = IdRes.card_profile_inner_layout;
      RelativeLayout cardProfileInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileInnerLayout == null) {
        break missingId;
      }

      id = IdRes.contact_action_icon;
      ActiveIconView contactActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactActionIcon == null) {
        break missingId;
      }

      id = IdRes.contact_icon;
      ActiveIconView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = IdRes.contact_item;
      TextView contactItem = ViewBindings.findChildViewById(rootView, id);
      if (contactItem == null) {
        break missingId;
      }

      id = IdRes.contact_item_layout;
      LinearLayout contactItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactItemLayout == null) {
        break missingId;
      }

      id = IdRes.contact_type;
      TextView contactType = ViewBindings.findChildViewById(rootView, id);
      if (contactType == null) {
        break missingId;
      }

      id = IdRes.contact_type_layout;
      LinearLayout contactTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactTypeLayout == null) {
        break missingId;
      }

      id = IdRes.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = IdRes.info_label_layout;
      LinearLayout infoLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLabelLayout == null) {
        break missingId;
      }

      id = IdRes.info_value;
      TextView infoValue = ViewBindings.findChildViewById(rootView, id);
      if (infoValue == null) {
        break missingId;
      }

      id = IdRes.info_value_layout;
      LinearLayout infoValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoValueLayout == null) {
        break missingId;
      }

      // The root cast is the last check. A root that is not a LinearLayout throws
      // ClassCastException only after all thirteen children have been found.
      return new CardProfileInnerBinding((LinearLayout) rootView, activeItemNavIcon, cardInfoLayout,
          cardProfileInnerLayout, contactActionIcon, contactIcon, contactItem, contactItemLayout,
          contactType, contactTypeLayout, infoLabel, infoLabelLayout, infoValue, infoValueLayout);
    }
    // Reached only through a break, with id holding the first missing view. The resource name
    // replaces the raw integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardProfileInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that will add the root themselves. With no parent, layout
    // attributes on the root are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProfileInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent, and bind needs that root. Adding to the parent is then done explicitly, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_profile_inner_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
