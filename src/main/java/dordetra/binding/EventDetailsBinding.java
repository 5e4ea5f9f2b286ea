/*
 * Binds the event details layout: two buttons, a scrolling content area, a list, a timezone text,
 * two calendar inputs for the window's open and close, a progress indicator, and a show/hide
 * toggle made of a text, an icon and a container. inflate builds the tree and passes it to bind.
 * bind looks up twelve child ids in a fixed order and either returns a fully populated binding or
 * throws on the first id it cannot find.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.CalendarInputView;

public final class EventDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object that getRoot() returns, because bind assigns it from the cast root rather than
   * from an id lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBarCircularIndeterminate progressBar;

  @NonNull
  public final Button eventClear;

  @NonNull
  public final NestedScrollView eventDetailsContent;

  @NonNull
  public final RecyclerView eventDetailsList;

  @NonNull
  public final LinearLayout eventGeneral;

  @NonNull
  public final Button eventSave;

  @NonNull
  public final TextView eventTimezone;

  @NonNull
  public final CalendarInputView eventWindowClose;

  @NonNull
  public final CalendarInputView eventWindowOpen;

  @NonNull
  public final TextView showHide;

  @NonNull
  public final ActiveIconView showHideIcon;

  @NonNull
  public final LinearLayout showHideToggle;

  /**
   * Parameter order differs from the field declaration order. bind, the only caller, passes
   * arguments by position, so reordering either list must keep them matched.
   */
  private EventDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button eventClear,
      @NonNull NestedScrollView eventDetailsContent,
      @NonNull RecyclerView eventDetailsList,
      @NonNull LinearLayout eventGeneral, @NonNull Button eventSave,
      @NonNull TextView eventTimezone,
      @NonNull CalendarInputView eventWindowClose,
      @NonNull CalendarInputView eventWindowOpen,
      @NonNull LinearLayout contentLayout,
      @NonNull ProgressBarCircularIndeterminate progressBar,
      @NonNull TextView showHide, @NonNull ActiveIconView showHideIcon,
      @NonNull LinearLayout showHideToggle) {
    this.rootView = rootView;
    this.eventClear = eventClear;
    this.eventDetailsContent = eventDetailsContent;
    this.eventDetailsList = eventDetailsList;
    this.eventGeneral = eventGeneral;
    this.eventSave = eventSave;
    this.eventTimezone = eventTimezone;
    this.eventWindowClose = eventWindowClose;
    this.eventWindowOpen = eventWindowOpen;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.showHide = showHide;
    this.showHideIcon = showHideIcon;
    this.showHideToggle = showHideToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break the exception names exactly the
    // first view that was not found.
    int id;
    missingId: {
      id = R.id.event_clear;
      Button eventClear = ViewBindings.findChildViewById(rootView, id);
      if (eventClear == null) {
        break missingId;
      }

      id = R.id.event_details_content;
      NestedScrollView eventDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsContent == null) {
        break missingId;
      }

      id = R.id.event_details_list;
      RecyclerView eventDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsList == null) {
        break missingId;
      }

      id = R.id.event_general;
      LinearLayout eventGeneral = ViewBindings.findChildViewById(rootView, id);
      if (eventGeneral == null) {
        break missingId;
      }

      id = R.id.event_save;
      Button eventSave = ViewBindings.findChildViewById(rootView, id);
      if (eventSave == null) {
        break missingId;
      }

      id = R.id.event_timezone;
      TextView eventTimezone = ViewBindings.findChildViewById(rootView, id);
      if (eventTimezone == null) {
        break missingId;
      }

      id = R.id.event_window_close;
      CalendarInputView eventWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (eventWindowClose == null) {
        break missingId;
      }

      id = R.id.event_window_open;
      CalendarInputView eventWindowOpen = ViewBindings.findChildViewById(rootView, id);
      if (eventWindowOpen == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Lookups resume after the root assignment. contentLayout needs no search, so it can never
      // trigger the missing-view path.
      id = R.id.progress_bar;
      ProgressBarCircularIndeterminate progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.show_hide;
      TextView showHide = ViewBindings.findChildViewById(rootView, id);
      if (showHide == null) {
        break missingId;
      }

      id = R.id.show_hide_icon;
      ActiveIconView showHideIcon = ViewBindings.findChildViewById(rootView, id);
      if (showHideIcon == null) {
        break missingId;
      }

      id = R.id.show_hide_toggle;
      LinearLayout showHideToggle = ViewBindings.findChildViewById(rootView, id);
      if (showHideToggle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, here and for contentLayout. A layout with any
      // other root type fails with a ClassCastException before a binding exists.
      return new EventDetailsBinding((LinearLayout) rootView, eventClear, eventDetailsContent,
          eventDetailsList, eventGeneral, eventSave, eventTimezone, eventWindowClose,
          eventWindowOpen, contentLayout, progressBar, showHide, showHideIcon, showHideToggle);
    }
    // Example: if both event_clear and progress_bar are absent, only event_clear is reported,
    // because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
