/*
 * Holds typed references to the views of the activity_calendar_event layout so callers avoid
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads,
 * which both end in bind, or passes an already inflated root to bind directly. bind looks up each
 * required child by id, throws if any is missing, and hands the views to the private constructor,
 * so every instance it returns has all fields set. The root must be a LinearLayout, and the same
 * root object is exposed twice, through getRoot() and through the parent field.
 */
package jumpforward.feature.calendar.databinding;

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

public final class ActivityCalendarEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final AutofitTextView textViewEventName;

  @NonNull
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewRecurrence;

  @NonNull
  public final TextView textViewStudentAthletes;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final LinearLayout viewEventColor;

  @NonNull
  public final WeekView weekView;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument is null here; rootView and
   * parent receive the same object.
   */
  private ActivityCalendarEventBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout parent,
      @NonNull TextView textViewDate, @NonNull AutofitTextView textViewEventName,
      @NonNull TextView textViewLocation, @NonNull TextView textViewRecurrence,
      @NonNull TextView textViewStudentAthletes, @NonNull TextView textViewTime,
      @NonNull LinearLayout viewEventColor, @NonNull WeekView weekView) {
    this.rootView = rootView;
    this.container = container;
    this.parent = parent;
    this.textViewDate = textViewDate;
    this.textViewEventName = textViewEventName;
    this.textViewLocation = textViewLocation;
    this.textViewRecurrence = textViewRecurrence;
    this.textViewStudentAthletes = textViewStudentAthletes;
    this.textViewTime = textViewTime;
    this.viewEventColor = viewEventColor;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater uses parent only to build layout params and
    // returns the inflated root rather than parent; attaching is done separately below, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_calendar_event, parent, false);
    // A true attachToParent with a null parent makes the addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarEventBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block while id still holds that lookup's id, so the
    // message below names the first missing view in check order; with container present and
    // textViewDate absent, it names textViewDate.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // parent is not looked up by id: it is the root itself, and the cast throws
      // ClassCastException when the root is not a LinearLayout.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewEventName;
      AutofitTextView textViewEventName = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventName == null) {
        break missingId;
      }

      id = R.id.textViewLocation;
      TextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textViewRecurrence;
      TextView textViewRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecurrence == null) {
        break missingId;
      }

      id = R.id.textViewStudentAthletes;
      TextView textViewStudentAthletes = ViewBindings.findChildViewById(rootView, id);
      if (textViewStudentAthletes == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.viewEventColor;
      LinearLayout viewEventColor = ViewBindings.findChildViewById(rootView, id);
      if (viewEventColor == null) {
        break missingId;
      }

      id = R.id.weekView;
      WeekView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      return new ActivityCalendarEventBinding((LinearLayout) rootView, container, parent,
          textViewDate, textViewEventName, textViewLocation, textViewRecurrence,
          textViewStudentAthletes, textViewTime, viewEventColor, weekView);
    }
    // getResourceName turns the int id into its full package:type/entry name, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
