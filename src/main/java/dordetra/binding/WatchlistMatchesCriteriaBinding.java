/*
 * Binds a tab layout rooted at a ConstraintLayout that shows four match criteria: email, home
 * phone, last name and mobile phone. Each criterion has a LinearLayout container and a TextView
 * count label. inflate builds the tree and hands it to bind, which looks up all eight ids, the
 * four containers first and then the four labels, and throws on the first it cannot find. The
 * constructor is private, so these static methods are the only way to get an instance.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class WatchlistMatchesCriteriaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four container fields and the four label fields pair up by criterion name, but bind looks
   * them up as two separate groups rather than pair by pair.
   */
  @NonNull
  public final LinearLayout criteriaEmail;

  @NonNull
  public final LinearLayout criteriaHomePhone;

  @NonNull
  public final LinearLayout criteriaLastName;

  @NonNull
  public final LinearLayout criteriaMobilePhone;

  @NonNull
  public final TextView emailMatchesCountLabel;

  @NonNull
  public final TextView homePhoneMatchesCountLabel;

  @NonNull
  public final TextView lastNameMatchesCountLabel;

  @NonNull
  public final TextView mobilePhoneMatchesCountLabel;

  /**
   * Parameter order matches the argument order in bind: containers, then labels, each group in the
   * order email, home phone, last name, mobile phone.
   */
  private WatchlistMatchesCriteriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout criteriaEmail,
      @NonNull LinearLayout criteriaHomePhone,
      @NonNull LinearLayout criteriaLastName,
      @NonNull LinearLayout criteriaMobilePhone,
      @NonNull TextView emailMatchesCountLabel,
      @NonNull TextView homePhoneMatchesCountLabel,
      @NonNull TextView lastNameMatchesCountLabel,
      @NonNull TextView mobilePhoneMatchesCountLabel) {
    this.rootView = rootView;
    this.criteriaEmail = criteriaEmail;
    this.criteriaHomePhone = criteriaHomePhone;
    this.criteriaLastName = criteriaLastName;
    this.criteriaMobilePhone = criteriaMobilePhone;
    this.emailMatchesCountLabel = emailMatchesCountLabel;
    this.homePhoneMatchesCountLabel = homePhoneMatchesCountLabel;
    this.lastNameMatchesCountLabel = lastNameMatchesCountLabel;
    this.mobilePhoneMatchesCountLabel = mobilePhoneMatchesCountLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistMatchesCriteriaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistMatchesCriteriaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens by hand below, so
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.watchlist_matches_criteria_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistMatchesCriteriaBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break the exception names exactly the
    // first view that was not found.
    int id;
    missingId: {
      id = R.id.criteria_email;
      LinearLayout criteriaEmail = ViewBindings.findChildViewById(rootView, id);
      if (criteriaEmail == null) {
        break missingId;
      }

      id = R.id.criteria_home_phone;
      LinearLayout criteriaHomePhone = ViewBindings.findChildViewById(rootView, id);
      if (criteriaHomePhone == null) {
        break missingId;
      }

      id = R.id.criteria_last_name;
      LinearLayout criteriaLastName = ViewBindings.findChildViewById(rootView, id);
      if (criteriaLastName == null) {
        break missingId;
      }

      id = R.id.criteria_mobile_phone;
      LinearLayout criteriaMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (criteriaMobilePhone == null) {
        break missingId;
      }

      // Labels are searched only after all four containers are found, so a layout missing both a
      // container and a label reports the container.
      id = R.id.email_matches_count_label;
      TextView emailMatchesCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailMatchesCountLabel == null) {
        break missingId;
      }

      id = R.id.home_phone_matches_count_label;
      TextView homePhoneMatchesCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (homePhoneMatchesCountLabel == null) {
        break missingId;
      }

      id = R.id.last_name_matches_count_label;
      TextView lastNameMatchesCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameMatchesCountLabel == null) {
        break missingId;
      }

      id = R.id.mobile_phone_matches_count_label;
      TextView mobilePhoneMatchesCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneMatchesCountLabel == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type fails here with a
      // ClassCastException.
      return new WatchlistMatchesCriteriaBinding((ConstraintLayout) rootView, criteriaEmail,
          criteriaHomePhone, criteriaLastName, criteriaMobilePhone, emailMatchesCountLabel,
          homePhoneMatchesCountLabel, lastNameMatchesCountLabel, mobilePhoneMatchesCountLabel);
    }
    // Example: if criteria_last_name is absent, id still equals R.id.criteria_last_name and the
    // message names it. criteria_mobile_phone and all four labels are then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
