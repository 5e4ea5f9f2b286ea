/*
 * Wraps the card_ticket_event_layout hierarchy in a holder with the LinearLayout root and one
 * final field for each of thirteen required child views. inflate creates the layout detached,
 * optionally adds it to a parent, and passes the root to bind. bind resolves the children by ID in
 * a fixed order and either returns a fully populated binding or throws. Because the fields are
 * public and final, anyone holding the binding reads the views directly instead of looking them up
 * again.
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

/**
 * A view binding class for the view card_ticket_event_layout
 */
public final class CardTicketEventBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires. It is the
   * same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView availableTicketsCount;

  @NonNull
  public final CoordinatorLayout availableTicketsItem;

  /**
   * Typed as plain View, so it offers no widget-specific methods. It is found under the ID
   * divider1, not divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout eventInfoItem;

  @NonNull
  public final TextView eventNameTitle;

  @NonNull
  public final TextView eventSiteFacilityInfoIcon;

  @NonNull
  public final TextView eventSiteFacilityInfoLabel;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventTimeIcon;

  @NonNull
  public final CoordinatorLayout eventWindowClosesInfo;

  @NonNull
  public final TextView eventWindowClosesInfoTitle;

  @NonNull
  public final CoordinatorLayout requestTicketsButton;

  @NonNull
  public final TextView requestTicketsButtonTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CardTicketEventBinding(@NonNull LinearLayout root,
      @NonNull TextView availableTicketsCount, @NonNull CoordinatorLayout availableTicketsItem,
      @NonNull View divider, @NonNull LinearLayout eventInfoItem,
      @NonNull TextView eventNameTitle, @NonNull TextView eventSiteFacilityInfoIcon,
      @NonNull TextView eventSiteFacilityInfoLabel, @NonNull TextView eventTime,
      @NonNull TextView eventTimeIcon, @NonNull CoordinatorLayout eventWindowClosesInfo,
      @NonNull TextView eventWindowClosesInfoTitle,
      @NonNull CoordinatorLayout requestTicketsButton,
      @NonNull TextView requestTicketsButtonTitle) {
    this.root = root;
    this.availableTicketsCount = availableTicketsCount;
    this.availableTicketsItem = availableTicketsItem;
    this.divider = divider;
    this.eventInfoItem = eventInfoItem;
    this.eventNameTitle = eventNameTitle;
    this.eventSiteFacilityInfoIcon = eventSiteFacilityInfoIcon;
    this.eventSiteFacilityInfoLabel = eventSiteFacilityInfoLabel;
    this.eventTime = eventTime;
    this.eventTimeIcon = eventTimeIcon;
    this.eventWindowClosesInfo = eventWindowClosesInfo;
    this.eventWindowClosesInfoTitle = eventWindowClosesInfoTitle;
    this.requestTicketsButton = requestTicketsButton;
    this.requestTicketsButtonTitle = requestTicketsButtonTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * rootView must be a LinearLayout whose descendants carry all thirteen IDs. findChildViewById
   * searches below the root and never matches the root itself, so each ID must sit on a child.
   */
  @NonNull
  public static CardTicketEventBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are absent. For example, if
      // both availableTicketsCount and eventTime are missing, the first check breaks out and only
      // availableTicketsCount is named.
      id = R.id.availableTicketsCount;
      TextView availableTicketsCount = ViewBindings.findChildViewById(rootView, id);
      if (availableTicketsCount == null) break missingId;

      id = R.id.availableTicketsItem;
      CoordinatorLayout availableTicketsItem = ViewBindings.findChildViewById(rootView, id);
      if (availableTicketsItem == null) break missingId;

      // The resource ID divider1 differs from the field name divider, so renaming the view in the
      // layout means changing this line.
      id = R.id.divider1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) break missingId;

      id = R.id.eventInfoItem;
      LinearLayout eventInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoItem == null) break missingId;

      id = R.id.eventNameTitle;
      TextView eventNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTitle == null) break missingId;

      id = R.id.eventSiteFacilityInfoIcon;
      TextView eventSiteFacilityInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventSiteFacilityInfoIcon == null) break missingId;

      id = R.id.eventSiteFacilityInfoLabel;
      TextView eventSiteFacilityInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventSiteFacilityInfoLabel == null) break missingId;

      id = R.id.eventTime;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) break missingId;

      id = R.id.eventTimeIcon;
      TextView eventTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeIcon == null) break missingId;

      id = R.id.eventWindowClosesInfo;
      CoordinatorLayout eventWindowClosesInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventWindowClosesInfo == null) break missingId;

      id = R.id.eventWindowClosesInfoTitle;
      TextView eventWindowClosesInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventWindowClosesInfoTitle == null) break missingId;

      id = R.id.requestTicketsButton;
      CoordinatorLayout requestTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (requestTicketsButton == null) break missingId;

      id = R.id.requestTicketsButtonTitle;
      TextView requestTicketsButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestTicketsButtonTitle == null) break missingId;

      // Reached only when all thirteen lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CardTicketEventBinding((LinearLayout) rootView, availableTicketsCount,
          availableTicketsItem, divider, eventInfoItem, eventNameTitle, eventSiteFacilityInfoIcon,
          eventSiteFacilityInfoLabel, eventTime, eventTimeIcon, eventWindowClosesInfo,
          eventWindowClosesInfoTitle, requestTicketsButton, requestTicketsButtonTitle);
    }
    // id still holds the value set just before the failed check, so this resolves the missing
    // view's full package:type/entry name. Callers see the failure as a NullPointerException
    // carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardTicketEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params from the root's XML layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTicketEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from that container while
    // still returning the root itself. addView then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_ticket_event_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
