/*
 * Binds the event_details_header layout, a LinearLayout root also exposed as headerLayout, which
 * holds four TextViews found by snake_case resource IDs. inflate produces the root, and bind
 * checks each child in order, returning a populated binding or throwing with the first missing ID.
 */
package dordetra.binding;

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
 * A view binding class for the view event_details_header
 */
public final class EventDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The same object as root, since bind passes the cast root to the constructor twice.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventSport;

  @NonNull
  public final TextView eventStartTime;

  private EventDetailsHeaderBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout headerLayout, @NonNull TextView eventLocation,
      @NonNull TextView eventName, @NonNull TextView eventSport,
      @NonNull TextView eventStartTime) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.eventLocation = eventLocation;
    this.eventName = eventName;
    this.eventSport = eventSport;
    this.eventStartTime = eventStartTime;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EventDetailsHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The cast comes before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even if all four children exist.
    LinearLayout headerLayout = (LinearLayout) rootView;
    missingId: {
      // findChildViewById searches only below the root, which is why the root is taken by cast
      // instead of by ID.
      id = R.id.event_location;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) break missingId;

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) break missingId;

      id = R.id.event_sport;
      TextView eventSport = ViewBindings.findChildViewById(rootView, id);
      if (eventSport == null) break missingId;

      id = R.id.event_start_time;
      TextView eventStartTime = ViewBindings.findChildViewById(rootView, id);
      if (eventStartTime == null) break missingId;

      return new EventDetailsHeaderBinding(headerLayout, headerLayout, eventLocation,
          eventName, eventSport, eventStartTime);
    }
    // For example, if event_sport is absent, the first two lookups succeed, id is left at
    // event_sport, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EventDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView does the attaching, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.event_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
