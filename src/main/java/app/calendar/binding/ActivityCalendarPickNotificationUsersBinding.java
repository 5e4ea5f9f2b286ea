/*
 * Binds the activity_calendar_pick_notification_users layout. inflate builds the tree, and bind
 * fetches the error text, progress bar, results list and search view by id, then stores them with
 * the root in a holder whose fields are all final. The root ConstraintLayout also serves as the
 * container field, so it needs no lookup. The four children are looked up in a fixed order, and
 * the first missing one aborts binding with a NullPointerException that names its resource.
 */
package app.calendar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.calendar.R;
import jumpforward.foundation.resources.widget.JFSearchView;

public final class ActivityCalendarPickNotificationUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView errorText;

  /**
   * This is the same ConstraintLayout object as root; bind takes it by casting the root view, not
   * by finding it by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBarCircularIndeterminate progressBar;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final JFSearchView searchView;

  private ActivityCalendarPickNotificationUsersBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView errorText,
      @NonNull ConstraintLayout container,
      @NonNull ProgressBarCircularIndeterminate progressBar,
      @NonNull RecyclerView resultsList,
      @NonNull JFSearchView searchView) {
    this.root = rootView;
    this.errorText = errorText;
    this.container = container;
    this.progressBar = progressBar;
    this.resultsList = resultsList;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCalendarPickNotificationUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarPickNotificationUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can derive layout params, and the view is not
    // attached here. Attaching happens in the next step, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_calendar_pick_notification_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarPickNotificationUsersBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block with id still set to the id just searched, so the message
    // below names that view. When every view is present, the return inside ends the method and the
    // code after the block never runs.
    missingId: {
      id = R.id.errorTextView;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // If the layout's top element is not a ConstraintLayout, this cast fails with
      // ClassCastException once the error text has been found, before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBarCircularIndeterminate progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resultsListView;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.searchView;
      JFSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new ActivityCalendarPickNotificationUsersBinding(
          (ConstraintLayout) rootView,
          errorText,
          container,
          progressBar,
          resultsList,
          searchView);
    }
    // The id is turned into its package, type and entry name so that the exception identifies
    // which declared view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
