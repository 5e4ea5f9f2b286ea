/*
 * Wraps the inflated comp_tickets_request_header_view layout and exposes its required child views
 * as final fields, plus the root itself a second time as content. Either inflate overload leads to
 * bind, which looks children up in a fixed order and constructs the binding only when each one is
 * found, otherwise throwing with the missing ID's resource name. Fields never change after
 * construction.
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

/** A view binding for {@code comp_tickets_request_header_view} */
public final class RequestHeaderBinding implements ViewBinding {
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

  /**
   * Refers to the same LinearLayout object as rootView, so content and getRoot() return one view,
   * not a nested child.
   */
  @NonNull
  public final LinearLayout content;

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
   * Private so only bind creates instances; the content parameter receives the same object as
   * rootView.
   */
  private RequestHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableTicketsQuantity, @NonNull TextView eventAddress,
      @NonNull TextView eventAddressIcon, @NonNull TextView eventTime,
      @NonNull TextView eventTimeIcon, @NonNull LinearLayout content,
      @NonNull TextView opponentName, @NonNull JFSearchView searchView,
      @NonNull TextView sportName, @NonNull TextView ticketsAvailableLabel,
      @NonNull RelativeLayout ticketsInfo) {
    this.rootView = rootView;
    this.availableTicketsQuantity = availableTicketsQuantity;
    this.eventAddress = eventAddress;
    this.eventAddressIcon = eventAddressIcon;
    this.eventTime = eventTime;
    this.eventTimeIcon = eventTimeIcon;
    this.content = content;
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
  public static RequestHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached and without
    // parent-generated LayoutParams.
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
  public static RequestHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned View is the layout root that bind expects;
    // attaching happens on the next lines when requested.
    View root = inflater.inflate(R.layout.comp_tickets_request_header_view, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case requires a non-null parent because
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
  public static RequestHeaderBinding bind(@NonNull View view) {
    // Updated before every lookup so that a break carries the ID of the first view not found to
    // the error path.
    int id;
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

      // Taken by casting the root rather than by lookup, so it has no missing-ID check and leaves
      // id unchanged; a root that is not a LinearLayout would throw ClassCastException here.
      LinearLayout content = (LinearLayout) view;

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

      // The root is passed twice, once as rootView and once as content; the cast relies on the
      // same LinearLayout root type as the content step above.
      return new RequestHeaderBinding((LinearLayout) view, availableTicketsQuantity, eventAddress,
          eventAddressIcon, eventTime, eventTimeIcon, content, opponentName, searchView, sportName,
          ticketsAvailableLabel, ticketsInfo);
    }
    // Reached only through a break. Checks stop at the first miss, so if opponent_name and
    // tickets_info are both absent the message names only opponent_name, and restoring it may then
    // expose tickets_info on the next bind.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
