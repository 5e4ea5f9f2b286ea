/*
 * Gives typed access to the views of the activity_calendar_event layout. inflate builds the view
 * tree and hands it to bind, which looks up each required child by id and wraps the results in a
 * holder whose fields are all final. Every lookup must succeed before the constructor runs, so a
 * holder never carries a null view. The first child that is absent stops binding with an exception
 * that names its resource. The top LinearLayout is stored twice, as the private root returned by
 * getRoot and as the public eventRoot.
 */
package app.calendar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.calendar.R;
import jumpforward.feature.calendar.views.weekview.WeekView;

import me.grantland.widget.AutofitTextView;

/**
 * Instances come only from bind, the sole caller of the private constructor, so each holder stays
 * tied to the one tree it was bound from.
 */
public final class ActivityCalendarEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  /**
   * This is the same LinearLayout object as the private root field, reachable here without calling
   * getRoot; bind takes it by casting the root view rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout eventRoot;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final AutofitTextView eventNameText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView recurrenceText;

  @NonNull
  public final TextView studentAthletesText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout eventColorView;

  @NonNull
  public final WeekView weekView;

  private ActivityCalendarEventBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull LinearLayout eventRoot,
      @NonNull TextView dateText,
      @NonNull AutofitTextView eventNameText,
      @NonNull TextView locationText,
      @NonNull TextView recurrenceText,
      @NonNull TextView studentAthletesText,
      @NonNull TextView timeText,
      @NonNull LinearLayout eventColorView,
      @NonNull WeekView weekView) {
    this.root = rootView;
    this.container = container;
    this.eventRoot = eventRoot;
    this.dateText = dateText;
    this.eventNameText = eventNameText;
    this.locationText = locationText;
    this.recurrenceText = recurrenceText;
    this.studentAthletesText = studentAthletesText;
    this.timeText = timeText;
    this.eventColorView = eventColorView;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params from the
    // parent without adding the view. The view is added in the next step instead, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_calendar_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarEventBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // Each lookup leaves this block on the first null and skips the return, so control reaches the
    // error path below with id still holding the id that failed. For example, if textViewDate is
    // absent, the container check passes, id becomes textViewDate's id, and the exception names
    // textViewDate.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root itself is used here, with no lookup. A root that is not a LinearLayout fails at
      // this cast with ClassCastException, before any of the later lookups run.
      LinearLayout eventRoot = (LinearLayout) rootView;

      id = R.id.textViewDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.textViewEventName;
      AutofitTextView eventNameText = ViewBindings.findChildViewById(rootView, id);
      if (eventNameText == null) {
        break missingId;
      }

      id = R.id.textViewLocation;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.textViewRecurrence;
      TextView recurrenceText = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceText == null) {
        break missingId;
      }

      id = R.id.textViewStudentAthletes;
      TextView studentAthletesText = ViewBindings.findChildViewById(rootView, id);
      if (studentAthletesText == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.viewEventColor;
      LinearLayout eventColorView = ViewBindings.findChildViewById(rootView, id);
      if (eventColorView == null) {
        break missingId;
      }

      id = R.id.weekView;
      WeekView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned non-null views.
      return new ActivityCalendarEventBinding(
          (LinearLayout) rootView,
          container,
          eventRoot,
          dateText,
          eventNameText,
          locationText,
          recurrenceText,
          studentAthletesText,
          timeText,
          eventColorView,
          weekView);
    }
    // getResourceName turns the numeric id into its full resource name, made of package, type and
    // entry. The message therefore names the view as it is declared in the layout, not as a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
