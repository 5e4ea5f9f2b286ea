/*
 * Gives typed access to the 24 required child views of the comp_tickets_assign_header layout plus
 * its LinearLayout root. inflate turns the layout into a view tree and hands the root to bind.
 * bind resolves every child by ID and only then constructs the binding, so a returned instance
 * never holds a null field. A layout missing any of these IDs makes bind throw instead of
 * returning a partial binding, so every ID here must stay in that layout as long as its field
 * does.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.dordetra.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once.
 */
public final class AvailableTicketsHeaderBinding implements RootViewProvider {
  /**
   * Not looked up by ID: bind casts the view it was given, so root is the view passed in or the
   * one inflate created.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView availableTicketsCount;

  @NonNull
  public final LinearLayout availableTicketsItem;

  @NonNull
  public final TextView availableTicketsTitle;

  /**
   * The days, hours, minutes and seconds groups each hold an item container with a title and a
   * value text view, each looked up under its own ID like every other field.
   */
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

  /**
   * Unlike the groups above, this item has only a title view bound; no value view is looked up for
   * it.
   */
  @NonNull
  public final LinearLayout windowClosesItem;

  @NonNull
  public final TextView windowClosesTitle;

  /**
   * Parameters are positional and most share type TextView, so their order must match the
   * constructor call at the end of bind exactly; swapping two would still compile but wire fields
   * to the wrong views.
   */
  private AvailableTicketsHeaderBinding(@NonNull LinearLayout root,
      @NonNull TextView availableTicketsCount, @NonNull LinearLayout availableTicketsItem,
      @NonNull TextView availableTicketsTitle, @NonNull LinearLayout daysItem,
      @NonNull TextView daysTitle, @NonNull TextView daysValue,
      @NonNull LinearLayout eventDateItem, @NonNull TextView eventInfo,
      @NonNull LinearLayout eventInfoContainer, @NonNull TextView eventStartDay,
      @NonNull TextView eventStartMonth, @NonNull LinearLayout hoursItem,
      @NonNull TextView hoursTitle, @NonNull TextView hoursValue, @NonNull LinearLayout minutesItem,
      @NonNull TextView minutesTitle, @NonNull TextView minutesValue,
      @NonNull TextView opponentDescription, @NonNull LinearLayout secondsItem,
      @NonNull TextView secondsTitle, @NonNull TextView secondsValue,
      @NonNull RelativeLayout upperView, @NonNull LinearLayout windowClosesItem,
      @NonNull TextView windowClosesTitle) {
    this.root = root;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Convenience overload with no parent and no attachment, so no parent is available to build
   * layout params for the inflated root.
   */
  @NonNull
  public static AvailableTicketsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableTicketsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when attachToParent is true, then adds the root below; this
    // keeps the inflated root as the returned view, since the inflater would otherwise return
    // parent, and bind needs to cast the root to LinearLayout.
    View root = inflater.inflate(R.layout.comp_tickets_assign_header, parent, false);
    // parent must be non-null here; with a null parent and attachToParent true, addView is called
    // on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableTicketsHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies the missing view for
    // the error message.
    int id;
    // Labeled block used as an early exit: any failed lookup breaks out to the throw below, and
    // only a full pass reaches the return.
    missingId: {
      // Lookups run in alphabetical order of ID name and the first missing one ends the pass, so
      // if both daysTitle and hoursValue were absent, only daysTitle would be reported.
      id = R.id.availableTicketsCount;
      TextView availableTicketsCount = ViewFinder.findViewByIdRecursive(rootView, id);
      if (availableTicketsCount == null) {
        break missingId;
      }

      id = R.id.availableTicketsItem;
      LinearLayout availableTicketsItem = ViewFinder.findViewByIdRecursive(rootView, id);
      if (availableTicketsItem == null) {
        break missingId;
      }

      id = R.id.availableTicketsTitle;
      TextView availableTicketsTitle = ViewFinder.findViewByIdRecursive(rootView, id);
      if (availableTicketsTitle == null) {
        break missingId;
      }

      id = R.id.daysItem;
      LinearLayout daysItem = ViewFinder.findViewByIdRecursive(rootView, id);
      if (daysItem == null) {
        break missingId;
      }

      id = R.id.daysTitle;
      TextView daysTitle = ViewFinder.findViewByIdRecursive(rootView, id);
      if (daysTitle == null) {
        break missingId;
      }

      id = R.id.daysValue;
      TextView daysValue = ViewFinder.findViewByIdRecursive(rootView, id);
      if (daysValue == null) {
        break missingId;
      }

      id = R.id.eventDateItem;
      LinearLayout eventDateItem = ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventDateItem == null) {
        break missingId;
      }

      id = R.id.eventInfo;
      TextView eventInfo = ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventInfo == null) {
        break missingId;
      }

      id = R.id.eventInfoContainer;
      LinearLayout eventInfoContainer = ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventInfoContainer == null) {
        break missingId;
      }

      id = R.id.eventStartDay;
      TextView eventStartDay = ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventStartDay == null) {
        break missingId;
      }

      id = R.id.eventStartMonth;
      TextView eventStartMonth = ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventStartMonth == null) {
        break missingId;
      }

      id = R.id.hoursItem;
      LinearLayout hoursItem = ViewFinder.findViewByIdRecursive(rootView, id);
      if (hoursItem == null) {
        break missingId;
      }

      id = R.id.hoursTitle;
      TextView hoursTitle = ViewFinder.findViewByIdRecursive(rootView, id);
      if (hoursTitle == null) {
        break missingId;
      }

      id = R.id.hoursValue;
      TextView hoursValue = ViewFinder.findViewByIdRecursive(rootView, id);
      if (hoursValue == null) {
        break missingId;
      }

      id = R.id.minutesItem;
      LinearLayout minutesItem = ViewFinder.findViewByIdRecursive(rootView, id);
      if (minutesItem == null) {
        break missingId;
      }

      id = R.id.minutesTitle;
      TextView minutesTitle = ViewFinder.findViewByIdRecursive(rootView, id);
      if (minutesTitle == null) {
        break missingId;
      }

      id = R.id.minutesValue;
      TextView minutesValue = ViewFinder.findViewByIdRecursive(rootView, id);
      if (minutesValue == null) {
        break missingId;
      }

      id = R.id.opponentDescription;
      TextView opponentDescription = ViewFinder.findViewByIdRecursive(rootView, id);
      if (opponentDescription == null) {
        break missingId;
      }

      id = R.id.secondsItem;
      LinearLayout secondsItem = ViewFinder.findViewByIdRecursive(rootView, id);
      if (secondsItem == null) {
        break missingId;
      }

      id = R.id.secondsTitle;
      TextView secondsTitle = ViewFinder.findViewByIdRecursive(rootView, id);
      if (secondsTitle == null) {
        break missingId;
      }

      id = R.id.secondsValue;
      TextView secondsValue = ViewFinder.findViewByIdRecursive(rootView, id);
      if (secondsValue == null) {
        break missingId;
      }

      id = R.id.upperView;
      RelativeLayout upperView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (upperView == null) {
        break missingId;
      }

      id = R.id.windowClosesItem;
      LinearLayout windowClosesItem = ViewFinder.findViewByIdRecursive(rootView, id);
      if (windowClosesItem == null) {
        break missingId;
      }

      id = R.id.windowClosesTitle;
      TextView windowClosesTitle = ViewFinder.findViewByIdRecursive(rootView, id);
      if (windowClosesTitle == null) {
        break missingId;
      }

      // The root cast comes last, after all 24 lookups succeed, so a root that is not a
      // LinearLayout surfaces as ClassCastException rather than the missing-view exception.
      return new AvailableTicketsHeaderBinding((LinearLayout) rootView, availableTicketsCount, availableTicketsItem, availableTicketsTitle, daysItem, daysTitle, daysValue, eventDateItem, eventInfo, eventInfoContainer, eventStartDay, eventStartMonth, hoursItem, hoursTitle, hoursValue, minutesItem, minutesTitle, minutesValue, opponentDescription, secondsItem, secondsTitle, secondsValue, upperView, windowClosesItem, windowClosesTitle);
    }
    // Converts the numeric ID to its full package:type/entry resource name so the exception names
    // the layout entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time rather than leaving null fields for later code; the binding is never
    // constructed on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
