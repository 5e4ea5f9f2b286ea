/*
 * Binds the views of the comp_tickets_assign_header layout to typed fields so callers can reach
 * them without repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind, or a caller passes an already inflated root straight to bind. bind looks up all 24 child
 * views by id in a fixed order and stops at the first one that is absent, throwing an exception
 * that names that id. A returned binding therefore holds a non-null reference in every field, and
 * since the fields are final these references never change after construction.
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

/**
 * Instances come only from bind, because the constructor is private; the class holds view
 * references and adds no behaviour of its own.
 */
public final class DordeTraAssignHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its LinearLayout type is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableTicketsCount;

  @NonNull
  public final LinearLayout availableTicketsItem;

  @NonNull
  public final TextView availableTicketsTitle;

  @NonNull
  public final LinearLayout daysItem;

  @NonNull
  public final TextView daysTitle;

  @NonNull
  public final TextView daysValue;

  @NonNull
  public final LinearLayout eventDateItem;

  @NonNull
  public final TextView eventInfo;

  @NonNull
  public final LinearLayout eventInfoContainer;

  @NonNull
  public final TextView eventStartDay;

  @NonNull
  public final TextView eventStartMonth;

  @NonNull
  public final LinearLayout hoursItem;

  @NonNull
  public final TextView hoursTitle;

  @NonNull
  public final TextView hoursValue;

  @NonNull
  public final LinearLayout minutesItem;

  @NonNull
  public final TextView minutesTitle;

  @NonNull
  public final TextView minutesValue;

  @NonNull
  public final TextView opponentDescription;

  @NonNull
  public final LinearLayout secondsItem;

  @NonNull
  public final TextView secondsTitle;

  @NonNull
  public final TextView secondsValue;

  @NonNull
  public final RelativeLayout upperView;

  @NonNull
  public final LinearLayout windowClosesItem;

  @NonNull
  public final TextView windowClosesTitle;

  /**
   * Only assigns views that bind has already checked for null and does no lookups of its own. A
   * new view field must be added here, to the field list and to bind together.
   */
  private DordeTraAssignHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableTicketsCount, @NonNull LinearLayout availableTicketsItem,
      @NonNull TextView availableTicketsTitle, @NonNull LinearLayout daysItem,
      @NonNull TextView daysTitle, @NonNull TextView daysValue, @NonNull LinearLayout eventDateItem,
      @NonNull TextView eventInfo, @NonNull LinearLayout eventInfoContainer,
      @NonNull TextView eventStartDay, @NonNull TextView eventStartMonth,
      @NonNull LinearLayout hoursItem, @NonNull TextView hoursTitle, @NonNull TextView hoursValue,
      @NonNull LinearLayout minutesItem, @NonNull TextView minutesTitle,
      @NonNull TextView minutesValue, @NonNull TextView opponentDescription,
      @NonNull LinearLayout secondsItem, @NonNull TextView secondsTitle,
      @NonNull TextView secondsValue, @NonNull RelativeLayout upperView,
      @NonNull LinearLayout windowClosesItem, @NonNull TextView windowClosesTitle) {
    this.rootView = rootView;
    this.availableTicketsCount = availableTicketsCount;
    this.availableTicketsItem = availableTicketsItem;
    this.availableTicketsTitle = availableTicketsTitle;
    this.daysItem = daysItem;
    this.daysTitle = daysTitle;
    this.daysValue = daysValue;
    this.eventDateItem = eventDateItem;
    this.eventInfo = eventInfo;
    this.eventInfoContainer = eventInfoContainer;
    this.eventStartDay = eventStartDay;
    this.eventStartMonth = eventStartMonth;
    this.hoursItem = hoursItem;
    this.hoursTitle = hoursTitle;
    this.hoursValue = hoursValue;
    this.minutesItem = minutesItem;
    this.minutesTitle = minutesTitle;
    this.minutesValue = minutesValue;
    this.opponentDescription = opponentDescription;
    this.secondsItem = secondsItem;
    this.secondsTitle = secondsTitle;
    this.secondsValue = secondsValue;
    this.upperView = upperView;
    this.windowClosesItem = windowClosesItem;
    this.windowClosesTitle = windowClosesTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout-specific
   * methods on the header root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's parameters are not resolved against any
   * container and the caller must attach the returned root itself.
   */
  @NonNull
  public static DordeTraAssignHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraAssignHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent only
    // supplies layout parameters, and attaching is done separately below, so the view returned
    // here is the layout root and not the parent.
    View root = inflater.inflate(R.layout.comp_tickets_assign_header, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraAssignHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies exactly the view that
    // was not found.
    int id;
    // The labelled block gives every failed lookup a single exit: a break skips the constructor
    // call and falls through to the error path after the block.
    missingId: {
      // Each lookup uses ViewBindings.findChildViewById, which searches the views below rootView.
      // Lookups run in alphabetical field order. For example, if daysTitle is absent, the first
      // four lookups succeed, id becomes R.id.daysTitle, the break fires and the exception names
      // that id; the later views are never searched.
      id = R.id.availableTicketsCount;
      TextView availableTicketsCount = ViewBindings.findChildViewById(rootView, id);
      if (availableTicketsCount == null) {
        break missingId;
      }

      id = R.id.availableTicketsItem;
      LinearLayout availableTicketsItem = ViewBindings.findChildViewById(rootView, id);
      if (availableTicketsItem == null) {
        break missingId;
      }

      id = R.id.availableTicketsTitle;
      TextView availableTicketsTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableTicketsTitle == null) {
        break missingId;
      }

      id = R.id.daysItem;
      LinearLayout daysItem = ViewBindings.findChildViewById(rootView, id);
      if (daysItem == null) {
        break missingId;
      }

      id = R.id.daysTitle;
      TextView daysTitle = ViewBindings.findChildViewById(rootView, id);
      if (daysTitle == null) {
        break missingId;
      }

      id = R.id.daysValue;
      TextView daysValue = ViewBindings.findChildViewById(rootView, id);
      if (daysValue == null) {
        break missingId;
      }

      id = R.id.eventDateItem;
      LinearLayout eventDateItem = ViewBindings.findChildViewById(rootView, id);
      if (eventDateItem == null) {
        break missingId;
      }

      id = R.id.eventInfo;
      TextView eventInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventInfo == null) {
        break missingId;
      }

      id = R.id.eventInfoContainer;
      LinearLayout eventInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoContainer == null) {
        break missingId;
      }

      id = R.id.eventStartDay;
      TextView eventStartDay = ViewBindings.findChildViewById(rootView, id);
      if (eventStartDay == null) {
        break missingId;
      }

      id = R.id.eventStartMonth;
      TextView eventStartMonth = ViewBindings.findChildViewById(rootView, id);
      if (eventStartMonth == null) {
        break missingId;
      }

      id = R.id.hoursItem;
      LinearLayout hoursItem = ViewBindings.findChildViewById(rootView, id);
      if (hoursItem == null) {
        break missingId;
      }

      id = R.id.hoursTitle;
      TextView hoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (hoursTitle == null) {
        break missingId;
      }

      id = R.id.hoursValue;
      TextView hoursValue = ViewBindings.findChildViewById(rootView, id);
      if (hoursValue == null) {
        break missingId;
      }

      id = R.id.minutesItem;
      LinearLayout minutesItem = ViewBindings.findChildViewById(rootView, id);
      if (minutesItem == null) {
        break missingId;
      }

      id = R.id.minutesTitle;
      TextView minutesTitle = ViewBindings.findChildViewById(rootView, id);
      if (minutesTitle == null) {
        break missingId;
      }

      id = R.id.minutesValue;
      TextView minutesValue = ViewBindings.findChildViewById(rootView, id);
      if (minutesValue == null) {
        break missingId;
      }

      id = R.id.opponentDescription;
      TextView opponentDescription = ViewBindings.findChildViewById(rootView, id);
      if (opponentDescription == null) {
        break missingId;
      }

      id = R.id.secondsItem;
      LinearLayout secondsItem = ViewBindings.findChildViewById(rootView, id);
      if (secondsItem == null) {
        break missingId;
      }

      id = R.id.secondsTitle;
      TextView secondsTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondsTitle == null) {
        break missingId;
      }

      id = R.id.secondsValue;
      TextView secondsValue = ViewBindings.findChildViewById(rootView, id);
      if (secondsValue == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast to the variable's type here, so a view
      // with this id but of a class other than RelativeLayout fails with ClassCastException at
      // this line instead of with the missing-view message.
      id = R.id.upperView;
      RelativeLayout upperView = ViewBindings.findChildViewById(rootView, id);
      if (upperView == null) {
        break missingId;
      }

      id = R.id.windowClosesItem;
      LinearLayout windowClosesItem = ViewBindings.findChildViewById(rootView, id);
      if (windowClosesItem == null) {
        break missingId;
      }

      id = R.id.windowClosesTitle;
      TextView windowClosesTitle = ViewBindings.findChildViewById(rootView, id);
      if (windowClosesTitle == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed. rootView is cast to LinearLayout without a prior
      // check, so a root of another type throws ClassCastException here.
      return new DordeTraAssignHeaderBinding((LinearLayout) rootView, availableTicketsCount,
          availableTicketsItem, availableTicketsTitle, daysItem, daysTitle, daysValue,
          eventDateItem, eventInfo, eventInfoContainer, eventStartDay, eventStartMonth, hoursItem,
          hoursTitle, hoursValue, minutesItem, minutesTitle, minutesValue, opponentDescription,
          secondsItem, secondsTitle, secondsValue, upperView, windowClosesItem, windowClosesTitle);
    }
    // Turns the numeric id of the failed lookup into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, in line with the @NonNull fields, and no
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
