/*
 * Binds the watchlist_matches_criteria_tab layout, a ConstraintLayout holding four LinearLayout
 * criteria rows (email, home phone, last name, mobile phone) and four matching count labels. The
 * inflate overloads inflate the layout and pass its root to bind. bind finds the four rows first
 * and then the four labels, in that fixed order, and throws on the first one missing. On success,
 * every view is kept in a final field, so callers reach a row and its count label directly.
 */
package jumpforward.feature.dordetra.databinding;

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

public final class WatchlistMatchesCriteriaTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four criteria containers are LinearLayouts, and each has a count label TextView declared
   * further down.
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
   * Reachable only through bind, so each field holds a view already checked to be non-null and of
   * the declared type.
   */
  private WatchlistMatchesCriteriaTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout criteriaEmail, @NonNull LinearLayout criteriaHomePhone,
      @NonNull LinearLayout criteriaLastName, @NonNull LinearLayout criteriaMobilePhone,
      @NonNull TextView emailMatchesCountLabel, @NonNull TextView homePhoneMatchesCountLabel,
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
    // The returned root is a ConstraintLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static WatchlistMatchesCriteriaTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistMatchesCriteriaTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without inflate
    // returning the parent in place of the new root.
    View root = inflater.inflate(R.layout.watchlist_matches_criteria_tab, parent, false);
    if (attachToParent) {
      // Adding the view after inflation, rather than through inflate, keeps root pointing at the
      // tab layout for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistMatchesCriteriaTabBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup breaks out, it names the view that was
    // missing.
    missingId: {
      // All four container lookups come before the count labels, so a missing container is
      // reported even if labels are also missing.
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

      id = R.id.email_matches_count_label;
      // Each count label must be a TextView; a view of another type with this ID would fail the
      // generic assignment with a cast error.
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

      // Only reached after all eight lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new WatchlistMatchesCriteriaTabBinding((ConstraintLayout) rootView, criteriaEmail,
          criteriaHomePhone, criteriaLastName, criteriaMobilePhone, emailMatchesCountLabel,
          homePhoneMatchesCountLabel, lastNameMatchesCountLabel, mobilePhoneMatchesCountLabel);
    }
    // If all four containers and email_matches_count_label are found but
    // home_phone_matches_count_label is missing, the break leaves id set to it, and the message
    // ends with ":id/home_phone_matches_count_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
