/*
 * Wraps the header shown while choosing persons. It holds a search view, sport and opponent names,
 * time and address text views each paired with an icon text view, ticket-availability label and
 * quantity text views, and a RelativeLayout. inflate builds the layout and passes the root to
 * bind. bind resolves all ten children in a fixed order. It returns a holder with every field set,
 * or throws naming the first absent ID. Callers fill the texts through the public fields after a
 * single bind.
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

public final class DordeTraEditTicketsPersonSelectionHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once constructed, because bind throws before construction
   * whenever any lookup returns null.
   */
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

  /**
   * This child is found under the same search_view ID and JFSearchView type as in the plain
   * tickets header.
   */
  @NonNull
  public final JFSearchView searchView;

  @NonNull
  public final TextView sportName;

  @NonNull
  public final TextView ticketsAvailableLabel;

  @NonNull
  public final RelativeLayout ticketsInfo;

  /**
   * The constructor is private, so instances come only from bind after all ten lookups succeed.
   * Its parameters follow the field order.
   */
  private DordeTraEditTicketsPersonSelectionHeaderViewBinding(@NonNull LinearLayout rootView,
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
  public static DordeTraEditTicketsPersonSelectionHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraEditTicketsPersonSelectionHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; attaching below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_person_selection_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsPersonSelectionHeaderViewBinding bind(
      @NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    // Lookups follow the alphabetical order of the ID names, not their position on screen. For
    // example, if tickets_info and event_time are both missing, the message names event_time.
    missingId: {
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
      // Both icon children are typed as TextView, so a view of another class under either ID
      // throws a ClassCastException here or at the event_time_icon lookup.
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
      // The last lookup expects a RelativeLayout; reaching it means the nine earlier children were
      // all found.
      RelativeLayout ticketsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is present, so a wrong root type
      // fails here.
      return new DordeTraEditTicketsPersonSelectionHeaderViewBinding((LinearLayout) rootView,
          availableTicketsQuantity, eventAddress, eventAddressIcon, eventTime, eventTimeIcon,
          opponentName, searchView, sportName, ticketsAvailableLabel, ticketsInfo);
    }
    // id holds the ID whose lookup returned null, and getResourceName gives its package-qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
