/*
 * Binds the ticket_window_item_layout: a LinearLayout root and twelve required children, ten
 * TextViews and two LinearLayouts, each stored in a final field. inflate produces the view tree
 * and passes its root to bind. bind resolves each ID in turn and returns only a fully populated
 * binding; otherwise it throws with the name of the first ID not found.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.dordetra.R;

public final class TicketWindowItemBinding implements RootViewProvider {
  /**
   * Not found by ID; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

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

  @NonNull
  public final LinearLayout windowDetails;

  /**
   * Ten parameters share type TextView, so the argument order in bind must match this list; a
   * swapped pair compiles and silently binds the wrong views.
   */
  private TicketWindowItemBinding(@NonNull LinearLayout root, @NonNull TextView closeDate,
      @NonNull TextView closeTime, @NonNull TextView eventLocation,
      @NonNull TextView eventTimezone, @NonNull TextView itemEdit,
      @NonNull LinearLayout notOpenAlert, @NonNull TextView openDate, @NonNull TextView openTime,
      @NonNull TextView sportName, @NonNull TextView startTime, @NonNull TextView title,
      @NonNull LinearLayout windowDetails) {
    this.root = root;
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
    this.windowDetails = windowDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own layout
   * attributes from the XML are not applied at inflation.
   */
  @NonNull
  public static TicketWindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketWindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root even when attaching, since the
    // inflater would otherwise return parent; the manual addView below then attaches it.
    View root = inflater.inflate(R.layout.ticket_window_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketWindowItemBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved so that, after any break, getResourceName reports
    // exactly that one.
    int id;
    missingId: {
      // IDs are checked in alphabetical order; for a layout missing both close_time and title, the
      // exception names close_time, because the pass stops at the first failure.
      id = R.id.close_date;
      TextView closeDate = ViewFinder.findViewByIdRecursive(rootView, id);
      if (closeDate == null) {
        break missingId;
      }

      id = R.id.close_time;
      TextView closeTime = ViewFinder.findViewByIdRecursive(rootView, id);
      if (closeTime == null) {
        break missingId;
      }

      id = R.id.event_location;
      TextView eventLocation = ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.event_timezone;
      TextView eventTimezone = ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventTimezone == null) {
        break missingId;
      }

      id = R.id.item_edit;
      TextView itemEdit = ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemEdit == null) {
        break missingId;
      }

      id = R.id.not_open_alert;
      LinearLayout notOpenAlert = ViewFinder.findViewByIdRecursive(rootView, id);
      if (notOpenAlert == null) {
        break missingId;
      }

      id = R.id.open_date;
      TextView openDate = ViewFinder.findViewByIdRecursive(rootView, id);
      if (openDate == null) {
        break missingId;
      }

      id = R.id.open_time;
      TextView openTime = ViewFinder.findViewByIdRecursive(rootView, id);
      if (openTime == null) {
        break missingId;
      }

      id = R.id.sport_name;
      TextView sportName = ViewFinder.findViewByIdRecursive(rootView, id);
      if (sportName == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewFinder.findViewByIdRecursive(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.window_details;
      LinearLayout windowDetails = ViewFinder.findViewByIdRecursive(rootView, id);
      if (windowDetails == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast to LinearLayout happens here, last,
      // so a wrong root type shows up as ClassCastException.
      return new TicketWindowItemBinding((LinearLayout) rootView, closeDate, closeTime, eventLocation, eventTimezone, itemEdit, notOpenAlert, openDate, openTime, sportName, startTime, title, windowDetails);
    }
    // Resolves the numeric ID held in id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
