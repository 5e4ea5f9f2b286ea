/*
 * Gives typed access to the input_calendar layout: a TextView, an ActiveIconView and an inner
 * LinearLayout under a LinearLayout root. Every instance is created through bind, called either
 * directly on an already inflated view or via inflate. bind refuses to build a binding unless all
 * three children are found.
 */
package app.ui.binding3;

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

public final class CalendarInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView calendarText;

  @NonNull
  public final ActiveIconView iconCalendar;

  @NonNull
  public final LinearLayout inputContainer;

  private CalendarInputBinding(@NonNull LinearLayout rootLayout, @NonNull TextView calendarText,
      @NonNull ActiveIconView iconCalendar, @NonNull LinearLayout inputContainer) {
    this.rootLayout = rootLayout;
    this.calendarText = calendarText;
    this.iconCalendar = iconCalendar;
    this.inputContainer = inputContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CalendarInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent, when given, only shapes the layout params. The addView
    // that follows requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.input_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order calendar_text, icon_calendar, input_container. The exception
    // reports the id set just before the failing lookup, and ids after it are never checked.
    missingId: {
      id = R.id.calendar_text;
      TextView calendarText = ViewBindings.findChildViewById(rootView, id);
      if (calendarText == null) {
        break missingId;
      }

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

      // inputContainer comes from an id lookup, while the root is simply cast from rootView, and
      // that cast throws ClassCastException if the root is not a LinearLayout.
      return new CalendarInputBinding((LinearLayout) rootView, calendarText, iconCalendar,
          inputContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
