/*
 * Binds the activity_calendar_pick_notification_users layout, whose root is a ConstraintLayout, to
 * typed fields for an error text, a circular progress bar, a results RecyclerView and a
 * JFSearchView. Both inflate overloads inflate the layout and pass its root to bind, which looks
 * up the four children in a fixed order and builds the binding only when all are found. A missing
 * child ends in a NullPointerException that names it.
 */
package jumpforward.feature.calendar.databinding;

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
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ProgressBarCircularIndeterminate progressBar;

  @NonNull
  public final RecyclerView resultsListView;

  @NonNull
  public final JFSearchView searchView;

  /**
   * Reached only from bind after all four lookups returned non-null views.
   */
  private ActivityCalendarPickNotificationUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorTextView, @NonNull ProgressBarCircularIndeterminate progressBar,
      @NonNull RecyclerView resultsListView, @NonNull JFSearchView searchView) {
    this.rootView = rootView;
    this.errorTextView = errorTextView;
    this.progressBar = progressBar;
    this.resultsListView = resultsListView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarPickNotificationUsersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarPickNotificationUsersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets parent supply layout params while the
    // inflater still returns the new root instead of parent.
    View root = inflater.inflate(R.layout.activity_calendar_pick_notification_users, parent, false);
    // When this is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarPickNotificationUsersBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported when several views are missing:
    // errorTextView is tested first and searchView last.
    missingId: {
      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBarCircularIndeterminate progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resultsListView;
      RecyclerView resultsListView = ViewBindings.findChildViewById(rootView, id);
      if (resultsListView == null) {
        break missingId;
      }

      id = R.id.searchView;
      JFSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityCalendarPickNotificationUsersBinding((ConstraintLayout) rootView,
          errorTextView, progressBar, resultsListView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
