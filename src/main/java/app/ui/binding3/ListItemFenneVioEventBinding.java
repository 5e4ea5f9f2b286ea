/*
 * Binds the list_item_practice_logs_event layout to typed fields: a LinearLayout root, four text
 * views for the event end time, facility, name and start time, and a plain View bar. bind()
 * resolves five IDs in a fixed order and throws naming the first one missing. inflate() creates
 * the layout and delegates to bind(). The layout name differs from the class name, so look for the
 * layout under that name.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;

public final class ListItemFenneVioEventBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root, since bind() passes the cast root view for both arguments.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView eventEndTime;

  @NonNull
  public final TextView eventFacility;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventStartTime;

  /**
   * Typed as a plain View, so the lookup for viewBarEvent imposes no specific widget type on it.
   */
  @NonNull
  public final View eventBar;

  private ListItemFenneVioEventBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout layout, @NonNull TextView eventEndTime,
      @NonNull TextView eventFacility, @NonNull TextView eventName,
      @NonNull TextView eventStartTime, @NonNull View eventBar) {
    this.root = root;
    this.layout = layout;
    this.eventEndTime = eventEndTime;
    this.eventFacility = eventFacility;
    this.eventName = eventName;
    this.eventStartTime = eventStartTime;
    this.eventBar = eventBar;
  }

  @NonNull
  public static ListItemFenneVioEventBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-ID message.
      LinearLayout layout = (LinearLayout) view;
      // Lookups run in the order end time, facility, name, start time, bar; if the facility and
      // bar IDs were both absent, only txtEventFacility is reported because the block exits at the
      // first null.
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
      View eventBar = ViewFinder.findViewByIdRecursive(view, id);
      if (eventBar == null) {
        break missingId;
      }

      return new ListItemFenneVioEventBinding((LinearLayout) view, layout, eventEndTime, eventFacility, eventName, eventStartTime, eventBar);
    }
    // id still holds the ID that failed, and getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemFenneVioEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFenneVioEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView below, which
    // throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.list_item_practice_logs_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
