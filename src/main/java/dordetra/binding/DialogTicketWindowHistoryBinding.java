/*
 * Binds the ticket window history dialog layout: a LinearLayout root with an empty-state view, an
 * event details header, a history list, timeline text and a close icon. bind checks these five
 * children in a fixed order and stops at the first one missing, throwing with its resource name.
 * Otherwise it passes all five, plus the root, to the private constructor.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class DialogTicketWindowHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout eventDetailsHeader;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView timelineView;

  @NonNull
  public final ActiveIconView windowKeyClose;

  private DialogTicketWindowHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView,
      @NonNull LinearLayout eventDetailsHeader,
      @NonNull RecyclerView historyList,
      @NonNull TextView timelineView,
      @NonNull ActiveIconView windowKeyClose) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.eventDetailsHeader = eventDetailsHeader;
    this.historyList = historyList;
    this.timelineView = timelineView;
    this.windowKeyClose = windowKeyClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTicketWindowHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTicketWindowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, and parent only supplies layout params. Attaching happens
    // afterwards, so the returned root is the inflated view, not parent.
    View root = inflater.inflate(R.layout.fragment_dialog_ticket_window_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTicketWindowHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the code after the block can report the right one.
    // With emptyView present but historyList missing, the break leaves id equal to
    // R.id.history_list, and timelineView and windowKeyClose are never looked up.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.event_details_header;
      LinearLayout eventDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsHeader == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.timeline_view;
      TextView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      id = R.id.window_key_close;
      ActiveIconView windowKeyClose = ViewBindings.findChildViewById(rootView, id);
      if (windowKeyClose == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new DialogTicketWindowHistoryBinding((LinearLayout) rootView, emptyView,
          eventDetailsHeader, historyList, timelineView, windowKeyClose);
    }
    // Only reached through a break, so id names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
