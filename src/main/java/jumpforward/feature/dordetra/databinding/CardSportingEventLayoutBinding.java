/*
 * Binds the card_sporting_event_layout tree, whose root is a LinearLayout, to typed fields.
 * inflate builds the tree and bind looks up thirteen child views by id in a fixed order. bind
 * throws at the first id it cannot find and otherwise passes every view with the root to the
 * private constructor. Every binding it returns therefore holds a non-null view in each field.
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

public final class CardSportingEventLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The views at assignTicketsButton, availableTicketsItem and eventWindowClosesInfo must be
   * CoordinatorLayouts, because bind assigns them to variables of that type and any other type
   * throws ClassCastException.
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
   * Typed as plain View, so bind accepts a view of any class under the divider1 id.
   */
  @NonNull
  public final View divider1;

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
   * Private, so bind is the only caller, and it calls only after all thirteen lookups succeed.
   */
  private CardSportingEventLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout assignTicketsButton,
      @NonNull TextView assignTicketsButtonTitle, @NonNull TextView availableTicketsCount,
      @NonNull CoordinatorLayout availableTicketsItem, @NonNull View divider1,
      @NonNull LinearLayout eventInfoItem, @NonNull TextView eventNameTitle,
      @NonNull TextView eventSiteFacilityInfoIcon, @NonNull TextView eventSiteFacilityInfoLabel,
      @NonNull TextView eventTime, @NonNull TextView eventTimeIcon,
      @NonNull CoordinatorLayout eventWindowClosesInfo,
      @NonNull TextView eventWindowClosesInfoTitle) {
    this.rootView = rootView;
    this.assignTicketsButton = assignTicketsButton;
    this.assignTicketsButtonTitle = assignTicketsButtonTitle;
    this.availableTicketsCount = availableTicketsCount;
    this.availableTicketsItem = availableTicketsItem;
    this.divider1 = divider1;
    this.eventInfoItem = eventInfoItem;
    this.eventNameTitle = eventNameTitle;
    this.eventSiteFacilityInfoIcon = eventSiteFacilityInfoIcon;
    this.eventSiteFacilityInfoLabel = eventSiteFacilityInfoLabel;
    this.eventTime = eventTime;
    this.eventTimeIcon = eventTimeIcon;
    this.eventWindowClosesInfo = eventWindowClosesInfo;
    this.eventWindowClosesInfoTitle = eventWindowClosesInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSportingEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with no parent the root is not added and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSportingEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters. The add below is
    // done by hand when attachToParent is set, and then a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.card_sporting_event_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSportingEventLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // A break leaves this block and skips the return, so control reaches the throw only when some
    // lookup returned null.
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

      // The ids in this layout are camelCase and match the field names; a lookup uses its R.id
      // name exactly as written.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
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

      // The root must be a LinearLayout; this cast runs only after all thirteen lookups pass, so a
      // wrong root type fails here with ClassCastException.
      return new CardSportingEventLayoutBinding((LinearLayout) rootView, assignTicketsButton,
          assignTicketsButtonTitle, availableTicketsCount, availableTicketsItem, divider1,
          eventInfoItem, eventNameTitle, eventSiteFacilityInfoIcon, eventSiteFacilityInfoLabel,
          eventTime, eventTimeIcon, eventWindowClosesInfo, eventWindowClosesInfoTitle);
    }
    // Example: if every view up to eventTimeIcon is present but eventWindowClosesInfo is missing,
    // id holds R.id.eventWindowClosesInfo, and the message ends with its resource name,
    // id/eventWindowClosesInfo. The title lookup after it never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
