/*
 * Gives typed, non-null references to the views of the watchlist_matched_person_view layout under
 * its LinearLayout root: twelve TextViews, one ImageView and two nested LinearLayouts. Both
 * inflate overloads end in bind, which runs fifteen ID lookups in a fixed order and builds the
 * object only when every one succeeds. Otherwise bind throws a NullPointerException carrying the
 * resource name of the first ID that was not found. When a view is added, removed or renamed in
 * the layout, its field, constructor parameter, lookup and constructor argument have to change
 * together.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.dordetra.R;

public final class WatchlistMatchedPersonBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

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

  @NonNull
  public final ImageView imageMask;

  @NonNull
  public final TextView lastNameLabel;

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
   * Parameters are positional, and most of them share the type TextView, so the argument order in
   * bind must match this list exactly; swapping two of them still compiles but binds each field to
   * the wrong view.
   */
  private WatchlistMatchedPersonBinding(@NonNull LinearLayout root,
      @NonNull TextView approvalStatus, @NonNull TextView approvalStatusLabel,
      @NonNull TextView email, @NonNull TextView emailLabel, @NonNull TextView firstNameLabel,
      @NonNull TextView homePhone, @NonNull TextView homePhoneLabel, @NonNull ImageView imageMask,
      @NonNull TextView lastNameLabel, @NonNull LinearLayout matchedPersonInfoContainer,
      @NonNull TextView mobilePhone, @NonNull TextView mobilePhoneLabel,
      @NonNull LinearLayout nameLabel, @NonNull TextView sports, @NonNull TextView sportsLabel) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static WatchlistMatchedPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistMatchedPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects;
    // when attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.watchlist_matched_person_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistMatchedPersonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null. For example, if both email and home_phone are absent, only
    // email is reported, because it is searched earlier, and none of the views after it are looked
    // up.
    missingId: {
      id = R.id.approval_status;
      TextView approvalStatus = ViewFinder.findViewByIdRecursive(rootView, id);
      if (approvalStatus == null) {
        break missingId;
      }

      id = R.id.approval_status_label;
      TextView approvalStatusLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (approvalStatusLabel == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewFinder.findViewByIdRecursive(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.first_name_label;
      TextView firstNameLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.home_phone;
      TextView homePhone = ViewFinder.findViewByIdRecursive(rootView, id);
      if (homePhone == null) {
        break missingId;
      }

      id = R.id.home_phone_label;
      TextView homePhoneLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (homePhoneLabel == null) {
        break missingId;
      }

      id = R.id.imageMask;
      ImageView imageMask = ViewFinder.findViewByIdRecursive(rootView, id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.last_name_label;
      TextView lastNameLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.matched_person_info_container;
      LinearLayout matchedPersonInfoContainer = ViewFinder.findViewByIdRecursive(rootView, id);
      if (matchedPersonInfoContainer == null) {
        break missingId;
      }

      id = R.id.mobile_phone;
      TextView mobilePhone = ViewFinder.findViewByIdRecursive(rootView, id);
      if (mobilePhone == null) {
        break missingId;
      }

      id = R.id.mobile_phone_label;
      TextView mobilePhoneLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (mobilePhoneLabel == null) {
        break missingId;
      }

      id = R.id.name_label;
      LinearLayout nameLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.sports;
      TextView sports = ViewFinder.findViewByIdRecursive(rootView, id);
      if (sports == null) {
        break missingId;
      }

      id = R.id.sports_label;
      TextView sportsLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (sportsLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fifteen lookups succeed, so a root of
      // another type throws ClassCastException here rather than the missing-ID exception.
      return new WatchlistMatchedPersonBinding((LinearLayout) rootView, approvalStatus,
          approvalStatusLabel, email, emailLabel, firstNameLabel, homePhone, homePhoneLabel,
          imageMask, lastNameLabel, matchedPersonInfoContainer, mobilePhone, mobilePhoneLabel,
          nameLabel, sports, sportsLabel);
    }
    // id still holds the last ID tried, the one that came back null, so getResourceName yields a
    // name such as package:id/email for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
