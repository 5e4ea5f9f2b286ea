/*
 * Gives typed access to the popup_event_details_layout views: date, time, location and recurrence
 * text views, an AutofitTextView for the event name, and a LinearLayout for the color. inflate
 * creates the tree and calls bind, which requires each of the six children and throws
 * NullPointerException naming the first absent one. Callers fill the fields after binding; the
 * class itself sets no content.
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

import me.grantland.widget.AutofitTextView;

public final class PopupEventDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final AutofitTextView textViewEventName;

  @NonNull
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewRecurrence;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final LinearLayout viewEventColor;

  private PopupEventDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewDate, @NonNull AutofitTextView textViewEventName,
      @NonNull TextView textViewLocation, @NonNull TextView textViewRecurrence,
      @NonNull TextView textViewTime, @NonNull LinearLayout viewEventColor) {
    this.rootView = rootView;
    this.textViewDate = textViewDate;
    this.textViewEventName = textViewEventName;
    this.textViewLocation = textViewLocation;
    this.textViewRecurrence = textViewRecurrence;
    this.textViewTime = textViewTime;
    this.viewEventColor = viewEventColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEventDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEventDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets its layout params apply to the root while keeping the
    // root as the returned view. Attachment follows only if requested, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_event_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEventDetailsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewEventName;
      // The generic lookup is checked against the declared type on assignment. A plain TextView
      // under this id would fail here with ClassCastException rather than with the missing-view
      // message.
      AutofitTextView textViewEventName = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventName == null) {
        break missingId;
      }

      id = R.id.textViewLocation;
      TextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textViewRecurrence;
      TextView textViewRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecurrence == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // viewEventColor is a child LinearLayout distinct from the root, so it must carry this id in
      // the layout.
      id = R.id.viewEventColor;
      LinearLayout viewEventColor = ViewBindings.findChildViewById(rootView, id);
      if (viewEventColor == null) {
        break missingId;
      }

      return new PopupEventDetailsLayoutBinding((LinearLayout) rootView, textViewDate,
          textViewEventName, textViewLocation, textViewRecurrence, textViewTime, viewEventColor);
    }
    // id still holds the last id tried, which is the missing one; for example, with
    // textViewLocation absent the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
