/*
 * Holds typed references to the ten child views of the comp_tickets_request_header_view layout,
 * plus its LinearLayout root. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up every child by id in a fixed order and fails on the first one missing. All
 * fields are final and set once in the private constructor, so a binding never changes after it is
 * built.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.JFSearchView;

public final class DordeTraRequestHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableTicketsQuantity;

  @NonNull
  public final TextView eventAddress;

  @NonNull
  public final TextView eventAddressIcon;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventTimeIcon;

  @NonNull
  public final TextView opponentName;

  @NonNull
  public final JFSearchView searchView;

  @NonNull
  public final TextView sportName;

  @NonNull
  public final TextView ticketsAvailableLabel;

  @NonNull
  public final RelativeLayout ticketsInfo;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no field is ever null.
   */
  private DordeTraRequestHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableTicketsQuantity, @NonNull TextView eventAddress,
      @NonNull TextView eventAddressIcon, @NonNull TextView eventTime,
      @NonNull TextView eventTimeIcon, @NonNull TextView opponentName,
      @NonNull JFSearchView searchView, @NonNull TextView sportName,
      @NonNull TextView ticketsAvailableLabel, @NonNull RelativeLayout ticketsInfo) {
    this.rootView = rootView;
    this.availableTicketsQuantity = availableTicketsQuantity;
    this.eventAddress = eventAddress;
    this.eventAddressIcon = eventAddressIcon;
    this.eventTime = eventTime;
    this.eventTimeIcon = eventTimeIcon;
    this.opponentName = opponentName;
    this.searchView = searchView;
    this.sportName = sportName;
    this.ticketsAvailableLabel = ticketsAvailableLabel;
    this.ticketsInfo = ticketsInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraRequestHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root then receives no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraRequestHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's root. Attaching is
    // done by hand below, and a true flag with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.comp_tickets_request_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraRequestHeaderViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      // Each lookup searches the descendants of rootView. The result takes the declared local
      // type, so a view of another type under this id throws ClassCastException.
      id = R.id.available_tickets_quantity;
      TextView availableTicketsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (availableTicketsQuantity == null) {
        break missingId;
      }

      id = R.id.event_address;
      TextView eventAddress = ViewBindings.findChildViewById(rootView, id);
      if (eventAddress == null) {
        break missingId;
      }

      id = R.id.event_address_icon;
      TextView eventAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventAddressIcon == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.event_time_icon;
      TextView eventTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeIcon == null) {
        break missingId;
      }

      id = R.id.opponent_name;
      TextView opponentName = ViewBindings.findChildViewById(rootView, id);
      if (opponentName == null) {
        break missingId;
      }

      id = R.id.search_view;
      JFSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sport_name;
      TextView sportName = ViewBindings.findChildViewById(rootView, id);
      if (sportName == null) {
        break missingId;
      }

      id = R.id.tickets_available_label;
      TextView ticketsAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAvailableLabel == null) {
        break missingId;
      }

      id = R.id.tickets_info;
      RelativeLayout ticketsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsInfo == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new DordeTraRequestHeaderViewBinding((LinearLayout) rootView, availableTicketsQuantity, eventAddress, eventAddressIcon, eventTime, eventTimeIcon, opponentName, searchView, sportName, ticketsAvailableLabel, ticketsInfo);
    }
    // Turns the numeric id into its resource name for a readable error. Only the first missing
    // view is reported, in lookup order: if event_address and sport_name were both absent, the
    // message would name event_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
