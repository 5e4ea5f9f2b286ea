/*
 * Binds one row inflated from the ticket_window_history_list_item layout: a ConstraintLayout root
 * with the TextViews dot, label and timestamp and the LinearLayout summaryList. bind finds the
 * four children by id and throws, naming the first missing one. inflate and inflateWithParent feed
 * the inflated root through the same bind.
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

public final class TicketWindowHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout summaryList;

  @NonNull
  public final TextView timestamp;

  private TicketWindowHistoryItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView dot, @NonNull TextView label,
      @NonNull LinearLayout summaryList, @NonNull TextView timestamp) {
    this.root = root;
    this.dot = dot;
    this.label = label;
    this.summaryList = summaryList;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TicketWindowHistoryItemBinding bind(@NonNull View rootView) {
    // Lookups go dot, label, summary_list, timestamp. If, say, summary_list is absent, two views
    // are found, the break leaves id at summary_list, and timestamp is not searched.
    int id;
    missingId: {
      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.summary_list;
      LinearLayout summaryList = ViewBindings.findChildViewById(rootView, id);
      if (summaryList == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; its own id is never checked.
      return new TicketWindowHistoryItemBinding((ConstraintLayout) rootView, dot, label,
          summaryList, timestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketWindowHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static TicketWindowHistoryItemBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only informs layout params; addView below attaches the root, and
    // throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.ticket_window_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TicketWindowHistoryItemBinding.bind(root);
  }
}
