/*
 * Holds typed references to the fourteen required child views of R.layout.fragment_calendar_view,
 * under a CoordinatorLayout root. inflate creates the tree and delegates to bind, which finds each
 * view by id in a fixed order. bind builds the binding only when every view is present; the first
 * absent id stops the search and is reported in a NullPointerException. Several fields are widgets
 * from outside libraries or the module's own WeekView, and bind returns them already typed, so
 * callers need no casts of their own.
 */
package jumpforward.feature.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ButtonFloat;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout;

import jumpforward.feature.calendar.R;
import jumpforward.feature.calendar.views.weekview.WeekView;

public final class FragmentCalendarViewBinding implements ViewBinding {
  /**
   * bind casts the received view to CoordinatorLayout, so the layout's root must be one, or bind
   * throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ToggleButtonLayout dayMonthSegment;

  @NonNull
  public final LinearLayout daysOfWeekView;

  @NonNull
  public final LinearLayout eventsContainer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView monthName;

  @NonNull
  public final ButtonFloat newActivityButton;

  /**
   * This is the view with id R.id.parent inside the layout. It is unrelated to the ViewGroup
   * parameter of the same name that inflate receives.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ImageButton previous;

  @NonNull
  public final ProgressBarCircularIndeterminate progressBar;

  @NonNull
  public final RecyclerView recyclerViewEvents;

  @NonNull
  public final TextView textDayInfo;

  @NonNull
  public final WeekView weekView;

  /**
   * Private so that instances exist only after bind has found all fourteen views non-null.
   */
  private FragmentCalendarViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull RelativeLayout container,
      @NonNull ToggleButtonLayout dayMonthSegment, @NonNull LinearLayout daysOfWeekView,
      @NonNull LinearLayout eventsContainer, @NonNull LinearLayout headerLayout,
      @NonNull TextView monthName, @NonNull ButtonFloat newActivityButton,
      @NonNull LinearLayout parent, @NonNull ImageButton previous,
      @NonNull ProgressBarCircularIndeterminate progressBar,
      @NonNull RecyclerView recyclerViewEvents, @NonNull TextView textDayInfo,
      @NonNull WeekView weekView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.container = container;
    this.dayMonthSegment = dayMonthSegment;
    this.daysOfWeekView = daysOfWeekView;
    this.eventsContainer = eventsContainer;
    this.headerLayout = headerLayout;
    this.monthName = monthName;
    this.newActivityButton = newActivityButton;
    this.parent = parent;
    this.previous = previous;
    this.progressBar = progressBar;
    this.recyclerViewEvents = recyclerViewEvents;
    this.textDayInfo = textDayInfo;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets it supply layout params without attaching.
   * Attaching is done by hand afterwards, and only when requested.
   */
  @NonNull
  public static FragmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the lookup, so after a break, id names the first missing
    // view. For example, if month_name is absent, the six lookups before it have succeeded, the
    // seven after it never run, and the exception names month_name.
    missingId: {
      id = R.id.calendarView;
      // findChildViewById is generic, so assigning its result to a typed local inserts a cast. A
      // view with the right id but a different class throws ClassCastException here rather than
      // producing null.
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.day_month_segment;
      ToggleButtonLayout dayMonthSegment = ViewBindings.findChildViewById(rootView, id);
      if (dayMonthSegment == null) {
        break missingId;
      }

      id = R.id.days_of_week_view;
      LinearLayout daysOfWeekView = ViewBindings.findChildViewById(rootView, id);
      if (daysOfWeekView == null) {
        break missingId;
      }

      id = R.id.eventsContainer;
      LinearLayout eventsContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventsContainer == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.month_name;
      TextView monthName = ViewBindings.findChildViewById(rootView, id);
      if (monthName == null) {
        break missingId;
      }

      id = R.id.new_activity_button;
      ButtonFloat newActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (newActivityButton == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageButton previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBarCircularIndeterminate progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewEvents;
      RecyclerView recyclerViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEvents == null) {
        break missingId;
      }

      id = R.id.textDayInfo;
      TextView textDayInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDayInfo == null) {
        break missingId;
      }

      id = R.id.weekView;
      WeekView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The argument order must match the
      // constructor's parameter order: four LinearLayouts and two TextViews share types, so a swap
      // would still compile but bind the wrong views.
      return new FragmentCalendarViewBinding((CoordinatorLayout) rootView, calendarView, container,
          dayMonthSegment, daysOfWeekView, eventsContainer, headerLayout, monthName,
          newActivityButton, parent, previous, progressBar, recyclerViewEvents, textDayInfo,
          weekView);
    }
    // Reached only through a break. getResourceName expands the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
