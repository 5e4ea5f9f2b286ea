/*
 * Binds a history list row from ticket_window_history_list_item: a ConstraintLayout root holding
 * dot, label and timestamp TextViews and a summary_list LinearLayout. inflate feeds the new view
 * to bind, which resolves the four children in order. bind fails with the name of the first child
 * it cannot find.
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

public final class TicketWindowHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout summaryList;

  @NonNull
  public final TextView timestamp;

  private TicketWindowHistoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dot, @NonNull TextView label, @NonNull LinearLayout summaryList,
      @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.dot = dot;
    this.label = label;
    this.summaryList = summaryList;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketWindowHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketWindowHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params while the view stays detached; addView attaches it only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ticket_window_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketWindowHistoryListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. For example, if dot and label exist but summary_list
    // does not, id holds R.id.summary_list at the break and the message names it.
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

      // The resource id is summary_list while the field is summaryList, the camel-case form of the
      // id.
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

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new TicketWindowHistoryListItemBinding((ConstraintLayout) rootView, dot, label,
          summaryList, timestamp);
    }
    // getResourceName gives the full name of the id left in id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
