/*
 * Holds typed references to a ticket list row's LinearLayout root and its four text views:
 * date/time, location, opponent and sport. Instances come only from inflate or bind. inflate
 * builds the view tree and hands it to bind, which resolves every child id once and throws if any
 * is absent.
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

public final class EditTicketsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventDateTimeTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView opponentNameTextView;

  @NonNull
  public final TextView sportNameTextView;

  private EditTicketsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventDateTimeTextView,
      @NonNull TextView locationTextView,
      @NonNull TextView opponentNameTextView,
      @NonNull TextView sportNameTextView) {
    this.rootView = rootView;
    this.eventDateTimeTextView = eventDateTimeTextView;
    this.locationTextView = locationTextView;
    this.opponentNameTextView = opponentNameTextView;
    this.sportNameTextView = sportNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTicketsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTicketsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTicketsListItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break the exception names exactly the
    // first view that was not found.
    int id;
    missingId: {
      id = R.id.eventDateTimeTextView;
      TextView eventDateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTimeTextView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.opponentNameTextView;
      TextView opponentNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (opponentNameTextView == null) {
        break missingId;
      }

      id = R.id.sportNameTextView;
      TextView sportNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (sportNameTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new EditTicketsListItemBinding((LinearLayout) rootView, eventDateTimeTextView,
          locationTextView, opponentNameTextView, sportNameTextView);
    }
    // Example: if eventDateTimeTextView is found but locationTextView is not, id still equals
    // R.id.locationTextView and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
