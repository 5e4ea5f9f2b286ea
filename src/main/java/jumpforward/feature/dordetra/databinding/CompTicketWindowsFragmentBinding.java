/*
 * Binds the comp_ticket_windows_fragment tree, whose root is a CoordinatorLayout, to typed fields.
 * inflate builds the tree and passes it to bind, which looks up ten child views by id in a fixed
 * order. bind throws at the first id it cannot find; otherwise it passes every view with the root
 * to the private constructor. A binding therefore holds a non-null view in every field.
 */
package jumpforward.feature.dordetra.databinding;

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

public final class CompTicketWindowsFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from the id no_ticket_Icon; lookups use the R.id names exactly, mixed case included, so
   * renaming an id in the layout requires the same change in bind.
   */
  @NonNull
  public final ActiveIconView noTicketIcon;

  @NonNull
  public final ConstraintLayout sportsSelectionFiled;

  /**
   * Like noTicketIcon, the view under this id must be an ActiveIconView, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ActiveIconView sportsSelectionFiledDropDownIndicator;

  @NonNull
  public final TextView sportsSelectionFiledTitleTextView;

  @NonNull
  public final RelativeLayout ticketWindowsEmptyView;

  @NonNull
  public final LinearLayout ticketWindowsHeader;

  /**
   * Must be a RecyclerView in the layout for the same reason; bind checks only that the id exists,
   * and the assignment's cast checks the type.
   */
  @NonNull
  public final RecyclerView ticketWindowsList;

  @NonNull
  public final TextView ticketWindowsListLabel;

  @NonNull
  public final Button ticketWindowsSearchButton;

  @NonNull
  public final TextView ticketWindowsTitle;

  /**
   * Private, so bind is the only caller, and it calls only after all ten lookups return views.
   */
  private CompTicketWindowsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActiveIconView noTicketIcon, @NonNull ConstraintLayout sportsSelectionFiled,
      @NonNull ActiveIconView sportsSelectionFiledDropDownIndicator,
      @NonNull TextView sportsSelectionFiledTitleTextView,
      @NonNull RelativeLayout ticketWindowsEmptyView,
      @NonNull LinearLayout ticketWindowsHeader, @NonNull RecyclerView ticketWindowsList,
      @NonNull TextView ticketWindowsListLabel, @NonNull Button ticketWindowsSearchButton,
      @NonNull TextView ticketWindowsTitle) {
    this.rootView = rootView;
    this.noTicketIcon = noTicketIcon;
    this.sportsSelectionFiled = sportsSelectionFiled;
    this.sportsSelectionFiledDropDownIndicator = sportsSelectionFiledDropDownIndicator;
    this.sportsSelectionFiledTitleTextView = sportsSelectionFiledTitleTextView;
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
    return rootView;
  }

  @NonNull
  public static CompTicketWindowsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with no parent the root is neither added nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompTicketWindowsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the add below runs only when attachToParent is set,
    // and then a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.comp_ticket_windows_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompTicketWindowsFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first absent view.
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw; the return is
    // reached only when all ten lookups succeed.
    missingId: {
      id = R.id.no_ticket_Icon;
      ActiveIconView noTicketIcon = ViewBindings.findChildViewById(rootView, id);
      if (noTicketIcon == null) {
        break missingId;
      }

      id = R.id.sports_selection_filed;
      ConstraintLayout sportsSelectionFiled = ViewBindings.findChildViewById(rootView, id);
      if (sportsSelectionFiled == null) {
        break missingId;
      }

      // This id is camelCase while the ids around it are snake_case; each lookup uses its R.id
      // name exactly as written.
      id = R.id.sportsSelectionFiledDropDownIndicator;
      ActiveIconView sportsSelectionFiledDropDownIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sportsSelectionFiledDropDownIndicator == null) {
        break missingId;
      }

      id = R.id.sports_selection_filed_title_text_view;
      TextView sportsSelectionFiledTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sportsSelectionFiledTitleTextView == null) {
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

      // A root that is not a CoordinatorLayout passes every lookup but throws ClassCastException
      // at this cast.
      return new CompTicketWindowsFragmentBinding((CoordinatorLayout) rootView, noTicketIcon,
          sportsSelectionFiled, sportsSelectionFiledDropDownIndicator,
          sportsSelectionFiledTitleTextView, ticketWindowsEmptyView, ticketWindowsHeader,
          ticketWindowsList, ticketWindowsListLabel, ticketWindowsSearchButton,
          ticketWindowsTitle);
    }
    // Example: if ticket_windows_header exists but ticket_windows_list does not, id is
    // R.id.ticket_windows_list, and the message ends with id/ticket_windows_list. The later
    // lookups for the label, search button and title never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
