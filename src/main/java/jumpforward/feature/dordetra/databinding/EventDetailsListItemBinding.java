/*
 * Binds layout event_details_list_item, whose views are a TextView and two CalendarInputView
 * children held beside the root. bind looks up event_item_window_close, event_item_window_open and
 * event_label in that order, stops at the first one missing and throws NullPointerException naming
 * it. When all three exist it casts the root to LinearLayout and builds the binding, so every
 * field of a returned binding is set.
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
import jumpforward.foundation.resources.widget.CalendarInputView;

public final class EventDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarInputView eventItemWindowClose;

  @NonNull
  public final CalendarInputView eventItemWindowOpen;

  @NonNull
  public final TextView eventLabel;

  private EventDetailsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarInputView eventItemWindowClose,
      @NonNull CalendarInputView eventItemWindowOpen, @NonNull TextView eventLabel) {
    this.rootView = rootView;
    this.eventItemWindowClose = eventItemWindowClose;
    this.eventItemWindowOpen = eventItemWindowOpen;
    this.eventLabel = eventLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.event_details_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.event_item_window_close;
      // The close view is looked up before the open one, so if both are missing the error names
      // event_item_window_close.
      CalendarInputView eventItemWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (eventItemWindowClose == null) {
        break missingId;
      }

      id = R.id.event_item_window_open;
      CalendarInputView eventItemWindowOpen = ViewBindings.findChildViewById(rootView, id);
      if (eventItemWindowOpen == null) {
        break missingId;
      }

      id = R.id.event_label;
      TextView eventLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventLabel == null) {
        break missingId;
      }

      // The cast happens after the lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once all three children are found.
      return new EventDetailsListItemBinding((LinearLayout) rootView, eventItemWindowClose,
          eventItemWindowOpen, eventLabel);
    }
    // Only reached through a break, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
