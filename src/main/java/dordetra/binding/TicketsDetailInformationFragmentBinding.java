/*
 * Binds the ticket detail information fragment layout, whose root is a ConstraintLayout. inflate
 * creates it, and bind resolves an add-ticket text view, an empty-state LinearLayout with its
 * message text, and the RecyclerView of tickets. Every field is final and set once through the
 * private constructor, so a binding always reflects the view tree it was built from. A child that
 * cannot be found stops binding with a NullPointerException naming its id.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class TicketsDetailInformationFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot() returns that type and callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTicketButton;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyViewMessage;

  @NonNull
  public final RecyclerView ticketsListView;

  private TicketsDetailInformationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTicketButton, @NonNull LinearLayout emptyView,
      @NonNull TextView emptyViewMessage, @NonNull RecyclerView ticketsListView) {
    this.rootView = rootView;
    this.addTicketButton = addTicketButton;
    this.emptyView = emptyView;
    this.emptyViewMessage = emptyViewMessage;
    this.ticketsListView = ticketsListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsDetailInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached until added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsDetailInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // bind below expects the root of this layout to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_tickets_detail_information_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsDetailInformationFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Four lookups run in order. If only tickets_list_view is absent, the first three succeed and
    // the message names the RecyclerView's id.
    missingId: {
      id = R.id.add_ticket_button;
      TextView addTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (addTicketButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_message;
      TextView emptyViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMessage == null) {
        break missingId;
      }

      id = R.id.tickets_list_view;
      RecyclerView ticketsListView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children are present. A root of another
      // type throws ClassCastException here.
      return new TicketsDetailInformationFragmentBinding((ConstraintLayout) rootView, addTicketButton,
          emptyView, emptyViewMessage, ticketsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
