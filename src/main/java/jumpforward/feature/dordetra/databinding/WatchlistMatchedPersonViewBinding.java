/*
 * Binds the watchlist_matched_person_view layout, whose LinearLayout root holds a person's
 * details: approval status, email, home and mobile phone, and sports, each with a label. It also
 * holds first and last name labels, a name container, an image mask view and an info container.
 * The inflate overloads inflate the layout and hand its root to bind. bind resolves all fifteen
 * children in a fixed order, and the private constructor keeps them in final fields. A missing
 * child makes bind throw with that child's resource name, so no binding exists with a missing
 * view.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class WatchlistMatchedPersonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approvalStatus;

  @NonNull
  public final TextView approvalStatusLabel;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView firstNameLabel;

  @NonNull
  public final TextView homePhone;

  @NonNull
  public final TextView homePhoneLabel;

  /**
   * Typed as ImageView, unlike the other leaf views, which are all TextViews.
   */
  @NonNull
  public final ImageView imageMask;

  @NonNull
  public final TextView lastNameLabel;

  /**
   * One of two LinearLayout containers in this binding, alongside nameLabel, which is also a
   * container despite its name.
   */
  @NonNull
  public final LinearLayout matchedPersonInfoContainer;

  @NonNull
  public final TextView mobilePhone;

  @NonNull
  public final TextView mobilePhoneLabel;

  @NonNull
  public final LinearLayout nameLabel;

  @NonNull
  public final TextView sports;

  @NonNull
  public final TextView sportsLabel;

  /**
   * Only bind calls this, and it passes exactly the views it found, in the same order as its
   * lookups.
   */
  private WatchlistMatchedPersonViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approvalStatus, @NonNull TextView approvalStatusLabel,
      @NonNull TextView email, @NonNull TextView emailLabel, @NonNull TextView firstNameLabel,
      @NonNull TextView homePhone, @NonNull TextView homePhoneLabel,
      @NonNull ImageView imageMask, @NonNull TextView lastNameLabel,
      @NonNull LinearLayout matchedPersonInfoContainer, @NonNull TextView mobilePhone,
      @NonNull TextView mobilePhoneLabel, @NonNull LinearLayout nameLabel, @NonNull TextView sports,
      @NonNull TextView sportsLabel) {
    this.rootView = rootView;
    this.approvalStatus = approvalStatus;
    this.approvalStatusLabel = approvalStatusLabel;
    this.email = email;
    this.emailLabel = emailLabel;
    this.firstNameLabel = firstNameLabel;
    this.homePhone = homePhone;
    this.homePhoneLabel = homePhoneLabel;
    this.imageMask = imageMask;
    this.lastNameLabel = lastNameLabel;
    this.matchedPersonInfoContainer = matchedPersonInfoContainer;
    this.mobilePhone = mobilePhone;
    this.mobilePhoneLabel = mobilePhoneLabel;
    this.nameLabel = nameLabel;
    this.sports = sports;
    this.sportsLabel = sportsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives callers the LinearLayout root, for example to attach it or to read its layout params.
    return rootView;
  }

  @NonNull
  public static WatchlistMatchedPersonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistMatchedPersonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done below so that
    // root stays the inflated view that bind needs.
    View root = inflater.inflate(R.layout.watchlist_matched_person_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistMatchedPersonViewBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, and keeps it after a break so the failure message
    // can name it.
    int id;
    // Fifteen lookups run in sequence, and the first one that returns null jumps to the throw,
    // skipping all the later ones.
    missingId: {
      id = R.id.approval_status;
      TextView approvalStatus = ViewBindings.findChildViewById(rootView, id);
      if (approvalStatus == null) {
        break missingId;
      }

      id = R.id.approval_status_label;
      TextView approvalStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (approvalStatusLabel == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.first_name_label;
      TextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.home_phone;
      TextView homePhone = ViewBindings.findChildViewById(rootView, id);
      if (homePhone == null) {
        break missingId;
      }

      id = R.id.home_phone_label;
      TextView homePhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (homePhoneLabel == null) {
        break missingId;
      }

      id = R.id.imageMask;
      // Because the lookup is generic, the view with this ID must be an ImageView, or the
      // assignment throws a cast error instead of reaching the null check.
      ImageView imageMask = ViewBindings.findChildViewById(rootView, id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.last_name_label;
      TextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.matched_person_info_container;
      LinearLayout matchedPersonInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchedPersonInfoContainer == null) {
        break missingId;
      }

      id = R.id.mobile_phone;
      TextView mobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhone == null) {
        break missingId;
      }

      id = R.id.mobile_phone_label;
      TextView mobilePhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneLabel == null) {
        break missingId;
      }

      id = R.id.name_label;
      // Looked up as a LinearLayout, so the view with ID name_label must be a LinearLayout rather
      // than a TextView.
      LinearLayout nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.sports;
      TextView sports = ViewBindings.findChildViewById(rootView, id);
      if (sports == null) {
        break missingId;
      }

      id = R.id.sports_label;
      TextView sportsLabel = ViewBindings.findChildViewById(rootView, id);
      if (sportsLabel == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root must be a LinearLayout for this
      // cast to work.
      return new WatchlistMatchedPersonViewBinding((LinearLayout) rootView, approvalStatus,
          approvalStatusLabel, email, emailLabel, firstNameLabel, homePhone, homePhoneLabel,
          imageMask, lastNameLabel, matchedPersonInfoContainer, mobilePhone, mobilePhoneLabel,
          nameLabel, sports, sportsLabel);
    }
    // If every view through imageMask is found but last_name_label is missing, id is
    // R.id.last_name_label when the break happens. The message then ends with
    // ":id/last_name_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
