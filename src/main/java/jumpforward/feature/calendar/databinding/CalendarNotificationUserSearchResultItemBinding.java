/*
 * Binds one search result row from calendar_notification_user_search_result_item: a
 * ConstraintLayout root containing a check indicator, department, email and name texts, and a
 * nested ConstraintLayout titleLayout. inflate produces the row, optionally adds it to a parent,
 * and calls bind, which resolves the five children in order and builds the binding only when all
 * exist. titleLayout is found by searching the root's children, so it is a separate view from the
 * root that getRoot returns.
 */
package jumpforward.feature.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.calendar.R;

public final class CalendarNotificationUserSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkIndicator;

  @NonNull
  public final TextView department;

  @NonNull
  public final TextView emailAddress;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Only bind calls this, after every lookup returned a view.
   */
  private CalendarNotificationUserSearchResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkIndicator, @NonNull TextView department, @NonNull TextView emailAddress,
      @NonNull TextView name, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.checkIndicator = checkIndicator;
    this.department = department;
    this.emailAddress = emailAddress;
    this.name = name;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarNotificationUserSearchResultItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarNotificationUserSearchResultItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the row itself; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.calendar_notification_user_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarNotificationUserSearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view in the order checkIndicator, department, emailAddress, name,
    // titleLayout leaves its id in id and is the one reported.
    missingId: {
      id = R.id.checkIndicator;
      TextView checkIndicator = ViewBindings.findChildViewById(rootView, id);
      if (checkIndicator == null) {
        break missingId;
      }

      id = R.id.department;
      TextView department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = R.id.emailAddress;
      TextView emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // ClassCastException results when the row's root is not a ConstraintLayout.
      return new CalendarNotificationUserSearchResultItemBinding((ConstraintLayout) rootView,
          checkIndicator, department, emailAddress, name, titleLayout);
    }
    // getResourceName turns the int id into a readable package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
