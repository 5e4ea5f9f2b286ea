/*
 * Wraps the inflated comp_tickets_edit_tickets_person_selection_header_view layout and exposes its
 * ten required child views as final fields, looked up once so callers avoid repeated findViewById
 * calls. Both inflate overloads lead into bind, which checks every child in a fixed order and
 * builds the binding only when all are present. Instances do not change after construction, and
 * the root is a LinearLayout returned by getRoot.
 */
package dordetra.binding;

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

/** A view binding for {@code comp_tickets_edit_tickets_person_selection_header_view} */
public final class PersonSelectionHeaderBinding implements ViewBinding {
  /**
   * Kept private so access goes through getRoot, which returns it typed as LinearLayout to meet
   * the ViewBinding contract.
   */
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
   * Private so that instances come only from bind, which has confirmed every argument was found in
   * the hierarchy before any field is set.
   */
  private PersonSelectionHeaderBinding(@NonNull LinearLayout rootView,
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

  /**
   * Inflate a new instance of this binding.
   */
  @NonNull
  public static PersonSelectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived LayoutParams and stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this binding.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent view used to create the LayoutParams of the root view, and the view
   *     the layout is attached to if requested.
   * @param attachToParent Whether the inflated hierarchy should be added to the parent view.
   */
  @NonNull
  public static PersonSelectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so the inflater returns the layout root itself rather
    // than the parent; attaching is done separately, which lets bind receive the root in both
    // cases.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_person_selection_header_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case requires a non-null parent because
      // addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code view} to a new binding object, or throws a
   * {@link NullPointerException} if a required child view is missing.
   *
   * @param view The inflated view
   * @return A new binding instance
   */
  @NonNull
  public static PersonSelectionHeaderBinding bind(@NonNull View view) {
    // Holds the ID of the lookup being tried; it is reassigned before each lookup so that, when a
    // break leaves the labelled block, it names exactly the view that was not found.
    int id;
    // Any break jumps past the return to the error path below; completing the block returns, so
    // the throw runs only for a missing view.
    missingId: {
      id = R.id.available_tickets_quantity;
      TextView availableTicketsQuantity = ViewBindings.findChildViewById(view, id);
      if (availableTicketsQuantity == null) {
        break missingId;
      }

      id = R.id.event_address;
      TextView eventAddress = ViewBindings.findChildViewById(view, id);
      if (eventAddress == null) {
        break missingId;
      }

      id = R.id.event_address_icon;
      TextView eventAddressIcon = ViewBindings.findChildViewById(view, id);
      if (eventAddressIcon == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = ViewBindings.findChildViewById(view, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.event_time_icon;
      TextView eventTimeIcon = ViewBindings.findChildViewById(view, id);
      if (eventTimeIcon == null) {
        break missingId;
      }

      id = R.id.opponent_name;
      TextView opponentName = ViewBindings.findChildViewById(view, id);
      if (opponentName == null) {
        break missingId;
      }

      id = R.id.search_view;
      JFSearchView searchView = ViewBindings.findChildViewById(view, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sport_name;
      TextView sportName = ViewBindings.findChildViewById(view, id);
      if (sportName == null) {
        break missingId;
      }

      id = R.id.tickets_available_label;
      TextView ticketsAvailableLabel = ViewBindings.findChildViewById(view, id);
      if (ticketsAvailableLabel == null) {
        break missingId;
      }

      id = R.id.tickets_info;
      RelativeLayout ticketsInfo = ViewBindings.findChildViewById(view, id);
      if (ticketsInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type would fail here
      // with ClassCastException rather than the missing-view error.
      return new PersonSelectionHeaderBinding((LinearLayout) view, availableTicketsQuantity,
          eventAddress, eventAddressIcon, eventTime, eventTimeIcon, opponentName, searchView,
          sportName, ticketsAvailableLabel, ticketsInfo);
    }
    // Turns the numeric ID into its resource name for the message. Lookups run in declaration
    // order and stop at the first miss, so if both event_address and sport_name are absent, only
    // event_address is reported.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
