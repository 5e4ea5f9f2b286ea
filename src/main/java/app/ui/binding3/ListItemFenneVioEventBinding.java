package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;

/**
 * Typed handles to list_item_practice_logs_event. The layout field is the root view itself, so
 * root and layout hold the same LinearLayout.
 */
public final class ListItemFenneVioEventBinding implements RootViewProvider {
  @bottomCardData.NonNull
  private final LinearLayout root;

  @bottomCardData.NonNull
  public final LinearLayout layout;

  @bottomCardData.NonNull
  public final TextView eventEndTime;

  @bottomCardData.NonNull
  public final TextView eventFacility;

  @bottomCardData.NonNull
  public final TextView eventName;

  @bottomCardData.NonNull
  public final TextView eventStartTime;

  @bottomCardData.NonNull
  public final View eventBar;

  private ListItemFenneVioEventBinding(@bottomCardData.NonNull LinearLayout root,
      @bottomCardData.NonNull LinearLayout layout, @bottomCardData.NonNull TextView eventEndTime,
      @bottomCardData.NonNull TextView eventFacility, @bottomCardData.NonNull TextView eventName,
      @bottomCardData.NonNull TextView eventStartTime, @bottomCardData.NonNull View eventBar) {
    this.root = root;
    this.layout = layout;
    this.eventEndTime = eventEndTime;
    this.eventFacility = eventFacility;
    this.eventName = eventName;
    this.eventStartTime = eventStartTime;
    this.eventBar = eventBar;
  }

  @bottomCardData.NonNull
  public static ListItemFenneVioEventBinding bind(@bottomCardData.NonNull View view) {
    // Holds the ID being looked up, so a break reports the first missing view in the order end
    // time, facility, name, start time, bar.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when children are also missing.
      LinearLayout layout = (LinearLayout) view;
      id = R.id.txtEventEndTime;
      TextView eventEndTime = ViewFinder.findViewByIdRecursive(view, id);
      if (eventEndTime == null) {
        break missingId;
      }

      id = R.id.txtEventFacility;
      TextView eventFacility = ViewFinder.findViewByIdRecursive(view, id);
      if (eventFacility == null) {
        break missingId;
      }

      id = R.id.txtEventName;
      TextView eventName = ViewFinder.findViewByIdRecursive(view, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.txtEventStartTime;
      TextView eventStartTime = ViewFinder.findViewByIdRecursive(view, id);
      if (eventStartTime == null) {
        break missingId;
      }

      id = R.id.viewBarEvent;
      // Declared as a plain View, so the bar carries no widget-specific API.
      View eventBar = ViewFinder.findViewByIdRecursive(view, id);
      if (eventBar == null) {
        break missingId;
      }

      return new ListItemFenneVioEventBinding((LinearLayout) view, layout, eventEndTime, eventFacility, eventName, eventStartTime, eventBar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @bottomCardData.NonNull
  public static ListItemFenneVioEventBinding inflate(@bottomCardData.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @bottomCardData.NonNull
  public static ListItemFenneVioEventBinding inflate(@bottomCardData.NonNull LayoutInflater inflater,
      @bottomCardData.Nullable2 ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_practice_logs_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @bottomCardData.NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
