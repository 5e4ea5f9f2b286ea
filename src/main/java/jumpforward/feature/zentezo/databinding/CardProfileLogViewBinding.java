/*
 * Binds the card_profile_log_view layout, whose top view is a LinearLayout, to typed final fields
 * for its contacts, evals, notes and manual groups, a current period row, two dual header views
 * and a midYearTransferWarningMsg text. Callers get an instance through either inflate overload,
 * which inflates the layout and passes its top view to bind, or by calling bind directly on a tree
 * already inflated from this layout. bind needs all 29 children present and checks them one by
 * one, so a built binding holds no null child field. Once built, the fields never change, and
 * callers read views from them instead of searching the tree again.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.JFButtonRectangle;

public final class CardProfileLogViewBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The contacts, evals and notes groups each have an add button, a view button, a buttons layout,
   * a header layout and a header title; only contacts and evals also carry a header title layout
   * and a logged count.
   */
  @NonNull
  public final JFButtonRectangle contactsAddButton;

  @NonNull
  public final LinearLayout contactsButtonsLayout;

  @NonNull
  public final LinearLayout contactsHeaderLayout;

  @NonNull
  public final TextView contactsHeaderTitle;

  @NonNull
  public final LinearLayout contactsHeaderTitleLayout;

  @NonNull
  public final TextView contactsLoggedCount;

  @NonNull
  public final JFButtonRectangle contactsViewButton;

  /**
   * currentPeriodLayout and currentPeriodName are separate lookups with their own ids, so the
   * binding does not assume either one sits inside the other.
   */
  @NonNull
  public final LinearLayout currentPeriodLayout;

  @NonNull
  public final TextView currentPeriodName;

  @NonNull
  public final LinearLayout dualHeaderContainer;

  @NonNull
  public final LinearLayout dualHeaderLayout;

  @NonNull
  public final JFButtonRectangle evalsAddButton;

  @NonNull
  public final LinearLayout evalsButtonsLayout;

  @NonNull
  public final LinearLayout evalsHeaderLayout;

  @NonNull
  public final TextView evalsHeaderTitle;

  @NonNull
  public final LinearLayout evalsHeaderTitleLayout;

  @NonNull
  public final JFButtonRectangle evalsViewButton;

  /**
   * The evals group's count, though its prefix differs; bind finds it under
   * R.id.evaluationsLoggedCount, not an evals-prefixed id.
   */
  @NonNull
  public final TextView evaluationsLoggedCount;

  /**
   * Manual group: a call button and a text button, each paired with a title TextView, plus
   * manualButtonsLayout; unlike the other groups it has no add or view button and no header views.
   */
  @NonNull
  public final LinearLayout manualButtonsLayout;

  @NonNull
  public final JFButtonRectangle manualCallButton;

  @NonNull
  public final TextView manualCallTitle;

  @NonNull
  public final JFButtonRectangle manualTextButton;

  @NonNull
  public final TextView manualTextTitle;

  /**
   * A required TextView like the rest: lookup ignores visibility, so bind fails only if the view
   * is absent from the tree, not when it is hidden.
   */
  @NonNull
  public final TextView midYearTransferWarningMsg;

  @NonNull
  public final JFButtonRectangle notesAddButton;

  @NonNull
  public final LinearLayout notesButtonsLayout;

  @NonNull
  public final LinearLayout notesHeaderLayout;

  @NonNull
  public final TextView notesHeaderTitle;

  @NonNull
  public final JFButtonRectangle notesViewButton;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded; its 30 parameters
   * are positional and many share a type, so their order must match the call in bind exactly.
   */
  private CardProfileLogViewBinding(@NonNull LinearLayout rootView,
      @NonNull JFButtonRectangle contactsAddButton,
      @NonNull LinearLayout contactsButtonsLayout,
      @NonNull LinearLayout contactsHeaderLayout, @NonNull TextView contactsHeaderTitle,
      @NonNull LinearLayout contactsHeaderTitleLayout,
      @NonNull TextView contactsLoggedCount,
      @NonNull JFButtonRectangle contactsViewButton,
      @NonNull LinearLayout currentPeriodLayout, @NonNull TextView currentPeriodName,
      @NonNull LinearLayout dualHeaderContainer,
      @NonNull LinearLayout dualHeaderLayout,
      @NonNull JFButtonRectangle evalsAddButton,
      @NonNull LinearLayout evalsButtonsLayout, @NonNull LinearLayout evalsHeaderLayout,
      @NonNull TextView evalsHeaderTitle, @NonNull LinearLayout evalsHeaderTitleLayout,
      @NonNull JFButtonRectangle evalsViewButton,
      @NonNull TextView evaluationsLoggedCount,
      @NonNull LinearLayout manualButtonsLayout, @NonNull JFButtonRectangle manualCallButton,
      @NonNull TextView manualCallTitle, @NonNull JFButtonRectangle manualTextButton,
      @NonNull TextView manualTextTitle, @NonNull TextView midYearTransferWarningMsg,
      @NonNull JFButtonRectangle notesAddButton,
      @NonNull LinearLayout notesButtonsLayout, @NonNull LinearLayout notesHeaderLayout,
      @NonNull TextView notesHeaderTitle, @NonNull JFButtonRectangle notesViewButton) {
    this.rootView = rootView;
    this.contactsAddButton = contactsAddButton;
    this.contactsButtonsLayout = contactsButtonsLayout;
    this.contactsHeaderLayout = contactsHeaderLayout;
    this.contactsHeaderTitle = contactsHeaderTitle;
    this.contactsHeaderTitleLayout = contactsHeaderTitleLayout;
    this.contactsLoggedCount = contactsLoggedCount;
    this.contactsViewButton = contactsViewButton;
    this.currentPeriodLayout = currentPeriodLayout;
    this.currentPeriodName = currentPeriodName;
    this.dualHeaderContainer = dualHeaderContainer;
    this.dualHeaderLayout = dualHeaderLayout;
    this.evalsAddButton = evalsAddButton;
    this.evalsButtonsLayout = evalsButtonsLayout;
    this.evalsHeaderLayout = evalsHeaderLayout;
    this.evalsHeaderTitle = evalsHeaderTitle;
    this.evalsHeaderTitleLayout = evalsHeaderTitleLayout;
    this.evalsViewButton = evalsViewButton;
    this.evaluationsLoggedCount = evaluationsLoggedCount;
    this.manualButtonsLayout = manualButtonsLayout;
    this.manualCallButton = manualCallButton;
    this.manualCallTitle = manualCallTitle;
    this.manualTextButton = manualTextButton;
    this.manualTextTitle = manualTextTitle;
    this.midYearTransferWarningMsg = midYearTransferWarningMsg;
    this.notesAddButton = notesAddButton;
    this.notesButtonsLayout = notesButtonsLayout;
    this.notesHeaderLayout = notesHeaderLayout;
    this.notesHeaderTitle = notesHeaderTitle;
    this.notesViewButton = notesViewButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProfileLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProfileLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own LinearLayout top view instead of parent,
    // which bind casts, while a given parent still supplies layout params; a true attachToParent
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.card_profile_log_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProfileLogViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in field-name order, and a break exits with id holding the id of the failed
    // lookup, skipping the return, so later ids go unchecked and each call reports only one
    // missing view.
    missingId: {
      // Example: a layout that lacks only notesViewButton passes the first 28 checks and breaks at
      // the last one, so the error names notesViewButton.
      id = R.id.contactsAddButton;
      JFButtonRectangle contactsAddButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsAddButton == null) {
        break missingId;
      }

      id = R.id.contactsButtonsLayout;
      LinearLayout contactsButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsButtonsLayout == null) {
        break missingId;
      }

      id = R.id.contactsHeaderLayout;
      LinearLayout contactsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.contactsHeaderTitle;
      TextView contactsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.contactsHeaderTitleLayout;
      LinearLayout contactsHeaderTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsHeaderTitleLayout == null) {
        break missingId;
      }

      id = R.id.contactsLoggedCount;
      TextView contactsLoggedCount = ViewBindings.findChildViewById(rootView, id);
      if (contactsLoggedCount == null) {
        break missingId;
      }

      id = R.id.contactsViewButton;
      JFButtonRectangle contactsViewButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsViewButton == null) {
        break missingId;
      }

      id = R.id.currentPeriodLayout;
      LinearLayout currentPeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPeriodLayout == null) {
        break missingId;
      }

      id = R.id.currentPeriodName;
      TextView currentPeriodName = ViewBindings.findChildViewById(rootView, id);
      if (currentPeriodName == null) {
        break missingId;
      }

      // Only ids matter to these lookups, so moving a view elsewhere in the tree keeps bind
      // working as long as it stays below rootView.
      id = R.id.dualHeaderContainer;
      LinearLayout dualHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (dualHeaderContainer == null) {
        break missingId;
      }

      id = R.id.dualHeaderLayout;
      LinearLayout dualHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (dualHeaderLayout == null) {
        break missingId;
      }

      id = R.id.evalsAddButton;
      JFButtonRectangle evalsAddButton = ViewBindings.findChildViewById(rootView, id);
      if (evalsAddButton == null) {
        break missingId;
      }

      id = R.id.evalsButtonsLayout;
      LinearLayout evalsButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (evalsButtonsLayout == null) {
        break missingId;
      }

      id = R.id.evalsHeaderLayout;
      LinearLayout evalsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (evalsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.evalsHeaderTitle;
      TextView evalsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (evalsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.evalsHeaderTitleLayout;
      LinearLayout evalsHeaderTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (evalsHeaderTitleLayout == null) {
        break missingId;
      }

      id = R.id.evalsViewButton;
      JFButtonRectangle evalsViewButton = ViewBindings.findChildViewById(rootView, id);
      if (evalsViewButton == null) {
        break missingId;
      }

      id = R.id.evaluationsLoggedCount;
      TextView evaluationsLoggedCount = ViewBindings.findChildViewById(rootView, id);
      if (evaluationsLoggedCount == null) {
        break missingId;
      }

      id = R.id.manualButtonsLayout;
      LinearLayout manualButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualButtonsLayout == null) {
        break missingId;
      }

      id = R.id.manualCallButton;
      JFButtonRectangle manualCallButton = ViewBindings.findChildViewById(rootView, id);
      if (manualCallButton == null) {
        break missingId;
      }

      id = R.id.manualCallTitle;
      TextView manualCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (manualCallTitle == null) {
        break missingId;
      }

      id = R.id.manualTextButton;
      JFButtonRectangle manualTextButton = ViewBindings.findChildViewById(rootView, id);
      if (manualTextButton == null) {
        break missingId;
      }

      id = R.id.manualTextTitle;
      TextView manualTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (manualTextTitle == null) {
        break missingId;
      }

      id = R.id.midYearTransferWarningMsg;
      TextView midYearTransferWarningMsg = ViewBindings.findChildViewById(rootView, id);
      if (midYearTransferWarningMsg == null) {
        break missingId;
      }

      id = R.id.notesAddButton;
      JFButtonRectangle notesAddButton = ViewBindings.findChildViewById(rootView, id);
      if (notesAddButton == null) {
        break missingId;
      }

      id = R.id.notesButtonsLayout;
      LinearLayout notesButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesButtonsLayout == null) {
        break missingId;
      }

      id = R.id.notesHeaderLayout;
      LinearLayout notesHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesHeaderLayout == null) {
        break missingId;
      }

      id = R.id.notesHeaderTitle;
      TextView notesHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesHeaderTitle == null) {
        break missingId;
      }

      id = R.id.notesViewButton;
      JFButtonRectangle notesViewButton = ViewBindings.findChildViewById(rootView, id);
      if (notesViewButton == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a root view that is not a LinearLayout throws
      // ClassCastException here, after all 29 child lookups have passed.
      return new CardProfileLogViewBinding((LinearLayout) rootView, contactsAddButton,
          contactsButtonsLayout, contactsHeaderLayout, contactsHeaderTitle,
          contactsHeaderTitleLayout, contactsLoggedCount, contactsViewButton,
          currentPeriodLayout, currentPeriodName, dualHeaderContainer, dualHeaderLayout,
          evalsAddButton, evalsButtonsLayout, evalsHeaderLayout, evalsHeaderTitle,
          evalsHeaderTitleLayout, evalsViewButton, evaluationsLoggedCount,
          manualButtonsLayout, manualCallButton, manualCallTitle, manualTextButton,
          manualTextTitle, midYearTransferWarningMsg, notesAddButton, notesButtonsLayout,
          notesHeaderLayout, notesHeaderTitle, notesViewButton);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so a missing
    // contactsAddButton gives a message ending in id/contactsAddButton instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also propagates out of both inflate overloads, so dropping any of these views
    // from the layout makes every inflate call throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
