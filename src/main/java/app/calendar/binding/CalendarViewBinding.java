/*
 * Gives typed access to the views of the calendar screen layout: a CoordinatorLayout root plus
 * fourteen named child views. Callers get an instance from inflate or inflateAttached, which
 * inflate the layout and pass its root to bind, or they call bind directly on a root they already
 * have. bind looks up each child by id through ViewFinder, in a fixed order, and stops at the
 * first one it cannot find. In that case it throws a NullPointerException that names the missing
 * id's resource entry. All fields are final and set once in the private constructor, so a binding
 * keeps the same views for its whole life.
 */
package app.calendar.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gc.materialdesign.views.ButtonFloat;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.calendar.R;
import jumpforward.feature.calendar.views.weekview.WeekView;

/**
 * Instances exist only after bind has found every required view, so none of the public fields is
 * ever null.
 */
public final class CalendarViewBinding implements RootViewProvider {
  /**
   * The layout's top view, cast to CoordinatorLayout in bind; callers reach it only through
   * getRoot.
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
   * Private so that bind, after all its null checks, is the only way to build an instance.
   */
  private CalendarViewBinding(@NonNull CoordinatorLayout rootView,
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

  /**
   * Returns the same object that bind received, so callers set or attach this view, not a new one.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is inflated without a parent's layout params and
   * is not added anywhere.
   */
  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  /**
   * Builds the view against parent so it gets that parent's layout params, and adds it to parent
   * only when attachToParent is true. A true flag therefore needs a non-null parent, because
   * addView is called on it directly.
   */
  @NonNull
  public static CalendarViewBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the returned View is the layout's own root,
    // which bind casts. With attach set to true, LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Used when the view already exists. The checks run in the order below, so the error always
   * names the first missing view in that order, even if later ones are also absent.
   */
  @NonNull
  public static CalendarViewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Each break skips the rest of the block and reaches the error code that follows it. The
    // return inside the block is the only way out when every view is present.
    missingId: {
      id = R.ViewIds.calendarView;
      MaterialCalendarView calendarView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.ViewIds.container;
      RelativeLayout container = ViewFinder.findViewByIdRecursive(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.ViewIds.day_month_segment;
      ToggleButtonLayout dayMonthSegment = ViewFinder.findViewByIdRecursive(rootView, id);
      if (dayMonthSegment == null) {
        break missingId;
      }

      id = R.ViewIds.days_of_week_view;
      LinearLayout daysOfWeekView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (daysOfWeekView == null) {
        break missingId;
      }

      id = R.ViewIds.eventsContainer;
      LinearLayout eventsContainer = ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.header_layout;
      LinearLayout headerLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.ViewIds.month_name;
      TextView monthName = ViewFinder.findViewByIdRecursive(rootView, id);
      if (monthName == null) {
        break missingId;
      }

      id = R.ViewIds.new_activity_button;
      ButtonFloat newActivityButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (newActivityButton == null) {
        break missingId;
      }

      id = R.ViewIds.parent;
      LinearLayout parent = ViewFinder.findViewByIdRecursive(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.ViewIds.previous;
      ImageButton previous = ViewFinder.findViewByIdRecursive(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.ViewIds.progressBar;
      ProgressBarCircularIndeterminate progressBar = ViewFinder.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.recyclerViewEvents;
      RecyclerView recyclerViewEvents = ViewFinder.findViewByIdRecursive(rootView, id);
      if (recyclerViewEvents == null) {
        break missingId;
      }

      id = R.ViewIds.textDayInfo;
      TextView textDayInfo = ViewFinder.findViewByIdRecursive(rootView, id);
      if (textDayInfo == null) {
        break missingId;
      }

      id = R.ViewIds.weekView;
      WeekView weekView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CoordinatorLayout, even
      // after every child has been found.
      return new CalendarViewBinding((CoordinatorLayout) rootView, calendarView, container, dayMonthSegment, daysOfWeekView,
          eventsContainer, headerLayout, monthName, newActivityButton, parent,
          previous, progressBar, recyclerViewEvents, textDayInfo, weekView);
    }
    // Resources.getResourceName gives the full "package:type/entry" form of the id held when the
    // block was left, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
