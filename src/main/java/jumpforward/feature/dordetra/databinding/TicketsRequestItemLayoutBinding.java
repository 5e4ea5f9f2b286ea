/*
 * Binds a ticket request list item from tickets_request_item_layout under a CoordinatorLayout
 * root. It exposes ten children: sport, opponent, date-time and location text with their icon
 * TextViews, a status label, a tickets number, and two LinearLayout frames. inflate creates the
 * view and optionally attaches it to a parent. bind resolves all ten children in a fixed order,
 * and if one is missing it throws with that id's name instead of returning a partial binding.
 */
package jumpforward.feature.dordetra.databinding;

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

public final class TicketsRequestItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The two icon views are typed TextView, so the layout must declare them as TextView or a
   * subclass; any other type fails with ClassCastException when bind assigns them.
   */
  @NonNull
  public final TextView eventDateTimeIconView;

  @NonNull
  public final TextView eventDateTimeTextView;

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
   * The constructor is private, so bind is the only way to build a binding, and it passes only
   * views it has already checked for null.
   */
  private TicketsRequestItemLayoutBinding(@NonNull CoordinatorLayout rootView,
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
  public static TicketsRequestItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsRequestItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build matching layout params while the root stays detached; addView
    // attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_request_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsRequestItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so a break reports the right view. For example, if the first
    // six children exist but sportNameTextView does not, id holds R.id.sportNameTextView and the
    // message names it; the later three ids are never checked.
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
      // The two frame views are typed LinearLayout, so each must be a LinearLayout or a subclass
      // in the layout, or the assignment throws ClassCastException.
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
      // A frame that is found is only stored here; bind does not check whether the other views sit
      // inside it.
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

      // The cast throws ClassCastException if the root is not a CoordinatorLayout. Eight arguments
      // share the TextView type, so their order must match the constructor's parameters exactly,
      // because a swap would compile and bind the wrong views.
      return new TicketsRequestItemLayoutBinding((CoordinatorLayout) rootView, eventDateTimeIconView,
          eventDateTimeTextView, eventDetailInfoFrame, locationIconView, locationTextView,
          opponentNameTextView, sportNameTextView, statusAndTicketsNumberFrame, statusLabelTextView,
          ticketsNumberTextView);
    }
    // getResourceName turns the id left from the failed lookup into its full resource name, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
