/*
 * Binds input_calendar, whose root is a LinearLayout. bind looks up calendar_text, error_hint,
 * error_view, icon_calendar and input_container in that order beneath the root. The first one
 * missing stops the lookups and throws a NullPointerException with its resource name. When all
 * five are found, they are stored with the root in final fields, built once and never reassigned.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class InputCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calendarText;

  @NonNull
  public final TextView errorHint;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final ActiveIconView iconCalendar;

  /**
   * Found by id below the root, so it is a separate view from the LinearLayout root, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout inputContainer;

  private InputCalendarBinding(@NonNull LinearLayout rootView, @NonNull TextView calendarText,
      @NonNull TextView errorHint, @NonNull LinearLayout errorView,
      @NonNull ActiveIconView iconCalendar, @NonNull LinearLayout inputContainer) {
    this.rootView = rootView;
    this.calendarText = calendarText;
    this.errorHint = errorHint;
    this.errorView = errorView;
    this.iconCalendar = iconCalendar;
    this.inputContainer = inputContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only shapes layout params, and the explicit
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.input_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputCalendarBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so that a break lets the code after the block report which
    // view was missing.
    missingId: {
      id = R.id.calendar_text;
      TextView calendarText = ViewBindings.findChildViewById(rootView, id);
      if (calendarText == null) {
        break missingId;
      }

      id = R.id.error_hint;
      TextView errorHint = ViewBindings.findChildViewById(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Assigning the result to ActiveIconView inserts a cast, so a view of another type with this
      // id throws ClassCastException rather than returning null.
      id = R.id.icon_calendar;
      ActiveIconView iconCalendar = ViewBindings.findChildViewById(rootView, id);
      if (iconCalendar == null) {
        break missingId;
      }

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new InputCalendarBinding((LinearLayout) rootView, calendarText, errorHint, errorView,
          iconCalendar, inputContainer);
    }
    // Example: if error_view is absent, calendar_text and error_hint were found and id is
    // R.id.error_view, so the message names error_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
