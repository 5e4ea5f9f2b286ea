/*
 * Binds the list_item_practice_logs_event layout, whose root LinearLayout also serves as
 * eventInfoLayout and holds four TextViews and a plain View. Either inflate overload inflates that
 * layout and calls bind. bind casts the root, looks up the five children in field-name order, and
 * builds the binding through the private constructor. A missing child makes bind throw a
 * NullPointerException that names the missing resource.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;

/**
 * A view binding for practice log event list items.
 */
@SuppressWarnings("nullness")
public final class ListItemFenneVioEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView.
   */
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

  /**
   * Declared only as View, so callers need a cast to use any subtype's methods.
   */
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
    // Inflating against parent without attaching gives the root parent-based layout params; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_practice_logs_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFenneVioEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any assignment to id and cannot break out, which is why id is
      // always assigned when the code after the block reads it; a root of the wrong type throws
      // ClassCastException instead.
      LinearLayout eventInfoLayout = (LinearLayout) rootView;

      // Each ID is stored in id before its search, so a null result breaks out with that ID ready
      // for the error message.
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
    // For example, if txtEventName is absent, the message names it and the start-time and bar
    // views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
