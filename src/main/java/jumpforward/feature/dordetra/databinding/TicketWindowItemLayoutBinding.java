/*
 * Binds a ticket window item from ticket_window_item_layout, exposing twelve children of a
 * LinearLayout root. Ten are TextViews: title, sport name, start time, location, timezone, open
 * date and time, close date and time, and an edit view. Two are LinearLayouts: not_open_alert and
 * window_detials. inflate creates the view and optionally attaches it, then bind looks up all
 * twelve children in order and only constructs the binding once each one is found.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

/**
 * Every field is final and assigned once from views found in bind, so a binding always refers to
 * one inflated item.
 */
public final class TicketWindowItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeDate;

  @NonNull
  public final TextView closeTime;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final TextView eventTimezone;

  @NonNull
  public final TextView itemEdit;

  @NonNull
  public final LinearLayout notOpenAlert;

  @NonNull
  public final TextView openDate;

  @NonNull
  public final TextView openTime;

  @NonNull
  public final TextView sportName;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView title;

  /**
   * Field names follow the ids in camel case, for example close_date becomes closeDate and
   * window_detials becomes windowDetials.
   */
  @NonNull
  public final LinearLayout windowDetials;

  private TicketWindowItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeDate, @NonNull TextView closeTime, @NonNull TextView eventLocation,
      @NonNull TextView eventTimezone, @NonNull TextView itemEdit,
      @NonNull LinearLayout notOpenAlert, @NonNull TextView openDate, @NonNull TextView openTime,
      @NonNull TextView sportName, @NonNull TextView startTime, @NonNull TextView title,
      @NonNull LinearLayout windowDetials) {
    this.rootView = rootView;
    this.closeDate = closeDate;
    this.closeTime = closeTime;
    this.eventLocation = eventLocation;
    this.eventTimezone = eventTimezone;
    this.itemEdit = itemEdit;
    this.notOpenAlert = notOpenAlert;
    this.openDate = openDate;
    this.openTime = openTime;
    this.sportName = sportName;
    this.startTime = startTime;
    this.title = title;
    this.windowDetials = windowDetials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketWindowItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketWindowItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation; attaching is done afterwards with
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ticket_window_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketWindowItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in the order below, each storing its id first. If the layout lacks
    // not_open_alert, the first five lookups succeed, the sixth breaks with id set to
    // R.id.not_open_alert, and the exception names that id.
    missingId: {
      id = R.id.close_date;
      // Each found view must match its declared type, such as TextView here; a different view type
      // fails with ClassCastException on assignment.
      TextView closeDate = ViewBindings.findChildViewById(rootView, id);
      if (closeDate == null) {
        break missingId;
      }

      id = R.id.close_time;
      TextView closeTime = ViewBindings.findChildViewById(rootView, id);
      if (closeTime == null) {
        break missingId;
      }

      id = R.id.event_location;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.event_timezone;
      TextView eventTimezone = ViewBindings.findChildViewById(rootView, id);
      if (eventTimezone == null) {
        break missingId;
      }

      id = R.id.item_edit;
      TextView itemEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit == null) {
        break missingId;
      }

      id = R.id.not_open_alert;
      LinearLayout notOpenAlert = ViewBindings.findChildViewById(rootView, id);
      if (notOpenAlert == null) {
        break missingId;
      }

      id = R.id.open_date;
      TextView openDate = ViewBindings.findChildViewById(rootView, id);
      if (openDate == null) {
        break missingId;
      }

      id = R.id.open_time;
      TextView openTime = ViewBindings.findChildViewById(rootView, id);
      if (openTime == null) {
        break missingId;
      }

      id = R.id.sport_name;
      TextView sportName = ViewBindings.findChildViewById(rootView, id);
      if (sportName == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.window_detials;
      LinearLayout windowDetials = ViewBindings.findChildViewById(rootView, id);
      if (windowDetials == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout. The argument
      // order must match the constructor's parameter order, since ten parameters share the
      // TextView type and a swap would still compile.
      return new TicketWindowItemLayoutBinding((LinearLayout) rootView, closeDate, closeTime,
          eventLocation, eventTimezone, itemEdit, notOpenAlert, openDate, openTime, sportName,
          startTime, title, windowDetials);
    }
    // getResourceName resolves the id that stopped the lookups into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
