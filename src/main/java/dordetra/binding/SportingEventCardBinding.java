/*
 * Binds the sporting event card layout to typed references for thirteen child views under a
 * LinearLayout root. The inflate overloads inflate the card and forward its root to bind, which
 * can also be called directly with a view inflated elsewhere. bind resolves children one id at a
 * time in a fixed order and constructs the binding only when every child is present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class SportingEventCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Typed as CoordinatorLayout, like availableTicketsItem and eventWindowClosesInfo. A different
   * container class at its id would fail the cast inside bind.
   */
  @NonNull
  public final CoordinatorLayout assignTicketsButton;

  @NonNull
  public final TextView assignTicketsButtonTitle;

  @NonNull
  public final TextView availableTicketsCount;

  @NonNull
  public final CoordinatorLayout availableTicketsItem;

  /**
   * Held as a plain View, so any widget class is accepted at its id. bind looks it up under
   * divider1, not under an id called divider.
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

  /**
   * Called only from bind, with every child already found. Several arguments share the TextView
   * type, so a reordering here would still compile and assign views to the wrong fields.
   */
  private SportingEventCardBinding(@NonNull LinearLayout rootLayout,
      @NonNull CoordinatorLayout assignTicketsButton,
      @NonNull TextView assignTicketsButtonTitle, @NonNull TextView availableTicketsCount,
      @NonNull CoordinatorLayout availableTicketsItem, @NonNull View divider,
      @NonNull LinearLayout eventInfoItem, @NonNull TextView eventNameTitle,
      @NonNull TextView eventSiteFacilityInfoIcon, @NonNull TextView eventSiteFacilityInfoLabel,
      @NonNull TextView eventTime, @NonNull TextView eventTimeIcon,
      @NonNull CoordinatorLayout eventWindowClosesInfo,
      @NonNull TextView eventWindowClosesInfoTitle) {
    this.rootLayout = rootLayout;
    this.assignTicketsButton = assignTicketsButton;
    this.assignTicketsButtonTitle = assignTicketsButtonTitle;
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
  }

  /**
   * Narrows the ViewBinding root type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SportingEventCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportingEventCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the card itself. The parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.card_sporting_event_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportingEventCardBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // For example, if the first four lookups succeed and divider1 is missing, id holds divider1 at
    // the break and the remaining eight ids are never searched.
    missingId: {
      id = R.id.assignTicketsButton;
      CoordinatorLayout assignTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (assignTicketsButton == null) {
        break missingId;
      }

      id = R.id.assignTicketsButtonTitle;
      TextView assignTicketsButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignTicketsButtonTitle == null) {
        break missingId;
      }

      id = R.id.availableTicketsCount;
      TextView availableTicketsCount = ViewBindings.findChildViewById(rootView, id);
      if (availableTicketsCount == null) {
        break missingId;
      }

      id = R.id.availableTicketsItem;
      CoordinatorLayout availableTicketsItem = ViewBindings.findChildViewById(rootView, id);
      if (availableTicketsItem == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.eventInfoItem;
      LinearLayout eventInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoItem == null) {
        break missingId;
      }

      id = R.id.eventNameTitle;
      TextView eventNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTitle == null) {
        break missingId;
      }

      id = R.id.eventSiteFacilityInfoIcon;
      TextView eventSiteFacilityInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventSiteFacilityInfoIcon == null) {
        break missingId;
      }

      id = R.id.eventSiteFacilityInfoLabel;
      TextView eventSiteFacilityInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventSiteFacilityInfoLabel == null) {
        break missingId;
      }

      id = R.id.eventTime;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.eventTimeIcon;
      TextView eventTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeIcon == null) {
        break missingId;
      }

      id = R.id.eventWindowClosesInfo;
      CoordinatorLayout eventWindowClosesInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventWindowClosesInfo == null) {
        break missingId;
      }

      id = R.id.eventWindowClosesInfoTitle;
      TextView eventWindowClosesInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventWindowClosesInfoTitle == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the passed view is not a LinearLayout.
      return new SportingEventCardBinding((LinearLayout) rootView, assignTicketsButton, assignTicketsButtonTitle,
          availableTicketsCount, availableTicketsItem, divider, eventInfoItem, eventNameTitle,
          eventSiteFacilityInfoIcon, eventSiteFacilityInfoLabel, eventTime, eventTimeIcon,
          eventWindowClosesInfo, eventWindowClosesInfoTitle);
    }
    // Reached only via a break. The numeric id is resolved to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
