/*
 * Binds the ticket windows screen: a CoordinatorLayout root whose ten child views (two
 * ActiveIconViews, a selection field with its title, an empty view, a header, a list with its
 * label, a search button and a title) are found by id. bind checks them in field order and throws,
 * naming the first missing id. The two inflate methods inflate comp_ticket_windows_fragment and
 * route its root through bind, so a binding never holds a null view. The references are final and
 * are not refreshed if the tree changes later.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class TicketWindowsFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  /**
   * Found by the id no_ticket_Icon, whose case differs from the field name; the lookup goes by the
   * id as spelled.
   */
  @NonNull
  public final ActiveIconView noTicketIcon;

  /**
   * Bound to the id sports_selection_filed. The field name is spelled differently, so renaming the
   * field alone does not change which view is found.
   */
  @NonNull
  public final ConstraintLayout sportsSelectionField;

  /**
   * Its id, sportsSelectionFiledDropDownIndicator, is camel case unlike the other ids; any change
   * to it in the layout needs the matching R.id reference in bind.
   */
  @NonNull
  public final ActiveIconView sportsSelectionFieldDropDownIndicator;

  @NonNull
  public final TextView sportsSelectionFieldTitleTextView;

  @NonNull
  public final RelativeLayout ticketWindowsEmptyView;

  @NonNull
  public final LinearLayout ticketWindowsHeader;

  @NonNull
  public final RecyclerView ticketWindowsList;

  @NonNull
  public final TextView ticketWindowsListLabel;

  /**
   * Typed as Button, so a view at ticket_windows_search_button that is not a Button fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final Button ticketWindowsSearchButton;

  @NonNull
  public final TextView ticketWindowsTitle;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private TicketWindowsFragmentBinding(@NonNull CoordinatorLayout root,
      @NonNull ActiveIconView noTicketIcon,
      @NonNull ConstraintLayout sportsSelectionField,
      @NonNull ActiveIconView sportsSelectionFieldDropDownIndicator,
      @NonNull TextView sportsSelectionFieldTitleTextView,
      @NonNull RelativeLayout ticketWindowsEmptyView,
      @NonNull LinearLayout ticketWindowsHeader,
      @NonNull RecyclerView ticketWindowsList,
      @NonNull TextView ticketWindowsListLabel,
      @NonNull Button ticketWindowsSearchButton,
      @NonNull TextView ticketWindowsTitle) {
    this.root = root;
    this.noTicketIcon = noTicketIcon;
    this.sportsSelectionField = sportsSelectionField;
    this.sportsSelectionFieldDropDownIndicator = sportsSelectionFieldDropDownIndicator;
    this.sportsSelectionFieldTitleTextView = sportsSelectionFieldTitleTextView;
    this.ticketWindowsEmptyView = ticketWindowsEmptyView;
    this.ticketWindowsHeader = ticketWindowsHeader;
    this.ticketWindowsList = ticketWindowsList;
    this.ticketWindowsListLabel = ticketWindowsListLabel;
    this.ticketWindowsSearchButton = ticketWindowsSearchButton;
    this.ticketWindowsTitle = ticketWindowsTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static TicketWindowsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup so that a break reports the right one. For example, if
    // ticket_windows_list is missing, six views are found, the break leaves id at
    // ticket_windows_list, and the last three lookups are skipped.
    missingId: {
      id = R.id.no_ticket_Icon;
      ActiveIconView noTicketIcon = ViewBindings.findChildViewById(rootView, id);
      if (noTicketIcon == null) {
        break missingId;
      }

      id = R.id.sports_selection_filed;
      ConstraintLayout sportsSelectionField = ViewBindings.findChildViewById(rootView, id);
      if (sportsSelectionField == null) {
        break missingId;
      }

      id = R.id.sportsSelectionFiledDropDownIndicator;
      ActiveIconView sportsSelectionFieldDropDownIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sportsSelectionFieldDropDownIndicator == null) {
        break missingId;
      }

      id = R.id.sports_selection_filed_title_text_view;
      TextView sportsSelectionFieldTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sportsSelectionFieldTitleTextView == null) {
        break missingId;
      }

      id = R.id.ticket_windows_empty_view;
      RelativeLayout ticketWindowsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (ticketWindowsEmptyView == null) {
        break missingId;
      }

      id = R.id.ticket_windows_header;
      LinearLayout ticketWindowsHeader = ViewBindings.findChildViewById(rootView, id);
      if (ticketWindowsHeader == null) {
        break missingId;
      }

      id = R.id.ticket_windows_list;
      RecyclerView ticketWindowsList = ViewBindings.findChildViewById(rootView, id);
      if (ticketWindowsList == null) {
        break missingId;
      }

      id = R.id.ticket_windows_list_label;
      TextView ticketWindowsListLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketWindowsListLabel == null) {
        break missingId;
      }

      id = R.id.ticket_windows_search_button;
      Button ticketWindowsSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketWindowsSearchButton == null) {
        break missingId;
      }

      id = R.id.ticket_windows_title;
      TextView ticketWindowsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketWindowsTitle == null) {
        break missingId;
      }

      // The CoordinatorLayout cast applies to the root passed in; its id is not looked up.
      return new TicketWindowsFragmentBinding((CoordinatorLayout) rootView, noTicketIcon,
          sportsSelectionField, sportsSelectionFieldDropDownIndicator,
          sportsSelectionFieldTitleTextView, ticketWindowsEmptyView, ticketWindowsHeader,
          ticketWindowsList, ticketWindowsListLabel, ticketWindowsSearchButton, ticketWindowsTitle);
    }
    // The id from the failed step becomes a package:id/entry name, which makes the message point
    // at the layout id to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketWindowsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static TicketWindowsFragmentBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the inflater only uses the parent for layout params;
    // the manual addView below then attaches the root and needs parent non-null.
    View root = inflater.inflate(R.layout.comp_ticket_windows_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TicketWindowsFragmentBinding.bind(root);
  }
}
