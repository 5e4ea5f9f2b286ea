/*
 * Binds the header of the edit-tickets screen under a ConstraintLayout root. Its views are a user
 * info LinearLayout with name, type and participating-sports labels; four LinearLayout groups and
 * four count TextViews for original, assigned, available and transferred tickets; a nested
 * ticketsCount ConstraintLayout; and a revoke TextView with a revoke LinearLayout. inflate builds
 * the tree, and bind resolves fifteen children by id one after another, then passes them with the
 * root to the private constructor. Because each lookup can break out, the first absent id in that
 * sequence is the one the NullPointerException reports. The class only holds views; setting counts
 * and labels happens through the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class TicketsHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The assigned tickets group. Its count text is a separate lookup held in assignedTicketsCount,
   * so each can be missing independently.
   */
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

  /**
   * Two revoke fields are kept, this TextView and the LinearLayout revokeButtonView. Each has its
   * own id and its own lookup.
   */
  @NonNull
  public final TextView revokeButton;

  @NonNull
  public final LinearLayout revokeButtonView;

  /**
   * A ConstraintLayout found by id among the root's descendants. It is a distinct object from
   * rootView even though both share the type.
   */
  @NonNull
  public final ConstraintLayout ticketsCount;

  @NonNull
  public final LinearLayout transferredTickets;

  @NonNull
  public final TextView transferredTicketsCount;

  /**
   * userInfo and the three label fields after it are resolved independently, so a layout that
   * drops one label fails even when userInfo is present.
   */
  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final TextView userNameLabel;

  @NonNull
  public final TextView userParticipateSportsLabel;

  @NonNull
  public final TextView userTypeLabel;

  /**
   * Sixteen parameters, root first, then the rest in the same order as bind's lookups.
   */
  private TicketsHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout assignedTickets, @NonNull TextView assignedTicketsCount,
      @NonNull LinearLayout availableTickets, @NonNull TextView availableTicketsCount,
      @NonNull LinearLayout originalTickets, @NonNull TextView originalTicketsCount,
      @NonNull TextView revokeButton, @NonNull LinearLayout revokeButtonView,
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
    this.revokeButton = revokeButton;
    this.revokeButtonView = revokeButtonView;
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
  public static TicketsHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the returned root is the header itself. With attachToParent
    // true it is added to parent right after.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_tickets_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsHeaderViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Fifteen lookups run in sequence. If tickets_count and user_type_label are both missing, the
    // ninth lookup breaks first and the error names tickets_count.
    missingId: {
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

      id = R.id.revoke_button;
      TextView revokeButton = ViewBindings.findChildViewById(rootView, id);
      if (revokeButton == null) {
        break missingId;
      }

      id = R.id.revoke_button_view;
      LinearLayout revokeButtonView = ViewBindings.findChildViewById(rootView, id);
      if (revokeButtonView == null) {
        break missingId;
      }

      // ticketsCount is declared as a ConstraintLayout. A view with this id but of another class
      // fails with ClassCastException at this assignment instead of the missing-view error.
      id = R.id.tickets_count;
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

      // The root is cast to ConstraintLayout only once every child has been found, so a root of
      // another type fails here.
      return new TicketsHeaderViewBinding((ConstraintLayout) rootView, assignedTickets,
          assignedTicketsCount, availableTickets, availableTicketsCount, originalTickets,
          originalTicketsCount, revokeButton, revokeButtonView, ticketsCount, transferredTickets,
          transferredTicketsCount, userInfo, userNameLabel, userParticipateSportsLabel,
          userTypeLabel);
    }
    // getResourceName turns the int id back into its resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
