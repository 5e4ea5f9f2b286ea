/*
 * Wraps the view tree of the comp_tickets_edit_tickets_tickets_detail_information_fragment layout
 * and exposes four of its children as typed, non-null fields next to the ConstraintLayout root.
 * Callers either inflate the layout through inflate, which hands the new root straight to bind, or
 * pass an already inflated root to bind. bind looks up each child by id in a fixed order and
 * builds the binding only when all four are found. Otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package jumpforward.feature.dordetra.databinding;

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

public final class DordeTraEditTicketsTicketsDetailInformationFragmentBinding implements ViewBinding {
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

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private DordeTraEditTicketsTicketsDetailInformationFragmentBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView addTicketButton,
      @NonNull LinearLayout emptyView, @NonNull TextView emptyViewMessage,
      @NonNull RecyclerView ticketsListView) {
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
  public static DordeTraEditTicketsTicketsDetailInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraEditTicketsTicketsDetailInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so parent only supplies
    // layout params here and the explicit addView below does the attaching; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_tickets_detail_information_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsTicketsDetailInformationFragmentBinding bind(
      @NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out of this labelled block leaves it holding the
    // id of the first child that was not found.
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

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here rather than at first use.
      return new DordeTraEditTicketsTicketsDetailInformationFragmentBinding((ConstraintLayout) rootView,
          addTicketButton, emptyView, emptyViewMessage, ticketsListView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so when only the list
    // is absent the message ends in id/tickets_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
