/*
 * Binds the watchlist_people_card_view layout, a ConstraintLayout root holding fifteen required
 * children. These are TextViews and label TextViews for company, email, home phone, mobile phone
 * and title, first and last name label TextViews, a LinearLayout under name_label, an ImageView
 * under imageMask and a TextView under onWatchlist. bind looks these up one at a time and
 * constructs the binding only once all fifteen are found. The inflate methods create the tree and
 * delegate to bind, so a card bound any way has every field set.
 */
package dordetra.binding;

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

/**
 * View binding for layout watchlist_people_card_view.
 */
public final class WatchlistPeopleCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Looked up as an ImageView, so the view under imageMask must be that type or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView imageMask;

  @NonNull
  public final TextView lastNameLabel;

  @NonNull
  public final TextView mobilePhone;

  @NonNull
  public final TextView mobilePhoneLabel;

  /**
   * Unlike the other label fields, this one is a LinearLayout, so TextView methods are not
   * available on it.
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
   * Private; callers obtain instances only through bind or the inflate methods, which supply the
   * looked-up views.
   */
  private WatchlistPeopleCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView company,
      @NonNull TextView companyLabel, @NonNull TextView email, @NonNull TextView emailLabel,
      @NonNull TextView firstNameLabel, @NonNull TextView homePhone,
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
  public static WatchlistPeopleCardBinding bind(@NonNull View view) {
    int id;
    // Lookups run in the order shown below, from company through title_label, and id holds the one
    // in progress. If mobile_phone and title were both absent, the exception would name
    // mobile_phone.
    missingId: {
      id = R.id.company;
      // findChildViewById returns null when the id is absent, which triggers the break below.
      TextView company = ViewBindings.findChildViewById(view, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.company_label;
      TextView companyLabel = ViewBindings.findChildViewById(view, id);
      if (companyLabel == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(view, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(view, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.first_name_label;
      TextView firstNameLabel = ViewBindings.findChildViewById(view, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.home_phone;
      TextView homePhone = ViewBindings.findChildViewById(view, id);
      if (homePhone == null) {
        break missingId;
      }

      id = R.id.home_phone_label;
      TextView homePhoneLabel = ViewBindings.findChildViewById(view, id);
      if (homePhoneLabel == null) {
        break missingId;
      }

      id = R.id.imageMask;
      ImageView imageMask = ViewBindings.findChildViewById(view, id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.last_name_label;
      TextView lastNameLabel = ViewBindings.findChildViewById(view, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.mobile_phone;
      TextView mobilePhone = ViewBindings.findChildViewById(view, id);
      if (mobilePhone == null) {
        break missingId;
      }

      id = R.id.mobile_phone_label;
      TextView mobilePhoneLabel = ViewBindings.findChildViewById(view, id);
      if (mobilePhoneLabel == null) {
        break missingId;
      }

      id = R.id.name_label;
      LinearLayout nameLabel = ViewBindings.findChildViewById(view, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.onWatchlist;
      TextView onWatchlist = ViewBindings.findChildViewById(view, id);
      if (onWatchlist == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(view, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new WatchlistPeopleCardBinding((ConstraintLayout) view, company, companyLabel, email,
          emailLabel, firstNameLabel, homePhone, homePhoneLabel, imageMask, lastNameLabel,
          mobilePhone, mobilePhoneLabel, nameLabel, onWatchlist, title, titleLabel);
    }
    // Runs only after a break; getResourceName gives a package:type/entry string so the message is
    // readable.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WatchlistPeopleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent and its own layout attributes are not
    // converted into layout params.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static WatchlistPeopleCardBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-style layout params while returning
    // the root itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.watchlist_people_card_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
