/*
 * Binds layout event_details_header: inflate creates the view tree and hands the root to bind,
 * which casts the root to LinearLayout and then looks up four required TextViews, location, name,
 * sport and start time, in that order. The root is kept both as rootView, returned by getRoot, and
 * as eventDetailsHeader. When a lookup fails, bind skips the remaining ones and throws
 * NullPointerException naming the missing id; otherwise it builds the binding with every field
 * set.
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

public final class EventDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eventDetailsHeader;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventSport;

  @NonNull
  public final TextView eventStartTime;

  private EventDetailsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventDetailsHeader, @NonNull TextView eventLocation,
      @NonNull TextView eventName, @NonNull TextView eventSport, @NonNull TextView eventStartTime) {
    this.rootView = rootView;
    this.eventDetailsHeader = eventDetailsHeader;
    this.eventLocation = eventLocation;
    this.eventName = eventName;
    this.eventSport = eventSport;
    this.eventStartTime = eventStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so root is the layout's own root and not parent.
    View root = inflater.inflate(R.layout.event_details_header, parent, false);
    if (attachToParent) {
      // Attaches by hand; a true attachToParent with a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any
      // lookup.
      LinearLayout eventDetailsHeader = (LinearLayout) rootView;

      id = R.id.event_location;
      // findChildViewById returns null when no view below rootView has the id, which sends control
      // to the error path after the block.
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.event_sport;
      TextView eventSport = ViewBindings.findChildViewById(rootView, id);
      if (eventSport == null) {
        break missingId;
      }

      id = R.id.event_start_time;
      TextView eventStartTime = ViewBindings.findChildViewById(rootView, id);
      if (eventStartTime == null) {
        break missingId;
      }

      return new EventDetailsHeaderBinding((LinearLayout) rootView, eventDetailsHeader, eventLocation,
          eventName, eventSport, eventStartTime);
    }
    // id is the first id whose lookup returned null; getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
