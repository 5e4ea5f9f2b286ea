/*
 * Binds one calendar_notification_user_search_result_item row. The ConstraintLayout root holds a
 * check indicator, department, email address and name TextViews, plus a nested ConstraintLayout
 * for the title. inflate creates the tree and calls bind. bind looks up the five children by id in
 * declaration order and returns a holder with final fields only if all of them are found. The
 * first one that is missing is named in a NullPointerException.
 */
package app.calendar.binding;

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
  private final ConstraintLayout root;

  @NonNull
  public final TextView checkIndicator;

  @NonNull
  public final TextView department;

  @NonNull
  public final TextView emailAddress;

  @NonNull
  public final TextView name;

  /**
   * This is a ConstraintLayout found by id beneath the root, and it is a separate object from the
   * root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  private CalendarNotificationUserSearchResultItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView checkIndicator,
      @NonNull TextView department,
      @NonNull TextView emailAddress,
      @NonNull TextView name,
      @NonNull ConstraintLayout titleLayout) {
    this.root = rootView;
    this.checkIndicator = checkIndicator;
    this.department = department;
    this.emailAddress = emailAddress;
    this.name = name;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarNotificationUserSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarNotificationUserSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the row layout params without adding it.
    // Adding happens only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.calendar_notification_user_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarNotificationUserSearchResultItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // The block is left at the first lookup that returns null. For example, if both department and
    // name are absent, id holds department's id and only department is reported.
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

      // This line is reached only after all five lookups have succeeded; the root cast assumes a
      // ConstraintLayout top element.
      return new CalendarNotificationUserSearchResultItemBinding(
          (ConstraintLayout) rootView,
          checkIndicator,
          department,
          emailAddress,
          name,
          titleLayout);
    }
    // The numeric id is turned into its full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
