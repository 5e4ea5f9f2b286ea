/*
 * Binds the event_details_list_item layout, a LinearLayout root holding a TextView label and two
 * CalendarInputView widgets found by resource ID. Both inflate overloads create the root without
 * attaching it during inflation and pass it to bind. bind returns the binding only when all three
 * children exist.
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
import jumpforward.foundation.resources.widget.CalendarInputView;

public final class EventDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found under event_item_window_close. It is declared before the open widget and is also checked
   * first.
   */
  @NonNull
  public final CalendarInputView eventItemWindowClose;

  @NonNull
  public final CalendarInputView eventItemWindowOpen;

  @NonNull
  public final TextView eventLabel;

  private EventDetailsListItemBinding(@NonNull LinearLayout root,
      @NonNull CalendarInputView eventItemWindowClose,
      @NonNull CalendarInputView eventItemWindowOpen, @NonNull TextView eventLabel) {
    this.root = root;
    this.eventItemWindowClose = eventItemWindowClose;
    this.eventItemWindowOpen = eventItemWindowOpen;
    this.eventLabel = eventLabel;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EventDetailsListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.event_item_window_close;
      // If the view with this ID is not a CalendarInputView, the generic lookup's implicit cast
      // throws ClassCastException before the null check.
      CalendarInputView eventItemWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (eventItemWindowClose == null) break missingId;

      id = R.id.event_item_window_open;
      CalendarInputView eventItemWindowOpen = ViewBindings.findChildViewById(rootView, id);
      if (eventItemWindowOpen == null) break missingId;

      id = R.id.event_label;
      TextView eventLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventLabel == null) break missingId;

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new EventDetailsListItemBinding((LinearLayout) rootView, eventItemWindowClose,
          eventItemWindowOpen, eventLabel);
    }
    // id is left at the ID that failed. For example, it is event_label when both calendar views
    // exist but the label does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EventDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root rather than the parent. addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.event_details_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
