/*
 * Holds direct references to the views of the list_item_practice_logs_event layout so callers need
 * no repeated lookups. Both inflate overloads build the view tree and pass its root to bind, which
 * fetches each required child by id and throws if one is absent. bind can also wrap a view
 * inflated elsewhere. The root LinearLayout serves as both getRoot() and eventInfoLayout.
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

public final class ListItemFenneVioEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eventInfoLayout;

  @NonNull
  public final TextView txtEventEndTime;

  @NonNull
  public final TextView txtEventFacility;

  @NonNull
  public final TextView txtEventName;

  @NonNull
  public final TextView txtEventStartTime;

  @NonNull
  public final View viewBarEvent;

  private ListItemFenneVioEventBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventInfoLayout, @NonNull TextView txtEventEndTime,
      @NonNull TextView txtEventFacility, @NonNull TextView txtEventName,
      @NonNull TextView txtEventStartTime, @NonNull View viewBarEvent) {
    this.rootView = rootView;
    this.eventInfoLayout = eventInfoLayout;
    this.txtEventEndTime = txtEventEndTime;
    this.txtEventFacility = txtEventFacility;
    this.txtEventName = txtEventName;
    this.txtEventStartTime = txtEventStartTime;
    this.viewBarEvent = viewBarEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFenneVioEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFenneVioEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, while a
    // non-null parent still supplies layout params. The root is then attached by hand, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_practice_logs_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFenneVioEventBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Taken from the root rather than looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException before any child is checked.
      LinearLayout eventInfoLayout = (LinearLayout) rootView;

      // Order matters for the report: if both txtEventName and viewBarEvent are absent, id still
      // holds R.id.txtEventName when the block is left.
      id = R.id.txtEventEndTime;
      TextView txtEventEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEventEndTime == null) {
        break missingId;
      }

      id = R.id.txtEventFacility;
      TextView txtEventFacility = ViewBindings.findChildViewById(rootView, id);
      if (txtEventFacility == null) {
        break missingId;
      }

      id = R.id.txtEventName;
      TextView txtEventName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventName == null) {
        break missingId;
      }

      id = R.id.txtEventStartTime;
      TextView txtEventStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEventStartTime == null) {
        break missingId;
      }

      id = R.id.viewBarEvent;
      View viewBarEvent = ViewBindings.findChildViewById(rootView, id);
      if (viewBarEvent == null) {
        break missingId;
      }

      return new ListItemFenneVioEventBinding((LinearLayout) rootView, eventInfoLayout,
          txtEventEndTime, txtEventFacility, txtEventName, txtEventStartTime, viewBarEvent);
    }
    // Turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
