/*
 * Holds typed references to the views of a watchlist person card: a ConstraintLayout root holding
 * labels and values for name, title, company, email and phones, plus an image view and an
 * onWatchlist text. inflate creates the layout and hands its root to bind. bind runs fifteen
 * required lookups in a fixed order and breaks out to a single error path on the first null. It
 * stores the results through the private constructor only when all fifteen are found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class WatchlistPeopleCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Value views such as company, email and the phone fields are paired with a matching label view,
   * and the two are separate fields.
   */
  @NonNull
  public final TextView company;

  @NonNull
  public final TextView companyLabel;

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
  public final TextView mobilePhone;

  @NonNull
  public final TextView mobilePhoneLabel;

  /**
   * Unlike the other name fields, this is a LinearLayout, so the name is not set as text here but
   * on whatever its children are.
   */
  @NonNull
  public final LinearLayout nameLabel;

  @NonNull
  public final TextView onWatchlist;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleLabel;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private WatchlistPeopleCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView company, @NonNull TextView companyLabel, @NonNull TextView email,
      @NonNull TextView emailLabel, @NonNull TextView firstNameLabel, @NonNull TextView homePhone,
      @NonNull TextView homePhoneLabel, @NonNull ImageView imageMask,
      @NonNull TextView lastNameLabel, @NonNull TextView mobilePhone,
      @NonNull TextView mobilePhoneLabel, @NonNull LinearLayout nameLabel,
      @NonNull TextView onWatchlist, @NonNull TextView title, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.company = company;
    this.companyLabel = companyLabel;
    this.email = email;
    this.emailLabel = emailLabel;
    this.firstNameLabel = firstNameLabel;
    this.homePhone = homePhone;
    this.homePhoneLabel = homePhoneLabel;
    this.imageMask = imageMask;
    this.lastNameLabel = lastNameLabel;
    this.mobilePhone = mobilePhone;
    this.mobilePhoneLabel = mobilePhoneLabel;
    this.nameLabel = nameLabel;
    this.onWatchlist = onWatchlist;
    this.title = title;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistPeopleCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistPeopleCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout parameters. Adding the view is done below
    // when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.watchlist_people_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistPeopleCardViewBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so the error path can still read the last id assigned.
    int id;
    // Every step sets id, looks up the view and breaks on null. The block's only normal exit is
    // the return, so falling past it always means a lookup failed.
    missingId: {
      // Order matters for diagnosis: only the first missing id in this sequence is reported. If
      // imageMask and title are both absent, the message names imageMask and the lookups after it
      // never run.
      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.company_label;
      TextView companyLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyLabel == null) {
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
      ImageView imageMask = ViewBindings.findChildViewById(rootView, id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.last_name_label;
      TextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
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

      // The lookup is typed to LinearLayout; the id must belong to a view of that type or the
      // assignment fails at run time.
      id = R.id.name_label;
      LinearLayout nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.onWatchlist;
      TextView onWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (onWatchlist == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root cast is the only type check on rootView and runs after all fifteen lookups, so a
      // wrong root type surfaces as ClassCastException only when every child was found.
      return new WatchlistPeopleCardViewBinding((ConstraintLayout) rootView, company, companyLabel,
          email, emailLabel, firstNameLabel, homePhone, homePhoneLabel, imageMask, lastNameLabel,
          mobilePhone, mobilePhoneLabel, nameLabel, onWatchlist, title, titleLabel);
    }
    // getResourceName maps the stored numeric id to its full resource name for the message. For
    // example, a missing mobile_phone_label leaves id as R.id.mobile_phone_label, and that name
    // ends the text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
