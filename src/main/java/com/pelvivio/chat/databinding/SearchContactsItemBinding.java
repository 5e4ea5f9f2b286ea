/*
 * Holds typed references to four child views found by resource id under a LinearLayout root.
 * inflate creates the layout and hands it to bind, which looks the children up in a fixed order
 * and either builds the wrapper or throws, naming the first id it could not find.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;

public final class SearchContactsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactDescription;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final AvatarImageView contactHeadshot;

  @NonNull
  public final TextView contactName;

  private SearchContactsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactDescription, @NonNull TextView contactEmail,
      @NonNull AvatarImageView contactHeadshot, @NonNull TextView contactName) {
    this.rootView = rootView;
    this.contactDescription = contactDescription;
    this.contactEmail = contactEmail;
    this.contactHeadshot = contactHeadshot;
    this.contactName = contactName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchContactsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchContactsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.search_contacts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchContactsItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the resource id of the missing child view.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing view; lookups run
    // description, email, headshot, name, and only the first missing one is reported.
    missingId: {
      id = R.id.contact_description;
      TextView contactDescription = ViewBindings.findChildViewById(rootView, id);
      if (contactDescription == null) {
        break missingId;
      }

      id = R.id.contact_email;
      TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_headshot;
      // findChildViewById is generic, so a view with this id but another class fails with
      // ClassCastException here rather than returning null.
      AvatarImageView contactHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (contactHeadshot == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      // Reached only when all four views were found, and the root must be a LinearLayout or this
      // cast throws.
      return new SearchContactsItemBinding((LinearLayout) rootView, contactDescription,
          contactEmail, contactHeadshot, contactName);
    }
    // Turns the id into its full resource name for the message, so a missing email view is
    // reported by the name of R.id.contact_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
