/*
 * Binds the contact row layout, a LinearLayout root, to six typed child views, including a plain
 * View divider and a selection CheckBox. The inflate overloads build the view tree and hand it to
 * bind. bind resolves all six children by id and either returns a complete binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;

public final class ContactsItemBinding implements ViewBinding {
  /**
   * Row root, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View brandDivider;

  @NonNull
  public final TextView contactDescription;

  @NonNull
  public final AvatarImageView contactHeadshot;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final ImageView contactProfile;

  @NonNull
  public final CheckBox contactSelected;

  /**
   * Private, so every instance is built from views that bind has already null-checked.
   */
  private ContactsItemBinding(@NonNull LinearLayout rootView, @NonNull View brandDivider,
      @NonNull TextView contactDescription, @NonNull AvatarImageView contactHeadshot,
      @NonNull TextView contactName, @NonNull ImageView contactProfile,
      @NonNull CheckBox contactSelected) {
    this.rootView = rootView;
    this.brandDivider = brandDivider;
    this.contactDescription = contactDescription;
    this.contactHeadshot = contactHeadshot;
    this.contactName = contactName;
    this.contactProfile = contactProfile;
    this.contactSelected = contactSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches only on request, so the binding's root is always the row and
   * never the parent; attachToParent true with a null parent throws a NullPointerException.
   */
  @NonNull
  public static ContactsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contacts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order runs from brand_divider to contact_selected, and the first absent view ends the
   * search. A root that is not a LinearLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static ContactsItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Any break out of this block leads to the throw, with id holding the failed lookup.
    missingId: {
      id = R.id.brand_divider;
      // The search covers the subtrees under rootView, so the views need not be its direct
      // children.
      View brandDivider = ViewBindings.findChildViewById(rootView, id);
      if (brandDivider == null) {
        break missingId;
      }

      id = R.id.contact_description;
      TextView contactDescription = ViewBindings.findChildViewById(rootView, id);
      if (contactDescription == null) {
        break missingId;
      }

      id = R.id.contact_headshot;
      AvatarImageView contactHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (contactHeadshot == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_profile;
      ImageView contactProfile = ViewBindings.findChildViewById(rootView, id);
      if (contactProfile == null) {
        break missingId;
      }

      id = R.id.contact_selected;
      CheckBox contactSelected = ViewBindings.findChildViewById(rootView, id);
      if (contactSelected == null) {
        break missingId;
      }

      // Reached only when all six views exist.
      return new ContactsItemBinding((LinearLayout) rootView, brandDivider, contactDescription,
          contactHeadshot, contactName, contactProfile, contactSelected);
    }
    // For example, a row without its checkbox is reported with a name ending in
    // id/contact_selected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
