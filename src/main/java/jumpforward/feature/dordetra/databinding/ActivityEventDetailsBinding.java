/*
 * Holds typed references to the event-details layout. It has a relative root with a scrolling
 * content area, a list, two calendar inputs, a timezone label, a save button, a show/hide toggle
 * with its label and icon, and a circular progress indicator. Creation runs from inflate to bind,
 * which checks eleven required children in turn and either builds the holder or throws with the
 * first missing id. The holder keeps no state beyond these final references, so callers read and
 * change the views through them directly.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class ActivityEventDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * eventWindowClose and eventWindowOpen share a type, so in bind they are told apart only by the
   * ids event_window_close and event_window_open; swapping those ids would swap the fields without
   * any error.
   */
  @NonNull
  public final CalendarInputView eventWindowClose;

  @NonNull
  public final CalendarInputView eventWindowOpen;

  @NonNull
  public final ProgressBarCircularIndeterminate progressBar;

  @NonNull
  public final TextView showHide;

  @NonNull
  public final ActiveIconView showHideIcon;

  @NonNull
  public final LinearLayout showHideToggle;

  /**
   * Private, so the only way to obtain a holder is through bind, after every reference has been
   * checked as non-null.
   */
  private ActivityEventDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView eventDetailsContent, @NonNull RecyclerView eventDetailsList,
      @NonNull LinearLayout eventGeneral, @NonNull Button eventSave,
      @NonNull TextView eventTimezone, @NonNull CalendarInputView eventWindowClose,
      @NonNull CalendarInputView eventWindowOpen,
      @NonNull ProgressBarCircularIndeterminate progressBar, @NonNull TextView showHide,
      @NonNull ActiveIconView showHideIcon, @NonNull LinearLayout showHideToggle) {
    this.rootView = rootView;
    this.eventDetailsContent = eventDetailsContent;
    this.eventDetailsList = eventDetailsList;
    this.eventGeneral = eventGeneral;
    this.eventSave = eventSave;
    this.eventTimezone = eventTimezone;
    this.eventWindowClose = eventWindowClose;
    this.eventWindowOpen = eventWindowOpen;
    this.progressBar = progressBar;
    this.showHide = showHide;
    this.showHideIcon = showHideIcon;
    this.showHideToggle = showHideToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full form with no parent and no attach, so the root comes back detached
    // and without container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the inflated root; the parent,
    // if present, is used only to build layout parameters for it.
    View root = inflater.inflate(R.layout.activity_event_details, parent, false);
    if (attachToParent) {
      // With attachToParent true this calls addView on parent, so a caller asking to attach must
      // also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // Each step sets id before its lookup, so leaving by break carries the failing id. For
    // example, if event_save is missing, the block stops there, and event_timezone and the later
    // ids are never looked up.
    missingId: {
      id = R.id.event_details_content;
      NestedScrollView eventDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsContent == null) {
        break missingId;
      }

      id = R.id.event_details_list;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none match, which is the case each check handles.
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

      // Reaching this return means all eleven lookups produced non-null views. The root is cast to
      // RelativeLayout, which throws ClassCastException if the layout's root is of another type.
      return new ActivityEventDetailsBinding((RelativeLayout) rootView, eventDetailsContent,
          eventDetailsList, eventGeneral, eventSave, eventTimezone, eventWindowClose,
          eventWindowOpen, progressBar, showHide, showHideIcon, showHideToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resolved resource name, so the failure
    // points at the layout id rather than at a later null access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
