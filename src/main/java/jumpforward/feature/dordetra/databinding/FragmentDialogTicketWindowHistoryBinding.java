/*
 * Gives typed access to the root and five child views of the fragment_dialog_ticket_window_history
 * layout. Both inflate overloads build the view tree and pass it to bind. bind looks up every
 * required child by id and stops at the first one it cannot find. The private constructor runs
 * only after all lookups succeed, so a returned binding never holds a null field.
 */
package jumpforward.feature.dordetra.databinding;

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

public final class FragmentDialogTicketWindowHistoryBinding implements ViewBinding {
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

  private FragmentDialogTicketWindowHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull LinearLayout eventDetailsHeader,
      @NonNull RecyclerView historyList, @NonNull TextView timelineView,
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
  public static FragmentDialogTicketWindowHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTicketWindowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which bind
    // needs, while a non-null parent still supplies layout params. Attaching is then done by hand,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_ticket_window_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTicketWindowHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still names the first view not
      // found, and the views after it are never searched.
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

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // fails here with a ClassCastException rather than in the lookups.
      return new FragmentDialogTicketWindowHistoryBinding((LinearLayout) rootView, emptyView,
          eventDetailsHeader, historyList, timelineView, windowKeyClose);
    }
    // getResourceName turns the int id into its resource name, so a root with no history_list
    // gives a message ending in "id/history_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
