/*
 * Binds one tickets request item: inflate builds the item from its layout, and bind resolves ten
 * children under a CoordinatorLayout root. These are the event date-time, location, opponent and
 * sport texts, two icon text views, two grouping frames, and the status and ticket-count labels.
 * Lookups run in field order and stop at the first miss, so bind yields either a fully set
 * instance or one NullPointerException naming the absent id.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class TicketsRequestItemBinding implements ViewBinding {
  /**
   * The root is a CoordinatorLayout, and getRoot returns it with that type, so callers get the
   * concrete class without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * An icon held as a TextView, as is locationIconView; bind accepts only a TextView under this
   * id, and a different type fails with ClassCastException.
   */
  @NonNull
  public final TextView eventDateTimeIconView;

  @NonNull
  public final TextView eventDateTimeTextView;

  /**
   * The frames are looked up like the leaf views; the search covers the whole tree below the root,
   * so nesting depth does not affect whether a view is found.
   */
  @NonNull
  public final LinearLayout eventDetailInfoFrame;

  @NonNull
  public final TextView locationIconView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView opponentNameTextView;

  @NonNull
  public final TextView sportNameTextView;

  @NonNull
  public final LinearLayout statusAndTicketsNumberFrame;

  @NonNull
  public final TextView statusLabelTextView;

  @NonNull
  public final TextView ticketsNumberTextView;

  /**
   * Private; bind is the only caller and has rejected every null before this runs.
   */
  private TicketsRequestItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView eventDateTimeIconView, @NonNull TextView eventDateTimeTextView,
      @NonNull LinearLayout eventDetailInfoFrame, @NonNull TextView locationIconView,
      @NonNull TextView locationTextView, @NonNull TextView opponentNameTextView,
      @NonNull TextView sportNameTextView, @NonNull LinearLayout statusAndTicketsNumberFrame,
      @NonNull TextView statusLabelTextView, @NonNull TextView ticketsNumberTextView) {
    this.rootView = rootView;
    this.eventDateTimeIconView = eventDateTimeIconView;
    this.eventDateTimeTextView = eventDateTimeTextView;
    this.eventDetailInfoFrame = eventDetailInfoFrame;
    this.locationIconView = locationIconView;
    this.locationTextView = locationTextView;
    this.opponentNameTextView = opponentNameTextView;
    this.sportNameTextView = sportNameTextView;
    this.statusAndTicketsNumberFrame = statusAndTicketsNumberFrame;
    this.statusLabelTextView = statusLabelTextView;
    this.ticketsNumberTextView = ticketsNumberTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsRequestItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Example: a tree missing statusLabelTextView passes the first eight checks and breaks at the
    // ninth with id set to R.id.statusLabelTextView, so ticketsNumberTextView is never searched.
    missingId: {
      id = R.id.eventDateTimeIconView;
      TextView eventDateTimeIconView = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTimeIconView == null) {
        break missingId;
      }

      id = R.id.eventDateTimeTextView;
      TextView eventDateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTimeTextView == null) {
        break missingId;
      }

      id = R.id.eventDetailInfoFrame;
      LinearLayout eventDetailInfoFrame = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailInfoFrame == null) {
        break missingId;
      }

      id = R.id.locationIconView;
      TextView locationIconView = ViewBindings.findChildViewById(rootView, id);
      if (locationIconView == null) {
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

      id = R.id.statusAndTicketsNumberFrame;
      LinearLayout statusAndTicketsNumberFrame = ViewBindings.findChildViewById(rootView, id);
      if (statusAndTicketsNumberFrame == null) {
        break missingId;
      }

      id = R.id.statusLabelTextView;
      TextView statusLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusLabelTextView == null) {
        break missingId;
      }

      id = R.id.ticketsNumberTextView;
      TextView ticketsNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsNumberTextView == null) {
        break missingId;
      }

      // The cast comes after all ten lookups; a root that is not a CoordinatorLayout fails here
      // with ClassCastException.
      return new TicketsRequestItemBinding((CoordinatorLayout) rootView, eventDateTimeIconView,
          eventDateTimeTextView, eventDetailInfoFrame, locationIconView, locationTextView,
          opponentNameTextView, sportNameTextView, statusAndTicketsNumberFrame, statusLabelTextView,
          ticketsNumberTextView);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketsRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; with attachToParent false the returned item stays
    // detached, and with true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.tickets_request_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing child throws after the item is already in
    // parent.
    return bind(root);
  }
}
