/*
 * Binds the comp_tickets_edit_tickets_tickets_header_view layout, whose ConstraintLayout root
 * holds thirteen required children. Four LinearLayout and TextView pairs are named for original,
 * available, assigned and transferred tickets, and there is a tickets_count container and a
 * user_info group with three labels. inflate creates the tree and then delegates to bind. bind
 * resolves every child by id before building the binding, so a caller holding an instance can use
 * any field without a null check. A missing child makes bind throw instead of returning a partial
 * binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class DordeTraEditTicketsTicketsHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout assignedTickets;

  @NonNull
  public final TextView assignedTicketsCount;

  @NonNull
  public final LinearLayout availableTickets;

  @NonNull
  public final TextView availableTicketsCount;

  @NonNull
  public final LinearLayout originalTickets;

  @NonNull
  public final TextView originalTicketsCount;

  @NonNull
  public final ConstraintLayout ticketsCount;

  @NonNull
  public final LinearLayout transferredTickets;

  @NonNull
  public final TextView transferredTicketsCount;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final TextView userNameLabel;

  @NonNull
  public final TextView userParticipateSportsLabel;

  @NonNull
  public final TextView userTypeLabel;

  /**
   * Private, with one parameter per bound child plus the root, so the argument order in bind must
   * match this signature exactly.
   */
  private DordeTraEditTicketsTicketsHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout assignedTickets, @NonNull TextView assignedTicketsCount,
      @NonNull LinearLayout availableTickets, @NonNull TextView availableTicketsCount,
      @NonNull LinearLayout originalTickets, @NonNull TextView originalTicketsCount,
      @NonNull ConstraintLayout ticketsCount, @NonNull LinearLayout transferredTickets,
      @NonNull TextView transferredTicketsCount, @NonNull LinearLayout userInfo,
      @NonNull TextView userNameLabel, @NonNull TextView userParticipateSportsLabel,
      @NonNull TextView userTypeLabel) {
    this.rootView = rootView;
    this.assignedTickets = assignedTickets;
    this.assignedTicketsCount = assignedTicketsCount;
    this.availableTickets = availableTickets;
    this.availableTicketsCount = availableTicketsCount;
    this.originalTickets = originalTickets;
    this.originalTicketsCount = originalTicketsCount;
    this.ticketsCount = ticketsCount;
    this.transferredTickets = transferredTickets;
    this.transferredTicketsCount = transferredTicketsCount;
    this.userInfo = userInfo;
    this.userNameLabel = userNameLabel;
    this.userParticipateSportsLabel = userParticipateSportsLabel;
    this.userTypeLabel = userTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraEditTicketsTicketsHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraEditTicketsTicketsHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater only borrows parent for layout params, and
    // the addView below performs the attach; a true flag with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_tickets_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsTicketsHeaderViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the failure path after the block can report which
    // view was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the throw below.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both tickets_count and
      // user_info are absent, only tickets_count is reported.
      id = R.id.assigned_tickets;
      LinearLayout assignedTickets = ViewBindings.findChildViewById(rootView, id);
      if (assignedTickets == null) {
        break missingId;
      }

      id = R.id.assigned_tickets_count;
      TextView assignedTicketsCount = ViewBindings.findChildViewById(rootView, id);
      if (assignedTicketsCount == null) {
        break missingId;
      }

      id = R.id.available_tickets;
      LinearLayout availableTickets = ViewBindings.findChildViewById(rootView, id);
      if (availableTickets == null) {
        break missingId;
      }

      id = R.id.available_tickets_count;
      TextView availableTicketsCount = ViewBindings.findChildViewById(rootView, id);
      if (availableTicketsCount == null) {
        break missingId;
      }

      id = R.id.original_tickets;
      LinearLayout originalTickets = ViewBindings.findChildViewById(rootView, id);
      if (originalTickets == null) {
        break missingId;
      }

      id = R.id.original_tickets_count;
      TextView originalTicketsCount = ViewBindings.findChildViewById(rootView, id);
      if (originalTicketsCount == null) {
        break missingId;
      }

      id = R.id.tickets_count;
      // Unlike the other containers, tickets_count is typed as ConstraintLayout; if the layout
      // uses a different view class at this id, the assignment throws ClassCastException.
      ConstraintLayout ticketsCount = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCount == null) {
        break missingId;
      }

      id = R.id.transferred_tickets;
      LinearLayout transferredTickets = ViewBindings.findChildViewById(rootView, id);
      if (transferredTickets == null) {
        break missingId;
      }

      id = R.id.transferred_tickets_count;
      TextView transferredTicketsCount = ViewBindings.findChildViewById(rootView, id);
      if (transferredTicketsCount == null) {
        break missingId;
      }

      id = R.id.user_info;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_name_label;
      TextView userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      id = R.id.user_participate_sports_label;
      TextView userParticipateSportsLabel = ViewBindings.findChildViewById(rootView, id);
      if (userParticipateSportsLabel == null) {
        break missingId;
      }

      id = R.id.user_type_label;
      TextView userTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (userTypeLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast expects the layout's root
      // element to be a ConstraintLayout.
      return new DordeTraEditTicketsTicketsHeaderViewBinding((ConstraintLayout) rootView,
          assignedTickets, assignedTicketsCount, availableTickets, availableTicketsCount,
          originalTickets, originalTicketsCount, ticketsCount, transferredTickets,
          transferredTicketsCount, userInfo, userNameLabel, userParticipateSportsLabel,
          userTypeLabel);
    }
    // getResourceName resolves the last attempted id into its package:type/entry name for a
    // readable message, e.g. one ending in id/user_type_label when only that label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a layout lacking a required view fails at bind time
    // rather than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
