/*
 * Binds the search result row layout, a ConstraintLayout holding seven named child views, to typed
 * fields. Inflation goes through bind, which finds each child by id, throws on the first one that
 * is absent, and otherwise builds the binding through the private constructor.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AddContactSearchResultItemBinding implements ViewBinding {
  /**
   * Row root, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView, so callers get only the TextView API on it, whatever the id suggests.
   */
  @NonNull
  public final TextView actionButton;

  /**
   * Circular image view from the imported circleimageview library.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView contactDescription;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final LinearLayout nameEmailFrame;

  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * Callable only from bind, which guarantees that every argument is non-null.
   */
  private AddContactSearchResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull CircleImageView avatar,
      @NonNull TextView contactDescription, @NonNull TextView contactEmail,
      @NonNull TextView contactName, @NonNull LinearLayout nameEmailFrame,
      @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatar = avatar;
    this.contactDescription = contactDescription;
    this.contactEmail = contactEmail;
    this.contactName = contactName;
    this.nameEmailFrame = nameEmailFrame;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddContactSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the returned root is the row itself; if attachToParent is true, parent
   * must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static AddContactSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_contact_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first child whose id is not found stops the search, and its name goes into the exception.
   * A root that is not a ConstraintLayout fails at the cast with ClassCastException.
   */
  @NonNull
  public static AddContactSearchResultItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Leaving the block by break bypasses the return and reaches the throw, with id naming the
    // failed lookup.
    missingId: {
      id = R.id.actionButton;
      // Searches below rootView, not rootView itself, at any depth.
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.contactDescription;
      TextView contactDescription = ViewBindings.findChildViewById(rootView, id);
      if (contactDescription == null) {
        break missingId;
      }

      id = R.id.contactEmail;
      TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.nameEmailFrame;
      LinearLayout nameEmailFrame = ViewBindings.findChildViewById(rootView, id);
      if (nameEmailFrame == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // All seven views are known to be non-null at this point.
      return new AddContactSearchResultItemBinding((ConstraintLayout) rootView, actionButton, avatar,
          contactDescription, contactEmail, contactName, nameEmailFrame, progressIndicator);
    }
    // Turns the failing id into a readable resource name, for example one ending in
    // id/contactEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
